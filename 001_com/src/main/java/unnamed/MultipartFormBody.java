/*
 * Builds a multipart body from form fields and files and streams it to an okio sink. The Builder
 * turns each part into a header block kept at the same index as its body, and picks one random
 * boundary that every header and the closing line share. build hands its lists and boundary to the
 * body; contentLength and writeTo then walk the parts in the same order, so the length counted
 * matches the bytes written.
 */
package unnamed;

import com.bokecc.okio.BufferedSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart request body: each part is written after a boundary line and its headers (the form field name,
 * the file name for a file, and the part's content type), and the body ends with the closing boundary.
 */
public final class MultipartFormBody extends RequestBody2 {

    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private static final byte[] CRLF = {'\r', '\n'};

    private final MediaType contentType;
    private final List<byte[]> heads;
    private final List<RequestBody2> bodies;
    /**
     * Closing boundary line: "--", the 36-character UUID, "--" and CRLF, so 42 bytes.
     */
    private final byte[] end;

    private MultipartFormBody(Builder builder) {
        // The boundary is added to the type so the receiver can split the parts, as in
        // "multipart/form-data; boundary=" followed by the UUID.
        this.contentType = MediaType.parse(builder.type + "; boundary=" + builder.boundary);
        this.heads = builder.heads;
        this.bodies = builder.bodies;
        this.end = ("--" + builder.boundary + "--\r\n").getBytes(Util.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    /**
     * -1 when the length of any part is unknown.
     */
    @Override
    public long contentLength() throws IOException {
        long length = end.length;
        for (int i = 0; i < bodies.size(); i++) {
            long bodyLength = bodies.get(i).contentLength();
            if (bodyLength == -1) {
                return -1;
            }
            // Each part adds its header block, its body and the CRLF after it; with one 60-byte
            // header and a 10-byte body the total is 60 + 10 + 2 + 42 = 114.
            length += heads.get(i).length + bodyLength + CRLF.length;
        }
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        for (int i = 0; i < bodies.size(); i++) {
            byte[] head = heads.get(i);
            sink.write(head, 0, head.length);
            bodies.get(i).writeTo(sink);
            // The CRLF ends the body so the next boundary or the closing line starts on its own
            // line.
            sink.write(CRLF, 0, CRLF.length);
        }
        sink.write(end, 0, end.length);
    }

    public static final class Builder {

        private final String boundary = UUID.randomUUID().toString();
        private final List<byte[]> heads = new ArrayList<>();
        private final List<RequestBody2> bodies = new ArrayList<>();
        private MediaType type = FORM;

        public Builder setType(MediaType type) {
            this.type = type;
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            return addFormDataPart(name, null, RequestBody2.create((MediaType) null, value));
        }

        public Builder addFormDataPart(String name, String filename, RequestBody2 body) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(name).append('"');
            if (filename != null) {
                head.append("; filename=\"").append(filename).append('"');
            }
            MediaType bodyType = body.contentType();
            if (bodyType != null) {
                head.append("\r\nContent-Type: ").append(bodyType);
            }
            // The empty line separates the part's headers from its body.
            head.append("\r\n\r\n");
            heads.add(head.toString().getBytes(Util.UTF_8));
            bodies.add(body);
            return this;
        }

        public MultipartFormBody build() {
            return new MultipartFormBody(this);
        }
    }
}
