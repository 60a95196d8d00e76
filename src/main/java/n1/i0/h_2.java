/*
 * Method annotation kept at runtime that names an HTTP method, with an optional path and a
 * has-body flag that is false unless set.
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
public @interface h_2 {
    /** Http 호출 */
    String method();
    /** 요청 Url */
    String path() default "";
    /** body 포함 여부 */
    boolean hasBody() default false;
}
