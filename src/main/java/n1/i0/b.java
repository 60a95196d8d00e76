/*
 * Method annotation kept at runtime, so it can be read by reflection, with one optional string
 * value.
 */
package n1.i0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface b {
    String value() default "";
}
