/*
 * Failure details built with create and chained setters: a message, a useComm flag that starts
 * true, and extra values by key. getMap casts the stored value to whatever type the caller
 * expects, so a mismatch throws ClassCastException where the caller uses it, and a missing key
 * gives null.
 */
package com.galvitec.oss.await;

import java.util.HashMap;

public class FailData {
    private String message;
    private boolean useComm = true;

    private HashMap<String, Object> map = new HashMap<>();

    private FailData() {
    }

    public static FailData create(String message) {
        FailData failData = new FailData();
        failData.message = message;
        return failData;
    }

    public FailData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FailData setUseComm(boolean useComm) {
        this.useComm = useComm;
        return this;
    }

    public boolean isUseComm() {
        return useComm;
    }

    public <T> FailData put(String key, T value) {
        map.put(key, value);
        return this;
    }

    public String getMessage() {
        return message;
    }

    @SuppressWarnings("unchecked")
    public <T> T getMap(String key) {
        return (T) map.get(key);
    }
}
