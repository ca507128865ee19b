/*
 * Supplies a Response.StatusType so that JAX-RS responses can carry status 501 in the server-error
 * family.
 */
package galtevio.rest.httpstatus;

import javax.ws.rs.core.Response;

/**
 * HTTP 501 Not Implemented, which JAX-RS 1.1's Response.Status lacks.
 */
public final class NotImplemented implements Response.StatusType {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final NotImplemented STATUS = new NotImplemented();

    private NotImplemented() {
    }

    @Override
    public int getStatusCode() {
        return 501;
    }

    @Override
    public Response.Status.Family getFamily() {
        return Response.Status.Family.SERVER_ERROR;
    }

    @Override
    public String getReasonPhrase() {
        return "Not Implemented";
    }
}
