/*
 * Converts version strings to underscore-separated suffixes, e.g. "1.2.3" becomes "1_2_3".
 */
package org.apache.myfaces.buildtools.maven2.plugin.i18n.uixtools;

public class VersionUtils
{
    public static String normalizeVersionSuffix(String version)
    {
        // Null input yields null rather than throwing.
        if (version == null) return null;
        return version.replace('.', '_');
    }
}
