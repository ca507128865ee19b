/*
 * Serves a single PATCH endpoint that echoes the request body as plain text. It sets a Link header
 * holding a path only, which the application's response filter later makes absolute.
 */
package galtevio.example;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import galtevio.rest.annotation.CustomParam;
import galtevio.rest.annotation.PATCH;
import galtevio.rest.annotation.RDAuth;

/**
 * Changes an item with PATCH and answers with the item's new text and a relative Link to it.
 */
@Path("/items")
@Api(value = "/items", description = "Items")
@Produces(MediaType.TEXT_PLAIN)
public class ItemResource {

    /**
     * The RDAuth header and the CustomParam body parameter are what the Swagger test expects to be
     * documented as header and body parameters with their descriptions.
     */
    @PATCH
    @Path("/{id}")
    @ApiOperation(value = "Changes an item", httpMethod = "PATCH")
    public Response patch(@PathParam("id") String id,
                          @RDAuth(permissions = "write") @HeaderParam("RDAuth") String auth,
                          @CustomParam(name = "item", value = "The item's new text", required = true) String item) {
        // The id goes into the Link unescaped, so id 8 gives </items/8>; rel="self".
        return Response.ok(item).header("Link", "</items/" + id + ">; rel=\"self\"").build();
    }
}
