/*
 * Marks a method parameter, kept at runtime, that CustomJerseyApiReader documents in Swagger as a
 * body parameter from its name, value and required.
 */
package galtevio.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CustomParam {
    String name() default "";

    String value() default "";

    boolean required() default false;
}
