/*
 * Checks addParramToUrl: null params leave the URL as it is, and set params follow a '?' as
 * form-encoded pairs in the order they were set.
 */
package com.fendator.qc.Net;

import static org.junit.Assert.assertEquals;

import com.telpoo.frame.object.BaseObject;

import org.junit.Test;

public class NetSupportTest {
    @Test
    public void addParramToUrlAppendsTheEncodedParramsOrNothing() {
        assertEquals(MyUrl.actionSub, NetSupport.addParramToUrl(MyUrl.actionSub, null));

        BaseObject parrams = new BaseObject();
        parrams.set("app_id", "com.fendator.qc");
        parrams.set("country", "v n&");
        // Form encoding turns the space into + and & into %26.
        assertEquals(MyUrl.actionSub + "?app_id=com.fendator.qc&country=v+n%26",
                NetSupport.addParramToUrl(MyUrl.actionSub, parrams));
    }
}
