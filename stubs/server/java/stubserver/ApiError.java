/** Stand-in for the app's API server: a business error, answered as code 500 with a pure-Chinese msg. */
package stubserver;

import java.util.regex.Pattern;

final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The app shows msg only when it is pure Chinese characters (FValidatorUtils.isZh). */
    private static final Pattern ZH = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    ApiError(String message) {
        super(message);
        if (!ZH.matcher(message).matches()) {
            throw new IllegalArgumentException("error text must be pure Chinese: " + message);
        }
    }
}
