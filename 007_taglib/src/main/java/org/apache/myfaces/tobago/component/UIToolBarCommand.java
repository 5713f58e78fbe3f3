package org.apache.myfaces.tobago.component;

import javax.faces.component.UICommand;

import org.apache.myfaces.tobago.context.Markup;

/**
 * A command in a tool bar. Each property is kept in the StateHelper, so a value set directly and
 * one given by a value expression read back alike.
 */
public class UIToolBarCommand extends UICommand {

  /** An expression may give the markup itself or its text. */
  public Markup getMarkup() {
    final Object markup = getStateHelper().eval("markup");
    // Null when unset. A blank text also gives null through Markup.valueOf.
    return markup instanceof String ? Markup.valueOf((String) markup) : (Markup) markup;
  }

  public void setMarkup(final Markup markup) {
    getStateHelper().put("markup", markup);
  }

  /** An expression may give the character itself or a text starting with it. */
  public Character getAccessKey() {
    final Object accessKey = getStateHelper().eval("accessKey");
    // Only the first character of a text is kept, so sv gives s. An empty text throws
    // StringIndexOutOfBoundsException.
    return accessKey instanceof String ? ((String) accessKey).charAt(0) : (Character) accessKey;
  }

  public void setAccessKey(final Character accessKey) {
    getStateHelper().put("accessKey", accessKey);
  }

  public String getLink() {
    return (String) getStateHelper().eval("link");
  }

  public void setLink(final String link) {
    getStateHelper().put("link", link);
  }

  public String getTip() {
    return (String) getStateHelper().eval("tip");
  }

  public void setTip(final String tip) {
    getStateHelper().put("tip", tip);
  }

  public boolean isJsfResource() {
    // Boolean options read false when neither set nor bound.
    return (Boolean) getStateHelper().eval("jsfResource", false);
  }

  public void setJsfResource(final boolean jsfResource) {
    getStateHelper().put("jsfResource", jsfResource);
  }

  public String getResource() {
    return (String) getStateHelper().eval("resource");
  }

  public void setResource(final String resource) {
    getStateHelper().put("resource", resource);
  }

  public boolean isTransition() {
    return (Boolean) getStateHelper().eval("transition", false);
  }

  public void setTransition(final boolean transition) {
    getStateHelper().put("transition", transition);
  }

  public String getImage() {
    return (String) getStateHelper().eval("image");
  }

  public void setImage(final String image) {
    getStateHelper().put("image", image);
  }

  public String getLabel() {
    return (String) getStateHelper().eval("label");
  }

  public void setLabel(final String label) {
    getStateHelper().put("label", label);
  }

  public boolean isOmit() {
    return (Boolean) getStateHelper().eval("omit", false);
  }

  public void setOmit(final boolean omit) {
    getStateHelper().put("omit", omit);
  }

  /** The ids to render again; an expression may give them as one text with commas or spaces. */
  public String[] getRenderedPartially() {
    final Object ids = getStateHelper().eval("renderedPartially");
    // Trimmed first so outer blanks give no empty id: " a, b c " gives a, b and c. An all-blank
    // text gives a single empty id.
    return ids instanceof String ? ((String) ids).trim().split("[\\s,]+") : (String[]) ids;
  }

  public void setRenderedPartially(final String[] renderedPartially) {
    // The array is stored as given.
    getStateHelper().put("renderedPartially", renderedPartially);
  }

  public String getTarget() {
    return (String) getStateHelper().eval("target");
  }

  public void setTarget(final String target) {
    getStateHelper().put("target", target);
  }

  public String getOnclick() {
    return (String) getStateHelper().eval("onclick");
  }

  public void setOnclick(final String onclick) {
    getStateHelper().put("onclick", onclick);
  }

  public boolean isDisabled() {
    return (Boolean) getStateHelper().eval("disabled", false);
  }

  public void setDisabled(final boolean disabled) {
    getStateHelper().put("disabled", disabled);
  }

}
