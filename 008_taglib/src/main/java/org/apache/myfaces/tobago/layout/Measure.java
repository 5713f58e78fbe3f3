package org.apache.myfaces.tobago.layout;

import java.io.Serializable;

/**
 * A length in pixels, such as "10px" or "5".
 */
public final class Measure implements Serializable {

  private static final long serialVersionUID = 1L;

  private final int pixel;

  private Measure(final int pixel) {
    this.pixel = pixel;
  }

  /**
   * Reads a whole number of pixels, with or without the unit "px"; any other text throws a
   * NumberFormatException.
   */
  public static Measure valueOf(final String value) {
    // Surrounding blanks are ignored, so " 10px " reads as 10px. A null value throws.
    final String trimmed = value.trim();
    return new Measure(Integer.parseInt(
        trimmed.endsWith("px") ? trimmed.substring(0, trimmed.length() - 2) : trimmed));
  }

  @Override
  public String toString() {
    // Always writes the unit, so "5" reads back as "5px".
    return pixel + "px";
  }

}
