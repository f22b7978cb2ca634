/*
 * Event payload carrying an int, a string, or both; each one-value constructor leaves the other
 * field at 0 or null.
 */
package com.dorrivel.yhwc.data.model;

public class EventBusInfo {
    public int busInt;
    public String busString;

    public int getBusInt() {
        return busInt;
    }

    public String getBusString() {
        return busString;
    }

    public EventBusInfo(int busInt) {
        this.busInt = busInt;
    }

    public EventBusInfo(String busString) {
        this.busString = busString;
    }

    public EventBusInfo(int busInt, String busString) {
        this.busInt = busInt;
        this.busString = busString;
    }
}
