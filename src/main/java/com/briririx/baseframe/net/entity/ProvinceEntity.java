/*
 * Gson target for the province, city and district tree. Each level holds its name and a list of
 * the level below, and only districts carry a code. A district code is reached through
 * getProvince(), then getCity(), then getDistrict(). Any list absent from the JSON is null, not
 * empty.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 省市区三级数据
 */
public class ProvinceEntity {

    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    /**
     * 省
     */
    public static class ProvinceBean {

        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * 市
         */
        public static class CityBean {

            private String name;
            private List<DistrictBean> district;

            public String getName() {
                return name;
            }

            public List<DistrictBean> getDistrict() {
                return district;
            }

            /**
             * 区
             */
            public static class DistrictBean {

                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
