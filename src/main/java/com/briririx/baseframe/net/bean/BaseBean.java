/*
 * Gson envelope for every reply. APIRequest passes this class to MGsonConverterFactory, which
 * checks code before the payload is taken from data or list.
 */
package com.briririx.baseframe.net.bean;

/**
 * 接口统一返回格式：code 200 时数据在 data，code 0 时数据在 list
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;
    private T list;
    private String filename;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getList() {
        return list;
    }

    public String getFilename() {
        return filename;
    }
}
