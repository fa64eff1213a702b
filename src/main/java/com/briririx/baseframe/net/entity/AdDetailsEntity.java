/*
 * Advert pricing settings, two double prices and an int daily limit, read and written only through
 * getters and setters.
 */
package com.briririx.baseframe.net.entity;

public class AdDetailsEntity {
    /**
     * Primitive fields read 0 until they are set, so an unset price cannot be told apart from a
     * zero price.
     */
    private double imageprice;
    private int day_limit;
    private double videoprice;

    public double getImageprice() {
        return imageprice;
    }

    public void setImageprice(double imageprice) {
        this.imageprice = imageprice;
    }

    public int getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(int day_limit) {
        this.day_limit = day_limit;
    }

    public double getVideoprice() {
        return videoprice;
    }

    public void setVideoprice(double videoprice) {
        this.videoprice = videoprice;
    }
}
