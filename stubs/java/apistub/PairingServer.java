// Stands in for the camera maker's QR pairing server (pairing.example) and for a camera's side of QR set-up: a camera
// that reads the app's QR code (network, password, pairing id U:) reports its serial number and admin token under that
// id; GET /api/getDevInfo?uuid= waits up to 20 s for that report. start() points the camera
// SDK stand-in at this server (system property vlife.pairingUrl).
package apistub;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class PairingServer {
    private static PairingServer running;
    private final HttpServer http;
    private final Map<String, Map<String, Object>> reports = new HashMap<>();

    private PairingServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pairing");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/api/getDevInfo", ex -> {
            String q = ex.getRequestURI().getQuery(), uuid = "";
            for (String kv : q == null ? new String[0] : q.split("&")) if (kv.startsWith("uuid=")) uuid = kv.substring(5);
            Map<String, Object> out;
            synchronized (reports) {
                long end = System.currentTimeMillis() + 20_000;
                while (!reports.containsKey(uuid) && System.currentTimeMillis() < end) {
                    try {
                        reports.wait(200);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                out = reports.containsKey(uuid) ? reports.remove(uuid) : Map.of("ret", 404);
            }
            byte[] body = ApiServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
    }

    public static synchronized PairingServer start() {
        if (running == null) {
            try {
                running = new PairingServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running.http.start();
            System.setProperty("vlife.pairingUrl", "http://127.0.0.1:" + running.http.getAddress().getPort() + "/api/");
        }
        return running;
    }

    /** The camera with this serial number reads the QR code and reports under its pairing id, as once on the network. */
    public void cameraReads(Bitmap qr, String sn) throws Exception {
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText(); // the screen shows the code alone; without this hint about 2 in 100 pairing ids failed to read
        for (String line : text.split("\n")) {
            if (!line.startsWith("U:")) continue;
            synchronized (reports) {
                reports.put(line.substring(2), Map.of("ret", 200, "serialNumber", sn, "adminToken", UUID.randomUUID().toString()));
                reports.notifyAll();
            }
        }
    }
}
