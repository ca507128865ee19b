/*
 * Lets application configuration classes expose their SwaggerConfiguration settings.
 */
package galtevio.swagger;

public interface SwaggerConfigurable {

    public SwaggerConfiguration getSwagger();
}
