/*
 * Starts a Dropwizard service built from the library. The three bundles are added at bootstrap,
 * then run registers ItemResource and adds the Link filter to Jersey's response filters.
 */
package galtevio.example;

import galtevio.rest.cors.CorsBundle;
import galtevio.rest.filter.RelativeLinkHeaderRewritingContainerFilter;
import galtevio.rest.versions.VersionsBundle;
import galtevio.swagger.SwaggerBundle;
import io.dropwizard.Application;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

/**
 * A service that uses the library: its three bundles, the Link filter and one resource.
 */
public class ExampleApplication extends Application<ExampleConfiguration> {

    public static void main(String[] args) throws Exception {
        new ExampleApplication().run(args);
    }

    @Override
    public void initialize(Bootstrap<ExampleConfiguration> bootstrap) {
        bootstrap.addBundle(new CorsBundle());
        bootstrap.addBundle(new SwaggerBundle());
        // Unlike the other two bundles, VersionsBundle is given the application instance itself.
        bootstrap.addBundle(new VersionsBundle(this));
    }

    @Override
    public void run(ExampleConfiguration configuration, Environment environment) {
        environment.jersey().register(new ItemResource());
        // Adding the filter on the response side lets it rewrite the relative Link that
        // ItemResource sets before the response leaves; ExampleApplicationTest checks the absolute
        // result.
        environment.jersey().getResourceConfig().getContainerResponseFilters()
                .add(new RelativeLinkHeaderRewritingContainerFilter());
    }
}
