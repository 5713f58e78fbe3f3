/*
 * Carries the attributes of a select-one-choice JSP tag and copies them onto the UISelectOneChoice
 * component the tag creates. The JSP container fills the fields through the setters, each as a
 * ValueExpression or MethodExpression. setProperties then runs after the inherited properties are
 * applied. For each non-null attribute it either stores the expression on the component or
 * converts its literal text into a typed value, and it wraps the two method expressions as a
 * validator and a value change listener. release nulls the attribute fields so a reused tag
 * instance starts empty.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.validator.MethodExpressionValidator;

import org.apache.myfaces.tobago.component.UISelectOneChoice;
import org.apache.myfaces.tobago.context.Markup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Final tag handler whose attribute fields stay null until their setter is called; null means the
 * attribute was absent from the tag, and setProperties then leaves that component property
 * untouched.
 */
public final class SelectOneChoiceTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(SelectOneChoiceTag.class);

  private ValueExpression validatorMessage;
  private ValueExpression converter;
  /**
   * Unlike the value-expression fields, the two MethodExpression fields are never stored on the
   * component; setProperties wraps them in the standard JSF adapter classes.
   */
  private MethodExpression validator;
  private ValueExpression focus;
  private ValueExpression tabIndex;
  private ValueExpression required;
  private ValueExpression select2;
  private ValueExpression minimumResultsForSearch;
  private ValueExpression readonly;
  private ValueExpression disabled;
  private ValueExpression tip;
  private ValueExpression placeholder;
  private ValueExpression converterMessage;
  private ValueExpression value;
  private ValueExpression maximumSelectionLength;
  private ValueExpression maximumInputLength;
  private ValueExpression markup;
  private MethodExpression valueChangeListener;
  private ValueExpression onchange;
  private ValueExpression label;
  private ValueExpression matcher;
  private ValueExpression minimumInputLength;
  private ValueExpression allowClear;
  private ValueExpression requiredMessage;
  private ValueExpression allowCustom;

  @Override
  public String getComponentType() {
    return "org.apache.myfaces.tobago.SelectOneChoice";
  }

  @Override
  public String getRendererType() {
    return "SelectOneChoice";
  }

  @Override
  protected void setProperties(final UIComponent uiComponent) {
    // Inherited attributes are applied first; the cast below throws ClassCastException if the
    // created component is not a UISelectOneChoice.
    super.setProperties(uiComponent);
    final UISelectOneChoice component = (UISelectOneChoice) uiComponent;
    // The Application is used here only to turn a literal converter id into a Converter instance.
    final FacesContext context = FacesContext.getCurrentInstance();
    final Application application = context.getApplication();
    if (validatorMessage != null) {
      component.setValueExpression("validatorMessage", validatorMessage);
    }
    if (converter != null) {
      // A deferred expression such as #{bean.converter} is stored and evaluated later by the
      // component; literal text is taken as a converter id and resolved right away through
      // createConverter, which raises a FacesException if no converter can be created for that id.
      if (!converter.isLiteralText()) {
          component.setValueExpression("converter", converter);
      } else {
          component.setConverter(application.createConverter(converter.getExpressionString()));
      }
    }
    if (validator != null) {
        // A new MethodExpressionValidator is built and added on each call, so the component gains
        // one validator per call.
        component.addValidator(new MethodExpressionValidator(validator));
    }
    if (focus != null) {
      if (!focus.isLiteralText()) {
          component.setValueExpression("focus", focus);
      } else {
          // Boolean.parseBoolean gives true only for "true" in any letter case, so a literal
          // "TRUE" sets focus while "yes" or "1" set false.
          component.setFocus(Boolean.parseBoolean(focus.getExpressionString()));
      }
    }
    if (tabIndex != null) {
      if (!tabIndex.isLiteralText()) {
          component.setValueExpression("tabIndex", tabIndex);
      } else {
          // Literal text must be a decimal int: "3" sets tab index 3, while an empty or
          // non-numeric string throws NumberFormatException during tag processing.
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
    if (select2 != null) {
      if (!select2.isLiteralText()) {
          component.setValueExpression("select2", select2);
      } else {
          component.setSelect2(Boolean.parseBoolean(select2.getExpressionString()));
      }
    }
    if (minimumResultsForSearch != null) {
      if (!minimumResultsForSearch.isLiteralText()) {
          component.setValueExpression("minimumResultsForSearch", minimumResultsForSearch);
      } else {
          // Same integer rule as tabIndex: literal "10" becomes 10, and non-numeric text fails
          // with NumberFormatException.
          component.setMinimumResultsForSearch(Integer.parseInt(minimumResultsForSearch.getExpressionString()));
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
        // String-typed attributes such as tip, placeholder, converterMessage, value, onchange,
        // label, matcher and the messages are always stored as value expressions, even when
        // literal; a literal expression simply evaluates to its own text.
        component.setValueExpression("tip", tip);
    }
    if (placeholder != null) {
        component.setValueExpression("placeholder", placeholder);
    }
    if (converterMessage != null) {
        component.setValueExpression("converterMessage", converterMessage);
    }
    if (value != null) {
        component.setValueExpression("value", value);
    }
    if (maximumSelectionLength != null) {
      if (!maximumSelectionLength.isLiteralText()) {
          component.setValueExpression("maximumSelectionLength", maximumSelectionLength);
      } else {
          // Both length limits follow the literal-or-expression pattern, with literal text parsed
          // as an int.
          component.setMaximumSelectionLength(Integer.parseInt(maximumSelectionLength.getExpressionString()));
      }
    }
    if (maximumInputLength != null) {
      if (!maximumInputLength.isLiteralText()) {
          component.setValueExpression("maximumInputLength", maximumInputLength);
      } else {
          component.setMaximumInputLength(Integer.parseInt(maximumInputLength.getExpressionString()));
      }
    }
    if (markup != null) {
      if (!markup.isLiteralText()) {
          component.setValueExpression("markup", markup);
      } else {
          // Literal markup text is handed to Markup.valueOf, while an expression such as
          // #{bean.markup} is stored and evaluated by the component.
          component.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }
    if (valueChangeListener != null) {
        // Like the validator, a new listener adapter is added on each call rather than replacing
        // an earlier one.
        component.addValueChangeListener(new MethodExpressionValueChangeListener(valueChangeListener));
    }
    if (onchange != null) {
        component.setValueExpression("onchange", onchange);
    }
    if (label != null) {
        component.setValueExpression("label", label);
    }
    if (matcher != null) {
        component.setValueExpression("matcher", matcher);
    }
    if (minimumInputLength != null) {
      if (!minimumInputLength.isLiteralText()) {
          component.setValueExpression("minimumInputLength", minimumInputLength);
      } else {
          component.setMinimumInputLength(Integer.parseInt(minimumInputLength.getExpressionString()));
      }
    }
    if (allowClear != null) {
      if (!allowClear.isLiteralText()) {
          component.setValueExpression("allowClear", allowClear);
      } else {
          // Literal "true" in any letter case enables allowClear; any other literal text disables
          // it.
          component.setAllowClear(Boolean.parseBoolean(allowClear.getExpressionString()));
      }
    }
    if (requiredMessage != null) {
        component.setValueExpression("requiredMessage", requiredMessage);
    }
    if (allowCustom != null) {
      if (!allowCustom.isLiteralText()) {
          component.setValueExpression("allowCustom", allowCustom);
      } else {
          // Last of the literal-or-expression attributes; a boolean literal follows the same
          // parseBoolean rule as focus.
          component.setAllowCustom(Boolean.parseBoolean(allowCustom.getExpressionString()));
      }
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

  public ValueExpression getSelect2() {
    return select2;
  }

  public void setSelect2(final ValueExpression select2) {
    this.select2 = select2;
  }

  public ValueExpression getMinimumResultsForSearch() {
    return minimumResultsForSearch;
  }

  public void setMinimumResultsForSearch(final ValueExpression minimumResultsForSearch) {
    this.minimumResultsForSearch = minimumResultsForSearch;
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

  public ValueExpression getPlaceholder() {
    return placeholder;
  }

  public void setPlaceholder(final ValueExpression placeholder) {
    this.placeholder = placeholder;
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

  public ValueExpression getMaximumSelectionLength() {
    return maximumSelectionLength;
  }

  public void setMaximumSelectionLength(final ValueExpression maximumSelectionLength) {
    this.maximumSelectionLength = maximumSelectionLength;
  }

  public ValueExpression getMaximumInputLength() {
    return maximumInputLength;
  }

  public void setMaximumInputLength(final ValueExpression maximumInputLength) {
    this.maximumInputLength = maximumInputLength;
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

  public ValueExpression getMatcher() {
    return matcher;
  }

  public void setMatcher(final ValueExpression matcher) {
    this.matcher = matcher;
  }

  public ValueExpression getMinimumInputLength() {
    return minimumInputLength;
  }

  public void setMinimumInputLength(final ValueExpression minimumInputLength) {
    this.minimumInputLength = minimumInputLength;
  }

  public ValueExpression getAllowClear() {
    return allowClear;
  }

  public void setAllowClear(final ValueExpression allowClear) {
    this.allowClear = allowClear;
  }

  public ValueExpression getRequiredMessage() {
    return requiredMessage;
  }

  public void setRequiredMessage(final ValueExpression requiredMessage) {
    this.requiredMessage = requiredMessage;
  }

  public ValueExpression getAllowCustom() {
    return allowCustom;
  }

  public void setAllowCustom(final ValueExpression allowCustom) {
    this.allowCustom = allowCustom;
  }

  @Override
  public void release() {
    // The parent's state is reset first; nulling every attribute field afterwards ensures that
    // when the container reuses this instance, setProperties applies only attributes set again for
    // the next tag.
    super.release();
    validatorMessage = null;
    converter = null;
    validator = null;
    focus = null;
    tabIndex = null;
    required = null;
    select2 = null;
    minimumResultsForSearch = null;
    readonly = null;
    disabled = null;
    tip = null;
    placeholder = null;
    converterMessage = null;
    value = null;
    maximumSelectionLength = null;
    maximumInputLength = null;
    markup = null;
    valueChangeListener = null;
    onchange = null;
    label = null;
    matcher = null;
    minimumInputLength = null;
    allowClear = null;
    requiredMessage = null;
    allowCustom = null;
  }

}
