/*
 * Carries the outcome of a payment, built one of two ways: with a code plus room and user ids, or
 * with an order id plus a TYPE.
 */
package com.briririx.baseframe.net.bean;

public class PayResultBean {
    public String code;
    public String roomId;
    public String userId;
    public String orderId;
    public TYPE type;

    public PayResultBean(String code, String roomId, String userId) {
        this.code = code;
        this.roomId = roomId;
        this.userId = userId;
    }

    /**
     * Leaves code, roomId and userId null; setType can change the type afterwards.
     */
    public PayResultBean(String orderId, TYPE type) {
        this.orderId = orderId;
        this.type = type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    /**
     * Holds two payment kinds, each with a success and a failure state.
     */
    public enum TYPE {
        AD_PAY,
        JF_PAY,

        AD_PAY_SUCCESS,
        AD_PAY_FAILED,

        JF_PAY_SUCCESS,
        JF_PAY_FAILED;
    }
}
