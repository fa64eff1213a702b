/**
 * Stand-in for the app's API server: the shop — the resident's shop parameters, the WeChat unionid
 * for the shop page, and the product list (answered in the shop's ResponseData envelope).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class ShopApi {

    private final ServerState s;

    ShopApi(ServerState s) {
        this.s = s;
    }

    void register(Router r) {
        r.get("WHousehold/getZbzzInfo", this::params);
        r.post("companyuser/unionid", this::unionid);
        r.getOpen("mer/product/list", this::products);
    }

    /** ?staffid&villageid → ParamsEntity {villageid, mobile, staffid, staffname, popuid}. */
    private Object params(Request q) {
        Records.Resident user = s.resident(q.get("staffid"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        Records.Village village = s.village(q.get("villageid"));
        if (village == null) {
            throw new ApiError("小区不存在");
        }
        return Util.obj("villageid", village.id, "mobile", user.mobile, "staffid", user.id,
                "staffname", user.name, "popuid", village.popuid);
    }

    /** {code: WeChat sign-in code} → the unionid for it (the same code always gives the same one). */
    private Object unionid(Request q) {
        String code = q.get("code");
        if (code.isEmpty() || "null".equals(code)) {
            throw new ApiError("授权失败");
        }
        return s.unionids.computeIfAbsent(code, c -> "o" + Util.md5("unionid:" + c).substring(0, 27));
    }

    /** ?page&limit&keyword&cateId&latitude&longitude → ResponseData {status, msg, data, time}. */
    private Object products(Request q) {
        int limit = (int) Math.max(1, Math.min(50, Util.num(q.get("limit"))));
        int page = (int) Math.max(1, Util.num(q.get("page"))); // 0 and 1 both mean the first page
        String keyword = q.get("keyword");
        List<Records.Product> found = new ArrayList<>();
        for (Records.Product p : s.products) {
            if ((keyword.isEmpty() || p.storeName.contains(keyword) || p.keyword.contains(keyword))
                    && (q.get("cateId").isEmpty() || q.get("cateId").equals(p.cateId))) {
                found.add(p);
            }
        }
        List<Object> data = new ArrayList<>();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            Records.Product p = found.get(i);
            data.add(Util.obj("id", p.id, "image", q.url(p.image), "storeName", p.storeName, "price", p.price,
                    "otPrice", p.otPrice, "groupPurchaseQuantity", p.groupPurchaseQuantity, "number", 0,
                    "distance", distance(p, q.get("latitude"), q.get("longitude"))));
        }
        return Reply.json(Util.obj("status", 200, "msg", "success", "data", data, "time", Util.now()));
    }

    /** Distance from the caller to the product's shop, e.g. "1.2km"; "" when either is unknown. */
    private static String distance(Records.Product p, String lat, String lng) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(lat));
            double lng1 = Math.toRadians(Double.parseDouble(lng));
            double lat2 = Math.toRadians(Double.parseDouble(p.latitude));
            double lng2 = Math.toRadians(Double.parseDouble(p.longitude));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            double km = 2 * 6371.0 * Math.asin(Math.sqrt(a));
            return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
