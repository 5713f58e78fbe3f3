package org.apache.myfaces.trinidadbuild.plugin.i18n.uixtools;

/**
 * Utilities for uixtools to use to get things properly formatted
 * for use within the bundles.
 */
public class VersionUtils
{
  /**
   * Null in gives null out; otherwise every dot becomes an underscore, e.g. "1.2.3" to "1_2_3".
   */
  public static String normalizeVersionSuffix(
    String suffix)
  {
    if (suffix != null)
    {
      // convert "." into "_"
      return suffix.replace('.', '_');
    }
    return suffix;
  }
  
  public VersionUtils()
  {
  }
}
