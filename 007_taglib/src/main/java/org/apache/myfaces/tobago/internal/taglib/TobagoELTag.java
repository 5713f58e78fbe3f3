package org.apache.myfaces.tobago.internal.taglib;

import javax.faces.webapp.UIComponentELTag;

/**
 * Base of the tag handlers: a UIComponentELTag that can also split a list attribute.
 */
public abstract class TobagoELTag extends UIComponentELTag {

  /**
   * Splits a list of ids given with commas or spaces between them; a blank list gives no ids.
   */
  protected String[] splitList(final String list) {
    // Unlike Markup.valueOf, a blank list gives an empty array, not null. A null list throws.
    final String trimmed = list.trim();
    return trimmed.isEmpty() ? new String[0] : trimmed.split("[\\s,]+");
  }

}
