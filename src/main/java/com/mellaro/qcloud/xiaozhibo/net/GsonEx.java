/*
 * Parses a server JSON string into a given class with Gson, after turning empty arrays and empty
 * strings that follow a colon into null. Any parse failure gives null instead of an exception.
 */
package com.mellaro.qcloud.xiaozhibo.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public class GsonEx {
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        // This works on the raw text, not on parsed JSON, so {"list":[],"name":""} becomes
        // {"list":null,"name":null}.
        String s = json.replace(":[]", ":null").replace(":\"\"", ":null");

        Gson gson = new Gson();
        Object object;
        try {
            object = gson.fromJson(s, (Type) classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // wrap maps a primitive class such as int.class to Integer so the cast succeeds; a null
        // result casts to null.
        return Primitives.wrap(classOfT).cast(object);
    }
}
