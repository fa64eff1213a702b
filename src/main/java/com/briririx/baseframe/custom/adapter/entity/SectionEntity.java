/*
 * Holds one row of a sectioned list: the first constructor sets isHeader and a title with t null,
 * the second sets an item t with isHeader false and header null.
 */
package com.briririx.baseframe.custom.adapter.entity;

/**
 * 分组列表的一行：要么是组标题（isHeader 为 true，header 为标题文字），要么是一条数据 t。
 */
public class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
