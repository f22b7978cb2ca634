package com.dorrivel.yhwc.data.model.params.order;

/**
 * EventBus message with the date range picked for the branch order lists; type names the event
 * ("select_time").
 */
public class BranchOrderSelectTimeInfo {

    private String type;
    private String startTime;
    private String endTime;

    public BranchOrderSelectTimeInfo(String type, String startTime, String endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
