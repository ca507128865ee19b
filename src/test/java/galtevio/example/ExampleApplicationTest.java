/*
 * Starts the example application once for the whole class from example.yml and drives it over real
 * HTTP with the JDK client. Each test checks one behaviour: CORS headers, the version endpoints,
 * Link rewriting (plain and behind forwarded headers) and the Swagger parameter listing. The
 * helpers build a request for a port and path, send it and read the body as a string.
 */
package galtevio.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.dropwizard.testing.junit.ConfigOverride;
import io.dropwizard.testing.junit.DropwizardAppRule;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Each job of the library, through the example application as a client sees it.
 */
public class ExampleApplicationTest {

    /**
     * Port 0 on both connectors lets the server pick free ports, so tests must read them back
     * through getLocalPort and getAdminPort instead of the ports in the YAML.
     */
    @ClassRule
    public static final DropwizardAppRule<ExampleConfiguration> APP = new DropwizardAppRule<>(ExampleApplication.class,
            "src/test/resources/example.yml",
            ConfigOverride.config("server.applicationConnectors[0].port", "0"),
            ConfigOverride.config("server.adminConnectors[0].port", "0"));

    private static HttpRequest.Builder request(int port, String path) {
        return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Returns a new builder on every call, so each test can add its own headers before sending the
     * PATCH with body "new text".
     */
    private static HttpRequest.Builder patchItem8() {
        return request(APP.getLocalPort(), "/items/8").method("PATCH", HttpRequest.BodyPublishers.ofString("new text"));
    }

    @Test
    public void corsHeadersOnApplicationAndAdminContexts() throws Exception {
        // One request goes to the application port and one to the admin port, checking that CORS
        // covers both contexts.
        for (HttpRequest.Builder request : Arrays.asList(request(APP.getLocalPort(), "/all-versions"),
                request(APP.getAdminPort(), "/ping"))) {
            HttpResponse<String> response = send(request.header("Origin", "http://example.org"));
            assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").get());
            String exposed = response.headers().firstValue("Access-Control-Expose-Headers").get();
            // The header is split on bare commas, so a value with spaces after the commas would
            // fail; containsAll ignores order and extra names.
            assertTrue(exposed, Arrays.asList(exposed.split(",")).containsAll(Arrays.asList("link", "date")));
        }
    }

    @Test
    public void allVersionsListsTheJsonResource() throws Exception {
        // The comparison is exact text, so entry order and field order in the JSON list matter.
        assertEquals("[{\"name\":\"galtevio-rest\",\"version\":\"1.0.0-SNAPSHOT\"},{\"name\":\"example-db\",\"version\":\"2.3\"}]",
                send(request(APP.getLocalPort(), "/all-versions")).body());
    }

    @Test
    public void serviceVersionIsEmptyOutsideAJar() throws Exception {
        // Both fields come out null when the version is not read from a jar manifest.
        assertEquals("{\"name\":null,\"version\":null}", send(request(APP.getLocalPort(), "/service-version")).body());
    }

    @Test
    public void patchAnswersWithTheLinkMadeAbsolute() throws Exception {
        HttpResponse<String> response = send(patchItem8());
        assertEquals(200, response.statusCode());
        assertEquals("new text", response.body());
        // The relative </items/8> set by ItemResource comes back with the scheme, localhost and
        // the actual random port in front.
        assertEquals("<http://localhost:" + APP.getLocalPort() + "/items/8>; rel=\"self\"",
                response.headers().firstValue("Link").get());
    }

    @Test
    public void linkBehindAProxyTakesTheForwardedBase() throws Exception {
        // The forwarded host, scheme and port replace the request's own; 8443 is kept because it
        // is not the https default.
        HttpResponse<String> response = send(patchItem8().header("X-Forwarded-Host", "api.example.com")
                .header("X-Forwarded-Proto", "https").header("X-Forwarded-Port", "8443"));
        assertEquals("<https://api.example.com:8443/items/8>; rel=\"self\"", response.headers().firstValue("Link").get());
    }

    @Test
    public void swaggerDocumentsCustomAndRDAuthParameters() throws Exception {
        assertTrue(send(request(APP.getLocalPort(), "/api-docs")).body().contains("{\"path\":\"/items\""));
        String declaration = send(request(APP.getLocalPort(), "/api-docs/items")).body();
        // The parameters are expected in method order (path, header, then body), with the RDAuth
        // permissions shown as "[write]" in its description.
        assertEquals("[{\"name\":\"id\",\"required\":true,\"type\":\"string\",\"paramType\":\"path\",\"allowMultiple\":false},"
                + "{\"name\":\"RDAuth\",\"description\":\"[write]\",\"required\":true,\"type\":\"string\",\"paramType\":\"header\",\"allowMultiple\":false},"
                + "{\"name\":\"item\",\"description\":\"The item's new text\",\"required\":true,\"type\":\"string\",\"paramType\":\"body\",\"allowMultiple\":false}]",
                new ObjectMapper().readTree(declaration).at("/apis/0/operations/0/parameters").toString());
    }
}
