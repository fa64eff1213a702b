/*
 * Payment page payload: a list of payment notices and a list of app buttons.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

public class PayPageEntity {

    public List<PaymentNoticeBean> paymentNotice;
    public List<AppButtonBean> appButton;

    public static class PaymentNoticeBean {

        public String id;
        public String typename;
        public String create_time;
        public String title;
        public String paytype;
        public String villageid;
        public String content;
    }

    /**
     * A nested type of its own, with id, name, sort and image path, separate from HomePageEntity's
     * button type with the same name.
     */
    public static class AppButtonBean {

        public String id;
        public String name;
        public String sort;
        public String imgpath;
    }
}
