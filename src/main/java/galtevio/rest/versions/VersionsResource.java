/*
 * JAX-RS resource that returns, as JSON, the version list at /all-versions and the service version
 * at /service-version. Both are fixed when VersionsBundle constructs it and are returned exactly
 * as given.
 */
package galtevio.rest.versions;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class VersionsResource {

    private final List<Version> allVersion;

    private final Version serviceVersion;

    public VersionsResource(Version serviceVersion, List<Version> allVersions) {
        this.allVersion = allVersions;
        this.serviceVersion = serviceVersion;
    }

    @GET
    @Path("/all-versions")
    public List<Version> getAllVersion() {
        return allVersion;
    }

    @GET
    @Path("/service-version")
    public Version getServiceVersion() {
        return serviceVersion;
    }
}
