package org.apache.myfaces.tobago.component;

import javax.faces.component.UIInput;

import org.apache.myfaces.tobago.context.Markup;

/**
 * An input for a time of day. Each property is kept in the StateHelper, so a value set directly
 * and one given by a value expression read back alike.
 */
public class UITime extends UIInput {

  public boolean isFocus() {
    // False when neither a value nor an expression is set.
    return (Boolean) getStateHelper().eval("focus", false);
  }

  public void setFocus(final boolean focus) {
    getStateHelper().put("focus", focus);
  }

  /** An expression may give any number, such as a Long. */
  public Integer getTabIndex() {
    final Number tabIndex = (Number) getStateHelper().eval("tabIndex");
    // Null when unset. A bound 2.7 would be cut to 2.
    return tabIndex != null ? tabIndex.intValue() : null;
  }

  public void setTabIndex(final Integer tabIndex) {
    getStateHelper().put("tabIndex", tabIndex);
  }

  public boolean isReadonly() {
    return (Boolean) getStateHelper().eval("readonly", false);
  }

  public void setReadonly(final boolean readonly) {
    getStateHelper().put("readonly", readonly);
  }

  public boolean isDisabled() {
    return (Boolean) getStateHelper().eval("disabled", false);
  }

  public void setDisabled(final boolean disabled) {
    getStateHelper().put("disabled", disabled);
  }

  public String getTip() {
    return (String) getStateHelper().eval("tip");
  }

  public void setTip(final String tip) {
    getStateHelper().put("tip", tip);
  }

  /** An expression may give the markup itself or its text. */
  public Markup getMarkup() {
    final Object markup = getStateHelper().eval("markup");
    // Null when unset. A blank text also gives null through Markup.valueOf.
    return markup instanceof String ? Markup.valueOf((String) markup) : (Markup) markup;
  }

  public void setMarkup(final Markup markup) {
    getStateHelper().put("markup", markup);
  }

  public String getOnchange() {
    return (String) getStateHelper().eval("onchange");
  }

  public void setOnchange(final String onchange) {
    getStateHelper().put("onchange", onchange);
  }

  public String getLabel() {
    return (String) getStateHelper().eval("label");
  }

  public void setLabel(final String label) {
    getStateHelper().put("label", label);
  }

}
