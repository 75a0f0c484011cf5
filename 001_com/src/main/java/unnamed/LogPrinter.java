/*
 * Builds the text of one HTTP log entry from a LoggingInterceptor.Builder and writes it. Each
 * print method starts from requestLines or responseLines. It then adds a body or an omission note,
 * but only at BODY level, and ends in log, which sends the text to exactly one sink. Requests and
 * responses differ only in the tag that log resolves, so the same level rules apply to both
 * directions.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.evdanix.bangcore.http.interceptor.logging.Level;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a {@link LoggingInterceptor}'s request and response text at the builder's log priority,
 * through its {@link HttpLogger} or else android's Log, under the builder's request or response
 * tag. BASIC gives the request and status lines, HEADERS adds the headers, BODY the bodies.
 */
final class LogPrinter {
    /**
     * Separator between the lines of one entry; the whole entry goes out as a single log call.
     */
    private static final String N = "\n";

    private LogPrinter() {
    }

    /**
     * Only at BODY level is the request body read, copied into a buffer by bodyText, and
     * pretty-printed. At lower levels the body is never touched.
     */
    static void printJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = requestLines(builder, request);
        if (builder.getLevel() == Level.BODY) {
            text.append(N).append("Body:").append(N).append(formatBody(bodyText(request.body())));
        }
        log(builder, true, text);
    }

    /**
     * File uploads never have their body read. At BODY level a fixed note takes its place, so
     * large or binary parts stay out of the log.
     */
    static void printFileRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = requestLines(builder, request);
        if (builder.getLevel() == Level.BODY) {
            text.append(N).append("Omitted request body");
        }
        log(builder, true, text);
    }

    /** JSON objects and arrays indented by three; any other text as it is. */
    static String formatBody(String body) {
        // The body must be non-null: trim throws on null, and that is not caught here. bodyText
        // never returns null.
        try {
            // Trimming only decides the JSON kind and feeds the parser. Text that is not JSON
            // comes back untrimmed. For example, "  {\"a\":1}" is printed as a
            // three-space-indented object, while "ok" comes back unchanged.
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(3);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(3);
            }
        } catch (JSONException e) {
            // Text that starts like JSON but does not parse is logged as received rather than
            // dropped.
            return body;
        }
        return body;
    }

    /**
     * Unlike the request, the response body arrives already as a string and is appended as is,
     * without formatBody.
     */
    static void printJsonResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                  String headers, String body, List<String> segments) {
        StringBuilder text = responseLines(builder, tookMs, isSuccessful, code, headers, segments);
        if (builder.getLevel() == Level.BODY) {
            text.append(N).append("Body:").append(N).append(body);
        }
        log(builder, false, text);
    }

    static void printFileResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                  String headers, List<String> segments) {
        StringBuilder text = responseLines(builder, tookMs, isSuccessful, code, headers, segments);
        if (builder.getLevel() == Level.BODY) {
            text.append(N).append("Omitted response body");
        }
        log(builder, false, text);
    }

    private static StringBuilder requestLines(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder("URL: ").append(request.url()).append(N).append("Method: @").append(request.method());
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            text.append(N).append("Headers:").append(N).append(request.headers());
        }
        return text;
    }

    private static StringBuilder responseLines(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                               int code, String headers, List<String> segments) {
        // The first line is the path segments joined by "/". For example, ["api","v1","user"], a
        // success and 120 ms give "/api/v1/user - is success : true - Received in: 120ms",
        // followed by the status code line.
        StringBuilder text = new StringBuilder("/").append(TextUtils.join("/", segments)).append(" - is success : ")
                .append(isSuccessful).append(" - Received in: ").append(tookMs).append("ms").append(N)
                .append("Status Code: ").append(code);
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            text.append(N).append("Headers:").append(N).append(headers);
        }
        return text;
    }

    private static String bodyText(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // A failure while copying the body yields a one-field JSON object, so formatBody still
            // prints it as JSON.
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    private static void log(LoggingInterceptor.Builder builder, boolean request, StringBuilder text) {
        // The request flag picks the request or response tag. The same log-limit priority is used
        // whichever sink is chosen.
        String tag = builder.resolveTag(request);
        HttpLogger logger = builder.getLogger();
        if (logger != null) {
            logger.log(builder.getLogLimit(), tag, text.toString());
        } else {
            Log.println(builder.getLogLimit(), tag, text.toString());
        }
    }
}
