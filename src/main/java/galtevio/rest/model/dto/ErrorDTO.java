/*
 * Carries an error code and message, written by Jackson from the annotated fields, which are fixed
 * once constructed.
 */
package galtevio.rest.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON body of an error response: a machine-readable code and a message.
 */
public class ErrorDTO {

    @JsonProperty
    private final String code;

    @JsonProperty
    private final String message;

    public ErrorDTO(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
