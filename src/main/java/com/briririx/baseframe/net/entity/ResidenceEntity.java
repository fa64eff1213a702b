/*
 * Read-only residence details: type, region, villageName, addressInfo and the people living there.
 * There are only getters, so the fields stay null or 0 unless filled reflectively, for example by
 * a JSON parser.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 住址详情
 */
public class ResidenceEntity {

    private String type;
    private String region;
    private String villageName;
    private String addressInfo;
    /**
     * No code here ties this count to the size of coResidentList; each is kept as given.
     */
    private int coResidentNumber;
    private List<CoResidentListBean> coResidentList;

    public String getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public int getCoResidentNumber() {
        return coResidentNumber;
    }

    public List<CoResidentListBean> getCoResidentList() {
        return coResidentList;
    }

    /**
     * 同住人员
     */
    public static class CoResidentListBean {

        private String name;

        public String getName() {
            return name;
        }

    }
}
