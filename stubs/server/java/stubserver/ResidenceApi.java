/**
 * Stand-in for the app's API server: places (省市区 → 小区 → 楼 → 单元 → 房), the residents of a room,
 * and a resident's residences (bind, list, details, switch the current one, unbind).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves the place pickers by walking ServerState's village, building, unit and room tree; those
 * five paths and residentsOfRoom are registered through getOpen/postOpen. The rest manage each
 * Resident's residences list and currentRoomId. bind checks that the posted village, building and
 * unit match the room's own parents, rejects a second binding of the same room, and makes the
 * first binding the current room. switchBinding accepts only an approved residence, and unbind
 * clears currentRoomId when it removes that room. residenceDetails and unbind look up the
 * residence id across all residents, and coResidentNumber counts the room's residents other than
 * that residence's owner.
 */
final class ResidenceApi {

    private final ServerState s;

    ResidenceApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.getOpen("imy/getPlaceList", q -> Util.obj("province", s.province));
        r.postOpen("imy/getCodeVillageid", this::villages);
        r.postOpen("imy/getIdBuildid", this::buildings);
        r.postOpen("imy/getIdUnitid", this::units);
        r.postOpen("imy/getIdRoomid", this::rooms);
        r.postOpen("iVisit/selectStaffidByRoomId", this::residentsOfRoom);
        r.post("imy/getPersonDetailedInformation", this::currentRoom);
        r.post("imy/getHomeInfoByRoomID", this::residences);
        r.post("imy/saveInformation", this::bind);
        r.post("imy/switchBinding", this::switchBinding);
        r.post("imy/getPersonRoomInfoByID", this::residenceDetails);
        r.post("imy/unbundling", this::unbind);
    }

    /** {code: district code} → [CommunityEntity id, code, name]. */
    private Object villages(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.Village v : s.villages) {
            if (v.district.equals(q.get("code"))) {
                list.add(Util.obj("id", v.id, "code", v.code, "name", v.name));
            }
        }
        return list;
    }

    /** {villageid} → [BuildEntity id, name]. */
    private Object buildings(Request q) {
        List<Object> list = new ArrayList<>();
        Records.Village v = s.village(q.get("villageid"));
        if (v != null) {
            for (Records.Building b : v.buildings) {
                list.add(Util.obj("id", b.id, "name", b.name));
            }
        }
        return list;
    }

    /** {buildid} → [UnitEntity id, name]. */
    private Object units(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.Village v : s.villages) {
            for (Records.Building b : v.buildings) {
                if (b.id.equals(q.get("buildid"))) {
                    for (Records.Unit u : b.units) {
                        list.add(Util.obj("id", u.id, "name", u.name));
                    }
                }
            }
        }
        return list;
    }

    /** {unitid} → [RoomEntity id, name]. */
    private Object rooms(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.Village v : s.villages) {
            for (Records.Building b : v.buildings) {
                for (Records.Unit u : b.units) {
                    if (u.id.equals(q.get("unitid"))) {
                        for (Records.Room room : u.rooms) {
                            list.add(Util.obj("id", room.id, "name", room.name));
                        }
                    }
                }
            }
        }
        return list;
    }

    /** {roomid} → [ResidentEntity id = staffid, name] bound to the room. */
    private Object residentsOfRoom(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.Resident r : s.residentsOfRoom(q.get("roomid"))) {
            list.add(Util.obj("id", r.id, "name", r.name));
        }
        return list;
    }

    /** {staffid} → [DetailsInformationEntity] of the current room, or [] when none. */
    private Object currentRoom(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        Records.Room room = s.room(user.currentRoomId);
        if (room == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(Util.obj(
                "id", user.id,
                "org_code", room.village().code,
                "villageid", room.village().id,
                "buildid", room.unit.building.id,
                "unitid", room.unit.id,
                "roomid", room.id,
                "status", 1L));
    }

    /** {staffid} → [ResidenceEntityCopy] of every residence of the resident. */
    private Object residences(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        List<Object> list = new ArrayList<>();
        for (Records.Residence r : user.residences) {
            Records.Room room = s.room(r.roomid);
            if (room == null) {
                continue;
            }
            list.add(Util.obj(
                    "id", r.id,
                    "roomID", room.id,
                    "type", typeText(r.type),
                    "region", s.region(room.village()),
                    "villageName", room.village().name,
                    "addressInfo", room.address(),
                    "coResidentNumber", others(room.id, user).size(),
                    "flag", flagText(r.flag)));
        }
        return list;
    }

    /** {staffid, type, org_code, villageid, buildid, unitid, roomid, pname, linkphone}. */
    private Object bind(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        Records.Room room = s.room(q.require("roomid", "请选择所在房间"));
        if (room == null || !room.village().id.equals(q.get("villageid"))
                || !room.unit.id.equals(q.get("unitid")) || !room.unit.building.id.equals(q.get("buildid"))) {
            throw new ApiError("住址信息不匹配");
        }
        if (user.residenceOfRoom(room.id) != null) {
            throw new ApiError("该住所已绑定");
        }
        Records.Residence r = new Records.Residence();
        r.id = s.nextId();
        r.roomid = room.id;
        r.type = "0".equals(q.get("type")) ? "0" : "1";
        r.flag = "0"; // no property office here: approved at once
        r.pname = q.get("pname");
        r.linkphone = q.get("linkphone");
        r.create_time = Util.now();
        user.residences.add(r);
        if (Util.isEmpty(user.currentRoomId)) {
            user.currentRoomId = room.id;
        }
        return "添加成功";
    }

    /** {staffid, originalRoomID, newRoomID} → the new room becomes the current one. */
    private Object switchBinding(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        Records.Residence r = user.residenceOfRoom(q.require("newRoomID", "请选择住所"));
        if (r == null) {
            throw new ApiError("未绑定该住所");
        }
        if (!"0".equals(r.flag)) {
            throw new ApiError("该住所未通过审核");
        }
        user.currentRoomId = r.roomid;
        return "换绑成功";
    }

    /** {id: residence id} → [ResidenceEntity] with the others bound to that room. */
    private Object residenceDetails(Request q) {
        String id = q.get("id");
        for (Records.Resident user : s.residents) {
            for (Records.Residence r : user.residences) {
                Records.Room room = s.room(r.roomid);
                if (r.id.equals(id) && room != null) {
                    List<Object> others = new ArrayList<>();
                    for (Records.Resident other : others(room.id, user)) {
                        others.add(Util.obj("name", other.name));
                    }
                    return Collections.singletonList(Util.obj(
                            "type", typeText(r.type),
                            "region", s.region(room.village()),
                            "villageName", room.village().name,
                            "addressInfo", room.address(),
                            "coResidentNumber", others.size(),
                            "coResidentList", others));
                }
            }
        }
        return Collections.emptyList();
    }

    /** {id: residence id} → deletes it; the current room is cleared when it was that one. */
    private Object unbind(Request q) {
        String id = q.require("id", "住所不存在");
        for (Records.Resident user : s.residents) {
            for (Records.Residence r : user.residences) {
                if (r.id.equals(id)) {
                    user.residences.remove(r);
                    if (r.roomid.equals(user.currentRoomId)) {
                        user.currentRoomId = "";
                    }
                    return "解绑成功";
                }
            }
        }
        throw new ApiError("住所不存在");
    }

    private List<Records.Resident> others(String roomId, Records.Resident except) {
        List<Records.Resident> list = s.residentsOfRoom(roomId);
        list.remove(except);
        return list;
    }

    private Records.Resident requireResident(String staffid) {
        Records.Resident user = s.resident(staffid);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    static String typeText(String type) {
        return "0".equals(type) ? "业主" : "家属";
    }

    static String flagText(String flag) {
        switch (flag) {
            case "0":
                return "申请通过";
            case "1":
                return "等待审核";
            default:
                return "申请被拒";
        }
    }
}
