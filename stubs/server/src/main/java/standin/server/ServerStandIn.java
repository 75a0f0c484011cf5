// Stand-in for the app's servers (its API, image, login and pay hosts, none of which can be had here).
// A local HTTP(S) server that answers each request with the body stored for its method, host and path
// in a data folder, and 404 for anything not there; it writes one line a request (method, host, path,
// query, form body). No answer is in this code: the data folder is the input.
//
// It takes requests as an HTTP proxy does (absolute URLs for http, CONNECT for https, where it answers
// with a certificate for the asked host signed by the run's CA), so the app's code and hosts stay as
// they are: start() points this JVM's proxy settings at it and makes its CA trusted.
//
// Data folder: <data>/<host>/<METHOD>/<path>, e.g. data/classroom.api.eduhub.example/POST/appBanner/findBannerList;
// a path ending in "/" is answered from the file "index" in that folder.
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public final class ServerStandIn implements Closeable {

    /**
     * Only a single range of the form N- or N-M matches. A suffix range (bytes=-500, which an HTTP
     * server answers with the last 500 bytes) or a list of ranges gets the whole file with 200.
     */
    private static final Pattern BYTE_RANGE = Pattern.compile("(?i)bytes=(\\d{1,18})-(\\d{0,18})");
    private static final Map<Integer, String> REASONS = Map.of(200, "OK", 206, "Partial Content", 404, "Not Found",
            416, "Range Not Satisfiable");
    private static final String[] PROXY_SETTINGS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private static Certificates shared;
    private static Path madeTrustStore;

    private final Path data;
    private final ServerSocket listener;
    private final Certificates certificates;
    private final ExecutorService workers = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "server-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> settingsBefore = new HashMap<>();
    private volatile boolean closed;

    private ServerStandIn(Path data, int port, Certificates certificates) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        this.certificates = certificates;
        this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers.execute(this::acceptLoop);
    }

    /**
     * Serves the data folder and points this JVM at it: the http and https proxy settings name the stand-in,
     * and its CA is trusted (the build's, named by -Dstandin.ca.keystore, else one made now).
     */
    public static ServerStandIn start(Path data) throws IOException {
        ServerStandIn server = serve(data, 0);
        server.routeThisJvm();
        return server;
    }

    /** Serves the data folder on 127.0.0.1 (port 0: any free port) without changing this JVM's settings. */
    public static ServerStandIn serve(Path data, int port) throws IOException {
        return new ServerStandIn(data, port, certificatesOfThisJvm());
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** The log lines so far, one a request. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void close() throws IOException {
        closed = true;
        listener.close();
        workers.shutdownNow();
        for (Map.Entry<String, String> setting : settingsBefore.entrySet()) {
            if (setting.getValue() == null) {
                System.clearProperty(setting.getKey());
            } else {
                System.setProperty(setting.getKey(), setting.getValue());
            }
        }
    }

    /** java standin.server.ServerStandIn DATA_FOLDER [PORT] */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: ServerStandIn DATA_FOLDER [PORT]");
            System.exit(2);
        }
        ServerStandIn server = serve(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        String trustStore = madeTrustStore != null ? madeTrustStore.toString() : System.getProperty("javax.net.ssl.trustStore");
        System.out.println("stand-in: serving " + server.data + " on 127.0.0.1:" + server.port()
                + "; a client JVM takes -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=" + trustStore + " -Djavax.net.ssl.trustStorePassword=standin");
        Thread.currentThread().join();
    }

    private static synchronized Certificates certificatesOfThisJvm() throws IOException {
        if (shared != null) {
            return shared;
        }
        char[] password = System.getProperty("standin.ca.password", "standin").toCharArray();
        String keyStore = System.getProperty("standin.ca.keystore");
        try {
            if (keyStore != null && Files.isRegularFile(Paths.get(keyStore))) {
                shared = Certificates.load(Paths.get(keyStore), password);
            } else {
                // No CA from the build: one for this JVM, kept in files so that later starts use it too.
                shared = Certificates.create();
                Path folder = Files.createTempDirectory("standin-ca");
                Path made = folder.resolve("ca.p12");
                madeTrustStore = folder.resolve("truststore.p12");
                shared.write(made, madeTrustStore, password);
                System.setProperty("standin.ca.keystore", made.toString());
                System.setProperty("standin.ca.password", new String(password));
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return shared;
    }

    private void routeThisJvm() throws IOException {
        for (String key : PROXY_SETTINGS) {
            settingsBefore.put(key, System.getProperty(key));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        if (madeTrustStore != null) {
            // The run's settings named no trust store: trust this CA from now on (clients made before keep theirs).
            System.setProperty("javax.net.ssl.trustStore", madeTrustStore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", System.getProperty("standin.ca.password"));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            try {
                SSLContext context = certificates.clientContext();
                SSLContext.setDefault(context);
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        // Android's default host name verifier checks the name; the JDK's refuses every host, and some of the
        // app's clients hand their check on to it.
        HttpsURLConnection.setDefaultHostnameVerifier(ServerStandIn::certificateNames);
    }

    private static boolean certificateNames(String host, SSLSession session) {
        try {
            Collection<List<?>> names = ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames();
            if (names != null) {
                for (List<?> name : names) {
                    if (host.equalsIgnoreCase(String.valueOf(name.get(1)))) {
                        return true;
                    }
                }
            }
        } catch (SSLPeerUnverifiedException | CertificateParsingException e) {
            return false;
        }
        return false;
    }

    private void acceptLoop() {
        while (!closed) {
            Socket socket;
            try {
                socket = listener.accept();
            } catch (IOException e) {
                return;
            }
            workers.execute(() -> handle(socket));
        }
    }

    private void handle(Socket socket) {
        try (Socket connection = socket) {
            connection.setSoTimeout(30_000);
            Request request = Request.read(connection.getInputStream(), connection.getOutputStream());
            if (request == null) {
                return;
            }
            if (!"CONNECT".equals(request.method)) {
                answer(request, null, connection.getOutputStream());
                return;
            }
            String host = hostOf(request.target);
            OutputStream out = connection.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            try (SSLSocket tls = (SSLSocket) certificates.serverContext(host).getSocketFactory()
                    .createSocket(connection, host, connection.getPort(), false)) {
                tls.setUseClientMode(false);
                Request inner = Request.read(tls.getInputStream(), tls.getOutputStream());
                if (inner != null) {
                    answer(inner, host, tls.getOutputStream());
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            if (!closed) {
                System.out.println("stand-in: connection failed: " + e);
            }
        }
    }

    private void answer(Request request, String tunnelHost, OutputStream out) throws IOException {
        String target = request.target;
        String scheme = tunnelHost != null ? "https" : "http";
        String host;
        int schemeEnd = target.indexOf("://");
        if (schemeEnd > 0 && !target.startsWith("/")) {
            scheme = target.substring(0, schemeEnd);
            int hostEnd = schemeEnd + 3;
            while (hostEnd < target.length() && "/?#".indexOf(target.charAt(hostEnd)) < 0) {
                hostEnd++;
            }
            host = hostOf(target.substring(schemeEnd + 3, hostEnd));
            target = target.substring(hostEnd);
        } else {
            host = tunnelHost != null ? tunnelHost : hostOf(request.headers.getOrDefault("host", ""));
        }
        int fragment = target.indexOf('#');
        if (fragment >= 0) {
            target = target.substring(0, fragment);
        }
        int queryStart = target.indexOf('?');
        String rawPath = queryStart < 0 ? target : target.substring(0, queryStart);
        String path = decode(rawPath.isEmpty() ? "/" : rawPath);

        // Unlike a proxy, it never contacts the named host: the answer comes only from the data
        // folder, and a request with no file there gets 404 rather than the origin's answer.
        Path file = lookUp(request.method, host, path);
        byte[] body = file != null ? Files.readAllBytes(file)
                : "No data for this request in the stand-in's data folder\n".getBytes(StandardCharsets.UTF_8);
        String type = file != null ? contentType(file, body) : "text/plain; charset=utf-8";
        int status = file != null ? 200 : 404;
        String contentRange = "";
        // A request for part of a file (Range: bytes=N- or bytes=N-M, as a resumed download asks) gets that part
        // (206) or, from past the file's end, none (416), as a server answers it; a range it can't read gets the file.
        Matcher range = BYTE_RANGE.matcher(request.headers.getOrDefault("range", ""));
        if (file != null && range.matches()
                && (range.group(2).isEmpty() || Long.parseLong(range.group(2)) >= Long.parseLong(range.group(1)))) {
            long first = Long.parseLong(range.group(1));
            long last = range.group(2).isEmpty() ? body.length - 1L : Math.min(Long.parseLong(range.group(2)), body.length - 1L);
            if (first < body.length) {
                status = 206;
                contentRange = "\r\nContent-Range: bytes " + first + "-" + last + "/" + body.length;
                body = Arrays.copyOfRange(body, (int) first, (int) last + 1);
            } else {
                status = 416;
                contentRange = "\r\nContent-Range: bytes */" + body.length;
                body = new byte[0];
            }
        }
        // Every answer says Connection: close and the socket closes after it, so a client cannot
        // reuse the connection; each request takes a new one.
        String head = "HTTP/1.1 " + status + " " + REASONS.get(status) + "\r\nContent-Type: " + type + contentRange
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (!"HEAD".equals(request.method)) {
            out.write(body);
        }
        out.flush();

        String line = "stand-in: " + request.method + " " + scheme + "://" + host + target + bodyForLog(request)
                + " -> " + status;
        requests.add(line);
        System.out.println(line);
    }

    private Path lookUp(String method, String host, String path) {
        if (host.isEmpty() || host.startsWith(".") || host.contains("/") || host.contains("\\")
                || !method.matches("[A-Za-z]+")) {
            return null;
        }
        Path base = data.resolve(host).resolve(method);
        String relative = path.endsWith("/") ? path + "index" : path;
        Path file = base.resolve(relative.replaceFirst("^/+", "")).normalize();
        return file.startsWith(base) && Files.isRegularFile(file) ? file : null;
    }

    private static String contentType(Path file, byte[] body) throws IOException {
        String name = file.getFileName().toString();
        int first = 0;
        while (first < body.length && Character.isWhitespace(body[first])) {
            first++;
        }
        if (name.endsWith(".json") || (first < body.length && (body[first] == '{' || body[first] == '['))) {
            return "application/json; charset=utf-8";
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) {
            type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(body));
        }
        if (type == null) {
            return "text/plain; charset=utf-8";
        }
        return type.startsWith("text/") ? type + "; charset=utf-8" : type;
    }

    private static String bodyForLog(Request request) {
        if (request.body.length == 0) {
            return "";
        }
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("form-urlencoded") || type.contains("json") || type.startsWith("text/")) {
            return " " + new String(request.body, StandardCharsets.UTF_8).replaceAll("\\s+", " ");
        }
        return " (" + request.body.length + " bytes " + type + ")";
    }

    private static String decode(String rawPath) {
        try {
            return URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return rawPath;
        }
    }

    private static String hostOf(String hostAndPort) {
        String host = hostAndPort.trim();
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            host = end > 0 ? host.substring(1, end) : host;
        } else if (host.indexOf(':') == host.lastIndexOf(':') && host.indexOf(':') >= 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        return host.toLowerCase(Locale.ROOT);
    }

    /** One HTTP/1.1 request: its line, headers (names in lower case) and body (by length or chunked). */
    private static final class Request {
        String method;
        String target;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        static Request read(InputStream in, OutputStream out) throws IOException {
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return null;
            }
            String[] parts = line.split(" ");
            if (parts.length < 2) {
                return null;
            }
            Request request = new Request();
            request.method = parts[0];
            request.target = parts[1];
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    // A header repeated in a request keeps only its last value, where HTTP lets a
                    // server combine the values.
                    request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
            }
            if ("100-continue".equalsIgnoreCase(request.headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (String size = readLine(in); size != null; size = readLine(in)) {
                    int length = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (length == 0) {
                        // A chunked body's trailer fields are read and dropped, so they reach
                        // neither the headers map nor the log.
                        while (true) {
                            String trailer = readLine(in);
                            if (trailer == null || trailer.isEmpty()) {
                                break;
                            }
                        }
                        break;
                    }
                    body.writeBytes(in.readNBytes(length));
                    readLine(in);
                }
                request.body = body.toByteArray();
            } else if (request.headers.containsKey("content-length")) {
                request.body = in.readNBytes(Integer.parseInt(request.headers.get("content-length")));
            }
            return request;
        }

        // Byte by byte, so that nothing past the request head is taken from the stream (a CONNECT's TLS follows it).
        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1 && b != '\n') {
                if (b != '\r') {
                    line.write(b);
                }
            }
            if (b == -1 && line.size() == 0) {
                return null;
            }
            return line.toString(StandardCharsets.UTF_8);
        }
    }
}
