// Stand-in for the CC (bokecc) live SDK's local file server
// (com.bokecc.sdk.mobile.live.replay.local.webserver.SimpleWebServer; the SDK's binary is not served here):
// startServer(args) takes "--host", "--port", "--dir" and "--cors" and serves the files under dir to GET
// requests, with Access-Control-Allow-Origin: * when --cors is given.
package com.bokecc.sdk.mobile.live.replay.local.webserver;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLConnection;

public class SimpleWebServer extends NanoHTTPD {

    private final File root;
    private final boolean cors;

    private SimpleWebServer(String host, int port, File root, boolean cors) {
        super(host, port);
        this.root = root;
        this.cors = cors;
    }

    public static NanoHTTPD startServer(String[] args) throws IOException {
        String host = "127.0.0.1";
        int port = 8080;
        String dir = ".";
        boolean cors = false;
        for (int i = 0; i < args.length; i++) {
            if ("--host".equals(args[i]) && i + 1 < args.length) {
                host = args[++i];
            } else if ("--port".equals(args[i]) && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if ("--dir".equals(args[i]) && i + 1 < args.length) {
                dir = args[++i];
            } else if ("--cors".equals(args[i])) {
                cors = true;
            }
        }
        SimpleWebServer server = new SimpleWebServer(host, port, new File(dir), cors);
        server.start();
        return server;
    }

    @Override
    protected void serve(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        String requestLine = reader.readLine();
        OutputStream out = socket.getOutputStream();
        if (requestLine == null) {
            return;
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = URLDecoder.decode(path, "UTF-8");
        File file = new File(root, path);
        boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath());
        // A directory gets 404 here, with no index page or listing, and the whole file is always
        // sent with 200, whatever Range header comes; NanoHTTPD's SimpleWebServer serves a
        // directory's index file or a listing and answers ranges with 206.
        if (!"GET".equals(parts[0]) || !inside || !file.isFile()) {
            writeHead(out, "404 Not Found", "text/plain", 0);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        writeHead(out, "200 OK", type == null ? "application/octet-stream" : type, file.length());
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.flush();
    }

    private void writeHead(OutputStream out, String status, String type, long length) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Content-Type: ").append(type).append("\r\n");
        head.append("Content-Length: ").append(length).append("\r\n");
        if (cors) {
            head.append("Access-Control-Allow-Origin: *\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
    }
}
