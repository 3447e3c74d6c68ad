// Stand-in for the RongCloud SDK (IMKit), which is not served: how a message provider's items are shown.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean showProgress() default true;

    boolean centerInHorizontal() default false;

    boolean hide() default false;

    boolean showReadState() default false;

    boolean showSummaryWithName() default true;

    boolean showWarning() default true;
}
