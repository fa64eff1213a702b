/**
 * Stand-in for the app's API server: the smart key — doors of the resident's community, opening a
 * door, temporary passwords (make, renew, delete) and the record of openings and passwords.
 */
package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class DoorApi {

    /** How long a temporary password is valid, from making or renewing it. */
    static final int PASSWORD_HOURS = 2;

    private final ServerState s;

    DoorApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("sunAntAppOpenDoor/selectSunAntDevice", this::doors);
        r.post("sunAntAppOpenDoor/openDoor", this::open);
        r.post("sunAntAppOpenDoor/generatePassword", this::generate);
        r.post("sunAntAppOpenDoor/upGeneratePassword", this::renew);
        r.post("sunAntAppOpenDoor/delGeneratePassword", this::delete);
        r.post("sunAntAppOpenDoor/selectApplyOpendoor", this::records);
    }

    /** {roomid, staffid} → [KeyEntity] of the room's community ([] without a room). */
    private Object doors(Request q) {
        List<Object> list = new ArrayList<>();
        Records.Room room = s.room(q.get("roomid"));
        if (room == null) {
            return list;
        }
        for (Records.Door d : s.doors) {
            if (d.villageid.equals(room.village().id)) {
                list.add(Util.obj("sandevid", d.sandevid, "deviceid", d.deviceid,
                        "villagename", room.village().name, "name", d.name));
            }
        }
        return list;
    }

    /** {roomid, staffid, deviceid (= sandevid)} → records the opening. */
    private Object open(Request q) {
        Records.Room room = boundRoom(q);
        Records.Door door = s.door(q.get("deviceid"));
        if (door == null) {
            throw new ApiError("设备不存在");
        }
        if (!door.villageid.equals(room.village().id)) {
            throw new ApiError("无权开启该门");
        }
        record(q.get("staffid"), room.id, door.sandevid, door.name, "0");
        return "开门成功";
    }

    /** {roomid, staffid, deviceid ("" = any door of the community)} → PasswordEntity. */
    private Object generate(Request q) {
        Records.Room room = boundRoom(q);
        String deviceid = q.get("deviceid");
        String doorName = room.village().name + "全部门禁";
        if (!deviceid.isEmpty()) {
            Records.Door door = s.door(deviceid);
            if (door == null) {
                throw new ApiError("设备不存在");
            }
            if (!door.villageid.equals(room.village().id)) {
                throw new ApiError("无权开启该门");
            }
            doorName = door.name;
        }
        Records.TempPassword p = new Records.TempPassword();
        p.id = s.nextId();
        p.staffid = q.get("staffid");
        p.roomid = room.id;
        p.deviceid = deviceid;
        p.validValue = Util.digits(6);
        p.expiresAt = LocalDateTime.now().plusHours(PASSWORD_HOURS);
        s.passwords.add(p);
        record(p.staffid, room.id, deviceid, doorName + "临时密码", "1");
        return passwordEntity(p);
    }

    /** {roomid, staffid, temporarySingle, validValue} → moves the expiry; PasswordEntity. */
    private Object renew(Request q) {
        Records.TempPassword p = find(q);
        if (!p.validValue.equals(q.get("validValue"))) {
            throw new ApiError("密码不存在");
        }
        p.expiresAt = LocalDateTime.now().plusHours(PASSWORD_HOURS);
        return passwordEntity(p);
    }

    /** {roomid, staffid, temporarySingle} → forgets the password. */
    private Object delete(Request q) {
        s.passwords.remove(find(q));
        return "删除成功";
    }

    /** {roomid, staffid} → [KeyRecordEntity] of this resident and room, newest first. */
    private Object records(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.DoorEvent e : Util.newestFirst(s.doorEvents)) {
            if (e.staffid.equals(q.get("staffid")) && e.roomid.equals(q.get("roomid"))) {
                list.add(Util.obj("id", e.id, "create_time", e.create_time, "roomid", e.roomid,
                        "status", e.status, "type", e.type, "staffid", e.staffid,
                        "deviceid", e.deviceid, "devicename", e.devicename));
            }
        }
        return list;
    }

    /** The request's room, which must be one of the caller's approved residences. */
    private Records.Room boundRoom(Request q) {
        Records.Room room = s.room(q.get("roomid"));
        if (room == null) {
            throw new ApiError("请先绑定住所");
        }
        Records.Resident user = s.resident(q.get("staffid"));
        Records.Residence r = user == null ? null : user.residenceOfRoom(room.id);
        if (r == null || !"0".equals(r.flag)) {
            throw new ApiError("未绑定该住所");
        }
        return room;
    }

    private Records.TempPassword find(Request q) {
        for (Records.TempPassword p : s.passwords) {
            if (p.id.equals(q.get("temporarySingle")) && p.staffid.equals(q.get("staffid"))) {
                return p;
            }
        }
        throw new ApiError("密码不存在");
    }

    private void record(String staffid, String roomid, String deviceid, String devicename, String type) {
        Records.DoorEvent e = new Records.DoorEvent();
        e.id = Util.num(s.nextId());
        e.staffid = staffid;
        e.roomid = roomid;
        e.deviceid = deviceid;
        e.devicename = devicename;
        e.type = type;
        e.create_time = Util.now();
        s.doorEvents.add(e);
    }

    private static Object passwordEntity(Records.TempPassword p) {
        return Util.obj("validValue", p.validValue, "temporarySingle", p.id,
                "oldtime", p.expiresAt.format(Util.MINUTES));
    }
}
