/*
 * JAX-RS exception answered with NotImplemented.STATUS; the second constructor keeps the given
 * response's headers and entity but replaces its status.
 */
package galtevio.rest.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import galtevio.rest.httpstatus.NotImplemented;

public class NotImplementedWebException extends WebApplicationException {

  public NotImplementedWebException() {
    super(Response.status(NotImplemented.STATUS).build());
  }

  public NotImplementedWebException(Response response) {
    super(Response.fromResponse(response).status(NotImplemented.STATUS).build());
  }
}
