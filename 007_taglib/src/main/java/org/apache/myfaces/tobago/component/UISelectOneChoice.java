/*
 * A select-one drop-down whose select2 options are JSF component properties kept in the
 * StateHelper, so each can be set directly or through a value expression. The boolean getters
 * default to false when nothing is stored, and the text getters return null. The integer getters
 * go through getInteger, which accepts any Number an expression yields and returns null when the
 * property is unset.
 */
package org.apache.myfaces.tobago.component;

/**
 * A select-one input shown as a drop-down choice, optionally with a search box (select2).
 */
public class UISelectOneChoice extends AbstractUISelectOne {

  /**
   * eval with a default gives false when neither a value nor an expression is stored; the cast
   * expects an expression to yield a Boolean.
   */
  public boolean isSelect2() {
    return (Boolean) getStateHelper().eval("select2", false);
  }

  public void setSelect2(final boolean select2) {
    getStateHelper().put("select2", select2);
  }

  /**
   * Null when neither a value nor an expression is stored, which keeps an unset limit apart from
   * 0.
   */
  public Integer getMinimumResultsForSearch() {
    return getInteger("minimumResultsForSearch");
  }

  public void setMinimumResultsForSearch(final Integer minimumResultsForSearch) {
    getStateHelper().put("minimumResultsForSearch", minimumResultsForSearch);
  }

  public String getPlaceholder() {
    return (String) getStateHelper().eval("placeholder");
  }

  public void setPlaceholder(final String placeholder) {
    getStateHelper().put("placeholder", placeholder);
  }

  /**
   * Null when unset; read through getInteger like the other limits.
   */
  public Integer getMaximumSelectionLength() {
    return getInteger("maximumSelectionLength");
  }

  public void setMaximumSelectionLength(final Integer maximumSelectionLength) {
    getStateHelper().put("maximumSelectionLength", maximumSelectionLength);
  }

  public Integer getMaximumInputLength() {
    return getInteger("maximumInputLength");
  }

  public void setMaximumInputLength(final Integer maximumInputLength) {
    getStateHelper().put("maximumInputLength", maximumInputLength);
  }

  /**
   * Text kept as given; null when unset.
   */
  public String getMatcher() {
    return (String) getStateHelper().eval("matcher");
  }

  public void setMatcher(final String matcher) {
    getStateHelper().put("matcher", matcher);
  }

  public Integer getMinimumInputLength() {
    return getInteger("minimumInputLength");
  }

  public void setMinimumInputLength(final Integer minimumInputLength) {
    getStateHelper().put("minimumInputLength", minimumInputLength);
  }

  /**
   * Same false default as the other boolean options.
   */
  public boolean isAllowClear() {
    return (Boolean) getStateHelper().eval("allowClear", false);
  }

  public void setAllowClear(final boolean allowClear) {
    getStateHelper().put("allowClear", allowClear);
  }

  /**
   * Same false default as the other boolean options.
   */
  public boolean isAllowCustom() {
    return (Boolean) getStateHelper().eval("allowCustom", false);
  }

  public void setAllowCustom(final boolean allowCustom) {
    getStateHelper().put("allowCustom", allowCustom);
  }

  /** An expression may give any number, such as a Long. */
  private Integer getInteger(final String name) {
    // The value is cast to Number rather than Integer, so an EL expression such as #{4}, which
    // yields a Long, still reads back as Integer 4.
    final Number value = (Number) getStateHelper().eval(name);
    // intValue keeps only the low 32 bits of a larger number.
    return value != null ? value.intValue() : null;
  }

}
