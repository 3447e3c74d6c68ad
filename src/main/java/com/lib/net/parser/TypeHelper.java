/*
 * Finds the type argument a class binds in its nearest generic superclass, for use as a parse
 * target; classes under android. or java. yield Object.
 */
package com.lib.net.parser;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeHelper {

    public static Type getType(Class<?> clazz) {
        String className = clazz.getName();
        if (className.startsWith("android.") || className.startsWith("java.")) {
            return TypeToken.get(Object.class).getType();
        }
        if (clazz.getGenericSuperclass() instanceof ParameterizedType) {
            return getSuperclassTypeParameter(clazz);
        }
        // Walks up until a parameterized superclass appears, e.g. B extends A and A extends
        // Base<List<String>> gives List<String> for B; reaching java.lang.Object returns Object.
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
