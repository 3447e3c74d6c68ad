/*
 * Runtime-visible field annotation that carries one code string, which is "0" when none is given.
 */
package com.lib.net.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
*错误码
*/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Code {
    String code() default "0";
}
