/** Stand-in for the app's API server: repair reports — categories, reporting, progress list, replies. */
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens each category's subtypes into one list for the type picker. A report is stored with
 * status 0 only after its category, subtype and room are checked. The list filters one resident's
 * reports by room, and by a flag compared with the status as a string, then pages them while "sum"
 * keeps the unpaged count. A reply is appended under the logged-in resident's name, and no handler
 * here moves a report to status 1.
 */
final class RepairApi {

    private final ServerState s;

    RepairApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("maintenanceReport/reportType", this::types);
        r.post("maintenanceReport/saveReportes", this::report);
        r.post("maintenanceReport/selecRteportList", this::list);
        r.post("maintenanceReport/residentRteportRecordSave", this::reply);
    }

    /** {villageid} → [RepairReportEntity id (subtype), name, type (category id), typename]. */
    private Object types(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.RepairCategory c : s.repairCategories) {
            for (Records.RepairSubtype t : c.subtypes) {
                list.add(Util.obj("id", t.id, "name", t.name, "type", c.id, "typename", c.name));
            }
        }
        return list;
    }

    /** {staffid, type, typeid, occur_time, remark, roomid, imgpaths} → stored, not yet handled. */
    private Object report(Request q) {
        Records.RepairCategory category = category(q.require("type", "请选择报修类型"));
        if (category == null || subtype(category, q.get("typeid")) == null) {
            throw new ApiError("报修类型不存在");
        }
        if (s.room(q.get("roomid")) == null) {
            throw new ApiError("请先绑定住所");
        }
        Records.Repair r = new Records.Repair();
        r.id = s.nextId();
        r.staffid = q.get("staffid");
        r.roomid = q.get("roomid");
        r.type = category.id;
        r.typeid = q.get("typeid");
        r.occur_time = q.require("occur_time", "请选择发生时间");
        r.remark = q.get("remark");
        r.imgpaths = q.get("imgpaths");
        r.status = 0;
        r.create_time = Util.now();
        s.repairs.add(r);
        return "报修成功";
    }

    /** {staffid, roomid, flag ("" all, "0" 未处理, "1" 已完成), rows} → ProgressCenterEntity. */
    private Object list(Request q) {
        List<Records.Repair> found = new ArrayList<>();
        for (Records.Repair r : Util.newestFirst(s.repairs)) {
            if (r.staffid.equals(q.get("staffid"))
                    && (q.get("roomid").isEmpty() || q.get("roomid").equals(r.roomid))
                    && (q.get("flag").isEmpty() || q.get("flag").equals(String.valueOf(r.status)))) {
                found.add(r);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Records.Repair r : Util.page(found, q.page())) {
            list.add(listBean(r, q));
        }
        return Util.obj("sum", found.size(), "list", list);
    }

    private Object listBean(Records.Repair r, Request q) {
        Records.RepairCategory category = category(r.type);
        Records.RepairSubtype subtype = category == null ? null : subtype(category, r.typeid);
        List<Object> records = new ArrayList<>();
        for (Records.RepairRecord rec : r.records) {
            records.add(Util.obj("name", rec.name, "content", rec.content, "create_date", rec.create_date));
        }
        return Util.obj(
                "id", r.id,
                "flag", r.status == 0 ? "未处理" : "已完成",
                "create_time", r.create_time,
                "occur_time", r.occur_time,
                "type", category == null ? "" : category.name,
                "typename", subtype == null ? "" : subtype.name,
                "remark", r.remark,
                "handler_remark", r.handler_remark,
                "imgpath", q.url(r.imgpaths),
                "record", records);
    }

    /** {repairid, content} → appends the resident's message to the report. */
    private Object reply(Request q) {
        Records.Repair repair = null;
        for (Records.Repair r : s.repairs) {
            if (r.id.equals(q.get("repairid"))) {
                repair = r;
            }
        }
        if (repair == null) {
            throw new ApiError("报修单不存在");
        }
        Records.RepairRecord rec = new Records.RepairRecord();
        rec.name = q.user.name;
        rec.content = q.require("content", "请输入回复内容");
        rec.create_date = Util.now();
        repair.records.add(rec);
        return "回复成功";
    }

    private Records.RepairCategory category(String id) {
        for (Records.RepairCategory c : s.repairCategories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static Records.RepairSubtype subtype(Records.RepairCategory c, String id) {
        for (Records.RepairSubtype t : c.subtypes) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }
}
