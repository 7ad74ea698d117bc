package com.galvitec.hmly.modules.home.travel;

import com.galvitec.hmly.StubServer;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Sets up and reads back data on the backend stand-in with plain HTTP calls, as a seed user.
 * Signing in here ends that user's earlier sessions, so call it before the app logs that user in.
 */
final class TravelData {
    private static final Gson GSON = new Gson();

    private TravelData() {
    }

    /** Posts a TRAVEL moment and returns its id; fileType and keys may be left out. */
    static String moment(String phone, String content, String fileType, String... keys) {
        Map<String, Object> in = new HashMap<>();
        in.put("content", content);
        if (keys.length > 0) {
            in.put("fileType", fileType);
            in.put("fileContents", Arrays.asList(keys));
        }
        Map<?, ?> r = gql(phone, "mutation($in: MtSaveInput){saveUserMomentTrends(mtSave: $in){status result{id}}}", in);
        return String.valueOf(((Map<?, ?>) ((Map<?, ?>) r.get("saveUserMomentTrends")).get("result")).get("id"));
    }

    /** Runs one GraphQL operation with the variable "in" and returns its data. */
    static Map<?, ?> gql(String phone, String query, Object in) {
        Map<String, Object> body = new HashMap<>();
        body.put("query", query);
        body.put("variables", new HashMap<>(Map.of("in", in)));
        Map<?, ?> token = call("oauth/token", null, "grant_type=password&password=test1234&username="
                + URLEncoder.encode(phone, StandardCharsets.UTF_8));
        return (Map<?, ?>) call("graphql", "bearer " + token.get("access_token"), GSON.toJson(body)).get("data");
    }

    private static Map<?, ?> call(String path, String auth, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", auth == null ? "application/x-www-form-urlencoded" : "application/json");
            if (auth != null) c.setRequestProperty("Authorization", auth);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return GSON.fromJson(s.useDelimiter("\\A").next(), Map.class);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
