/*
 * Mutable filter carried as an event: an array of time strings, a type and a sort code, set by the
 * sender and read by the receiver.
 */
package com.briririx.baseframe.net.eventbus;

/**
 * 访客记录筛选条件（EventBus 事件）
 */
public class InviteRecordEbs {

    private String[] times;
    private String type;
    private String sortCode;

    public String[] getTimes() {
        return times;
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public void setTimes(String[] times) {
        this.times = times;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
}
