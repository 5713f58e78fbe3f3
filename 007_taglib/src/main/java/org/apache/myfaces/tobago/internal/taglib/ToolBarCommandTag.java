/*
 * Gathers the attributes of a toolbar command tag as EL expressions and transfers them to a
 * UIToolBarCommand, which is drawn by the renderer named Button. Each setter keeps one attribute.
 * After the superclass has applied its properties, setProperties handles each non-null field. It
 * binds expressions to the component, or turns literal text of typed properties into booleans, a
 * char or markup and calls the typed setters. It mirrors ToolBarCheckTag but has no value
 * attribute, and release clears all fields.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionActionListener;

import org.apache.myfaces.tobago.component.UIToolBarCommand;
import org.apache.myfaces.tobago.context.Markup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ToolBarCommandTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(ToolBarCommandTag.class);

  /**
   * A field is null unless the tag sets the attribute, and setProperties applies only non-null
   * fields, so the component keeps its defaults for the rest.
   */
  private MethodExpression actionListener;
  private ValueExpression markup;
  private ValueExpression accessKey;
  private ValueExpression link;
  private ValueExpression tip;
  private MethodExpression action;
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
   * setProperties casts to UIToolBarCommand, so this type must produce that class or the cast
   * throws ClassCastException.
   */
  public String getComponentType() {
    return "org.apache.myfaces.tobago.ToolBarCommand";
  }

  /**
   * The Button renderer draws this command, though the component type is the toolbar command.
   */
  public String getRendererType() {
    return "Button";
  }

  protected void setProperties(final UIComponent component) {
    super.setProperties(component);
    final UIToolBarCommand toolBarCommand = (UIToolBarCommand) component;
    final FacesContext facesContext = FacesContext.getCurrentInstance();
    facesContext.getApplication();

    if (actionListener != null) {
      // Wrapping turns the method expression into an ActionListener added beside any existing
      // listeners, whereas action below replaces the component's action expression.
      toolBarCommand.addActionListener(new MethodExpressionActionListener(actionListener));
    }
    if (markup != null) {
      // Markup given as plain text is converted once through Markup.valueOf, while an EL
      // expression remains bound.
      if (!markup.isLiteralText()) {
        toolBarCommand.setValueExpression("markup", markup);
      } else {
        toolBarCommand.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }
    if (accessKey != null) {
      if (!accessKey.isLiteralText()) {
        toolBarCommand.setValueExpression("accessKey", accessKey);
      } else {
        // The literal is cut to its first character, so "Qz" sets 'Q'; an empty literal makes
        // charAt throw StringIndexOutOfBoundsException.
        toolBarCommand.setAccessKey(accessKey.getExpressionString().charAt(0));
      }
    }
    if (link != null) {
      toolBarCommand.setValueExpression("link", link);
    }
    if (tip != null) {
      toolBarCommand.setValueExpression("tip", tip);
    }
    if (action != null) {
      // Handed over unwrapped, so the component itself invokes the expression when the command
      // fires.
      toolBarCommand.setActionExpression(action);
    }
    if (jsfResource != null) {
      if (!jsfResource.isLiteralText()) {
        toolBarCommand.setValueExpression("jsfResource", jsfResource);
      } else {
        // For this and the other literal booleans, only "true", ignoring case, gives true; "1",
        // "yes" or a misspelling silently gives false.
        toolBarCommand.setJsfResource(Boolean.parseBoolean(jsfResource.getExpressionString()));
      }
    }
    if (resource != null) {
      toolBarCommand.setValueExpression("resource", resource);
    }
    if (transition != null) {
      if (!transition.isLiteralText()) {
        toolBarCommand.setValueExpression("transition", transition);
      } else {
        toolBarCommand.setTransition(Boolean.parseBoolean(transition.getExpressionString()));
      }
    }
    if (image != null) {
      toolBarCommand.setValueExpression("image", image);
    }
    if (label != null) {
      toolBarCommand.setValueExpression("label", label);
    }
    if (immediate != null) {
      if (!immediate.isLiteralText()) {
        toolBarCommand.setValueExpression("immediate", immediate);
      } else {
        toolBarCommand.setImmediate(Boolean.parseBoolean(immediate.getExpressionString()));
      }
    }
    if (omit != null) {
      if (!omit.isLiteralText()) {
        toolBarCommand.setValueExpression("omit", omit);
      } else {
        toolBarCommand.setOmit(Boolean.parseBoolean(omit.getExpressionString()));
      }
    }
    if (renderedPartially != null) {
      if (!renderedPartially.isLiteralText()) {
        toolBarCommand.setValueExpression("renderedPartially", renderedPartially);
      } else {
        // Literal text is passed through splitList from the superclass chain before reaching the
        // typed setter; a dynamic expression is bound and evaluated by the component.
        toolBarCommand.setRenderedPartially(splitList(renderedPartially.getExpressionString()));
      }
    }
    if (target != null) {
      toolBarCommand.setValueExpression("target", target);
    }
    if (onclick != null) {
      toolBarCommand.setValueExpression("onclick", onclick);
    }
    if (disabled != null) {
      if (!disabled.isLiteralText()) {
        toolBarCommand.setValueExpression("disabled", disabled);
      } else {
        toolBarCommand.setDisabled(Boolean.parseBoolean(disabled.getExpressionString()));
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
   * Resets every attribute to null after the superclass release, so a reused handler cannot carry
   * an earlier tag's attributes into the next setProperties call, which treats non-null fields as
   * set.
   */
  public void release() {
    super.release();
    actionListener = null;
    markup = null;
    accessKey = null;
    link = null;
    tip = null;
    action = null;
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
