package authserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device registration server (the real one can't be had), on the JDK's HTTP
 * server, bound to this machine's loopback address on a free port. On /user: POST registers a
 * device (signed by x-api-signature, body encrypted), PATCH trades a refresh token for new tokens,
 * GET answers the device record to a valid access token. Access tokens are header.payload.signature,
 * each part unpadded URL-safe Base64, with `exp` in the payload; an expired one gets 403 {"message":"TokenExpired"}.
 */
public final class AuthServer {
    /** Registered devices: user id to the device info its registration sent. */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Lifetime of the access tokens issued from now on, in seconds. */
    public volatile long tokenSeconds = 3600;

    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final byte[] secret = new byte[32];
    private final String bodyKey;
    private final HttpServer server;

    public AuthServer() throws IOException {
        new SecureRandom().nextBytes(secret);
        // The body key both sides derive: Base64 of the character codes of digits, lower- and
        // upper-case letters, cut to 16 characters.
        StringBuilder codes = new StringBuilder();
        for (char c : "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()) {
            codes.append((int) c);
        }
        bodyKey = Base64.getEncoder().encodeToString(codes.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 16);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (!"/user".equals(exchange.getRequestURI().getPath())) {
                answer(exchange, 404, message("NotFound"));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                register(exchange, body);
            } else if ("PATCH".equals(exchange.getRequestMethod())) {
                String userId = refreshTokens.remove(JsonParser.parseString(body).getAsJsonObject().get("refresh_token").getAsString());
                answer(exchange, userId == null ? 401 : 200, userId == null ? message("InvalidRefreshToken") : tokens(userId));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                JsonObject payload = auth == null ? null : verify(auth.replaceFirst("^Bearer ", ""));
                if (payload == null) {
                    answer(exchange, 403, message("TokenInvalid"));
                } else if (payload.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) {
                    answer(exchange, 403, message("TokenExpired"));
                } else {
                    JsonObject answer = new JsonObject();
                    answer.add("data", devices.get(payload.get("sub").getAsString()));
                    answer(exchange, 200, answer);
                }
            } else {
                answer(exchange, 405, message("MethodNotAllowed"));
            }
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            answer(exchange, 400, message("BadRequest"));
        }
    }

    private void register(HttpExchange exchange, String body) throws IOException, java.security.GeneralSecurityException {
        // x-api-signature: userId.timestamp.Base64(HMAC-SHA256(userId + timestamp + user agent + body)),
        // keyed with the reversed user id.
        String[] signature = String.valueOf(exchange.getRequestHeaders().getFirst("x-api-signature")).split("\\.");
        String userId = signature[0];
        String userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        byte[] expected = hmac(new StringBuilder(userId).reverse().toString().getBytes(StandardCharsets.UTF_8),
                userId + (signature.length == 3 ? signature[1] : "") + userAgent + body);
        if (signature.length != 3 || !MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature[2]))) {
            answer(exchange, 401, message("InvalidSignature"));
            return;
        }
        // The body is AES/CBC with the body key, its IV the MD5 of the user id.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bodyKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(MessageDigest.getInstance("MD5").digest(userId.getBytes(StandardCharsets.UTF_8))));
        JsonObject device = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(body)), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!userId.equals(device.get("user_id").getAsString())) {
            answer(exchange, 400, message("UserMismatch"));
            return;
        }
        devices.put(userId, device);
        answer(exchange, 200, tokens(userId));
    }

    private JsonObject tokens(String userId) throws java.security.GeneralSecurityException {
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", userId);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + tokenSeconds);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        byte[] refresh = new byte[24];
        new SecureRandom().nextBytes(refresh);
        String refreshToken = Base64.getUrlEncoder().withoutPadding().encodeToString(refresh);
        refreshTokens.put(refreshToken, userId);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", unsigned + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(secret, unsigned)));
        data.addProperty("refresh_token", refreshToken);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The token's payload when this server signed it, else null. */
    private JsonObject verify(String token) throws java.security.GeneralSecurityException {
        int last = token.lastIndexOf('.');
        if (last < 0 || token.indexOf('.') == last || !MessageDigest.isEqual(
                Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(secret, token.substring(0, last))).getBytes(StandardCharsets.UTF_8),
                token.substring(last + 1).getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        String payload = token.substring(token.indexOf('.') + 1, last);
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] hmac(byte[] key, String text) throws java.security.GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static void answer(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
