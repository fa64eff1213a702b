/*
 * Three text fields of password timing and validity, set directly with no checks.
 */
package com.briririx.baseframe.net.entity;

public class PasswordEntity {

    public String oldtime;
    public String validValue;
    public String temporarySingle;
}
