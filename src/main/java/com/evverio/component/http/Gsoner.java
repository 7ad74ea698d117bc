/*
 * Builds Gson instances whose number, boolean, string and list deserializers fall back to defaults
 * instead of failing the whole parse. Each scalar deserializer tries the matching JsonElement
 * getter. If that throws, it prints the stack trace and returns 0, 0d, 0f, 0L, false or an empty
 * string. create() makes a fresh Gsoner and registers these adapters for both boxed and primitive
 * types. Lists are rebuilt element by element through the context, so their items pass through the
 * same adapters.
 */
package com.evverio.component.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Gsoner{
    /**
     * Example: a JSON string "abc" read into an int field makes getAsInt throw
     * NumberFormatException, so the field becomes 0 and parsing of the rest goes on.
     */
    private JsonDeserializer<Integer> integerJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    };
    private JsonDeserializer<Double> doubleJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsDouble();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    };

    private JsonDeserializer<Float> floatJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsFloat();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    };
    private JsonDeserializer<Long> longJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    };

    private JsonDeserializer<Boolean> booleanJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    };

    /**
     * Each call builds a new Gsoner and a new Gson, so no adapter state is shared between callers.
     */
    public static Gson create() {
        return new Gsoner().getGson();
    }

    private Gson getGson() {
        // Both Integer.class and int.class are registered because Gson looks adapters up by exact
        // type, so a primitive field would otherwise get the default, strict adapter.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, integerJsonDeserializer)
                .registerTypeAdapter(int.class, integerJsonDeserializer)
                .registerTypeAdapter(Double.class, doubleJsonDeserializer)
                .registerTypeAdapter(double.class, doubleJsonDeserializer)
                .registerTypeAdapter(Float.class, floatJsonDeserializer)
                .registerTypeAdapter(float.class, floatJsonDeserializer)
                .registerTypeAdapter(Long.class, longJsonDeserializer)
                .registerTypeAdapter(long.class, longJsonDeserializer)
                .registerTypeAdapter(Boolean.class, booleanJsonDeserializer)
                .registerTypeAdapter(boolean.class, booleanJsonDeserializer)
                .registerTypeAdapter(String.class, new StringAdapter())
                .registerTypeAdapter(List.class,new ListAdapter())
                .create();
    }


    class StringAdapter implements JsonDeserializer<String> {
        @Override public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                return json.getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Because List.class is registered as a raw type, Gson uses this adapter for any declared
     * List<X>, reading X from typeOfT.
     */
    class ListAdapter implements JsonDeserializer<List<?>>{

        @Override
        public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonArray()) {
                JsonArray jsonArray=json.getAsJsonArray();
                // A raw List has no type argument, so its elements are read as Object.class and
                // come back as Gson's default maps, lists, numbers or strings.
                Type type = typeOfT instanceof ParameterizedType
                        ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
                List list=new ArrayList<>();
                for(int i=0;i<jsonArray.size();i++){
                    Object obj = context.deserialize(jsonArray.get(i), type);
                    list.add(obj);
                }
                return list;
            } else {
                // Any non-array value, such as an object or string where a list was expected,
                // yields the shared immutable Collections.EMPTY_LIST, so callers must not add to
                // it.
                return Collections.EMPTY_LIST;
            }

        }
    }
}
