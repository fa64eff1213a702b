/*
 * Payment parameters whose JSON keys are mapped onto fields with an X suffix through Gson's
 * SerializedName.
 */
package com.briririx.baseframe.net.entity;

import com.google.gson.annotations.SerializedName;

public class PayEntity {
    @SerializedName("appid")
    public String appidX;
    public String noncestr;
    /**
     * The key "package" is a Java keyword, so the field needs another name and this annotation to
     * map it.
     */
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayidX;
    public String sign;
    public String timestamp;
    @SerializedName("orderId")
    public String orderIdX;
}
