/*
 * Finds the type argument that a class gives to its generic superclass, for use with Gson. getType
 * walks up the superclass chain to the first parameterized superclass and returns its first type
 * argument, canonicalized. It returns Object once it reaches a class named android.* or java.*.
 * Example: for A extends B<List<String>> it gives List<String>.
 */
package com.lib.net.util;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TokenHelper {
    // Platform classes resolve to Object; otherwise walk up to the first parameterized superclass
    public static Type getType(Class<?> clazz) {
        // java.lang.Object matches the "java." prefix, so the walk stops before a null superclass.
        String className = clazz.getName();
        if (className.startsWith("android.") || className.startsWith("java.")) {
            return TypeToken.get(Object.class).getType();
        }
        if (clazz.getGenericSuperclass() instanceof ParameterizedType) {
            return getSuperclassTypeParameter(clazz);
        }
        return getType(clazz.getSuperclass());
    }

    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
