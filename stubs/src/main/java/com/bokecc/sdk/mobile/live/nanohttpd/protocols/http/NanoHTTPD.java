// Stand-in for the CC (bokecc) live SDK's embedded web server base
// (com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD, a renamed NanoHTTPD whose callers use the
// obfuscated g() = is it running and i() = stop; the SDK's binary is not served here): a server socket on a
// host and port whose connections a subclass answers on a worker thread each.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class NanoHTTPD {

    private final String host;
    private final int port;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    protected NanoHTTPD(String host, int port) {
        this.host = host;
        this.port = port;
    }

    protected abstract void serve(Socket socket) throws IOException;

    public void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(host, port));
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    serve(socket);
                                } catch (IOException e) {
                                    // the client went away
                                } finally {
                                    try {
                                        socket.close();
                                    } catch (IOException ignored) {
                                        // already closed
                                    }
                                }
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** Whether the server is running. */
    public boolean g() {
        return serverSocket != null && !serverSocket.isClosed() && acceptThread != null && acceptThread.isAlive();
    }

    /** Stops the server. */
    public void i() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
