/*
 * Runs VersionsBundle on a bare Environment, finds the single VersionsResource it registered and
 * serializes both of its endpoints with Dropwizard's mapper. The main class chooses which jar's
 * manifest gives the service version, and the second argument names the JSON resource for the
 * version list.
 */
package galtevio.rest.versions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.codahale.metrics.MetricRegistry;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Iterables;

import io.dropwizard.Application;
import io.dropwizard.jackson.Jackson;
import io.dropwizard.setup.Environment;

import org.junit.Test;

public class VersionsBundleTest {

    /**
     * The same mapper builds the Environment and writes the results, so the output uses
     * Dropwizard's Jackson settings.
     */
    private final ObjectMapper mapper = Jackson.newObjectMapper();

    /** Runs the bundle and answers its resource's two endpoints as JSON. */
    private String[] run(VersionsBundle bundle) throws Exception {
        Environment environment = new Environment("test", mapper, null, new MetricRegistry(), null);
        bundle.run(environment);
        // getOnlyElement fails unless the bundle registered exactly one VersionsResource
        // singleton.
        VersionsResource resource = Iterables.getOnlyElement(
                Iterables.filter(environment.jersey().getResourceConfig().getSingletons(), VersionsResource.class));
        // Index 0 holds the all-versions list and index 1 the service version.
        return new String[] {mapper.writeValueAsString(resource.getAllVersion()),
                mapper.writeValueAsString(resource.getServiceVersion())};
    }

    @Test
    public void serviceVersionComesFromTheManifestOfTheMainClassJar() throws Exception {
        // Application.class lives in the Dropwizard jar, so its manifest title and version are
        // expected here; the null path is not used by this check.
        assertEquals("{\"name\":\"Dropwizard\",\"version\":\"0.7.1\"}", run(new VersionsBundle(Application.class, null))[1]);
    }

    @Test
    public void missingListIsEmptyAndUnreadableOneNamesTheError() throws Exception {
        // A resource path that does not exist yields an empty list, not an error.
        assertEquals("[]", run(new VersionsBundle(Application.class, "/no-such-versions.json"))[0]);
        // A resource that is not a JSON list yields one entry whose name starts with the
        // extraction error text.
        String unreadable = run(new VersionsBundle(Application.class, "/example.yml"))[0];
        assertTrue(unreadable, unreadable.startsWith("[{\"name\":\"Cannot extract version info:"));
    }
}
