/*
 * Holds one repair category with its id, display name and the list of subtypes under it. The
 * nested TypeName holds only an id and a name, and every field in both classes has a getter and a
 * setter.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 报修大类及其子类型
 */
public class RepairReportTypeEntity {

    private String id;
    private String name;
    /**
     * Null until set; setTypeNames keeps the list passed in rather than a copy, so later changes
     * to that list show here.
     */
    private List<TypeName> typeNames;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TypeName> getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(List<TypeName> typeNames) {
        this.typeNames = typeNames;
    }

    /**
     * 子类型
     */
    public static class TypeName {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
