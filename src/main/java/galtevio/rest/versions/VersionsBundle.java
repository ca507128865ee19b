/*
 * Dropwizard bundle that gathers version data and serves it through VersionsResource. First, run
 * reads an optional JSON list of Version entries from a classpath resource. It then reads the
 * manifest of the jar holding the main class into a service Version and registers both with
 * Jersey. initialize does nothing.
 */
package galtevio.rest.versions;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.dropwizard.Bundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Manifest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionsBundle implements Bundle {

    private static final Logger logger = LoggerFactory.getLogger(VersionsBundle.class);

    private final Class<?> mainClass;

    /**
     * Default resource path, kept by the single-argument constructor; a null path passed to the
     * other constructors skips the JSON step.
     */
    private String versionsResourceJSON = "/META-INF/version-info.json";

    public VersionsBundle(Object mainClass, String versionsResourceJSON) {
        // The object's runtime class is used, so passing the application instance locates its jar.
        this.mainClass = mainClass.getClass();
        this.versionsResourceJSON = versionsResourceJSON;
    }

    public VersionsBundle(Class<?> mainClass, String versionsResourceJSON) {
        this.mainClass = mainClass;
        this.versionsResourceJSON = versionsResourceJSON;
    }

    public VersionsBundle(Object mainClass) {
        this.mainClass = mainClass.getClass();
    }

    @Override
    public void initialize(Bootstrap<?> bootstrap) {

    }

    @Override
    public void run(Environment environment) {
        List<Version> allVersions = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        if (versionsResourceJSON != null) {
            // Looked up through this bundle's class; an absolute path resolves from the classpath
            // root, and a missing resource leaves the list empty.
            InputStream jsonStream = getClass().getResourceAsStream(versionsResourceJSON);
            if (jsonStream != null) {
                try {
                    try {
                        allVersions = objectMapper.readValue(jsonStream, new TypeReference<List<Version>>() {
                        });
                    } finally {
                        jsonStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    // A read or parse failure still yields a one-entry list whose name carries the
                    // error message.
                    Version errorVersion = new Version();
                    errorVersion.setName("Cannot extract version info:" + e.getMessage());
                    allVersions = Arrays.asList(errorVersion);
                }
            }
        }


        Version serviceVersion = new Version();
        String className = mainClass.getSimpleName() + ".class";
        String path = mainClass.getResource(className).toString();
        logger.debug("looking for manifest in jar: " + path);
        if (path.startsWith("jar")) {

            // The last !-segment of a jar URL is swapped for the manifest, so
            // jar:file:/app/svc.jar!/pkg/Main.class becomes
            // jar:file:/app/svc.jar!/META-INF/MANIFEST.MF.
            String manifestPath = path.replaceFirst("![^!]+$", "!/META-INF/MANIFEST.MF");
            logger.debug("Reading version information from: " + manifestPath);
            try (InputStream manifestStream = new URL(manifestPath).openStream()) {
                Manifest manifest = new Manifest(manifestStream);
                serviceVersion = new Version(manifest);
            } catch (IOException e) {
                logger.warn("Unable to read version information from " + manifestPath);
            }
        } else {
            // Running from class directories, as in an IDE, leaves serviceVersion as an empty
            // Version.
            logger.warn("No version information will be available because the service is not running in a jar.");
        }
        environment.jersey().register(new VersionsResource(serviceVersion, allVersions));
    }
}
