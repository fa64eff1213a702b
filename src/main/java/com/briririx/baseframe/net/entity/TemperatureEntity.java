/*
 * Temperature report data: a count and a list of per-record entries, each read and written through
 * getters and setters.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

public class TemperatureEntity {

    /**
     * Stored apart from the list; nothing here keeps it equal to list size, so they can differ.
     */
    private int sum;
    /**
     * Stays null until setList or a parser fills it, so getList can return null.
     */
    private List<ListBean> list;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record: department, staff and record ids, time and date strings, the measured
     * temperature, and yes/no style markers kept as text.
     */
    public static class ListBean {

        private String departmentid;
        private String ctime;
        private String cdate;
        private String staffid;
        private String id;
        private String isfamout;
        /**
         * The only numeric field; it reads 0.0 when never set, which is indistinguishable from a
         * real 0.0 reading.
         */
        private double temperature;
        private String other;
        /**
         * These markers are Strings, not booleans, so callers compare their text values rather
         * than test them directly.
         */
        private String isdiagnose;
        private String isbex;
        private String isout;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(String departmentid) {
            this.departmentid = departmentid;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public String getIsbex() {
            return isbex;
        }

        public void setIsbex(String isbex) {
            this.isbex = isbex;
        }

        public String getIsout() {
            return isout;
        }

        public void setIsout(String isout) {
            this.isout = isout;
        }

        public String getIsfamout() {
            return isfamout;
        }

        public void setIsfamout(String isfamout) {
            this.isfamout = isfamout;
        }

        public String getIsdiagnose() {
            return isdiagnose;
        }

        public void setIsdiagnose(String isdiagnose) {
            this.isdiagnose = isdiagnose;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public String getStaffid() {
            return staffid;
        }

        public void setStaffid(String staffid) {
            this.staffid = staffid;
        }
    }
}
