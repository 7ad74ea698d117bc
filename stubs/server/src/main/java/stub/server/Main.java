// Part of the stand-in for the app's backend: starts one Jetty server on 127.0.0.1 that serves the
// REST paths, GraphQL, the room WebSocket and the OSS object API on a single port.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

public class Main extends Handler.Abstract {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Rest rest;
    private final Gql gql;
    private final Oss oss;

    Main(Rest rest, Gql gql, Oss oss) {
        this.rest = rest;
        this.gql = gql;
        this.oss = oss;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 8089);
        Store store = new Store(port);
        Rooms rooms = new Rooms(store);
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, container -> {
            container.setIdleTimeout(Duration.ofMinutes(10));
            container.addMapping("/bg/roomserver/*", rooms::create);
        });
        ws.setHandler(new Main(new Rest(store, rooms), new Gql(store), new Oss(store)));
        server.setHandler(ws);
        server.start();
        System.out.println("stub server listening on " + port);
        server.join();
    }

    @Override
    public boolean handle(Request request, Response response, Callback callback) throws Exception {
        String path = Request.getPathInContext(request);
        if (path.equals("/graphql")) return gql.handle(request, response, callback);
        if (rest.handle(path, request, response, callback)) return true;
        return oss.handle(path, request, response, callback);
    }

    // ---- shared helpers ----

    public static void send(Response response, Callback callback, int status, String contentType, byte[] body) {
        response.setStatus(status);
        if (contentType != null) response.getHeaders().put(HttpHeader.CONTENT_TYPE, contentType);
        response.getHeaders().put(HttpHeader.CONTENT_LENGTH, body.length);
        response.write(true, ByteBuffer.wrap(body), callback);
    }

    public static void json(Response response, Callback callback, int status, Object body) {
        send(response, callback, status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The access token from "Authorization: bearer x", or from the access_token query parameter. */
    public static String token(Request request) {
        String h = request.getHeaders().get(HttpHeader.AUTHORIZATION);
        if (h != null && h.regionMatches(true, 0, "bearer ", 0, 7)) return h.substring(7).trim();
        return Request.extractQueryParameters(request).getValue("access_token");
    }

    /** Answers 401 as an OAuth2 resource server does and returns null, or returns the user. */
    public static Store.User requireUser(Store store, Request request, Response response, Callback callback) {
        String token = token(request);
        String error = store.tokenError(token);
        if (error == null) return store.userOfToken(token);
        // Unlike an RFC 6750 resource server, this stub sets no WWW-Authenticate header on the
        // 401, so the error reaches the client only through the JSON body.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", "invalid_token");
        body.put("error_description", error);
        json(response, callback, 401, body);
        return null;
    }
}
