/*
 * Runs an in-memory Jersey resource whose methods each throw one of the library's web exceptions,
 * then checks the status, body and headers a client receives. It also checks that the database
 * exceptions keep the exact cause object they were built with.
 */
package galtevio.rest.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.jersey.api.client.ClientResponse;

import io.dropwizard.testing.junit.ResourceTestRule;

import java.sql.SQLException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.skife.jdbi.v2.exceptions.UnableToObtainConnectionException;

public class WebExceptionsTest {

    /**
     * The causes are shared constants so that assertSame below can compare identity, not just
     * equality.
     */
    private static final UnableToObtainConnectionException DB_CAUSE = new UnableToObtainConnectionException(new SQLException("refused"));

    private static final SQLException SQL_CAUSE = new SQLException("bad grammar");

    @Path("/fail")
    @Produces(MediaType.APPLICATION_JSON)
    public static class FailingResource {

        @GET
        @Path("/db")
        public String db() {
            throw new DBConnectionWebException(DB_CAUSE);
        }

        @GET
        @Path("/sql")
        public String sql() {
            throw new SQLWebException(SQL_CAUSE);
        }

        @GET
        @Path("/not-implemented")
        public String notImplemented() {
            throw new NotImplementedWebException();
        }

        @GET
        @Path("/not-implemented-response")
        public String notImplementedResponse() {
            // The Response is built with status 200, but the test expects 501 while this
            // response's header and entity are kept.
            throw new NotImplementedWebException(Response.ok("not yet").header("Retry-After", "120").build());
        }
    }

    @ClassRule
    public static final ResourceTestRule RESOURCES = ResourceTestRule.builder().addResource(new FailingResource()).build();

    private static ClientResponse get(String path) {
        return RESOURCES.client().resource(path).get(ClientResponse.class);
    }

    @Test
    public void databaseErrorsAnswer500AndKeepTheirCause() {
        ClientResponse db = get("/fail/db");
        assertEquals(500, db.getStatus());
        // The body is the JSON of an ErrorDTO holding a code and a message, compared as exact
        // text.
        assertEquals("{\"code\":\"DB_CONNECTION_ERROR\",\"message\":\"Unable to connect to the database.\"}", db.getEntity(String.class));
        assertEquals(500, get("/fail/sql").getStatus());
        // assertSame checks that the very cause object given to the constructor comes back from
        // getCause.
        assertSame(DB_CAUSE, new DBConnectionWebException(DB_CAUSE).getCause());
        assertSame(SQL_CAUSE, new SQLWebException(SQL_CAUSE).getCause());
    }

    @Test
    public void notImplementedAnswers501InBothForms() {
        assertEquals(501, get("/fail/not-implemented").getStatus());
        ClientResponse prepared = get("/fail/not-implemented-response");
        assertEquals(501, prepared.getStatus());
        assertEquals("120", prepared.getHeaders().getFirst("Retry-After"));
        assertEquals("not yet", prepared.getEntity(String.class));
    }
}
