/**
 * Stand-in for the app's API server: community services — housekeepers, the people living in a
 * room (and adding one), health self-reports (temperature), feedback and the community score.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class ServiceApi {

    private final ServerState s;
    private final FileStore files;

    ServiceApi(ServerState s, FileStore files) {
        this.s = s;
        this.files = files;
    }

    void register(Router r) {
        r.post("housekeeper/housekeeperStaffType", q -> codeNames(s.housekeeperTypes));
        r.post("housekeeper/housekeeperList", this::housekeepers);
        r.post("roommate/housekeeperList", this::roommates);
        r.post("roommate/saveInformation", this::addRoommate);
        r.post("itemperaturet/temperaturetInsert", this::saveTemperature);
        r.post("itemperaturet/temperaturetSelect", this::temperatures);
        r.post("imy/getFeedbackType", q -> codeNames(s.feedbackTypes));
        r.post("imy/saveFeedback", this::feedback);
        r.post("imy/selectCommScore", this::score);
        r.post("imy/saveCommScore", this::saveScore);
    }

    private static Object codeNames(List<Records.CodeName> items) {
        List<Object> list = new ArrayList<>();
        for (Records.CodeName c : items) {
            list.add(Util.obj("code", c.code, "name", c.name));
        }
        return list;
    }

    /** {villageid, type, rows, unitid} → HouseKeeperEntity {list}. */
    private Object housekeepers(Request q) {
        Records.Village village = s.village(q.get("villageid"));
        List<Records.Housekeeper> found = new ArrayList<>();
        for (Records.Housekeeper h : s.housekeepers) {
            if (village != null && h.villageid.equals(village.id)
                    && (q.get("type").isEmpty() || q.get("type").equals(h.type))
                    && (Util.isEmpty(h.unitid) || q.get("unitid").isEmpty() || h.unitid.equals(q.get("unitid")))) {
                found.add(h);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Records.Housekeeper h : Util.page(found, q.page())) {
            list.add(Util.obj("imgpath", q.url(h.imgpath), "mobile", h.mobile, "typename", typeName(h.type),
                    "content", h.content, "villagename", village.name, "csepstaffname", h.name));
        }
        return Util.obj("list", list);
    }

    private String typeName(String code) {
        for (Records.CodeName t : s.housekeeperTypes) {
            if (t.code.equals(code)) {
                return t.name;
            }
        }
        return "";
    }

    /** {roomid} → [HouseKeeperListEntity] of the others living in or applying for the room, with their state. */
    private Object roommates(Request q) {
        Records.Room room = s.room(q.get("roomid"));
        List<Object> list = new ArrayList<>();
        if (room == null) {
            return list;
        }
        for (Records.Resident r : s.residents) {
            Records.Residence residence = r.residenceOfRoom(room.id);
            if (r == q.user || residence == null) { // pending and refused applications are listed too
                continue;
            }
            list.add(Util.obj(
                    "address", room.village().name + room.address(),
                    "flag", residence.flag,
                    "idcard", r.idcard,
                    "imgpath", q.url(Util.isEmpty(r.imgpath) ? r.photo : r.imgpath),
                    "mobile", r.mobile,
                    "name", r.name,
                    "roomid", room.id,
                    "sex", r.sex,
                    "staffid", r.id,
                    "type", residence.type));
        }
        return list;
    }

    /**
     * {staffname, sex "0"/"1", idcard, imgpath (Base64), identifier, username, password, type,
     * roomid, pname, linkphone} → that person's account, bound to the room.
     */
    private Object addRoommate(Request q) {
        String phone = q.require("username", "请输入手机号");
        if (s.residentByMobile(phone) != null) {
            throw new ApiError("手机号已注册");
        }
        String idcard = q.require("idcard", "请输入身份证号");
        if (s.residentByIdcard(idcard) != null) {
            throw new ApiError("该身份证已注册");
        }
        Records.Room room = s.room(q.get("roomid"));
        if (room == null) {
            throw new ApiError("请先绑定住所");
        }
        Records.Resident person = new Records.Resident();
        person.id = s.nextId();
        person.mobile = phone;
        person.password = q.require("password", "请输入密码");
        person.name = q.require("staffname", "请输入姓名");
        person.sex = AccountApi.sexCode(q.get("sex"));
        person.idcard = idcard;
        person.photo = files.storeBase64(q.get("imgpath"), "photo-" + person.id);
        person.pname = q.get("pname");
        person.linkphone = q.get("linkphone");
        person.create_time = Util.now();
        person.update_time = person.create_time;
        Records.Residence residence = new Records.Residence();
        residence.id = s.nextId();
        residence.roomid = room.id;
        residence.type = "0".equals(q.get("type")) ? "0" : "1";
        residence.flag = "0";
        residence.create_time = person.create_time;
        person.residences.add(residence);
        person.currentRoomId = room.id;
        s.residents.add(person);
        return "添加成功";
    }

    /** {ctime, temperature, isbex, isout, isfamout, isdiagnose, other, org_code, staffid}. */
    private Object saveTemperature(Request q) {
        Records.Temperature t = new Records.Temperature();
        try {
            t.temperature = Double.parseDouble(q.get("temperature"));
        } catch (NumberFormatException e) {
            throw new ApiError("体温格式错误");
        }
        if (t.temperature < 30 || t.temperature > 45) {
            throw new ApiError("体温超出范围");
        }
        t.id = s.nextId();
        t.staffid = q.get("staffid");
        t.org_code = q.get("org_code");
        t.ctime = q.get("ctime").isEmpty() ? Util.now() : q.get("ctime");
        t.isbex = q.get("isbex");
        t.isout = q.get("isout");
        t.isfamout = q.get("isfamout");
        t.isdiagnose = q.get("isdiagnose");
        t.other = q.get("other");
        s.temperatures.add(t);
        return "上报成功";
    }

    /** {starttime, endtime, staffid, rows} → TemperatureEntity {sum, list}, newest first. */
    private Object temperatures(Request q) {
        List<Records.Temperature> found = new ArrayList<>();
        for (Records.Temperature t : Util.newestFirst(s.temperatures)) {
            if (t.staffid.equals(q.get("staffid")) && Util.inRange(t.ctime, q.get("starttime"), q.get("endtime"))) {
                found.add(t);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Records.Temperature t : Util.page(found, q.page())) {
            list.add(Util.obj("id", t.id, "staffid", t.staffid, "departmentid", t.org_code,
                    "ctime", t.ctime, "cdate", t.ctime.split(" ")[0], "temperature", t.temperature,
                    "isbex", answer(t.isbex), "isout", "2".equals(t.isout) ? "家人有外出" : answer(t.isout),
                    "isfamout", answer(t.isfamout), "isdiagnose", answer(t.isdiagnose), "other", t.other));
        }
        return Util.obj("sum", found.size(), "list", list);
    }

    /** The self-report choices are sent as indexes of ["是", "否"] (外出 adds "家人有外出"). */
    private static String answer(String index) {
        return "0".equals(index) ? "是" : "1".equals(index) ? "否" : index;
    }

    /** {type, content, phone, staffid, imgpath} → "SUCCESS". */
    private Object feedback(Request q) {
        Records.Feedback f = new Records.Feedback();
        f.id = s.nextId();
        f.type = q.require("type", "请选择反馈类型");
        f.content = q.require("content", "请输入反馈内容");
        f.phone = q.get("phone");
        f.staffid = q.get("staffid");
        f.imgpath = q.get("imgpath");
        f.create_time = Util.now();
        s.feedbacks.add(f);
        return "SUCCESS";
    }

    /** {staffid, org_code} → the score given, "0" when none. */
    private Object score(Request q) {
        return s.scores.getOrDefault(q.get("staffid") + "|" + q.get("org_code"), "0");
    }

    /** {staffid, org_code, score 0..10}. */
    private Object saveScore(Request q) {
        int score;
        try {
            score = Integer.parseInt(q.get("score"));
        } catch (NumberFormatException e) {
            throw new ApiError("评分无效");
        }
        if (score < 0 || score > 10) {
            throw new ApiError("评分无效");
        }
        s.scores.put(q.get("staffid") + "|" + q.get("org_code"), String.valueOf(score));
        return "评分成功";
    }
}
