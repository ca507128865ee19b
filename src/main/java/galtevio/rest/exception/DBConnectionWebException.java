/*
 * Turns a JDBI exception into a JAX-RS error that keeps it as the cause and answers with status
 * 500 and an ErrorDTO coded DB_CONNECTION_ERROR.
 */
package galtevio.rest.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.skife.jdbi.v2.exceptions.DBIException;

import galtevio.rest.model.dto.ErrorDTO;

public class DBConnectionWebException extends WebApplicationException {

    public DBConnectionWebException(DBIException ce) {
        super(ce, Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(new ErrorDTO("DB_CONNECTION_ERROR", "Unable to connect to the database.")).build());
    }
}
