// Stands in for the course platform's API server (OSS upload credentials, API 21) and for the object storage
// service those credentials are for: a second local HTTP server that keeps the objects PUT to it.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

/**
 * Written here: "ossObjects" (bucket, key, size, data in Base64). The OSS SDK addresses an IP endpoint path-style:
 * PUT /bucket/key with an "OSS accessKeyId:signature" authorization, whose key id must be one this server handed out.
 */
class OssApi {
    static final String BUCKET = "zjjyedu";

    private final ApiServer s;
    private final HttpServer oss;
    private final Set<String> keyIds = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private OssApi(ApiServer s) throws IOException {
        this.s = s;
        oss = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        oss.createContext("/", this::object);
        oss.start();
    }

    static void register(ApiServer s) throws IOException {
        OssApi a = new OssApi(s);
        s.on("GET", "coursera/file/oss/sts", a::sts);
    }

    private String token() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private JsonObject sts(ApiServer.Request r) {
        r.user();
        JsonObject d = new JsonObject();
        d.addProperty("endpoint", "http://127.0.0.1:" + oss.getAddress().getPort());
        d.addProperty("bucketName", BUCKET);
        String keyId = "STS." + token();
        keyIds.add(keyId);
        d.addProperty("accessKeyId", keyId);
        d.addProperty("accessKeySecret", token());
        d.addProperty("securityToken", token());
        return ApiServer.ok(d);
    }

    /** The stored object a url (http://host/bucket/key) names, or null. */
    static JsonObject object(ApiServer s, String url) {
        for (JsonElement e : s.list("ossObjects")) {
            JsonObject o = e.getAsJsonObject();
            if (url.endsWith("/" + o.get("bucket").getAsString() + "/" + o.get("key").getAsString())) return o;
        }
        return null;
    }

    private void object(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int i = path.indexOf('/', 1);
        String bucket = i < 0 ? path.substring(1) : path.substring(1, i);
        String key = i < 0 ? "" : path.substring(i + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        int status;
        byte[] reply = new byte[0];
        synchronized (s) {
            JsonObject o = object(s, path);
            if ("PUT".equals(ex.getRequestMethod())) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String keyId = auth != null && auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
                // Only the access key id is checked against those handed out by sts; the signature
                // after the colon and the security token are never verified, whereas Alibaba Cloud
                // OSS rejects a PUT whose signature does not match.
                if (!BUCKET.equals(bucket) || key.isEmpty() || !keyIds.contains(keyId)) {
                    status = 403;
                } else {
                    if (o != null) s.list("ossObjects").remove(o);
                    o = new JsonObject();
                    o.addProperty("bucket", bucket);
                    o.addProperty("key", key);
                    o.addProperty("size", body.length);
                    o.addProperty("data", Base64.getEncoder().encodeToString(body));
                    s.list("ossObjects").add(o);
                    status = 200;
                    try {
                        StringBuilder md5 = new StringBuilder();
                        for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
                        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                }
            } else if (o != null) {
                status = 200;
                reply = Base64.getDecoder().decode(o.get("data").getAsString());
            } else {
                status = 404;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", token());
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }
}
