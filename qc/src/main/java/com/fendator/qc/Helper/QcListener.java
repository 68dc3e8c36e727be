/*
 * Declares a nested callback interface whose three events each carry a type string.
 */
package com.fendator.qc.Helper;

public class QcListener {
    public interface OnAdsListener{
        public void onSuccess(String type);
        public void onFalse(String type);
        public void onClick(String type);
    }
}
