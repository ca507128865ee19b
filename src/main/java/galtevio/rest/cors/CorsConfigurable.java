/*
 * Lets CorsBundle read CORS settings from the application's configuration class.
 */
package galtevio.rest.cors;

public interface CorsConfigurable {

    public CorsConfiguration getCors();
}
