/*
 * Final bottom delegate with no members of its own, built by DelegateManager.
 */
package com.zenvotix.xcross.delegate.bottom;

public final class BottomDelegateImpl extends BottomDelegate {

}
