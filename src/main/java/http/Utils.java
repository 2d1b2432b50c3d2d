package http;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Helpers NetworkService uses on OkHttp request bodies.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The body as text (UTF-8), or "" when it cannot be written.
     */
    public static String bodyToString(RequestBody body) {
        try (Buffer buffer = new Buffer()) {
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
