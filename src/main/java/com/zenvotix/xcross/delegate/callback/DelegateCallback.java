/*
 * Lifecycle hooks called from XDelegate's onCreate, onResume and onHiddenChanged when the delegate
 * becomes visible.
 */
package com.zenvotix.xcross.delegate.callback;

import com.zenvotix.xcross.delegate.XDelegate;

public interface DelegateCallback {
    public void onDelegateCreatedListener(XDelegate delegate);
    public void onDelegateResumeListener(XDelegate delegate);
    public void onDelegateAdded(XDelegate delegate);
}
