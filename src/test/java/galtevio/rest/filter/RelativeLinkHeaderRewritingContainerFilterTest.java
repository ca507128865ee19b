package galtevio.rest.filter;

import static org.junit.Assert.assertEquals;

import com.sun.jersey.core.header.InBoundHeaders;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.WebApplication;
import com.sun.jersey.spi.container.WebApplicationFactory;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RelativeLinkHeaderRewritingContainerFilterTest {

    /** Filters a response holding the links, for a request to localhost:8080 with the headers given as name, value. */
    private static List<Object> rewrite(List<String> links, String... requestHeaders) {
        // The varargs are read as name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        InBoundHeaders headers = new InBoundHeaders();
        for (int i = 0; i < requestHeaders.length; i += 2) {
            headers.add(requestHeaders[i], requestHeaders[i + 1]);
        }
        WebApplication application = WebApplicationFactory.createWebApplication();
        // The base URI is the server root and the request URI is /items, so relative links are
        // resolved against the root.
        ContainerRequest request = new ContainerRequest(application, "GET", URI.create("http://localhost:8080/"),
                URI.create("http://localhost:8080/items"), headers, null);
        // The response has no entity; only its headers matter to the filter.
        ContainerResponse response = new ContainerResponse(application, request, null);
        for (String link : links) {
            response.getHttpHeaders().add("Link", link);
        }
        return new RelativeLinkHeaderRewritingContainerFilter().filter(request, response).getHttpHeaders().get("Link");
    }

    @Test
    public void relativeLinksTakeTheRequestBaseAndAbsoluteOnesPass() {
        // Both "/items/8" and "items/9" resolve against the root base, so items/9 does not become
        // /items/items/9; the absolute https link passes unchanged.
        assertEquals(Arrays.asList("<http://localhost:8080/items/8>", "<http://localhost:8080/items/9>", "<https://other.org/x>"),
                rewrite(Arrays.asList("</items/8>", "<items/9>", "<https://other.org/x>")));
    }

    @Test
    public void forwardedBaseLeavesOutDefaultPortsOnly() {
        List<String> link = Arrays.asList("</items/8>");
        // https with 443 drops the port, http with 443 keeps it, and http with no forwarded port
        // gets no port at all.
        assertEquals(Arrays.asList("<https://api.example.com/items/8>"), rewrite(link,
                "X-Forwarded-Host", "api.example.com", "X-Forwarded-Proto", "https", "X-Forwarded-Port", "443"));
        assertEquals(Arrays.asList("<http://api.example.com:443/items/8>"), rewrite(link,
                "X-Forwarded-Host", "api.example.com", "X-Forwarded-Proto", "http", "X-Forwarded-Port", "443"));
        assertEquals(Arrays.asList("<http://api.example.com/items/8>"), rewrite(link,
                "X-Forwarded-Host", "api.example.com", "X-Forwarded-Proto", "http"));
    }
}
