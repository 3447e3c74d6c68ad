/*
 * Runtime-visible field annotation with a required name element; it has no default, so every use
 * of it must give a name.
 */
package com.lib.net.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
额外信息
*/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Extra {

    String name();
}
