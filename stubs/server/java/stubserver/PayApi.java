/**
 * Stand-in for the app's API server: property payments — the pay page, pay types of a room, WeChat
 * orders (created unpaid; tests mark them paid through ServerState), records, details and notices.
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Maps eight POST paths to handlers that read and change the shared ServerState lists. The pay
 * page sorts pay types by their numeric sort value and lists the village's notices. createOrder
 * checks the type, amount and room before adding an unpaid Order whose id is a seconds-resolution
 * timestamp followed by s.nextId(). The status, record and detail handlers only read the paid
 * flag. orderState checks advert orders first, so an advert order with the same id answers ahead
 * of a payment order. Record lists are built from Util.newestFirst and paged by Request.page().
 */
final class PayApi {

    private final ServerState s;

    PayApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("property/getAppButtonPage", this::payPage);
        r.post("property/payPage", this::payTypes);
        r.post("pay/wxPayAPP", this::createOrder);
        r.post("pay/wxPayAPPQuery", this::orderState);
        r.post("pay/wxAPPPayQuery", this::paidOrders);
        r.post("property/paymentRecord", this::allOrders);
        r.post("property/paymentRecordeDtails", this::orderDetails);
        r.post("property/informationDisplay", this::notices);
    }

    /** {villageid} → PayPageEntity {appButton, paymentNotice}. */
    private Object payPage(Request q) {
        List<Records.PayType> types = new ArrayList<>(s.payTypes);
        types.sort(Comparator.comparingLong(t -> Util.num(t.sort)));
        List<Object> buttons = new ArrayList<>();
        for (Records.PayType t : types) {
            buttons.add(Util.obj("id", t.id, "name", t.name, "sort", t.sort, "imgpath", q.url(t.imgpath)));
        }
        List<Object> notices = new ArrayList<>();
        for (Records.PayNotice n : notices(q.get("villageid"), "")) {
            notices.add(Util.obj("id", n.id, "typename", typeName(n.paytype), "create_time", n.create_time,
                    "title", n.title, "paytype", n.paytype, "villageid", n.villageid, "content", n.content));
        }
        return Util.obj("paymentNotice", notices, "appButton", buttons);
    }

    /** {roomid} → PayTypeEntity {address, roomname, villageame, list [name, id]}. */
    private Object payTypes(Request q) {
        Records.Room room = requireRoom(q.get("roomid"));
        List<Object> list = new ArrayList<>();
        for (Records.PayType t : s.payTypes) {
            if (!t.notice) {
                list.add(Util.obj("name", t.name, "id", t.id));
            }
        }
        return Util.obj("address", address(room), "roomname", room.address(),
                "villageame", room.village().name, "list", list);
    }

    /** {payName, paytype, spbill_create_ip, money, roomId, staffId, payVillageid} → PayEntity. */
    private Object createOrder(Request q) {
        Records.PayType type = s.payType(q.get("paytype"));
        if (type == null || type.notice) {
            throw new ApiError("缴费类型不存在");
        }
        double money;
        try {
            money = Double.parseDouble(q.get("money"));
        } catch (NumberFormatException e) {
            throw new ApiError("金额错误");
        }
        if (money <= 0) {
            throw new ApiError("金额错误");
        }
        Records.Room room = requireRoom(q.get("roomId"));
        Records.Order o = new Records.Order();
        o.id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + s.nextId();
        o.staffid = q.get("staffId");
        o.roomid = room.id;
        o.paytype = type.id;
        o.payName = q.get("payName").isEmpty() ? type.name : q.get("payName");
        o.money = money;
        o.billNo = q.get("payVillageid");
        o.spbill_create_ip = q.get("spbill_create_ip");
        o.prepayid = WxPay.newPrepayId();
        o.create_time = Util.now();
        s.orders.add(o);
        return WxPay.payEntity(s.wechat, o.id, o.prepayid);
    }

    /** {orderId} → "SUCCESS" when paid, "NOTPAY" otherwise. */
    private Object orderState(Request q) {
        for (Records.AdOrder ad : s.adOrders) {
            if (ad.id.equals(q.get("orderId"))) {
                return "1".equals(ad.payment_status) ? "SUCCESS" : "NOTPAY";
            }
        }
        return requireOrder(q.get("orderId")).paid ? "SUCCESS" : "NOTPAY";
    }

    /** {staffId, identification, roomid, paytype} → [PaymentRecordEntity] of PAID orders. */
    private Object paidOrders(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.Order o : Util.newestFirst(s.orders)) {
            if (o.paid && o.staffid.equals(q.get("staffId"))
                    && (q.get("roomid").isEmpty() || q.get("roomid").equals(o.roomid))
                    && (q.get("paytype").isEmpty() || q.get("paytype").equals(o.paytype))) {
                list.add(Util.obj("id", o.id, "flag", "0", "create_time", o.create_time, "type", o.paytype,
                        "itemname", o.payName, "payVillageid", o.billNo, "item", (int) Util.num(o.paytype),
                        "price", o.money, "roomid", Util.num(o.roomid), "staffid", Util.num(o.staffid)));
            }
        }
        return list;
    }

    /** {staffid, rows, roomid} → [AllPaymentRecordEntity], state "0" paid / "1" unpaid. */
    private Object allOrders(Request q) {
        List<Records.Order> found = new ArrayList<>();
        for (Records.Order o : Util.newestFirst(s.orders)) {
            if (o.staffid.equals(q.get("staffid"))
                    && (q.get("roomid").isEmpty() || q.get("roomid").equals(o.roomid))) {
                found.add(o);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Records.Order o : Util.page(found, q.page())) {
            Records.PayType type = s.payType(o.paytype);
            list.add(Util.obj("id", o.id, "imgpath", type == null ? "" : q.url(type.imgpath),
                    "flag", o.paid ? "0" : "1", "address", address(s.room(o.roomid)), "itemname", o.payName,
                    "create_time", o.create_time, "price", o.money, "state", o.paid ? "0" : "1",
                    "roomid", Util.num(o.roomid)));
        }
        return list;
    }

    /** {payid} → PayDetailsEntity. */
    private Object orderDetails(Request q) {
        Records.Order o = requireOrder(q.get("payid"));
        return Util.obj("id", o.id, "address", address(s.room(o.roomid)), "itemname", o.payName,
                "create_time", o.create_time, "state", o.paid ? "0" : "1", "price", o.money,
                "payVillageid", o.billNo, "roomid", Util.num(o.roomid));
    }

    /** {villageid, rows, roomid} → PayNoticesEntity {address, roomname, villageame, list}. */
    private Object notices(Request q) {
        Records.Room room = s.room(q.get("roomid"));
        Records.Village village = s.village(q.get("villageid"));
        List<Object> list = new ArrayList<>();
        for (Records.PayNotice n : Util.page(notices(q.get("villageid"), q.get("roomid")), q.page())) {
            list.add(Util.obj("create_time", n.create_time, "title", n.title, "id", n.id, "content", n.content,
                    "name", typeName(n.paytype), "paytype", n.paytype, "villageid", Util.num(n.villageid),
                    "create_by", n.create_by, "org_code", village == null ? "" : village.code));
        }
        return Util.obj("address", room == null ? "" : address(room), "roomname", room == null ? "" : room.address(),
                "villageame", village == null ? "" : village.name, "list", list);
    }

    /** Pay notices of the community for everyone or for the room, newest first. */
    private List<Records.PayNotice> notices(String villageid, String roomid) {
        List<Records.PayNotice> list = new ArrayList<>();
        for (Records.PayNotice n : s.payNotices) {
            if (n.villageid.equals(villageid) && (Util.isEmpty(n.roomid) || n.roomid.equals(roomid))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((Records.PayNotice n) -> n.create_time).reversed());
        return list;
    }

    private String typeName(String payTypeId) {
        Records.PayType t = s.payType(payTypeId);
        return t == null ? "" : t.name;
    }

    /** "小区-楼-单元-房". */
    private static String address(Records.Room room) {
        return room == null ? "" : room.village().name + "-" + room.address();
    }

    private Records.Room requireRoom(String id) {
        Records.Room room = s.room(id);
        if (room == null) {
            throw new ApiError("请先绑定住所");
        }
        return room;
    }

    private Records.Order requireOrder(String id) {
        Records.Order o = s.order(id);
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }
}
