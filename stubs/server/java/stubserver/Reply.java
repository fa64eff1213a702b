/**
 * Stand-in for the app's API server: one HTTP answer. Envelope replies are {code, msg, data,
 * filename} with HTTP 200 (the app's converter reads the code); raw JSON and files are also replies.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

    static final int OK = 200;
    static final int FAIL = 500;
    static final int LOGIN_EXPIRED = 886;

    final int httpStatus;
    final String contentType;
    final byte[] body;
    /** The envelope code (or HTTP status for non-envelope replies), for the request log. */
    final int code;

    private Reply(int httpStatus, String contentType, byte[] body, int code) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
        this.code = code;
    }

    /** Success: code 200 with non-null data (the app treats null data as "暂无数据"). */
    static Reply ok(Object data) {
        if (data == null) {
            throw new IllegalStateException("a successful reply needs data");
        }
        return envelope(OK, "操作成功", data, null);
    }

    /** Upload success: msg carries the URL-encoded file URL, data and filename the stored name. */
    static Reply upload(String encodedUrl, String name) {
        return envelope(OK, encodedUrl, name, name);
    }

    static Reply fail(String message) {
        return envelope(FAIL, message, message, null);
    }

    static Reply loginExpired() {
        return envelope(LOGIN_EXPIRED, "登录已失效", "登录已失效", null);
    }

    static Reply notFound() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 404);
        map.put("msg", "接口不存在");
        return new Reply(404, "application/json; charset=utf-8", bytes(map), 404);
    }

    /** A JSON body outside the envelope (the shop list's ResponseData). */
    static Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8", bytes(body), 200);
    }

    static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes, 200);
    }

    private static Reply envelope(int code, String msg, Object data, String filename) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        if (filename != null) {
            map.put("filename", filename);
        }
        return new Reply(200, "application/json; charset=utf-8", bytes(map), code);
    }

    private static byte[] bytes(Object body) {
        return Util.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }
}
