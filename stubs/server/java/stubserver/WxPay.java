/**
 * Stand-in for the app's API server: the WeChat APP-pay parameters for an order (what the real
 * server gets from WeChat's unified order), signed with the seed's key. Nothing here pays.
 */
package stubserver;

import java.util.Map;
import java.util.TreeMap;

final class WxPay {

    private WxPay() {
    }

    /** PayEntity {appid, partnerid, prepayid, package, noncestr, timestamp, sign, orderId}. */
    static Object payEntity(Records.WeChat wechat, String orderId, String prepayid) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", wechat.appid);
        params.put("partnerid", wechat.partnerid);
        params.put("prepayid", prepayid);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", Util.hex(16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> entity = Util.obj();
        entity.putAll(params);
        entity.put("sign", sign(params, wechat.key));
        entity.put("orderId", orderId);
        return entity;
    }

    /** WeChat's MD5 sign: "k1=v1&k2=v2...&key=KEY" over the sorted parameters, upper-case. */
    static String sign(Map<String, String> sortedParams, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return Util.md5(sb.toString()).toUpperCase();
    }

    static String newPrepayId() {
        return "wx" + java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("ddHHmmss"))
                + Util.hex(12);
    }
}
