/*
 * Gson target for a page of visitor records, filled from the mes array.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 访客记录分页数据
 */
public class InviteRecordEntity {

    private List<Me> mes;

    public List<Me> getMes() {
        return mes;
    }
}
