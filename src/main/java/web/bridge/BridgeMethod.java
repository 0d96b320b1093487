/*
 * Runtime retention lets WebActivity read the annotation by reflection with getAnnotation; the
 * target limits it to methods.
 */
package web.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A handler the page can call through the bridge, under name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BridgeMethod {
    String name();
}
