/*
 * Registers the Swagger listing resource and its two JSON providers with Jersey. It then sets the
 * Swagger scanner and class reader and copies base path and API version from the
 * SwaggerConfigurable. The scanner, reader and config are set through static calls rather than on
 * the environment.
 */
package galtevio.swagger;

import com.wordnik.swagger.config.ConfigFactory;
import com.wordnik.swagger.config.ScannerFactory;
import com.wordnik.swagger.jaxrs.config.DefaultJaxrsScanner;
import com.wordnik.swagger.jaxrs.listing.ApiDeclarationProvider;
import com.wordnik.swagger.jaxrs.listing.ApiListingResourceJSON;
import com.wordnik.swagger.jaxrs.listing.ResourceListingProvider;
import com.wordnik.swagger.reader.ClassReaders;

import io.dropwizard.ConfiguredBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

/**
 * Serves the Swagger documentation at /api-docs, read by CustomJerseyApiReader.
 */
public class SwaggerBundle implements ConfiguredBundle<SwaggerConfigurable> {

  /**
   * Nothing is done at bootstrap; all the work happens in run, once the configuration has been
   * parsed.
   */
  @Override
  public void initialize(Bootstrap<?> bootstrap) {
  }

  @Override
  public void run(SwaggerConfigurable configuration, Environment environment) throws Exception {
    // getSwagger must not return null, or the base-path call below throws.
    SwaggerConfiguration swaggerConfig = configuration.getSwagger();
    environment.jersey().register(new ApiListingResourceJSON());
    environment.jersey().register(new ApiDeclarationProvider());
    environment.jersey().register(new ResourceListingProvider());
    ScannerFactory.setScanner(new DefaultJaxrsScanner());
    ClassReaders.setReader(new CustomJerseyApiReader());
    ConfigFactory.config().setBasePath(swaggerConfig.getBasePath());
    ConfigFactory.config().setApiVersion(swaggerConfig.getApiVersion());
  }
}
