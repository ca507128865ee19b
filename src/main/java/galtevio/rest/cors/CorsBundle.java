/*
 * Dropwizard bundle that acts only when the configuration's CORS section is enabled. It then
 * installs one CrossOriginFilter on every path of both the application and the admin servlet
 * contexts, for all dispatcher types.
 */
package galtevio.rest.cors;

import io.dropwizard.ConfiguredBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;

import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlets.CrossOriginFilter;

public class CorsBundle implements ConfiguredBundle<CorsConfigurable> {

  /**
   * Overridable factory, so a subclass can supply a different filter; run wraps whatever it
   * returns in the holder.
   */
  protected Filter createFilter() {
    return new CrossOriginFilter();
  }
  
  @Override
  public void initialize(Bootstrap<?> bootstrap) {
  }

  @Override
  public void run(CorsConfigurable configuration, Environment environment) throws Exception {
    CorsConfiguration corsConfig = configuration.getCors();
    if (corsConfig.isEnabled()) {
      Filter filter = createFilter();
      FilterHolder filterHolder = new FilterHolder();
      filterHolder.setFilter(filter);
      // The allowed-header list is lowercased before it reaches the filter, and responses expose
      // the link and date headers to browser scripts.
      filterHolder.getInitParameters().put("allowedHeaders", "X-Requested-With,Content-Type,Accept,Origin,Authorization".toLowerCase());
      filterHolder.getInitParameters().put("exposedHeaders", "link,date");
      EnumSet<DispatcherType> dispatcherTypes = EnumSet.allOf(DispatcherType.class);
      environment.getApplicationContext().getServletHandler().addFilterWithMapping(filterHolder, "/*", dispatcherTypes);
      environment.getAdminContext().getServletHandler().addFilterWithMapping(filterHolder, "/*", dispatcherTypes);
    }
  }
}
