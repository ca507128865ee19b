/*
 * Wraps an SQLException in a JAX-RS exception, which defaults to status 500.
 */
package galtevio.rest.exception;

import java.sql.SQLException;

import javax.ws.rs.WebApplicationException;

public class SQLWebException extends WebApplicationException {

    public SQLWebException(SQLException exception) {
        super(exception);
    }
}
