package com.briririx.baseframe.other;

import com.briririx.baseframe.AppTestCase;

/** Helpers of the community-service tests. */
abstract class ServicesTestCase extends AppTestCase {

    static final String ZHANG = "13800000001";

    /** 张伟, bound to room 401. */
    static void login() {
        loginAs(ZHANG, "123456");
    }
}
