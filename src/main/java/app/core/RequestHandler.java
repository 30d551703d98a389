/*
 * Answers one HTTP-style request on an accepted socket by sending all or part of a FileSource. run
 * reads one buffer of request bytes, parseHeaders checks the request line and collects lower-cased
 * header pairs, and serveRange turns the range header into clamped start and end offsets.
 * sendResponse then writes the status line and headers and either streams those bytes through
 * writeRange or, for errors, writes a text message. run closes the socket in its finally block,
 * whether or not a response was written.
 */
package app.core;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class RequestHandler implements Runnable {
    public static final String TAG = "";

    /**
     * Reason phrases keyed by status code; sendResponse writes an empty reason for any code not
     * registered here.
     */
    private SparseArray<String> statusTexts = new SparseArray<>();

    private Socket socket;


    private FileSource dataSource;

    public RequestHandler(Socket socket, FileSource dataSource) {
        this.socket = socket;
        this.dataSource = dataSource;

        initStatusTexts();
    }

    private void initStatusTexts() {
        statusTexts.put(200, StringDecoder.decode(""));
        statusTexts.put(206, StringDecoder.decode(""));
        statusTexts.put(400, StringDecoder.decode(""));
        statusTexts.put(416, StringDecoder.decode(""));
        statusTexts.put(500, StringDecoder.decode(""));
    }

    @Override
    public void run() {
        InputStream mySocketInputStream = null;

        try {
            mySocketInputStream = socket.getInputStream();
            if (null == mySocketInputStream) {
                return;
            }

            // Null means the stream ended, the request line was rejected (a 400 or 500 may already
            // have been sent) or the method did not match; in these cases serveRange is skipped.
            Properties headers = readRequestHeaders(mySocketInputStream);
            if (headers != null) {
                serveRange(headers);
            }

        } catch (Exception ioe) {
            DebugLog.logInfo(TAG, StringDecoder.decode(""));
            ioe.printStackTrace();
        } finally {
            try {
                // Closing the socket also closes its streams, so the quiet close that follows is
                // only a fallback.
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            StreamUtils.closeQuietly(mySocketInputStream);
            DebugLog.logInfo(TAG, StringDecoder.decode(""));
        }
    }


    private Properties readRequestHeaders(InputStream mySocketInputStream) {
        try {

            // One read of at most 8192 bytes is treated as the whole request; bytes arriving in
            // later reads are never parsed.
            byte[] bb = new byte[8192];
            int readed = mySocketInputStream.read(bb);
            if (readed < 0) {
                return null;
            }
            ByteArrayInputStream headerInput = new ByteArrayInputStream(bb, 0, readed);
            BufferedReader headerReader = new BufferedReader(new InputStreamReader(headerInput));
            try {
                return parseHeaders(headerReader);
            } catch (Exception e) {
                // A parse failure answers with 500 and the exception message, and the method then
                // falls through to return null.
                sendError(500, String.format(StringDecoder.decode(""), e.getMessage()));
            }

        } catch (IOException e) {
            DebugLog.logInfo(TAG, StringDecoder.decode(""));
            e.printStackTrace();
        }

        return null;
    }

    private void serveRange(Properties headers) {
        // The source length is the bound that every requested offset is clamped against.
        long len = dataSource.getLength();

        String rangeValue = headers.getProperty(StringDecoder.decode(""));
        long limit0;
        long limit1;
        int statusCode;
        long fileLenth;
        if (rangeValue == null) {
            // No range requested: the whole source is sent
            limit1 = len - 1;
            limit0 = 0;
            statusCode = 200;
            fileLenth = len;
        } else {
            StringDecoder.decode("");

            // A range value without the expected prefix is answered with 416 and nothing is
            // streamed.
            if (!rangeValue.startsWith(StringDecoder.decode(""))) {
                sendError(416, String.format(StringDecoder.decode(""), rangeValue));
                return;
            }
            statusCode = 206;
            rangeValue = rangeValue.substring(StringDecoder.decode("").length());
            String limitRang = StringDecoder.decode("");
            // The start is parsed only when the separator sits after at least one character; if
            // the separator comes first or is missing, limit0 stays 0 and limit1 stays -1, which
            // the clamping below widens to the whole source.
            int minus = rangeValue.indexOf(limitRang);
            limit0 = 0;
            limit1 = -1;
            if (minus > 0) {
                try {
                    limit0 = Long.parseLong(rangeValue.substring(0, minus));

                    // the end of the range is only read when its start was valid
                    try {
                        limit1 = Long.parseLong(rangeValue.substring(minus + 1));
                    } catch (NumberFormatException ignored) {
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            if (limit0 < 0) {
                limit0 = 0;
            }
            // Example with len 1000: a start of 100 and an end of 5000 clamp the end to 999, so
            // fileLenth becomes 900.
            if (limit1 < 0 || limit1 >= len) {
                limit1 = len - 1;
            }

            // Example with len 1000: a start of 1000 or more gets 416, because no byte exists at
            // that offset.
            if (limit0 >= len) {
                sendError(416, String.format(StringDecoder.decode(""),
                        rangeValue, limit0, limit1, limit1 - limit0 + 1, len));
                return;
            }

            // An end before the start, such as 500 and 100, gives -399 here; it is clamped to 0,
            // so the 206 response streams no bytes.
            fileLenth = limit1 - limit0 + 1;
            if (fileLenth < 0) {
                fileLenth = 0;
            }
        }


        Properties contentLengthHeaders = new Properties();
        // The length header always carries fileLenth, for both full and partial responses.
        contentLengthHeaders.put(StringDecoder.decode(""), String.valueOf(fileLenth));

        String contentRange = String.format(StringDecoder.decode(""), limit0, limit1, len);

        // The content-range header is added only to 206 responses; a 200 response carries just the
        // length.
        if (200 != statusCode) {
            String contentRangeHeader = String.format(StringDecoder.decode(""), contentRange);
            contentLengthHeaders.put(StringDecoder.decode(""), contentRangeHeader);
        }


        String anytime = String.format(StringDecoder.decode(""),
                String.valueOf(rangeValue), contentRange, fileLenth);
        DebugLog.logInfo(TAG, anytime);


        // Passing a null body makes sendResponse stream fileLenth bytes from limit0 instead of
        // writing text.
        sendResponse(statusCode, contentLengthHeaders, null, limit0, fileLenth);

    }

    private void sendResponse(int status, Properties headers, String body, long start, long len) {
        // Text mode applies when a body is given or the status is neither 200 nor 206, so errors
        // write the message and successful responses stream the source.
        boolean textOutput = !TextUtils.isEmpty(body) || (status != 200 && status != 206);

        String etag = StringDecoder.decode("");
        if (textOutput) {
            etag = StringDecoder.decode("");
        }

        OutputStream mySocketOutputStream = null;
        try {
            mySocketOutputStream = socket.getOutputStream();

            String status_text = statusTexts.get(status);
            if (status_text == null) {
                status_text = "";
            }

            // The PrintWriter and the later streamBody both write to this socket stream, so the
            // header text must be flushed before the raw bytes follow.
            PrintWriter pw = new PrintWriter(mySocketOutputStream);

            String anytime = String.format(StringDecoder.decode(""), status, status_text);
            pw.print(anytime + "\r\n");
            DebugLog.logInfo(TAG, anytime);
            if (headers == null) {
                headers = new Properties();
            }


            // These fixed headers are put after the caller's headers, so they replace any caller
            // entry with the same key.
            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));

            headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers.put(StringDecoder.decode(""), etag);

            // Properties is hash-based, so headers come out in hash order, not in the order they
            // were added.
            Enumeration<?> e = headers.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                String value = headers.getProperty(key);


                anytime = String.format(StringDecoder.decode(""), key, value);
                pw.print(String.format(StringDecoder.decode(""), anytime));


                DebugLog.logInfo(TAG, anytime);
            }
            pw.print("\r\n");
            pw.flush();


            if (textOutput) {
                pw.print(body);
                pw.flush();
            } else {

                streamBody(mySocketOutputStream, start, len);
            }
            mySocketOutputStream.flush();
        } catch (IOException ioe) {
            DebugLog.logInfo(TAG, StringDecoder.decode(""));
            ioe.printStackTrace();
        } finally {

            // Closing the socket's output stream also closes the socket, so this response ends the
            // connection.
            StreamUtils.closeQuietly(mySocketOutputStream);
        }

    }

    /**
     * Errors are logged with their code and reason phrase, then sent as a text body with no
     * streamed range.
     */
    private void sendError(int status, String msg) {
        DebugLog.logInfo(TAG, String.format(StringDecoder.decode(""),
                status, String.valueOf(statusTexts.get(status)), msg));
        sendResponse(status, null, msg, 0, 0);
    }

    /**
     * Returns null, sometimes after sending 400, when the request line is missing, empty, lacks a
     * second token or has another method. Each later line is split at its first separator, both
     * sides are trimmed and lower-cased, and a repeated key keeps its last value. Lines without
     * the separator are skipped, and reading continues to the end of the buffered bytes rather
     * than stopping at the blank line.
     */
    private Properties parseHeaders(BufferedReader in) throws IOException {

        Properties pre = new Properties();
        String inLine = in.readLine();
        if (inLine == null) {
            return null;
        }

        StringTokenizer st = new StringTokenizer(inLine);
        if (!st.hasMoreTokens()) {
            sendError(400, StringDecoder.decode(""));
            return null;
        }

        String method = st.nextToken();
        if (null == method || !method.equalsIgnoreCase(StringDecoder.decode(""))) {
            return null;
        }

        // Only the presence of a second token is checked; its value is never read.
        if (!st.hasMoreElements()) {
            sendError(400, StringDecoder.decode(""));
            return null;
        }

        String line;
        while ((line = in.readLine()) != null) {
            int p = line.indexOf(StringDecoder.decode(""));
            if (p < 0) {
                continue;
            }
            final String key = line.substring(0, p).trim().toLowerCase();
            final String value = line.substring(p + 1).trim().toLowerCase();
            pre.put(key, value);

            DebugLog.logInfo(TAG, line);
        }

        return pre;
    }

    private void streamBody(OutputStream out, long start, long sendLen) {
        DebugLog.logInfo(TAG, String.format(StringDecoder.decode(""), start, sendLen));


        // writeRange takes int arguments, so the long start and length are narrowed here.
        dataSource.writeRange(out, (int) start, (int) sendLen);
    }


}
