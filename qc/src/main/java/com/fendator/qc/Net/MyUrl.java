/*
 * Holds one shared, unchangeable web address as a static string constant.
 */
package com.fendator.qc.Net;

public class MyUrl {
    public static final String actionSub = "http://hyperurl.co/sub-store";
}
