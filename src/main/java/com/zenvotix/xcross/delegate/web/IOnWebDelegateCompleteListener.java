/*
 * Single-method listener that is handed a WebDelegate through onDelegateComplete.
 */
package com.zenvotix.xcross.delegate.web;

public interface IOnWebDelegateCompleteListener {
    void onDelegateComplete(WebDelegate currentDelegate);
}
