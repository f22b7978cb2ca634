/*
 * Names the three delegate kinds that DelegateManager.createDelegate builds.
 */
package com.zenvotix.xcross.delegate;

public enum DelegateType {
    //页面
    web,
    qrCode,
    bottom
}
