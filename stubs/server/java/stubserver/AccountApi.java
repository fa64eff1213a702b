/**
 * Stand-in for the app's API server: accounts — SMS codes, register, login, password, ID-card
 * check, and the profile (contact details, face photo, position).
 */
package stubserver;

import java.util.Collections;
import java.util.Map;

final class AccountApi {

    private final ServerState s;
    private final FileStore files;

    AccountApi(ServerState s, FileStore files) {
        this.s = s;
        this.files = files;
    }

    void register(Router r) {
        r.postOpen("iuser/iLogin", this::login);
        r.postOpen("iuser/iRegisterVerification", this::registerCode);
        r.postOpen("iuser/iVerification", this::recoveryCode);
        r.postOpen("iuser/iCheck", this::checkCode);
        r.postOpen("iuser/iUpdPassowrd", this::changePassword);
        r.postOpen("iuser/idCardRepeat", this::idCardRepeat);
        r.postOpen("iuser/register", this::registerResident);
        r.post("imy/savePersonalInformation", this::saveProfile);
        r.post("imy/UploadFace", this::uploadFace);
        r.post("imy/position", this::position);
    }

    /** {username, password, identifier} → [UserEntity] with a fresh token. */
    private Object login(Request q) {
        String username = q.require("username", "请输入手机号");
        Records.Resident user = s.residentByMobile(username);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        if (!user.password.equals(q.get("password"))) {
            throw new ApiError("密码错误");
        }
        return Collections.singletonList(userEntity(user, s.newToken(user), q));
    }

    private Map<String, Object> userEntity(Records.Resident u, String token, Request q) {
        Records.Room room = s.room(u.currentRoomId);
        return Util.obj(
                "id", u.id,
                "name", u.name,
                "sex", u.sex,
                "idcard", u.idcard,
                "pname", u.pname,
                "mobile", u.mobile,
                "imgpath", q.url(u.imgpath),
                "source", "1",
                "roomid", u.currentRoomId,
                "status", "0",
                "create_time", u.create_time,
                "update_time", u.update_time,
                "flag", "0",
                "linkphone", u.linkphone,
                "cname", room == null ? "" : room.village().name,
                "onoff", "0",
                "range", "",
                "time", Util.now(),
                "token", token);
    }

    /** {username} → sends a registration code (refused when the phone is taken). */
    private Object registerCode(Request q) {
        String phone = q.require("username", "请输入手机号");
        if (s.residentByMobile(phone) != null) {
            throw new ApiError("手机号已注册");
        }
        s.newCode(phone, ServerState.PURPOSE_REGISTER);
        return "验证码已发送";
    }

    /** {username} → sends a password-recovery code (the account must exist). */
    private Object recoveryCode(Request q) {
        String phone = q.require("username", "请输入手机号");
        if (s.residentByMobile(phone) == null) {
            throw new ApiError("用户不存在");
        }
        s.newCode(phone, ServerState.PURPOSE_RECOVERY);
        return "验证码已发送";
    }

    /** {username, code, type "1" register / "2" recovery}. */
    private Object checkCode(Request q) {
        String phone = q.require("username", "请输入手机号");
        String type = q.get("type").isEmpty() ? ServerState.PURPOSE_REGISTER : q.get("type");
        if (!s.useCode(phone, type, q.get("code"))) {
            throw new ApiError("验证码错误");
        }
        return "验证成功";
    }

    /** {username, password}. */
    private Object changePassword(Request q) {
        Records.Resident user = s.residentByMobile(q.require("username", "请输入手机号"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        user.password = q.require("password", "请输入密码");
        user.update_time = Util.now();
        return "修改成功";
    }

    /** {idcard} → ok, or refused when a resident has that card. */
    private Object idCardRepeat(Request q) {
        String idcard = q.require("idcard", "请输入身份证号");
        if (s.residentByIdcard(idcard) != null) {
            throw new ApiError("该身份证已注册");
        }
        return "该身份证可以注册";
    }

    /** {identifier, username, password, name, idcard, image (Base64), sex "男"/"女"} → stores a resident. */
    private Object registerResident(Request q) {
        String phone = q.require("username", "请输入手机号");
        if (s.residentByMobile(phone) != null) {
            throw new ApiError("手机号已注册");
        }
        String idcard = q.require("idcard", "请输入身份证号");
        if (s.residentByIdcard(idcard) != null) {
            throw new ApiError("该身份证已注册");
        }
        Records.Resident user = new Records.Resident();
        user.id = s.nextId();
        user.mobile = phone;
        user.password = q.require("password", "请输入密码");
        user.name = q.require("name", "请输入姓名");
        user.idcard = idcard;
        user.sex = sexCode(q.get("sex"));
        user.photo = files.storeBase64(q.get("image"), "photo-" + user.id);
        user.create_time = Util.now();
        user.update_time = user.create_time;
        s.residents.add(user);
        return "注册成功";
    }

    /** "男"/"0" → "0", "女"/"1" → "1". */
    static String sexCode(String sex) {
        return "女".equals(sex) || "1".equals(sex) ? "1" : "0";
    }

    /** {staffid, mobile, pname, linkphone}: mobile is the login name and must stay unique. */
    private Object saveProfile(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        String mobile = q.get("mobile");
        if (!mobile.isEmpty() && !mobile.equals(user.mobile)) {
            if (s.residentByMobile(mobile) != null) {
                throw new ApiError("手机号已被使用");
            }
            user.mobile = mobile;
        }
        user.pname = q.get("pname");
        user.linkphone = q.get("linkphone");
        user.update_time = Util.now();
        return "保存成功";
    }

    /** {staffid, imgpath (an uploaded image's URL)}. */
    private Object uploadFace(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        user.imgpath = q.require("imgpath", "请上传照片");
        user.update_time = Util.now();
        return "上传成功";
    }

    /** {staffid, latitude, longitude}: keeps the last position. */
    private Object position(Request q) {
        Records.Resident user = requireResident(q.get("staffid"));
        user.latitude = q.get("latitude");
        user.longitude = q.get("longitude");
        user.positionTime = Util.now();
        return "位置已更新";
    }

    private Records.Resident requireResident(String staffid) {
        Records.Resident user = s.resident(staffid);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }
}
