/*
 * Singleton wrapper over SPUtils that saves and reads preferences with the context stored by
 * Component.init, so it works only after that call; objects can also be stored as Gson JSON and
 * read back.
 */
package com.evverio.component.base;

import com.google.gson.Gson;
import com.evverio.component.Component;
import com.evverio.component.utils.SPUtils;

import java.lang.reflect.Type;

public class ParamConfig {

    private static volatile ParamConfig mInstance;

    private Gson gson = new Gson();

    private ParamConfig() {
    }

    public static ParamConfig getInstance() {
        if (mInstance == null) {
            // The volatile field and the second check inside the lock let racing threads create
            // just one instance.
            synchronized (ParamConfig.class) {
                if (mInstance == null) {
                    mInstance = new ParamConfig();
                }
            }
        }
        return mInstance;
    }

    public void put(String key, Object value) {
        // A null value is ignored, leaving any earlier value under the key unchanged.
        if (value == null) return;
        SPUtils.put(Component.getContext(),key, value);
    }

    public void putJson(String key, Object value) {
        String jsonValue = gson.toJson(value);
        SPUtils.put(Component.getContext(),key, jsonValue);
    }

    public <T> T getJson(String key, Type cls) {
        String jsonStr = SPUtils.getString(Component.getContext(), key);
        // The type may be generic, so a list can be read back with its element type.
        T objParams = gson.fromJson(jsonStr, cls);
        return objParams;
    }

    public int getInt(String key) {
        return SPUtils.getInt(Component.getContext(), key);
    }

    public String getString(String key) {
        return SPUtils.getString(Component.getContext(), key);
    }

    public long getLong(String key) {
        return SPUtils.getLong(Component.getContext(), key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getBoolean(Component.getContext(), key, defaultValue);
    }

}
