package galtevio.rest;

/**
 * Marks the classes of this library that deal with HTTP headers.
 */
public interface HttpHeaders {
}
