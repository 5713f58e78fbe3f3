/*
 * Collects the attributes of a time input tag as EL expressions and copies them onto a UITime when
 * the component is set up. Each setter stores one attribute. setProperties first lets the
 * superclass apply its own properties. Then, for each non-null field, it either binds the
 * expression to the component for later evaluation or, for literal text of a typed property,
 * converts the text once and calls the typed setter. Method expressions are wrapped and added as a
 * validator and a value-change listener, and release clears every field.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.validator.MethodExpressionValidator;

import org.apache.myfaces.tobago.component.UITime;
import org.apache.myfaces.tobago.context.Markup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TimeTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(TimeTag.class);

  /**
   * Each field stays null unless its attribute appears on the tag, and setProperties skips null
   * fields, so an omitted attribute leaves the component's own default untouched.
   */
  private ValueExpression validatorMessage;
  private ValueExpression markup;
  private ValueExpression tabIndex;
  private MethodExpression validator;
  private ValueExpression tip;
  private MethodExpression valueChangeListener;
  private ValueExpression value;
  private ValueExpression focus;
  private ValueExpression required;
  private ValueExpression converterMessage;
  private ValueExpression label;
  private ValueExpression requiredMessage;
  private ValueExpression onchange;
  private ValueExpression readonly;
  private ValueExpression disabled;

  /**
   * The component created for this tag must be a UITime, because setProperties casts to that class
   * and would throw ClassCastException for any other type.
   */
  public String getComponentType() {
    return "org.apache.myfaces.tobago.Time";
  }

  public String getRendererType() {
    return "Time";
  }

  /**
   * The superclass runs first so its properties are in place before the time-specific ones below
   * are added to the same component.
   */
  protected void setProperties(final UIComponent component) {
    super.setProperties(component);
    final UITime time = (UITime) component;
    final FacesContext facesContext = FacesContext.getCurrentInstance();
    facesContext.getApplication();

    // Text attributes such as this message, tip, value, label and onchange are bound as
    // expressions whether literal or not, so the component resolves them whenever it reads them.
    if (validatorMessage != null) {
      time.setValueExpression("validatorMessage", validatorMessage);
    }
    if (markup != null) {
      // Literal markup is converted once through Markup.valueOf, while an EL expression stays
      // bound and is evaluated by the component each time it is needed.
      if (!markup.isLiteralText()) {
        time.setValueExpression("markup", markup);
      } else {
        time.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }
    if (tabIndex != null) {
      if (!tabIndex.isLiteralText()) {
        time.setValueExpression("tabIndex", tabIndex);
      } else {
        // A literal such as "3" becomes 3, but a literal that is not an integer, such as "x",
        // makes parseInt throw NumberFormatException during setup.
        time.setTabIndex(Integer.parseInt(tabIndex.getExpressionString()));
      }
    }
    if (validator != null) {
      // Wrapping lets the method expression take part in validation as an ordinary validator,
      // added next to any the component already holds.
      time.addValidator(new MethodExpressionValidator(validator));
    }
    if (tip != null) {
      time.setValueExpression("tip", tip);
    }
    if (valueChangeListener != null) {
      // The listener is added, not set, so it runs alongside any value-change listeners the
      // component already has.
      time.addValueChangeListener(new MethodExpressionValueChangeListener(valueChangeListener));
    }
    if (value != null) {
      time.setValueExpression("value", value);
    }
    if (focus != null) {
      if (!focus.isLiteralText()) {
        time.setValueExpression("focus", focus);
      } else {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a literal such as
        // "yes" or "1" sets focus to false.
        time.setFocus(Boolean.parseBoolean(focus.getExpressionString()));
      }
    }
    if (required != null) {
      if (!required.isLiteralText()) {
        time.setValueExpression("required", required);
      } else {
        // Follows the same literal rule as focus: only "true", ignoring case, makes the field
        // required.
        time.setRequired(Boolean.parseBoolean(required.getExpressionString()));
      }
    }
    if (converterMessage != null) {
      time.setValueExpression("converterMessage", converterMessage);
    }
    if (label != null) {
      time.setValueExpression("label", label);
    }
    if (requiredMessage != null) {
      time.setValueExpression("requiredMessage", requiredMessage);
    }
    if (onchange != null) {
      time.setValueExpression("onchange", onchange);
    }
    if (readonly != null) {
      if (!readonly.isLiteralText()) {
        time.setValueExpression("readonly", readonly);
      } else {
        time.setReadonly(Boolean.parseBoolean(readonly.getExpressionString()));
      }
    }
    if (disabled != null) {
      if (!disabled.isLiteralText()) {
        time.setValueExpression("disabled", disabled);
      } else {
        time.setDisabled(Boolean.parseBoolean(disabled.getExpressionString()));
      }
    }
  }

  public ValueExpression getValidatorMessage() {
    return validatorMessage;
  }

  public void setValidatorMessage(final ValueExpression validatorMessage) {
    this.validatorMessage = validatorMessage;
  }

  public ValueExpression getMarkup() {
    return markup;
  }

  public void setMarkup(final ValueExpression markup) {
    this.markup = markup;
  }

  public ValueExpression getTabIndex() {
    return tabIndex;
  }

  public void setTabIndex(final ValueExpression tabIndex) {
    this.tabIndex = tabIndex;
  }

  public MethodExpression getValidator() {
    return validator;
  }

  public void setValidator(final MethodExpression validator) {
    this.validator = validator;
  }

  public ValueExpression getTip() {
    return tip;
  }

  public void setTip(final ValueExpression tip) {
    this.tip = tip;
  }

  public MethodExpression getValueChangeListener() {
    return valueChangeListener;
  }

  public void setValueChangeListener(final MethodExpression valueChangeListener) {
    this.valueChangeListener = valueChangeListener;
  }

  public ValueExpression getValue() {
    return value;
  }

  public void setValue(final ValueExpression value) {
    this.value = value;
  }

  public ValueExpression getFocus() {
    return focus;
  }

  public void setFocus(final ValueExpression focus) {
    this.focus = focus;
  }

  public ValueExpression getRequired() {
    return required;
  }

  public void setRequired(final ValueExpression required) {
    this.required = required;
  }

  public ValueExpression getConverterMessage() {
    return converterMessage;
  }

  public void setConverterMessage(final ValueExpression converterMessage) {
    this.converterMessage = converterMessage;
  }

  public ValueExpression getLabel() {
    return label;
  }

  public void setLabel(final ValueExpression label) {
    this.label = label;
  }

  public ValueExpression getRequiredMessage() {
    return requiredMessage;
  }

  public void setRequiredMessage(final ValueExpression requiredMessage) {
    this.requiredMessage = requiredMessage;
  }

  public ValueExpression getOnchange() {
    return onchange;
  }

  public void setOnchange(final ValueExpression onchange) {
    this.onchange = onchange;
  }

  public ValueExpression getReadonly() {
    return readonly;
  }

  public void setReadonly(final ValueExpression readonly) {
    this.readonly = readonly;
  }

  public ValueExpression getDisabled() {
    return disabled;
  }

  public void setDisabled(final ValueExpression disabled) {
    this.disabled = disabled;
  }

  /**
   * The superclass is released first, then each attribute is nulled; without this a reused handler
   * would push the previous tag's attributes onto the next component, since setProperties only
   * skips null fields.
   */
  public void release() {
    super.release();
    validatorMessage = null;
    markup = null;
    tabIndex = null;
    validator = null;
    tip = null;
    valueChangeListener = null;
    value = null;
    focus = null;
    required = null;
    converterMessage = null;
    label = null;
    requiredMessage = null;
    onchange = null;
    readonly = null;
    disabled = null;
  }
}
