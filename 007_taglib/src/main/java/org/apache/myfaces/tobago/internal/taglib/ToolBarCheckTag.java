/*
 * Holds the attributes of a toolbar check item as EL expressions and applies them to a
 * UIToolBarCheck, which is drawn by the renderer named MenuCommand. Setters record one attribute
 * each. setProperties first lets the superclass apply its properties. Then, for each non-null
 * field, it binds the expression to the component or, for literal text of a typed property,
 * converts it once and calls the typed setter. The action expression is set directly, the action
 * listener is wrapped and added, and release resets all fields so a reused handler starts empty.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionActionListener;

import org.apache.myfaces.tobago.component.UIToolBarCheck;
import org.apache.myfaces.tobago.context.Markup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ToolBarCheckTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(ToolBarCheckTag.class);

  /**
   * Every field stays null for an attribute absent from the tag, and setProperties tests each for
   * null before touching the component.
   */
  private MethodExpression actionListener;
  private ValueExpression markup;
  private ValueExpression accessKey;
  private ValueExpression link;
  private ValueExpression tip;
  private MethodExpression action;
  private ValueExpression value;
  private ValueExpression jsfResource;
  private ValueExpression resource;
  private ValueExpression transition;
  private ValueExpression image;
  private ValueExpression label;
  private ValueExpression immediate;
  private ValueExpression omit;
  private ValueExpression renderedPartially;
  private ValueExpression target;
  private ValueExpression onclick;
  private ValueExpression disabled;

  /**
   * The type returned here must create a UIToolBarCheck, since setProperties casts the component
   * to that class.
   */
  public String getComponentType() {
    return "org.apache.myfaces.tobago.ToolBarCheck";
  }

  /**
   * The renderer type is chosen separately from the component type, so this check item is drawn by
   * the renderer registered as MenuCommand.
   */
  public String getRendererType() {
    return "MenuCommand";
  }

  protected void setProperties(final UIComponent component) {
    super.setProperties(component);
    final UIToolBarCheck toolBarCheck = (UIToolBarCheck) component;
    final FacesContext facesContext = FacesContext.getCurrentInstance();
    facesContext.getApplication();

    if (actionListener != null) {
      // The listener expression is adapted into an ActionListener and appended to the component's
      // listeners, unlike action, which is stored as the single action expression.
      toolBarCheck.addActionListener(new MethodExpressionActionListener(actionListener));
    }
    if (markup != null) {
      // Literal markup goes through Markup.valueOf once, while an EL expression is left bound for
      // the component to evaluate.
      if (!markup.isLiteralText()) {
        toolBarCheck.setValueExpression("markup", markup);
      } else {
        toolBarCheck.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }
    if (accessKey != null) {
      if (!accessKey.isLiteralText()) {
        toolBarCheck.setValueExpression("accessKey", accessKey);
      } else {
        // Only the first character of a literal is used, so "Sx" gives 'S'; an empty literal makes
        // charAt throw StringIndexOutOfBoundsException.
        toolBarCheck.setAccessKey(accessKey.getExpressionString().charAt(0));
      }
    }
    if (link != null) {
      toolBarCheck.setValueExpression("link", link);
    }
    if (tip != null) {
      toolBarCheck.setValueExpression("tip", tip);
    }
    if (action != null) {
      // The expression is stored as is and the component evaluates it when the command is invoked.
      toolBarCheck.setActionExpression(action);
    }
    if (value != null) {
      // Bound as an expression even when literal, so the component reads the current value through
      // it.
      toolBarCheck.setValueExpression("value", value);
    }
    if (jsfResource != null) {
      if (!jsfResource.isLiteralText()) {
        toolBarCheck.setValueExpression("jsfResource", jsfResource);
      } else {
        // Literal booleans here and below follow Boolean.parseBoolean: "true" in any case gives
        // true, and anything else, including "yes", gives false.
        toolBarCheck.setJsfResource(Boolean.parseBoolean(jsfResource.getExpressionString()));
      }
    }
    if (resource != null) {
      toolBarCheck.setValueExpression("resource", resource);
    }
    if (transition != null) {
      if (!transition.isLiteralText()) {
        toolBarCheck.setValueExpression("transition", transition);
      } else {
        toolBarCheck.setTransition(Boolean.parseBoolean(transition.getExpressionString()));
      }
    }
    if (image != null) {
      toolBarCheck.setValueExpression("image", image);
    }
    if (label != null) {
      toolBarCheck.setValueExpression("label", label);
    }
    if (immediate != null) {
      if (!immediate.isLiteralText()) {
        toolBarCheck.setValueExpression("immediate", immediate);
      } else {
        toolBarCheck.setImmediate(Boolean.parseBoolean(immediate.getExpressionString()));
      }
    }
    if (omit != null) {
      if (!omit.isLiteralText()) {
        toolBarCheck.setValueExpression("omit", omit);
      } else {
        toolBarCheck.setOmit(Boolean.parseBoolean(omit.getExpressionString()));
      }
    }
    if (renderedPartially != null) {
      if (!renderedPartially.isLiteralText()) {
        toolBarCheck.setValueExpression("renderedPartially", renderedPartially);
      } else {
        // A literal list is passed through splitList from the superclass chain, and its result
        // goes to the typed setter; an EL expression is bound instead and evaluated by the
        // component.
        toolBarCheck.setRenderedPartially(splitList(renderedPartially.getExpressionString()));
      }
    }
    if (target != null) {
      // Target and onclick are always bound as expressions, literal or not.
      toolBarCheck.setValueExpression("target", target);
    }
    if (onclick != null) {
      toolBarCheck.setValueExpression("onclick", onclick);
    }
    if (disabled != null) {
      if (!disabled.isLiteralText()) {
        toolBarCheck.setValueExpression("disabled", disabled);
      } else {
        toolBarCheck.setDisabled(Boolean.parseBoolean(disabled.getExpressionString()));
      }
    }
  }

  public MethodExpression getActionListener() {
    return actionListener;
  }

  public void setActionListener(final MethodExpression actionListener) {
    this.actionListener = actionListener;
  }

  public ValueExpression getMarkup() {
    return markup;
  }

  public void setMarkup(final ValueExpression markup) {
    this.markup = markup;
  }

  public ValueExpression getAccessKey() {
    return accessKey;
  }

  public void setAccessKey(final ValueExpression accessKey) {
    this.accessKey = accessKey;
  }

  public ValueExpression getLink() {
    return link;
  }

  public void setLink(final ValueExpression link) {
    this.link = link;
  }

  public ValueExpression getTip() {
    return tip;
  }

  public void setTip(final ValueExpression tip) {
    this.tip = tip;
  }

  public MethodExpression getAction() {
    return action;
  }

  public void setAction(final MethodExpression action) {
    this.action = action;
  }

  public ValueExpression getValue() {
    return value;
  }

  public void setValue(final ValueExpression value) {
    this.value = value;
  }

  public ValueExpression getJsfResource() {
    return jsfResource;
  }

  public void setJsfResource(final ValueExpression jsfResource) {
    this.jsfResource = jsfResource;
  }

  public ValueExpression getResource() {
    return resource;
  }

  public void setResource(final ValueExpression resource) {
    this.resource = resource;
  }

  public ValueExpression getTransition() {
    return transition;
  }

  public void setTransition(final ValueExpression transition) {
    this.transition = transition;
  }

  public ValueExpression getImage() {
    return image;
  }

  public void setImage(final ValueExpression image) {
    this.image = image;
  }

  public ValueExpression getLabel() {
    return label;
  }

  public void setLabel(final ValueExpression label) {
    this.label = label;
  }

  public ValueExpression getImmediate() {
    return immediate;
  }

  public void setImmediate(final ValueExpression immediate) {
    this.immediate = immediate;
  }

  public ValueExpression getOmit() {
    return omit;
  }

  public void setOmit(final ValueExpression omit) {
    this.omit = omit;
  }

  public ValueExpression getRenderedPartially() {
    return renderedPartially;
  }

  public void setRenderedPartially(final ValueExpression renderedPartially) {
    this.renderedPartially = renderedPartially;
  }

  public ValueExpression getTarget() {
    return target;
  }

  public void setTarget(final ValueExpression target) {
    this.target = target;
  }

  public ValueExpression getOnclick() {
    return onclick;
  }

  public void setOnclick(final ValueExpression onclick) {
    this.onclick = onclick;
  }

  public ValueExpression getDisabled() {
    return disabled;
  }

  public void setDisabled(final ValueExpression disabled) {
    this.disabled = disabled;
  }

  /**
   * After the superclass is released, each attribute field is nulled so the next use of this
   * handler cannot apply a leftover attribute, because setProperties treats any non-null field as
   * present.
   */
  public void release() {
    super.release();
    actionListener = null;
    markup = null;
    accessKey = null;
    link = null;
    tip = null;
    action = null;
    value = null;
    jsfResource = null;
    resource = null;
    transition = null;
    image = null;
    label = null;
    immediate = null;
    omit = null;
    renderedPartially = null;
    target = null;
    onclick = null;
    disabled = null;
  }
}
