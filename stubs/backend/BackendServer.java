// Stand-in for the app's back-end server (the SOAP-style web service the app posts to). It is no
// part of the app: it only lets the app run its jobs on loopback against small local data.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The back-end stand-in: an HTTP server on 127.0.0.1 that answers the app's SOAP-style POSTs on any
 * path (point the app's "_base_url" preference at {@link #baseUrl()}), and serves the marketing
 * images its 0044 reply names (/market_images/NAME.png), the update download
 * (/update/app-update.apk), the merchant JSON of a URL QR code (/qr/CODE, codes of data.qrCodes),
 * the payment-gateway page of a 9000 reply (/gateway/REF) and, for tests, its data and state as
 * JSON (/_state).
 *
 * <pre>
 * BackendServer s = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
 * ... s.baseUrl() ... s.snapshot() ...
 * s.stop();
 * </pre>
 * or as a process: {@code java -cp <classes>:<gson.jar> backend.BackendServer PORT [DATA_FILE]}.
 */
public final class BackendServer {

    /** The path the app's built-in URL uses; any path is answered the same. */
    public static final String SERVICE_PATH = "/ExternalWS/ExternalWebServiceV1";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final boolean log;

    private BackendServer(HttpServer http, ExecutorService pool, Backend backend, boolean log) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
        this.log = log;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the given data file. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        return start(port, dataFile, Boolean.getBoolean("backend.log"));
    }

    public static BackendServer start(int port, Path dataFile, boolean log) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int actual = http.getAddress().getPort();
        Backend backend = new Backend(dataFile, "http://127.0.0.1:" + actual);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool, backend, log);
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL to store in the app's "_base_url" preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + SERVICE_PATH;
    }

    /** A copy of the data (as changed) and of everything received, e.g. state.geo, state.orders. */
    public JsonObject snapshot() {
        return backend.snapshot();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/qr/")) {
                // A URL QR code: the app (TransactionTask) posts an empty body and reads JSON.
                JsonObject m = Backend.obj(Backend.obj(backend.snapshot().getAsJsonObject("data"), "qrCodes"),
                        path.substring("/qr/".length()));
                if (m == null) {
                    send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json", m.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                Soap.Request req = Soap.parse(body);
                Soap.Reply reply = backend.handle(req);
                String xml = reply.xml();
                if (log) {
                    System.out.println("[backend] " + req.code() + "/" + req.type() + " -> "
                            + (reply.ok() ? "0" : "1 " + reply.fields.get("ErrorCode")));
                }
                send(ex, 200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/market_images/") && path.endsWith(".png")) {
                String name = path.substring("/market_images/".length(), path.length() - 4);
                String color = null;
                for (JsonElement e : Backend.arr(backend.data, "marketImages")) {
                    if (name.equals(Backend.str(e.getAsJsonObject(), "name", ""))) {
                        color = Backend.str(e.getAsJsonObject(), "color", "#888888");
                    }
                }
                if (color == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", png(640, 320, Integer.parseInt(color.replace("#", ""), 16)));
                }
            } else if (path.startsWith("/update/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", updatePackage());
            } else if (path.startsWith("/gateway/")) {
                String ref = path.substring("/gateway/".length());
                String amount = null;
                for (JsonElement e : Backend.arr(backend.snapshot().getAsJsonObject("state"), "gateway")) {
                    if (ref.equals(Backend.str(e.getAsJsonObject(), "ref", ""))) {
                        amount = Backend.str(e.getAsJsonObject(), "amount", "");
                    }
                }
                if (amount == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String html = "<html><body><h3>Payment gateway (stand-in)</h3><p>Reference " + ref
                            + "</p><p>Amount " + amount + "</p><p>Authorised.</p></body></html>";
                    send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/_state")) {
                send(ex, 200, "application/json", backend.snapshot().toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid-colour RGB PNG, written by hand so no image library is needed. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                raw.write(row);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    /**
     * The update download: a small zip package with the version the data names. It stands in for
     * the downloaded file only; nothing installs it.
     */
    private byte[] updatePackage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            String version = Backend.str(backend.data, "minAppVersion", "");
            zip.write(("Manifest-Version: 1.0\nVersion: " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Arguments: PORT [DATA_FILE] (default stubs/backend/data.json). Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "backend", "data.json");
        BackendServer server = start(port, data, true);
        System.out.println("Back-end stand-in on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
