// Part of the stand-in for the app's backend: the object storage API that the OSS Android SDK uses
// (path style /<bucket>/<key> for an IP endpoint, or /<key>): PutObject, GetObject, HeadObject and
// DeleteObject, with objects kept in memory. Plain GETs serve the stored images to the app.
package stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;

public class Oss {
    private static final DateTimeFormatter RFC822 =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC_TABLE[i] = c;
        }
    }

    private final Store store;

    Oss(Store store) {
        this.store = store;
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long c = -1L;
        for (byte b : data) c = CRC_TABLE[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    static String md5Hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void error(Response response, Callback callback, int status, String code, String message, String requestId) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        Main.send(response, callback, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Null when the request is signed with an issued, unexpired STS key and its token. */
    private String authError(Request request) {
        String auth = request.getHeaders().get(HttpHeader.AUTHORIZATION);
        // Only the access key id before the colon and the x-oss-security-token header are checked.
        // The signature after the colon is never verified, whereas real OSS recomputes it from the
        // secret and answers 403 SignatureDoesNotMatch.
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) return "Anonymous access is forbidden for this operation.";
        Store.OssCred c = store.ossCreds.get(auth.substring(4, auth.indexOf(':')));
        if (c == null) return "The OSS Access Key Id you provided does not exist in our records.";
        if (c.expiresAt < System.currentTimeMillis()) return "The security token you provided has expired.";
        if (!c.token.equals(request.getHeaders().get("x-oss-security-token"))) return "The security token you provided is invalid.";
        return null;
    }

    boolean handle(String path, Request request, Response response, Callback callback) throws Exception {
        String requestId = store.randomHex(12).toUpperCase();
        response.getHeaders().put("x-oss-request-id", requestId);
        response.getHeaders().put("Server", "stub-oss");
        // Path style (/<bucket>/<key>, used for an IP endpoint) or, when the first segment is not the
        // bucket, CNAME style (/<key>), which the SDK uses when it does not take the host for an IP.
        String raw = request.getHttpURI().getPath().substring(1);
        String key = URLDecoder.decode((raw.startsWith(Store.BUCKET + "/") ? raw.substring(Store.BUCKET.length() + 1) : raw)
                .replace("+", "%2B"), StandardCharsets.UTF_8);
        if (key.isEmpty()) {
            error(response, callback, 404, "NoSuchKey", "Not found.", requestId);
            return true;
        }
        String bucket = Store.BUCKET;
        String method = request.getMethod();
        byte[] body = method.equals("PUT") ? Request.asInputStream(request).readAllBytes() : null;
        synchronized (store) {
            if (method.equals("PUT") || method.equals("DELETE")) {
                String denied = authError(request);
                if (denied != null) {
                    error(response, callback, 403, "AccessDenied", denied, requestId);
                    return true;
                }
            }
            if (method.equals("PUT")) {
                String md5 = request.getHeaders().get("Content-MD5");
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5(body)))) {
                    error(response, callback, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.", requestId);
                    return true;
                }
                store.putObject(key, body, request.getHeaders().get(HttpHeader.CONTENT_TYPE));
                Store.OssObject o = store.objects.get(bucket + "/" + key);
                response.getHeaders().put(HttpHeader.ETAG, "\"" + o.etag + "\"");
                response.getHeaders().put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                response.getHeaders().put("Content-MD5", Base64.getEncoder().encodeToString(md5(body)));
                Main.send(response, callback, 200, null, new byte[0]);
                return true;
            }
            Store.OssObject o = store.objects.get(bucket + "/" + key);
            if (o == null || !(method.equals("GET") || method.equals("HEAD") || method.equals("DELETE"))) {
                if (o == null) error(response, callback, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                else error(response, callback, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
                return true;
            }
            if (method.equals("DELETE")) {
                // A DELETE for a key that is not stored is answered 404 NoSuchKey by the check
                // above, while real OSS DeleteObject answers 204 for a missing object.
                store.objects.remove(bucket + "/" + key);
                Main.send(response, callback, 204, null, new byte[0]);
                return true;
            }
            response.getHeaders().put(HttpHeader.ETAG, "\"" + o.etag + "\"");
            response.getHeaders().put(HttpHeader.LAST_MODIFIED, RFC822.format(Instant.ofEpochMilli(o.lastModified)));
            response.getHeaders().put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(o.data)));
            response.getHeaders().put("x-oss-object-type", "Normal");
            if (method.equals("HEAD")) {
                response.setStatus(200);
                response.getHeaders().put(HttpHeader.CONTENT_TYPE, o.contentType);
                response.getHeaders().put(HttpHeader.CONTENT_LENGTH, o.data.length);
                callback.succeeded();
            } else {
                // Any Range header is ignored and the whole object is always sent with 200,
                // whereas real OSS GetObject honours a valid range with 206 Partial Content.
                Main.send(response, callback, 200, o.contentType, o.data);
            }
        }
        return true;
    }
}
