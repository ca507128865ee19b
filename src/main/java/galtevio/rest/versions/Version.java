/*
 * Holds a name and version pair, which Jackson fills through the no-argument constructor or which
 * is built from a manifest's main attributes.
 */
package galtevio.rest.versions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * A name and its version, read from the JSON version list or from a jar manifest.
 */
public class Version {

    @JsonProperty
    private String name;

    @JsonProperty
    private String version;

    public Version() {
    }

    /**
     * Attributes.getValue returns null for an absent attribute, so a manifest without title or
     * version leaves that field null and it serializes as null.
     */
    public Version(Manifest manifest) {
        Attributes attributes = manifest.getMainAttributes();
        this.name = attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
        this.version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
    }

    public void setName(String name) {
        this.name = name;
    }
}
