/*
 * Swagger Jersey reader that documents parameters marked with CustomParam or RDAuth itself and
 * hands every other parameter to the inherited processing. The first such annotation fills the
 * shared MutableParameter, which becomes the only entry of the returned Scala list.
 */
package galtevio.swagger;

import com.wordnik.swagger.core.ApiValues;
import com.wordnik.swagger.jaxrs.MutableParameter;
import com.wordnik.swagger.jersey.JerseyApiReader;
import com.wordnik.swagger.model.Parameter;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import galtevio.rest.annotation.CustomParam;
import galtevio.rest.annotation.RDAuth;

import scala.Option;
import scala.collection.immutable.List;
import scala.collection.immutable.List$;

public class CustomJerseyApiReader extends JerseyApiReader {

    @Override
    public List<Parameter> processParamAnnotations(MutableParameter mutable, Annotation[] paramAnnotations) {
        List<Parameter> parameters = List$.MODULE$.empty();
        boolean custom = false;
        boolean auth = false;
        for (Annotation ann : paramAnnotations) {
            if (ann.annotationType().equals(CustomParam.class)) {
                custom = true;
                CustomParam customParamAnn = (CustomParam) ann;
                mutable.name_$eq(customParamAnn.name());
                mutable.paramType_$eq(ApiValues.TYPE_BODY());
                // Option.apply wraps the value in Some, so the default empty value gives Some of
                // the empty string.
                mutable.description_$eq(Option.apply(customParamAnn.value()));
                mutable.required_$eq(customParamAnn.required());
                // Prepends onto the empty list with the Scala cons class, giving a one-element
                // list.
                parameters = new scala.collection.immutable.$colon$colon(mutable.asParameter(), parameters);

            } else if (ann.annotationType().equals(RDAuth.class)) {
                auth = true;
                RDAuth rdAuthParamAnn = (RDAuth) ann;

                mutable.name_$eq(RDAuth.class.getSimpleName());
                mutable.paramType_$eq(ApiValues.TYPE_HEADER());
                // Only permissions go into the description; for example, permissions
                // {"read","write"} is described as [read, write].
                mutable.description_$eq(Option.apply(Arrays.toString(rdAuthParamAnn.permissions())));
                mutable.required_$eq(rdAuthParamAnn.required());
                parameters = new scala.collection.immutable.$colon$colon(mutable.asParameter(), parameters);
            }
            // Stops at the first matching annotation, so a parameter carrying both annotations
            // yields one entry from whichever comes first.
            if (custom || auth) {
                break;
            }
        }
        return (custom || auth) ? parameters : super.processParamAnnotations(mutable, paramAnnotations);
    }
}
