/*
 * Checks that the version suffix normaliser turns each dot into an underscore and passes null
 * through unchanged.
 */
package org.apache.myfaces.trinidadbuild.plugin.i18n.uixtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class VersionUtilsTest
{
  @Test
  public void dotsBecomeUnderscoresAndNullStaysNull()
  {
    assertEquals("1_2_3", VersionUtils.normalizeVersionSuffix("1.2.3"));
    assertNull(VersionUtils.normalizeVersionSuffix(null));
  }
}
