/*
 * Payment notices for one room: address, room and village names, then a list of notice items.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

public class PayNoticesEntity {

    public String address;
    public String roomname;
    public String villageame;
    public List<ListBean> list;

    public static class ListBean {

        public String create_time;
        public String title;
        public String id;
        public String content;
        public String name;
        public String paytype;
        /**
         * Village id is a nullable Long here, unlike the String ids in the same item.
         */
        public Long villageid;
        public String create_by;
        public String org_code;
    }
}
