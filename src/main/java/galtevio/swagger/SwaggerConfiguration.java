/*
 * Binds basePath and apiVersion from configuration through their annotated fields. A key that is
 * left out stays null, and SwaggerBundle passes that null on unchanged.
 */
package galtevio.swagger;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "swagger" settings: the base path that the API documentation points at, and the API version.
 */
public class SwaggerConfiguration {

    @JsonProperty
    private String basePath;

    @JsonProperty
    private String apiVersion;

    public String getBasePath() {
        return basePath;
    }

    public String getApiVersion() {
        return apiVersion;
    }
}
