package org.apache.myfaces.tobago.context;

import java.io.Serializable;

/**
 * The markup names of a component, such as "primary" or "strong, deleted".
 */
public final class Markup implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Holds at least one entry, since valueOf gives null instead of an empty markup.
   */
  private final String[] values;

  private Markup(final String[] values) {
    this.values = values;
  }

  /**
   * Reads markup names separated by commas or spaces; a blank text gives null.
   */
  public static Markup valueOf(final String value) {
    // A null text throws NullPointerException. "strong, deleted" gives two names.
    final String trimmed = value.trim();
    return trimmed.isEmpty() ? null : new Markup(trimmed.split("[\\s,]+"));
  }

  @Override
  public String toString() {
    // Always joined with a bare comma, so "strong deleted" prints as strong,deleted.
    return String.join(",", values);
  }

}
