/*
 * Carries the attributes of a select-one-listbox JSP tag and applies them to the
 * UISelectOneListbox component the tag creates. The container sets the fields as ValueExpression
 * or MethodExpression objects. setProperties first applies inherited properties, then stores each
 * non-null attribute on the component, either as an expression or as a typed value parsed from
 * literal text. release clears the fields for reuse of the handler.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.validator.MethodExpressionValidator;

import org.apache.myfaces.tobago.component.UISelectOneListbox;
import org.apache.myfaces.tobago.context.Markup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Final tag handler; a null field means the attribute was not given, and setProperties skips it.
 */
public final class SelectOneListboxTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(SelectOneListboxTag.class);

  private ValueExpression validatorMessage;
  private ValueExpression converter;
  /**
   * The validator and valueChangeListener method expressions are not stored on the component but
   * wrapped in JSF adapter objects when properties are applied.
   */
  private MethodExpression validator;
  private ValueExpression focus;
  private ValueExpression tabIndex;
  private ValueExpression required;
  private ValueExpression readonly;
  private ValueExpression disabled;
  private ValueExpression tip;
  private ValueExpression converterMessage;
  private ValueExpression value;
  private ValueExpression markup;
  private MethodExpression valueChangeListener;
  private ValueExpression onchange;
  private ValueExpression label;
  private ValueExpression requiredMessage;

  @Override
  public String getComponentType() {
    // Component type used to create the component; setProperties casts the result to
    // UISelectOneListbox and would throw ClassCastException for any other class.
    return "org.apache.myfaces.tobago.SelectOneListbox";
  }

  @Override
  public String getRendererType() {
    return "SelectOneListbox";
  }

  @Override
  protected void setProperties(final UIComponent uiComponent) {
    super.setProperties(uiComponent);
    // Cast happens only after the inherited properties are set by the parent class.
    final UISelectOneListbox component = (UISelectOneListbox) uiComponent;
    final FacesContext context = FacesContext.getCurrentInstance();
    // Needed only to resolve a literal converter id into a Converter.
    final Application application = context.getApplication();
    if (validatorMessage != null) {
      component.setValueExpression("validatorMessage", validatorMessage);
    }
    if (converter != null) {
      // An expression such as #{bean.converter} is kept for later evaluation; literal text is
      // looked up now as a converter id, and createConverter raises a FacesException if none can
      // be created.
      if (!converter.isLiteralText()) {
          component.setValueExpression("converter", converter);
      } else {
          component.setConverter(application.createConverter(converter.getExpressionString()));
      }
    }
    if (validator != null) {
        // Each call adds a new MethodExpressionValidator, so the component gains one per call.
        component.addValidator(new MethodExpressionValidator(validator));
    }
    if (focus != null) {
      if (!focus.isLiteralText()) {
          component.setValueExpression("focus", focus);
      } else {
          // Boolean literals use Boolean.parseBoolean, so only "true" in any letter case gives
          // true; "yes" gives false.
          component.setFocus(Boolean.parseBoolean(focus.getExpressionString()));
      }
    }
    if (tabIndex != null) {
      if (!tabIndex.isLiteralText()) {
          component.setValueExpression("tabIndex", tabIndex);
      } else {
          // Literal text must parse as an int, so "2" sets tab index 2 and a non-numeric string
          // throws NumberFormatException.
          component.setTabIndex(Integer.parseInt(tabIndex.getExpressionString()));
      }
    }
    if (required != null) {
      if (!required.isLiteralText()) {
          component.setValueExpression("required", required);
      } else {
          component.setRequired(Boolean.parseBoolean(required.getExpressionString()));
      }
    }
    if (readonly != null) {
      if (!readonly.isLiteralText()) {
          component.setValueExpression("readonly", readonly);
      } else {
          component.setReadonly(Boolean.parseBoolean(readonly.getExpressionString()));
      }
    }
    if (disabled != null) {
      if (!disabled.isLiteralText()) {
          component.setValueExpression("disabled", disabled);
      } else {
          component.setDisabled(Boolean.parseBoolean(disabled.getExpressionString()));
      }
    }
    if (tip != null) {
        // String attributes such as tip, converterMessage, value, onchange, label and the messages
        // are stored as expressions even when literal, since a literal expression evaluates to its
        // own text.
        component.setValueExpression("tip", tip);
    }
    if (converterMessage != null) {
        component.setValueExpression("converterMessage", converterMessage);
    }
    if (value != null) {
        component.setValueExpression("value", value);
    }
    if (markup != null) {
      if (!markup.isLiteralText()) {
          component.setValueExpression("markup", markup);
      } else {
          // Literal markup is turned into a Markup through Markup.valueOf; an expression is stored
          // and evaluated by the component.
          component.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }
    if (valueChangeListener != null) {
        // A new listener adapter is added on every call rather than replacing an earlier one.
        component.addValueChangeListener(new MethodExpressionValueChangeListener(valueChangeListener));
    }
    if (onchange != null) {
        component.setValueExpression("onchange", onchange);
    }
    if (label != null) {
        component.setValueExpression("label", label);
    }
    if (requiredMessage != null) {
        component.setValueExpression("requiredMessage", requiredMessage);
    }
  }

  public ValueExpression getValidatorMessage() {
    return validatorMessage;
  }

  public void setValidatorMessage(final ValueExpression validatorMessage) {
    this.validatorMessage = validatorMessage;
  }

  public ValueExpression getConverter() {
    return converter;
  }

  public void setConverter(final ValueExpression converter) {
    this.converter = converter;
  }

  public MethodExpression getValidator() {
    return validator;
  }

  public void setValidator(final MethodExpression validator) {
    this.validator = validator;
  }

  public ValueExpression getFocus() {
    return focus;
  }

  public void setFocus(final ValueExpression focus) {
    this.focus = focus;
  }

  public ValueExpression getTabIndex() {
    return tabIndex;
  }

  public void setTabIndex(final ValueExpression tabIndex) {
    this.tabIndex = tabIndex;
  }

  public ValueExpression getRequired() {
    return required;
  }

  public void setRequired(final ValueExpression required) {
    this.required = required;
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

  public ValueExpression getTip() {
    return tip;
  }

  public void setTip(final ValueExpression tip) {
    this.tip = tip;
  }

  public ValueExpression getConverterMessage() {
    return converterMessage;
  }

  public void setConverterMessage(final ValueExpression converterMessage) {
    this.converterMessage = converterMessage;
  }

  public ValueExpression getValue() {
    return value;
  }

  public void setValue(final ValueExpression value) {
    this.value = value;
  }

  public ValueExpression getMarkup() {
    return markup;
  }

  public void setMarkup(final ValueExpression markup) {
    this.markup = markup;
  }

  public MethodExpression getValueChangeListener() {
    return valueChangeListener;
  }

  public void setValueChangeListener(final MethodExpression valueChangeListener) {
    this.valueChangeListener = valueChangeListener;
  }

  public ValueExpression getOnchange() {
    return onchange;
  }

  public void setOnchange(final ValueExpression onchange) {
    this.onchange = onchange;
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

  @Override
  public void release() {
    // Resets the parent first, then nulls each attribute so a reused handler does not carry
    // attributes from its previous tag into the next setProperties.
    super.release();
    validatorMessage = null;
    converter = null;
    validator = null;
    focus = null;
    tabIndex = null;
    required = null;
    readonly = null;
    disabled = null;
    tip = null;
    converterMessage = null;
    value = null;
    markup = null;
    valueChangeListener = null;
    onchange = null;
    label = null;
    requiredMessage = null;
  }

}
