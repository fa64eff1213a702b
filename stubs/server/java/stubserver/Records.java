/**
 * Stand-in for the app's API server: the records it keeps (the seed's places, community, people,
 * doors, adverts, notices, ... and what requests add). Public fields, so tests may read and change
 * them through ApiServer.state(); hold the ServerState lock while doing so from another thread.
 */
package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class Records {

    private Records() {
    }

    // ---- places and the community --------------------------------------------------------

    public static class Province {
        public String name;
        public List<City> city = new ArrayList<>();
    }

    public static class City {
        public String name;
        public List<District> district = new ArrayList<>();
    }

    public static class District {
        public String name;
        public String code;
    }

    /** A community (小区): id = villageid, code = org_code, district = district code. */
    public static class Village {
        public String id;
        public String code;
        public String name;
        public String district;
        /** The shop's promoter id for this community (WHousehold/getZbzzInfo). */
        public String popuid = "";
        public List<Building> buildings = new ArrayList<>();
    }

    public static class Building {
        public String id;
        public String name;
        public List<Unit> units = new ArrayList<>();
        public transient Village village;
    }

    public static class Unit {
        public String id;
        public String name;
        public List<Room> rooms = new ArrayList<>();
        public transient Building building;
    }

    public static class Room {
        public String id;
        public String name;
        public transient Unit unit;

        public Village village() {
            return unit.building.village;
        }

        /** "楼-单元-房", e.g. "1栋-1单元-101". */
        public String address() {
            return unit.building.name + "-" + unit.name + "-" + name;
        }
    }

    // ---- residents -----------------------------------------------------------------------

    public static class Resident {
        public String id;
        /** The login name. */
        public String mobile;
        public String password;
        public String name = "";
        /** "0" 男, "1" 女. */
        public String sex = "0";
        public String idcard = "";
        /** Emergency contact name and phone. */
        public String pname = "";
        public String linkphone = "";
        /** Face photo (imy/UploadFace). */
        public String imgpath = "";
        /** Photo given at registration (Base64, stored as a file). */
        public String photo = "";
        public String create_time = "";
        public String update_time = "";
        /** The room the resident is currently bound to ("" for none). */
        public String currentRoomId = "";
        public List<Residence> residences = new ArrayList<>();
        public String latitude = "";
        public String longitude = "";
        public String positionTime = "";

        public Residence residenceOfRoom(String roomId) {
            for (Residence r : residences) {
                if (r.roomid.equals(roomId)) {
                    return r;
                }
            }
            return null;
        }
    }

    /** A binding of a resident to a room. */
    public static class Residence {
        public String id;
        public String roomid;
        /** "0" 业主 (owner), "1" 家属 (family). */
        public String type = "0";
        /** "0" 申请通过, "1" 等待审核, "2" 申请被拒. */
        public String flag = "0";
        public String pname = "";
        public String linkphone = "";
        public String create_time = "";
    }

    // ---- doors ---------------------------------------------------------------------------

    public static class Door {
        /** The id the app sends back as deviceid. */
        public String sandevid;
        public String deviceid;
        public String name;
        public String villageid;
    }

    /** A door opening or a temporary password handed out. */
    public static class DoorEvent {
        public long id;
        public String staffid;
        public String roomid;
        public String deviceid;
        public String devicename;
        /** "0" opened in the app, "1" temporary password. */
        public String type;
        /** "0" success. */
        public String status = "0";
        public String create_time;
    }

    public static class TempPassword {
        /** temporarySingle. */
        public String id;
        public String staffid;
        public String roomid;
        /** "" = every door of the community. */
        public String deviceid;
        public String validValue;
        public LocalDateTime expiresAt;
    }

    // ---- home page -----------------------------------------------------------------------

    public static class Advert {
        public String id;
        public String name;
        /** "header" (banner), "left", "right", "top", "bottom" or "door" (unlock page banner). */
        public String place;
        /** "1" image, other values video. */
        public String filetype = "1";
        public String path;
        public String url = "";
        public String duration = "5";
        /** "" = every community. */
        public String villageid = "";
        public String begintime = "";
        public String endtime = "";
        public String create_time = "";
    }

    public static class AppButton {
        public String name;
        public String imgpath;
        public String url = "";
        /** "业务功能" / "营销功能" on the home page; other groups show in 更多. */
        public String belonggroup;
        public String sort = "0";
        public String type = "0";
    }

    // ---- notices -------------------------------------------------------------------------

    public static class NoticeType {
        public String id;
        public String name;
        /** "community" (社区公告) or "property" (物业通知). */
        public String scope;
    }

    public static class Notice {
        public String id;
        public String scope;
        /** NoticeType id. */
        public String type;
        public String villageid;
        public String title;
        public String content;
        public String imgpath = "";
        public String create_time;
        public String uname = "";
        public String istop = "0";
    }

    // ---- services ------------------------------------------------------------------------

    public static class CodeName {
        public String code;
        public String name;
    }

    public static class Housekeeper {
        public String name;
        public String mobile;
        /** Housekeeper type code. */
        public String type;
        public String content = "";
        public String imgpath = "";
        public String villageid;
        /** "" = the whole community. */
        public String unitid = "";
    }

    public static class RepairCategory {
        public String id;
        public String name;
        public List<RepairSubtype> subtypes = new ArrayList<>();
    }

    public static class RepairSubtype {
        public String id;
        public String name;
    }

    public static class Repair {
        public String id;
        public String staffid;
        public String roomid;
        /** Category id and subtype id. */
        public String type;
        public String typeid;
        public String occur_time;
        public String remark;
        /** Comma-separated image URLs. */
        public String imgpaths;
        /** 0 未处理, 1 已完成. */
        public int status;
        public String handler_remark = "";
        public String create_time;
        public List<RepairRecord> records = new ArrayList<>();
    }

    public static class RepairRecord {
        public String name;
        public String content;
        public String create_date;
    }

    public static class Invitation {
        public String id;
        /** "0" invitation by the resident, "1" a worker's arrival. */
        public String categorytype;
        /** "0" passed, "1" waiting, "2" refused/cancelled, "3" resident passed, "4" resident refused. */
        public String flag;
        /** The resident it belongs to. */
        public String staffid;
        public String staffname;
        public String org_code;
        public String villageid;
        public String roomid;
        public String indate;
        public String intime;
        public String outdate;
        public String outtime;
        /** Invite type code. */
        public String type;
        public String identifier;
        /** For arrivals: the staffid the worker sent ("0"). */
        public String vistaffid = "";
        public List<Visitor> persons = new ArrayList<>();
        public String create_time;
    }

    public static class Visitor {
        public String name = "";
        public String mobile = "";
        public String plateno = "";
        public String imgpath = "";
    }

    public static class Temperature {
        public String id;
        public String staffid;
        public String org_code;
        public String ctime;
        public double temperature;
        /** Answers as sent: "0" 是, "1" 否. */
        public String isbex;
        public String isout;
        public String isfamout;
        public String isdiagnose;
        public String other;
    }

    public static class Feedback {
        public String id;
        public String staffid;
        public String type;
        public String content;
        public String phone;
        public String imgpath;
        public String create_time;
    }

    // ---- payments ------------------------------------------------------------------------

    public static class PayType {
        public String id;
        public String name;
        public String imgpath;
        public String sort = "0";
        /** True for the "缴费通知" button, which opens the notices instead of paying. */
        public boolean notice;
    }

    public static class PayNotice {
        public String id;
        public String title;
        public String content;
        /** PayType id. */
        public String paytype;
        public String villageid;
        /** "" = every room of the community. */
        public String roomid = "";
        public String create_time;
        public String create_by = "物业服务中心";
    }

    /** A WeChat payment order. Nothing in the server pays it; only tests set paid. */
    public static class Order {
        public String id;
        public String staffid;
        public String roomid;
        public String paytype;
        public String payName;
        public double money;
        /** The bill number the resident typed (sent as payVillageid). */
        public String billNo;
        public String spbill_create_ip;
        public String prepayid;
        public String create_time;
        public boolean paid;
        public String paid_time = "";
    }

    public static class WeChat {
        public String appid;
        public String partnerid;
        /** The API key the signature is made with. */
        public String key;
    }

    // ---- adverts bought by residents, shop, app version ---------------------------------

    public static class AdSpace {
        public String id;
        public String code;
        public String name;
        public double imageprice;
        public double videoprice;
        public int day_limit;
    }

    public static class AdOrder {
        public String id;
        public String staffid;
        public String villageid;
        public String org_code;
        public String name;
        /** AdSpace code. */
        public String code;
        public String begintime;
        public String endtime;
        public String type;
        public String price;
        public String totalprice;
        /** The picture or video sent (Base64), stored as a file. */
        public String file;
        /** "0" 已审核, "1" 未审核, "2" 审核未通过. */
        public String audit_status = "1";
        /** "0" 未支付, "1" 已支付, "2" 待退款, "3" 已退款. */
        public String payment_status = "0";
        public int playnum;
        public String create_time;
    }

    public static class Product {
        public String id;
        public String storeName;
        public String image;
        public double price;
        public double otPrice;
        public String cateId = "";
        public String groupPurchaseQuantity = "0";
        public String keyword = "";
        /** Where it is sold from; "" when unknown. */
        public String latitude = "";
        public String longitude = "";
    }

    public static class AppVersion {
        /** Version code offered; the app prompts when it is greater than its own (1). */
        public String vno = "1";
        /** "0" forced update. */
        public String status = "1";
        public String url = "files/app-update.apk";
    }

    public static class Upload {
        public String name;
        public String originalName;
        /** org_code and purpose (repair_report, guest_invitation, user_photo, feed_back). */
        public String code;
        public String type;
        public int size;
        public String create_time;
    }
}
