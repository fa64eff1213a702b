/*
 * Runtime exception that extends NullPointerException and carries only a message.
 */
package com.briririx.baseframe.custom.adapter.util;

/**
 * ItemProvider 异常
 */

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String message) {
        super(message);
    }
}
