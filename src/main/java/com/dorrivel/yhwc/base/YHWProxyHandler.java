/*
 * Subclass of BaseProxyHandler that only forwards the proxied target to super.
 */
package com.dorrivel.yhwc.base;

public class YHWProxyHandler extends BaseProxyHandler {

    public YHWProxyHandler(Object target) {
        super(target);
    }
}
