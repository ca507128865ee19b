/*
 * Jersey response filter that turns relative Link header values into absolute URIs. When
 * X-Forwarded-Host is present, the base is rebuilt from that header together with X-Forwarded-Port
 * and X-Forwarded-Proto; otherwise it is the request's base URI. Values that already start with
 * <http pass through unchanged.
 */
package galtevio.rest.filter;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseFilter;

import java.util.List;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import galtevio.rest.HttpHeaders;

@Provider
public class RelativeLinkHeaderRewritingContainerFilter implements ContainerResponseFilter, HttpHeaders {

  private static final Logger logger = LoggerFactory.getLogger(RelativeLinkHeaderRewritingContainerFilter.class);

  @Override
  public ContainerResponse filter(ContainerRequest request, ContainerResponse response) {
    MultivaluedMap<String, Object> headers = response.getHttpHeaders();
    List<Object> links = headers.get("Link");
    if (links != null) {
      // All values are removed and then re-added one by one, so their order is kept while each is
      // rewritten.
      headers.remove("Link");
      String baseUri;
      if (request.getRequestHeader("X-Forwarded-Host") != null) {
        String host = request.getHeaderValue("X-Forwarded-Host");
        String port = request.getHeaderValue("X-Forwarded-Port");
        String scheme = request.getHeaderValue("X-Forwarded-Proto");

        StringBuilder baseUriBuilder = new StringBuilder().append(scheme).append("://").append(host);
        if (port != null) {
          if (!(("http".equals(scheme) && "80".equals(port)) || ("https".equals(scheme) && "443".equals(port)))) {
            baseUriBuilder.append(":").append(port);
          }
        }
        baseUriBuilder.append("/");

        baseUri = baseUriBuilder.toString();
      } else {
        baseUri = request.getBaseUri().toString();
      }
      for (Object object : links) {
        String link = (String) object;
        if (link.startsWith("<http")) {
          headers.add("Link", link);
        } else if (link.startsWith("</")) {
          headers.add("Link", link.replaceFirst("</", "<" + baseUri));
        } else {
          headers.add("Link", link.replaceFirst("<", "<" + baseUri));
        }
      }
    }
    return response;
  }
}
