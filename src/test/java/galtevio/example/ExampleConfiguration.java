/*
 * Binds Dropwizard's own settings plus the "cors" and "swagger" blocks, and hands each block to
 * its bundle through the getters the two interfaces require.
 */
package galtevio.example;

import com.fasterxml.jackson.annotation.JsonProperty;

import galtevio.rest.cors.CorsConfigurable;
import galtevio.rest.cors.CorsConfiguration;
import galtevio.swagger.SwaggerConfigurable;
import galtevio.swagger.SwaggerConfiguration;
import io.dropwizard.Configuration;

/**
 * The example's settings: Dropwizard's own, plus the "cors" and "swagger" blocks the bundles read.
 */
public class ExampleConfiguration extends Configuration implements CorsConfigurable, SwaggerConfigurable {

    /**
     * Initialised so that a configuration without a "cors" block yields a disabled configuration
     * rather than null.
     */
    @JsonProperty
    private CorsConfiguration cors = new CorsConfiguration();

    /**
     * Likewise, a missing "swagger" block gives a non-null object whose base path and API version
     * are null.
     */
    @JsonProperty
    private SwaggerConfiguration swagger = new SwaggerConfiguration();

    @Override
    public CorsConfiguration getCors() {
        return cors;
    }

    @Override
    public SwaggerConfiguration getSwagger() {
        return swagger;
    }
}
