package com.briririx.baseframe.repair;

import com.briririx.baseframe.AppTestCase;

import stubserver.Records;
import stubserver.ServerState;

/** Helpers of the repair tests: reports already on the server. */
abstract class RepairTestCase extends AppTestCase {

    /** Drops the resident's reports from the server (their list starts empty). */
    static void clearRepairs(String staffid) {
        ServerState s = server().state();
        synchronized (s) {
            s.repairs.removeIf(r -> r.staffid.equals(staffid));
        }
    }

    /** A report of room 401 already on the server (status 1 = handled by the property office). */
    static Records.Repair addRepair(String staffid, int status, String remark, String imgpaths) {
        ServerState s = server().state();
        Records.Repair r = new Records.Repair();
        r.id = s.nextId();
        r.staffid = staffid;
        r.roomid = "401";
        r.type = "801";
        r.typeid = "8011";
        r.occur_time = "2026-12-01 08:30";
        r.remark = remark;
        r.imgpaths = imgpaths;
        r.status = status;
        r.create_time = "2026-12-01 08:40:00";
        synchronized (s) {
            s.repairs.add(r);
        }
        return r;
    }
}
