/*
 * Stand-in for every HTTP host the app calls (its servers can't be reached here): one small server on this
 * machine, at the address of the setting photoeditor.server.url that PhotoApplication reads. It serves the
 * community and PicRate API (Community), the resource trees and the remote-config catalogue (Packs), the
 * event upload, the push token, the lucky roll, and plain stand-ins for portrait segmentation and enhance
 * computed from the uploaded picture. State is kept in memory.
 */
package server;

import com.elmerio.photoeditor.PhotoApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class PhotoServer {
    private static final String[] LUCKY_PUZZLES = {"camera", "printer", "headset", "25egift", "50egift", "100egift"};
    private static final String[] LUCKY_COUPONS = {"coupon02", "coupon03", "coupon04", "coupon05", "coupon06"};

    private HttpServer http;
    private final Community community = new Community();
    private final Packs packs = new Packs();
    /** The Optimizer A/B-test service. */
    public final Experiments experiments = new Experiments();
    private final Random random = new Random();
    /** Event batches the app uploaded, decrypted, in arrival order. */
    public final List<JsonObject> eventBatches = new ArrayList<>();
    /** The status the segmentation stand-in answers: 0 is success, any other the server's refusal. */
    public int segmentStatus;
    /** Push tokens by the user token that sent them. */
    public final Map<String, JsonObject> pushTokens = new HashMap<>();

    private PhotoServer(HttpServer http) {
        this.http = http;
        // No executor is set, so one thread serves every request and the state needs no locks.
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * Starts the server on the host and port of the setting PhotoApplication reads. Only its constants are
     * used (javac copies them in), so the server also runs without the Android classes.
     */
    public static PhotoServer start() throws IOException {
        URI uri = URI.create(System.getProperty(PhotoApplication.SERVER_URL_SETTING, PhotoApplication.DEFAULT_SERVER_URL));
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        return new PhotoServer(HttpServer.create(new InetSocketAddress(uri.getHost(), port), 0));
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts answering again after stop(), with the state kept: a host that was down and is back. */
    public void restart() throws IOException {
        http = HttpServer.create(http.getAddress(), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** One request, read whole. */
    static final class Req {
        final String method, path, base, token, signature;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String contentType;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath();
            base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String token = exchange.getRequestHeaders().getFirst("X-PhotoEditor-Token");
            this.token = token == null ? "" : token;
            signature = exchange.getRequestHeaders().getFirst("Signature");
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            parseForm(uri.getRawQuery(), query);
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            JsonElement element = JsonParser.parseString(text());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The parts of a multipart/form-data body by name. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            int at = contentType.indexOf("boundary=");
            if (at < 0) return parts;
            byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                    .getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headerStart);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                Part part = new Part(attribute(headers, "filename"),
                        Arrays.copyOfRange(body, headerEnd + 4, next - 2));
                parts.put(attribute(headers, "name"), part);
                start = next;
            }
            return parts;
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) return null;
            int from = at + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }
    }

    /** One multipart part: a file when it has a file name, else a text value. */
    static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }

        /** The text value; the app's Gson converter sends text parts as JSON values, so one level of quoting goes. */
        String text() {
            String text = new String(data, StandardCharsets.UTF_8);
            try {
                JsonElement element = JsonParser.parseString(text);
                return element.isJsonPrimitive() ? element.getAsString() : text;
            } catch (RuntimeException notJson) {
                return text;
            }
        }
    }

    /** One answer. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply status(int status) {
            return new Reply(status, null, new byte[0]);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(exchange));
        } catch (RuntimeException e) {
            // A body that doesn't parse is the client's fault.
            reply = Reply.status(400);
        }
        if (reply == null) reply = Reply.status(404);
        if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean empty = reply.body.length == 0 || reply.status == 304;
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!empty) out.write(reply.body);
        }
    }

    private Reply route(Req req) throws IOException {
        String path = req.path;
        if (path.startsWith("/res/")) return packs.serve(path);
        if (path.startsWith("/files/")) return community.file(path.substring(7));
        switch (req.method + " " + path) {
            case "POST /config": return config(req);
            case "POST /event": return event(req);
            case "POST /optimizer/config": return experiments.config(req.json());
            case "POST /optimizer/behaviour": return experiments.behaviour(req.json());
            case "PUT /photoeditor/message/token": return pushToken(req);
            case "GET /photoeditor/lucky/roll": return luckyRoll(req);
            case "POST /picplus/aisegment/scan": return segment(req);
            case "POST /imageenhance/predict": return enhance(req);
            default: return community.serve(req);
        }
    }

    /** Remote config: a signed fingerprint request; 304 when the app holds the current catalogue. */
    private Reply config(Req req) {
        Map<String, String> form = new HashMap<>();
        parseForm(req.text(), form);
        String data = form.get("data");
        if (data == null || !md5(data + PhotoApplication.CONFIG_SIG_KEY + PhotoApplication.CONFIG_HASH_KEY)
                .equals(form.get("sign"))) {
            return Reply.status(403);
        }
        JsonObject request = JsonParser.parseString(data).getAsJsonObject();
        JsonObject catalogue = Packs.catalogue(req.base);
        if (request.has("fp") && catalogue.get("fingerprint").equals(request.get("fp"))) return Reply.status(304);
        return new Reply(200, "application/octet-stream", Packs.encodedConfig(catalogue));
    }

    /** Event upload: Base64 of AES/ECB(JSON) under the event key; 200 tells the app to drop the batch. */
    private Reply event(Req req) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(PhotoApplication.EVENT_SIG_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(req.body));
            JsonObject batch = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!batch.has("user_id") || !batch.get("events").isJsonArray()) return Reply.status(400);
            eventBatches.add(batch);
            return Reply.status(200);
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            return Reply.status(400);
        }
    }

    private Reply pushToken(Req req) {
        JsonObject body = req.json();
        if (!body.has("token") || body.get("token").getAsString().isEmpty()) return Reply.status(400);
        pushTokens.put(req.token, body);
        return Reply.status(200);
    }

    /** One grab of the lucky game: an effect, a puzzle piece, a coupon, five more grabs, or an empty box. */
    private Reply luckyRoll(Req req) {
        if (!req.query.containsKey("roll_type")) return Reply.status(400);
        JsonObject prize = new JsonObject();
        int roll = random.nextInt(100);
        if (roll < 25) {
            prize.addProperty("item", "effects");
        } else if (roll < 55) {
            prize.addProperty("item", LUCKY_PUZZLES[random.nextInt(LUCKY_PUZZLES.length)]);
            prize.addProperty("frag_index", random.nextInt(9));
        } else if (roll < 70) {
            prize.addProperty("item", "coupon");
            prize.addProperty("frag", LUCKY_COUPONS[random.nextInt(LUCKY_COUPONS.length)]);
        } else if (roll < 85) {
            prize.addProperty("item", "grab");
        } else {
            prize.addProperty("item", "none");
        }
        return Reply.json(prize);
    }

    /**
     * Portrait segmentation stand-in: the background colour is taken from the picture's border, and every
     * pixel far enough from it is kept as the subject; the rest turns fully transparent.
     */
    private Reply segment(Req req) throws IOException {
        long start = System.currentTimeMillis();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(req.body)));
        if (image == null) return Reply.status(400);
        int w = image.getWidth(), h = image.getHeight();
        long[] sum = new long[3];
        int count = 0;
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
            int rgb = image.getRGB(x, y);
            sum[0] += rgb >> 16 & 255;
            sum[1] += rgb >> 8 & 255;
            sum[2] += rgb & 255;
            count++;
        }
        BufferedImage cutout = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            int rgb = image.getRGB(x, y);
            long dr = (rgb >> 16 & 255) - sum[0] / count, dg = (rgb >> 8 & 255) - sum[1] / count,
                    db = (rgb & 255) - sum[2] / count;
            if (dr * dr + dg * dg + db * db > 48 * 48) cutout.setRGB(x, y, 0xff000000 | rgb);
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", Base64.getEncoder().encodeToString(png(cutout)));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", segmentStatus);
        answer.addProperty("time", System.currentTimeMillis() - start);
        answer.add("data", data);
        return Reply.json(answer);
    }

    /**
     * Enhance stand-in: checks the signature, then stretches each colour channel so that its darkest and
     * brightest half percent reach the ends of the range (auto levels).
     */
    private Reply enhance(Req req) throws IOException {
        Part file = req.parts().get("file");
        if (file == null) return Reply.status(400);
        if (!md5(file.data).equals(req.signature)) return Reply.status(403);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
        if (image == null) return Reply.status(400);
        int w = image.getWidth(), h = image.getHeight();
        int[][] histogram = new int[3][256];
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            int rgb = image.getRGB(x, y);
            for (int c = 0; c < 3; c++) histogram[c][rgb >> (16 - 8 * c) & 255]++;
        }
        int[] low = new int[3], high = new int[3];
        for (int c = 0; c < 3; c++) {
            int clip = w * h / 200, seen = 0;
            while (low[c] < 255 && (seen += histogram[c][low[c]]) <= clip) low[c]++;
            high[c] = 255;
            seen = 0;
            while (high[c] > low[c] && (seen += histogram[c][high[c]]) <= clip) high[c]--;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) {
            int rgb = image.getRGB(x, y), result = 0;
            for (int c = 0; c < 3; c++) {
                int v = (rgb >> (16 - 8 * c) & 255) - low[c];
                int level = Math.max(0, Math.min(255, v * 255 / Math.max(1, high[c] - low[c])));
                result |= level << (16 - 8 * c);
            }
            out.setRGB(x, y, result);
        }
        return new Reply(200, "image/png", png(out));
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
