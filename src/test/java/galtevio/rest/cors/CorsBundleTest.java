/*
 * Checks that CorsBundle with a default configuration leaves both servlet contexts without
 * filters.
 */
package galtevio.rest.cors;

import static org.junit.Assert.assertEquals;

import com.codahale.metrics.MetricRegistry;

import io.dropwizard.jackson.Jackson;
import io.dropwizard.setup.Environment;

import org.junit.Test;

public class CorsBundleTest {

    @Test
    public void disabledAddsNoFilter() throws Exception {
        // The Environment is built directly, with no running server, so the bundle's effect can be
        // read from its contexts.
        Environment environment = new Environment("test", Jackson.newObjectMapper(), null, new MetricRegistry(), null);
        // CorsConfigurable is given as a lambda returning a fresh CorsConfiguration, whose enabled
        // flag is false.
        new CorsBundle().run(() -> new CorsConfiguration(), environment);
        // Both the application and the admin context are checked, because an enabled bundle covers
        // both.
        assertEquals(0, environment.getApplicationContext().getServletHandler().getFilters().length);
        assertEquals(0, environment.getAdminContext().getServletHandler().getFilters().length);
    }
}
