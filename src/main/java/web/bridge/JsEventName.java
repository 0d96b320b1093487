/*
 * Method annotation kept at runtime, so reflection can read the event name string attached to each
 * JsEventTarget method.
 */
package web.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 交互协议事件名
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface JsEventName {
    String name();
}
