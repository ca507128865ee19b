/*
 * Runtime marker for parameters or fields. CustomJerseyApiReader documents an annotated parameter
 * as a Swagger header named RDAuth, described by its permissions array and marked with its
 * required flag.
 */
package galtevio.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface RDAuth {
    String[] roles() default {};

    String[] permissions() default {};

    boolean required() default true;
}
