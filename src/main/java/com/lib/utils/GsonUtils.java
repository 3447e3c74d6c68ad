/*
 * Wraps one shared Gson instance for converting objects to JSON and back, with overloads taking a
 * Class, a full Type, or a raw type plus type arguments. These return null for null input and
 * print and swallow conversion errors, returning null. gson2ObjectList instead builds a List type
 * from ParameterizedTypeImpl and uses its own Gson.
 */
package com.lib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * desc:  Gson 转换
 */
public class GsonUtils {

    private static Gson gson = new Gson();

    public static String toJsonString(Object object) {
        if (object == null) return null;
        String jsonString = null;
        try {
            jsonString = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static <T> T fromJsonString(String json, Class<T> classOfT) {

        if (json == null) return null;
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonString(String json, Type type) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonString(String json, Type rawType, Type... typeArguments) {
        if (json == null) return null;
        try {
            // Builds the generic type at run time: raw type Map with arguments String and Integer
            // gives Map<String, Integer>.
            Type customType = TypeToken.getParameterized(rawType, typeArguments).getType();
            return gson.fromJson(json, customType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Exceptions from fromJson are not caught here and reach the caller.
     */
    public static <T> List<T> gson2ObjectList(String gsonString, Class cls) {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(cls);
        Gson gson = new Gson();
        List<T> list = gson.fromJson(gsonString, type);
        return list;
    }

    /**
     * Describes List of clazz with no owner type, which lets Gson read a JSON array into elements
     * of clazz.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }


}
