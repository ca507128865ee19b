/*
 * Holds the single flag bound from configuration; a new instance has enabled false until the
 * configuration sets it.
 */
package galtevio.rest.cors;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "cors" settings: whether CorsBundle puts its filter on the application.
 */
public class CorsConfiguration {

    @JsonProperty
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
