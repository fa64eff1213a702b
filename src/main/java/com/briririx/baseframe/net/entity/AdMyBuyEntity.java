/*
 * Gson target for one ad order the user bought. Every field stays a String as sent, including the
 * price, the play count and the two statuses. Arithmetic or status checks therefore need parsing
 * or string comparison by the caller.
 */
package com.briririx.baseframe.net.entity;

/**
 * 我购买的广告订单
 */
public class AdMyBuyEntity {

    private String id;
    private String typename;
    private String begintime;
    private String endtime;
    private String totalprice;
    private String playnum;
    private String audit_status;
    private String payment_status;

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getPlaynum() {
        return playnum;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getPayment_status() {
        return payment_status;
    }
}
