/*
 * Serves a local file to clients of a server socket on a system-chosen port. getProxyUrl builds
 * the URL a client should open, and startProxy starts a ProxyAcceptor on the shared TaskExecutor
 * pool. The acceptor takes one connection at a time and answers it with a RequestHandler over a
 * CachingFileSource or a RandomAccessFileSource. Starting a new proxy stops the previous acceptor,
 * and release also closes the server socket.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;

public class LocalProxyServer {

    private static final String EMPTY = "";

    private ProxyAcceptor task;
    private ServerSocket serverSocket;
    private boolean playing;

    public void ensureServerSocket() {
        if (this.serverSocket == null) {
            try {
                // Port 0 lets the system pick a free port, which getProxyUrl reads back. If
                // opening fails, the field stays null and callers return without serving.
                this.serverSocket = new ServerSocket(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getProxyUrl(String path) {
        ensureServerSocket();
        if (this.serverSocket == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        int port = this.serverSocket.getLocalPort();
        try {
            // The URL embeds the chosen port and the URL-encoded file path.
            return StringDecoder.decode("") + port + StringDecoder.decode("") + URLEncoder.encode(path, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void startCachedProxy(String str) {
        startProxy(str, true);
    }

    /**
     * The second argument selects CachingFileSource over RandomAccessFileSource for each
     * connection. The acceptor loops until stopped, so it holds one pool thread for its lifetime.
     */
    public void startProxy(String str, boolean z) {
        ensureServerSocket();
        if (this.serverSocket != null && !TextUtils.isEmpty(str) && new File(str).exists()) {
            if (this.task != null) {
                this.task.stop();
            }
            this.playing = true;
            this.task = new ProxyAcceptor(this.serverSocket, str, z);
            TaskExecutor.getInstance().submit(this.task);
        }
    }

    static class ProxyAcceptor implements Runnable {

        private boolean stopped;
        private boolean cache;
        private FileSource handler;
        private String path;
        private Socket client;
        private ServerSocket serverSocket2;

        public ProxyAcceptor(ServerSocket serverSocket2, String str, boolean z) {
            this.path = str;
            cache = z;
            this.serverSocket2 = serverSocket2;
        }

        /**
         * Only sets a flag, releases the source and closes the current client; the server socket
         * stays open. A run loop blocked in accept therefore notices only after the next
         * connection, which it closes unserved, or after release closes the socket.
         */
        public void stop() {
            stopped = true;
            if (handler != null) {
                this.handler.release();
            }
            if (client != null) {
                try {
                    client.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        private boolean isRunning() {
            return !stopped;
        }

        @Override
        public void run() {
            while (isRunning()) {
                try {
                    if (this.client != null) {
                        try {
                            this.client.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (this.serverSocket2 == null) {
                        return;
                    }
                    // Blocks until a client connects. The request is then served on this same
                    // thread, so connections are handled one after another.
                    this.client = this.serverSocket2.accept();
                    if (isRunning()) {
                        if (cache) {
                            // A fresh source is created for each connection. With cacheSize 100,
                            // chunks that overlap the first 100 bytes go through
                            // DefaultByteTransform.
                            this.handler = new CachingFileSource(this.path, 100, new DefaultByteTransform());
                        } else {
                            this.handler = new RandomAccessFileSource(this.path);
                        }
                        new RequestHandler(this.client, this.handler).run();
                    } else {
                        this.client.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                try {
                    // The 200 ms pause between connections keeps the loop from spinning when
                    // accept keeps failing.
                    Thread.sleep(200);
                } catch (InterruptedException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public void stopProxy() {
        this.playing = false;
        if (this.task != null) {
            this.task.stop();
            this.task = null;
        }
    }

    public void release() {
        stopProxy();
        try {
            if (this.serverSocket != null) {
                this.serverSocket.close();
                this.serverSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
