/*
 * Payment types for one room: address, room and village names, and a list of type name and id
 * pairs.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

public class PayTypeEntity {
    public String address;
    public String roomname;
    public String villageame;
    public List<ListBean> list;

    public static class ListBean {

        public String name;
        public String id;
    }
}
