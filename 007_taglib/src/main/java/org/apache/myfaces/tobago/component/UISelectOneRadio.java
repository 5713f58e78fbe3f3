/*
 * A radio-group select-one input that adds two properties to the shared select-one ones, both kept
 * in the StateHelper: inline, which is false unless set, and renderRange, which is null unless
 * set.
 */
package org.apache.myfaces.tobago.component;

/**
 * A select-one input shown as a group of radio buttons.
 */
public class UISelectOneRadio extends AbstractUISelectOne {

  public boolean isInline() {
    return (Boolean) getStateHelper().eval("inline", false);
  }

  public void setInline(final boolean inline) {
    getStateHelper().put("inline", inline);
  }

  public String getRenderRange() {
    return (String) getStateHelper().eval("renderRange");
  }

  public void setRenderRange(final String renderRange) {
    getStateHelper().put("renderRange", renderRange);
  }

}
