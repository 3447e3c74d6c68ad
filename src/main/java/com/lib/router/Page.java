/*
 * Runtime-kept field marker: RouteManger reads each annotated int field of RouterConfig as a page
 * id and caches its name and alternatives.
 */
package com.lib.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注页面 id 字段，name 为跳转目标的类名
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Page {
    String name();

    String[] alternative() default {};
}
