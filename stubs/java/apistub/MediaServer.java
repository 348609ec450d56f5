// Stands in for the WVP media server the network-camera screen plays from (media.iot-platform.example): answers
// /api/iot-wvp/play/start/{device} with the stream's fmp4 address and serves a 2 s fragmented MP4 made with ffmpeg
// (stubs/res/raw/wvp_stream.mp4). The host is reached as an HTTP proxy on 127.0.0.1 through the http.proxy* properties.
package apistub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MediaServer {
    public static final String HOST = "media.iot-platform.example";
    private final HttpServer http;
    /** Paths asked for, in order. */
    public final List<String> requests = new ArrayList<>();

    private MediaServer(byte[] video) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(path);
            }
            byte[] out;
            String type = "video/mp4";
            if (path.startsWith("/api/iot-wvp/play/start/")) {
                String id = path.substring("/api/iot-wvp/play/start/".length());
                out = ApiServer.GSON.toJson(Map.of("status", 200, "code", 0, "message", "success",
                        "data", Map.of("fmp4", "http://" + HOST + "/rtp/" + id + ".live.mp4"))).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.startsWith("/rtp/")) {
                // Every /rtp/ path gets the same fixed clip here, whatever the stream id in it.
                // WVP instead serves the live stream of the device named in that path.
                out = video;
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** Serves the video and routes plain HTTP requests for other hosts than this machine through this server. */
    public static MediaServer start(byte[] video) {
        try {
            MediaServer s = new MediaServer(video);
            s.http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.http.getAddress().getPort()));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }
}
