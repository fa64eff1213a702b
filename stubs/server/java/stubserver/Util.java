/** Stand-in for the app's API server: small shared helpers (JSON, time, paging, hashing, random codes). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Util {

    /** Page size of every paged list ("rows" carries the page index). */
    static final int PAGE_SIZE = 10;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final SecureRandom RANDOM = new SecureRandom();

    private Util() {
    }

    static String now() {
        return LocalDateTime.now().format(SECONDS);
    }

    /** A JSON object with keys in the given order: obj("id", "1", "name", "x"). */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Page {@code page} (0-based) of {@code all}, PAGE_SIZE items long. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page, 0) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The list reversed (seed and stored lists are oldest first; the app shows newest first). */
    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * Whether a "yyyy-MM-dd[ HH:mm[:ss]]" value lies in [start, end]; an empty bound is open.
     * Value and bound are compared on the shorter of their lengths, so a date bound covers its
     * whole day and a date value counts as inside bounds that carry times on that day.
     */
    static boolean inRange(String value, String start, String end) {
        if (!isEmpty(start) && compare(value, start) < 0) {
            return false;
        }
        return isEmpty(end) || compare(value, end) <= 0;
    }

    private static int compare(String value, String bound) {
        String v = value == null ? "" : value;
        int length = Math.min(v.length(), bound.length());
        return v.substring(0, length).compareTo(bound.substring(0, length));
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A numeric id as a number (entities that declare Long/Integer ids); 0 when not numeric. */
    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    static String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return toHex(b);
    }

    static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
