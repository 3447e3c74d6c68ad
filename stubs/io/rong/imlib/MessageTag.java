// Stand-in for the RongCloud SDK (IMLib), which is not served: the annotation naming a custom message type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Type name sent with the message, used by the receiver to pick the class. */
    String value();

    /** Storage flags: 1 = kept in the local history. */
    int flag() default 0;
}
