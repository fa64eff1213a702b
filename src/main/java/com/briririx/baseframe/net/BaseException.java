/*
 * Unchecked error thrown from response handling that pairs a numeric category with the message.
 * The message is also passed to super, so getMessage() shows it to plain exception handlers.
 */
package com.briririx.baseframe.net;

/**
 * 接口错误：code 为错误类别（0xee00 其它错误，0xee01 无数据，0xee02 登录失效，0xee03 服务器错误），desc 为提示文字
 */
public class BaseException extends RuntimeException {

    private final int code;
    private final String desc;

    public BaseException(int code, String desc) {
        super(desc);
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
