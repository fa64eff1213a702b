/**
 * Stand-in for the app's API server: visitors — invitation types, a resident's invitations, a
 * worker's arrival for a resident, the record list with its filters, details, the resident's
 * approval and cancelling.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class VisitorApi {

    static final String INVITATION = "0";
    static final String ARRIVAL = "1";

    private final ServerState s;

    VisitorApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.postOpen("iVisit/viInviteType", this::types);
        r.post("iVisit/saveViInvite", this::invite);
        r.postOpen("iVisit/saveViArrive", this::arrive);
        r.post("iVisit/selectVisitorById", this::list);
        r.post("iVisit/selectVisitorDetails", this::details);
        r.post("iVisit/visitorAppInvAudit", this::audit);
        r.post("iVisit/updateVisitorflag", this::cancel);
    }

    /** → [InvitationSortEntity code, name]. */
    private Object types(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.CodeName t : s.inviteTypes) {
            list.add(Util.obj("code", t.code, "name", t.name));
        }
        return list;
    }

    /** The resident's invitation: approved by the property at once (flag "0"). */
    private Object invite(Request q) {
        Records.Resident user = s.resident(q.get("staffid"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        Records.Invitation inv = read(q, user, INVITATION, "0");
        inv.staffname = q.get("staffname").isEmpty() ? user.name : q.get("staffname");
        s.invitations.add(inv);
        return "邀约成功";
    }

    /** A worker's arrival (staffid "0") for the resident vistaffid: waits for the resident (flag "0"). */
    private Object arrive(Request q) {
        Records.Resident host = s.resident(q.get("vistaffid"));
        if (host == null) {
            throw new ApiError("住户不存在");
        }
        Records.Invitation inv = read(q, host, ARRIVAL, "0");
        inv.staffname = host.name;
        inv.vistaffid = q.get("staffid");
        s.invitations.add(inv);
        return "提交成功请等待住户确认";
    }

    private Records.Invitation read(Request q, Records.Resident owner, String category, String flag) {
        Records.Room room = s.room(q.get("roomid"));
        Records.Residence residence = room == null ? null : owner.residenceOfRoom(room.id);
        if (residence == null) {
            throw new ApiError("住户未绑定该房间");
        }
        Records.Invitation inv = new Records.Invitation();
        inv.id = s.nextId();
        inv.categorytype = category;
        inv.flag = flag;
        inv.staffid = owner.id;
        inv.org_code = room.village().code;
        inv.villageid = room.village().id;
        inv.roomid = room.id;
        inv.indate = q.require("indate", "请选择来访时间");
        inv.intime = q.get("intime");
        inv.outdate = q.get("outdate");
        inv.outtime = q.get("outtime");
        inv.type = q.require("type", "请选择邀约类别");
        inv.identifier = q.get("identifier");
        inv.persons = persons(q.get("persons"));
        if (inv.persons.isEmpty()) {
            throw new ApiError("请添加访客");
        }
        inv.create_time = Util.now();
        return inv;
    }

    /** The "persons" JSON array string: [{name, mobile, plateno, imgpath}]. */
    private static List<Records.Visitor> persons(String json) {
        List<Records.Visitor> list = new ArrayList<>();
        if (Util.isEmpty(json) || "null".equals(json)) {
            return list;
        }
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Records.Visitor v = new Records.Visitor();
                v.name = text(o, "name");
                v.mobile = text(o, "mobile");
                v.plateno = text(o, "plateno");
                v.imgpath = text(o, "imgpath");
                list.add(v);
            }
        } catch (RuntimeException e) {
            throw new ApiError("访客信息格式错误");
        }
        return list;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * {staffid, flag ("" all, "0" passed, "1" waiting, "2" refused), rows, rangestart, rangeend
     * (create_time), datestart, dateend (indate), type, roomid} → InviteRecordEntity {mes}.
     */
    private Object list(Request q) {
        List<Records.Invitation> found = new ArrayList<>();
        for (Records.Invitation inv : Util.newestFirst(s.invitations)) {
            if (inv.staffid.equals(q.get("staffid"))
                    && flagMatches(q.get("flag"), inv.flag)
                    && Util.inRange(inv.create_time, q.get("rangestart"), q.get("rangeend"))
                    && Util.inRange(inv.indate, q.get("datestart"), q.get("dateend"))
                    && (q.get("type").isEmpty() || q.get("type").equals(inv.type))
                    && (q.get("roomid").isEmpty() || q.get("roomid").equals(inv.roomid))) {
                found.add(inv);
            }
        }
        List<Object> mes = new ArrayList<>();
        for (Records.Invitation inv : Util.page(found, q.page())) {
            mes.add(me(inv));
        }
        return Util.obj("mes", mes);
    }

    private static boolean flagMatches(String wanted, String flag) {
        switch (wanted) {
            case "":
                return true;
            case "0":
                return flag.equals("0") || flag.equals("3");
            case "2":
                return flag.equals("2") || flag.equals("4");
            default:
                return flag.equals(wanted);
        }
    }

    /** One Me (every field set: the app's Kotlin class takes them as non-null). */
    private Object me(Records.Invitation inv) {
        Records.Room room = s.room(inv.roomid);
        Records.Visitor first = inv.persons.isEmpty() ? new Records.Visitor() : inv.persons.get(0);
        String typeName = typeName(inv.type);
        return Util.obj(
                "id", inv.id, "categorytype", inv.categorytype, "category", typeName,
                "type", inv.type, "typename", typeName, "flag", inv.flag,
                "create_time", inv.create_time, "indate", inv.indate, "intime", inv.intime,
                "outdate", inv.outdate, "outtime", inv.outtime, "identifier", inv.identifier,
                "org_code", inv.org_code, "roomid", Util.num(inv.roomid), "staffid", Util.num(inv.staffid),
                "staffname", inv.staffname,
                "address", room == null ? "" : room.village().name + room.address(),
                "num", inv.persons.size(), "visitorname", first.name, "mobile", first.mobile,
                "imgpath", first.imgpath);
    }

    /** {inviteid, categorytype} → [VIDetailsEntity with visitrArray]. */
    private Object details(Request q) {
        Records.Invitation inv = find(q.get("inviteid"));
        if (inv == null) {
            return Collections.emptyList();
        }
        List<Object> visitors = new ArrayList<>();
        for (Records.Visitor v : inv.persons) {
            visitors.add(Util.obj("name", v.name, "mobile", v.mobile, "imgpath", v.imgpath, "plateno", v.plateno));
        }
        return Collections.singletonList(Util.obj(
                "indate", inv.indate, "intime", inv.intime, "outdate", inv.outdate, "outtime", inv.outtime,
                "type", typeName(inv.type), "num", String.valueOf(inv.persons.size()),
                "visitrArray", visitors));
    }

    /** {visitorid, flag "3" pass / "4" refuse}: the resident's answer to an arrival. */
    private Object audit(Request q) {
        Records.Invitation inv = require(q.get("visitorid"));
        String flag = q.get("flag");
        if (!flag.equals("3") && !flag.equals("4")) {
            throw new ApiError("审核状态错误");
        }
        inv.flag = flag;
        return flag.equals("3") ? "已通过" : "已拒绝";
    }

    /** {inviteid} → cancelled (flag "2"). */
    private Object cancel(Request q) {
        Records.Invitation inv = require(q.get("inviteid"));
        inv.flag = "2";
        return "取消成功!";
    }

    private Records.Invitation find(String id) {
        for (Records.Invitation inv : s.invitations) {
            if (inv.id.equals(id)) {
                return inv;
            }
        }
        return null;
    }

    private Records.Invitation require(String id) {
        Records.Invitation inv = find(id);
        if (inv == null) {
            throw new ApiError("记录不存在");
        }
        return inv;
    }

    private String typeName(String code) {
        for (Records.CodeName t : s.inviteTypes) {
            if (t.code.equals(code)) {
                return t.name;
            }
        }
        return "";
    }
}
