/*
 * A JSP tag handler for a group of radio buttons. It gathers the tag's attribute expressions and
 * copies them onto a UISelectOneRadio component. The container first fills the fields through the
 * setters, then setProperties transfers them, and release clears them so the handler can be
 * reused. Some properties take a literal attribute as a parsed typed value and take anything else
 * as a value expression evaluated later. Validator and value-change method expressions are wrapped
 * and attached as listeners.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.validator.MethodExpressionValidator;

import org.apache.myfaces.tobago.component.UISelectOneRadio;
import org.apache.myfaces.tobago.context.Markup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Creates a group of radio buttons at the page. */
public final class SelectOneRadioTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(SelectOneRadioTag.class);

  /**
   * Each field holds the unevaluated attribute expression from its setter. Null means the
   * attribute was not given, and setProperties then leaves that component property untouched.
   */
  private ValueExpression validatorMessage;
  private ValueExpression markup;
  private ValueExpression tabIndex;
  /**
   * Method expressions are not bound as properties; setProperties wraps them into a validator or
   * listener object.
   */
  private MethodExpression validator;
  private ValueExpression tip;
  private MethodExpression valueChangeListener;
  private ValueExpression converter;
  private ValueExpression inline;
  private ValueExpression value;
  private ValueExpression focus;
  private ValueExpression required;
  private ValueExpression converterMessage;
  private ValueExpression label;
  private ValueExpression requiredMessage;
  private ValueExpression onchange;
  private ValueExpression renderRange;
  private ValueExpression readonly;
  private ValueExpression disabled;

  @Override
  public String getComponentType() {
    // Type identifier the JSF application uses to look up and create the component class for this
    // tag.
    return "org.apache.myfaces.tobago.SelectOneRadio";
  }

  @Override
  public String getRendererType() {
    // Renderer type paired with the component type to choose how the radio group is written out.
    return "SelectOneRadio";
  }

  @Override
  protected void setProperties(final UIComponent component) {

    // Attributes common to all tags are applied first; the specific ones below may then set
    // further properties on the same component.
    super.setProperties(component);

    // The cast assumes the component created from getComponentType; any other component class
    // throws ClassCastException here.
    final UISelectOneRadio selectOneRadio = (UISelectOneRadio) component;
    // The Application is used only for the converter branch, which creates a converter from a
    // literal id.
    final FacesContext facesContext = FacesContext.getCurrentInstance();
    final Application application = facesContext.getApplication();

    if (validatorMessage != null) {
      selectOneRadio.setValueExpression("validatorMessage", validatorMessage);
    }

    if (markup != null) {
      // A literal such as a plain word is parsed once into a Markup now; an EL expression is
      // stored and evaluated on each access instead.
      if (!markup.isLiteralText()) {
        selectOneRadio.setValueExpression("markup", markup);
      } else {
        selectOneRadio.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }

    if (tabIndex != null) {
      if (!tabIndex.isLiteralText()) {
        selectOneRadio.setValueExpression("tabIndex", tabIndex);
      } else {
        // A literal such as "3" becomes tab index 3; non-numeric text like "abc" throws
        // NumberFormatException during tag processing.
        selectOneRadio.setTabIndex(Integer.parseInt(tabIndex.getExpressionString()));
      }
    }

    if (validator != null) {
      // The validator is added, not replaced, so every call to setProperties on the same component
      // appends another wrapper.
      selectOneRadio.addValidator(new MethodExpressionValidator(validator));
    }

    if (tip != null) {
      selectOneRadio.setValueExpression("tip", tip);
    }

    if (valueChangeListener != null) {
      // The listener is also appended, so the method expression is invoked on each value change of
      // this component.
      selectOneRadio.addValueChangeListener(new MethodExpressionValueChangeListener(valueChangeListener));
    }
    if (converter != null) {
      if (!converter.isLiteralText()) {
        selectOneRadio.setValueExpression("converter", converter);
      } else {
        // A literal converter attribute is taken as a converter id and resolved through the
        // Application; a non-literal one is bound and must evaluate to the converter.
        selectOneRadio.setConverter(application.createConverter(converter.getExpressionString()));
      }
    }

    if (inline != null) {
      if (!inline.isLiteralText()) {
        selectOneRadio.setValueExpression("inline", inline);
      } else {
        // Boolean.parseBoolean yields true only for "true" in any letter case; "yes", "1" or any
        // other literal gives false. The same rule holds for focus, required, readonly and
        // disabled below.
        selectOneRadio.setInline(Boolean.parseBoolean(inline.getExpressionString()));
      }
    }

    if (value != null) {
      // The value is always bound as an expression, even when literal, so an EL path here allows
      // the submitted value to be written back to it.
      selectOneRadio.setValueExpression("value", value);
    }

    if (focus != null) {
      if (!focus.isLiteralText()) {
        selectOneRadio.setValueExpression("focus", focus);
      } else {
        selectOneRadio.setFocus(Boolean.parseBoolean(focus.getExpressionString()));
      }
    }

    if (required != null) {
      if (!required.isLiteralText()) {
        selectOneRadio.setValueExpression("required", required);
      } else {
        selectOneRadio.setRequired(Boolean.parseBoolean(required.getExpressionString()));
      }
    }

    if (converterMessage != null) {
      // These message and text attributes are bound as expressions in both cases; a literal
      // expression simply evaluates to its own text.
      selectOneRadio.setValueExpression("converterMessage", converterMessage);
    }

    if (label != null) {
      selectOneRadio.setValueExpression("label", label);
    }

    if (requiredMessage != null) {
      selectOneRadio.setValueExpression("requiredMessage", requiredMessage);
    }

    if (onchange != null) {
      selectOneRadio.setValueExpression("onchange", onchange);
    }

    if (renderRange != null) {
      selectOneRadio.setValueExpression("renderRange", renderRange);
    }

    if (readonly != null) {
      if (!readonly.isLiteralText()) {
        selectOneRadio.setValueExpression("readonly", readonly);
      } else {
        selectOneRadio.setReadonly(Boolean.parseBoolean(readonly.getExpressionString()));
      }
    }

    if (disabled != null) {
      if (!disabled.isLiteralText()) {
        selectOneRadio.setValueExpression("disabled", disabled);
      } else {
        selectOneRadio.setDisabled(Boolean.parseBoolean(disabled.getExpressionString()));
      }
    }
  }

  /**
   * The container calls these setters for each attribute present on the tag and stores the
   * expressions without evaluating them; the getters return them unchanged.
   */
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

  public ValueExpression getConverter() {
    return converter;
  }

  public void setConverter(final ValueExpression converter) {
    this.converter = converter;
  }

  public ValueExpression getInline() {
    return inline;
  }

  public void setInline(final ValueExpression inline) {
    this.inline = inline;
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

  public ValueExpression getRenderRange() {
    return renderRange;
  }

  public void setRenderRange(final ValueExpression renderRange) {
    this.renderRange = renderRange;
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

  @Override
  public void release() {
    // The parent state is released first, then every field here is reset to null, so a pooled
    // handler reused for another tag carries over no attributes from its previous use.
    super.release();
    validatorMessage = null;
    markup = null;
    tabIndex = null;
    validator = null;
    tip = null;
    valueChangeListener = null;
    converter = null;
    inline = null;
    value = null;
    focus = null;
    required = null;
    converterMessage = null;
    label = null;
    requiredMessage = null;
    onchange = null;
    renderRange = null;
    readonly = null;
    disabled = null;
  }
}
