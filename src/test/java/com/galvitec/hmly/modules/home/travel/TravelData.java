package com.galvitec.hmly.modules.home.travel;

import com.galvitec.hmly.StubServer;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Sets up data on the backend stand-in with plain HTTP calls. Signing a seed user in here ends
 * that user's earlier sessions, so do it before the app logs that user in.
 */
final class TravelData {
    private static final Gson GSON = new Gson();

    private TravelData() {
    }

    /** An access token of a seed user (this ends the user's earlier sessions). */
    static String token(String phone) {
        return login("grant_type=password&password=test1234&username=" + phone);
    }

    /** An access token of a new user, registered by SMS code, whose moments no other test looks at. */
    static String newUserToken() {
        String phone = "136" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        call("basic/vfCode/send", "", "{\"mobile\":\"" + phone + "\",\"type\":\"VF_CODE_LOGIN_REGISTER\"}");
        return login("grant_type=sms_code&username=" + phone + "&smscode=" + StubServer.lastSmsCode(phone));
    }

    /** Posts a TRAVEL moment and returns its id; fileType and keys may be left out. */
    static String moment(String token, String content, String fileType, String... keys) {
        Map<String, Object> in = new HashMap<>();
        in.put("content", content);
        if (keys.length > 0) {
            in.put("fileType", fileType);
            in.put("fileContents", Arrays.asList(keys));
        }
        Map<?, ?> r = gql(token, "mutation($in: MtSaveInput){saveUserMomentTrends(mtSave: $in){status result{id}}}", in);
        return String.valueOf(((Map<?, ?>) ((Map<?, ?>) r.get("saveUserMomentTrends")).get("result")).get("id"));
    }

    /** Runs one GraphQL operation with the variable "in" and returns its data. */
    static Map<?, ?> gql(String token, String query, Object in) {
        Map<String, Object> body = new HashMap<>();
        body.put("query", query);
        body.put("variables", new HashMap<>(Map.of("in", in)));
        return (Map<?, ?>) call("graphql", "bearer " + token, GSON.toJson(body)).get("data");
    }

    private static String login(String form) {
        return (String) call("oauth/token", null, form).get("access_token");
    }

    private static Map<?, ?> call(String path, String auth, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", auth == null ? "application/x-www-form-urlencoded" : "application/json");
            if (auth != null && !auth.isEmpty()) c.setRequestProperty("Authorization", auth);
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
