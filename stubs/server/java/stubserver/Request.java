/** Stand-in for the app's API server: one parsed request (string parameters, form parts, token, caller). */
package stubserver;

import java.util.Map;

final class Request {

    final String method;
    final String path;
    /** JSON body values and query parameters, all as strings; a missing key reads as "". */
    final Map<String, String> params;
    final Map<String, Multipart.Part> parts;
    /** The X-Access-Token header ("" when absent). */
    final String token;
    /** The resident the token belongs to; null when logged out or for an unknown token. */
    final Records.Resident user;
    final String baseUrl;

    Request(String method, String path, Map<String, String> params, Map<String, Multipart.Part> parts,
            String token, Records.Resident user, String baseUrl) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.parts = parts;
        this.token = token;
        this.user = user;
        this.baseUrl = baseUrl;
    }

    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    /** The parameter, or a business error with {@code whenMissing} when it is empty. */
    String require(String key, String whenMissing) {
        String value = get(key);
        if (value.isEmpty()) {
            throw new ApiError(whenMissing);
        }
        return value;
    }

    /** The 0-based page index sent under "rows". */
    int page() {
        try {
            return Math.max(0, Integer.parseInt(get("rows")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A stored path made absolute: "files/x.png" becomes baseUrl + "files/x.png"; others stay. */
    String url(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith(FileStore.URL_PREFIX) ? baseUrl + path : path;
    }
}
