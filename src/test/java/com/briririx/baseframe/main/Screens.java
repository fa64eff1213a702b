package com.briririx.baseframe.main;

import stubserver.Records;

/** Server records for the main-screen tests. */
final class Screens {

    private Screens() {
    }

    /** A server function button (no icon, no URL). */
    static Records.AppButton button(String name, String group, String sort) {
        Records.AppButton b = new Records.AppButton();
        b.name = name;
        b.belonggroup = group;
        b.sort = sort;
        b.imgpath = "";
        return b;
    }
}
