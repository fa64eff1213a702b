/**
 * Stand-in for the app's API server: advert spaces residents can buy (prices, orders paid through
 * WeChat, "my purchases") and the upload of locally counted advert impressions.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AdApi {

    private final ServerState s;
    private final FileStore files;

    AdApi(ServerState s, FileStore files) {
        this.s = s;
        this.files = files;
    }

    void register(Router r) {
        r.post("advert/advertisingSpace", this::spaces);
        r.post("advert/advertisingPirce", this::prices);
        r.post("advert/saveAdvertising", this::buy);
        r.post("advert/queryAdvertisingOrder", this::myOrders);
        r.post("advert/tally", this::tally);
    }

    /** → [AdListEntity id, code, name]. */
    private Object spaces(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.AdSpace a : s.adSpaces) {
            list.add(Util.obj("id", a.id, "code", a.code, "name", a.name));
        }
        return list;
    }

    /** {org_code, code} → AdDetailsEntity {imageprice, day_limit, videoprice}. */
    private Object prices(Request q) {
        Records.AdSpace a = requireSpace(q.get("code"));
        return Util.obj("imageprice", a.imageprice, "day_limit", a.day_limit, "videoprice", a.videoprice);
    }

    /**
     * {staffid, name, code, villageid, org_code, begintime, endtime, type, price, totalprice,
     * bsae64Type, identification, spbill_create_ip, openid, bsae64File} → an unpaid, unaudited
     * order; PayEntity.
     */
    private Object buy(Request q) {
        Records.AdSpace space = requireSpace(q.get("code"));
        Records.AdOrder o = new Records.AdOrder();
        o.id = s.nextId();
        o.staffid = q.get("staffid");
        o.villageid = q.get("villageid");
        o.org_code = q.get("org_code");
        o.name = q.get("name").isEmpty() ? space.name : q.get("name");
        o.code = space.code;
        o.begintime = q.require("begintime", "请选择投放时间");
        o.endtime = q.require("endtime", "请选择投放时间");
        o.type = q.get("type");
        o.price = q.get("price");
        o.totalprice = q.require("totalprice", "金额错误");
        o.file = files.storeBase64(q.require("bsae64File", "请选择广告图片"), "advert-" + o.id);
        o.create_time = Util.now();
        s.adOrders.add(o);
        return WxPay.payEntity(s.wechat, o.id, WxPay.newPrepayId());
    }

    /** {villageid, org_code, staffid} → [AdMyBuyEntity] of the resident. */
    private Object myOrders(Request q) {
        List<Object> list = new ArrayList<>();
        for (Records.AdOrder o : Util.newestFirst(s.adOrders)) {
            if (o.staffid.equals(q.get("staffid"))) {
                Records.AdSpace space = space(o.code);
                list.add(Util.obj("id", o.id, "typename", space == null ? o.name : space.name,
                        "begintime", o.begintime, "endtime", o.endtime, "totalprice", o.totalprice,
                        "playnum", String.valueOf(o.playnum), "audit_status", o.audit_status,
                        "payment_status", o.payment_status));
            }
        }
        return list;
    }

    /** Body: advert id → count (as text); each count is added to that advert's count. */
    private Object tally(Request q) {
        int added = 0;
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            long count = Util.num(e.getValue());
            if (count > 0) {
                s.adClicks.merge(e.getKey(), (int) count, Integer::sum);
                added++;
            }
        }
        return "已统计" + added + "条广告";
    }

    private Records.AdSpace space(String code) {
        for (Records.AdSpace a : s.adSpaces) {
            if (a.code.equals(code)) {
                return a;
            }
        }
        return null;
    }

    private Records.AdSpace requireSpace(String code) {
        Records.AdSpace a = space(code);
        if (a == null) {
            throw new ApiError("广告位不存在");
        }
        return a;
    }
}
