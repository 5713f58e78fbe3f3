package org.apache.myfaces.test.webapp.api.dependencies;

/**
 * Used for defining some common resources used across different tests.
 */
@Deprecated
public interface WebappConfiguration {
    /**
     * Group, artifact and version coordinates of the configured dependency.
     */
    String getGroupId();
    String getArtifactId();
    String getVersion();
}
