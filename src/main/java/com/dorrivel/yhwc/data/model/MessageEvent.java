/*
 * Carries a settable action string and an untyped payload; obj is typed Object, so a reader must
 * cast it to whatever type the sender stored, and both stay null after the no-arg constructor.
 */
package com.dorrivel.yhwc.data.model;

/**
 * EventBus message: an action name and an optional payload.
 */
public class MessageEvent {

    private String action;
    private Object obj;

    public MessageEvent() {
    }

    public MessageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
