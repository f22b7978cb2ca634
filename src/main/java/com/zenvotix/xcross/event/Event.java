/*
 * Abstract event base that only carries state: a Context, an action string and the XDelegate it
 * concerns. All three are null until the setters run, so IEvent implementations read them through
 * the getters.
 */
package com.zenvotix.xcross.event;

import android.content.Context;

import com.zenvotix.xcross.delegate.XDelegate;

/**
 * 事件基类：执行前由调用方设置context、action和当前delegate
 */
public abstract class Event implements IEvent {
    private Context mContext = null;
    private String mAction = null;
    private XDelegate mDelegate = null;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public XDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(XDelegate delegate) {
        this.mDelegate = delegate;
    }
}
