package unnamed;

/**
 * A response of the classroom SDK's HTTP calls (ClassroomHttpCallback.onResponse): string() gives its
 * body text and message() its status message.
 */
public class HttpResponse3 {

    private String body;
    private String message;

    public String string() {
        return body;
    }

    public String message() {
        return message;
    }
}
