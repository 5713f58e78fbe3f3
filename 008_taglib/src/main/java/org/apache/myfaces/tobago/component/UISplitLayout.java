/*
 * Holds the attributes of a split layout component: orientation, markup, margins, spacings,
 * layout, border and a rigid flag. Each getter evaluates its key through the inherited
 * StateHelper, and each setter stores under the same key, so the two key strings of a pair must
 * match exactly. The Measure getters all go through getMeasure, which turns whatever an expression
 * yields into a Measure. The markup getter parses text into a Markup in the same way.
 */
package org.apache.myfaces.tobago.component;

import javax.faces.component.UIPanel;

import org.apache.myfaces.tobago.context.Markup;
import org.apache.myfaces.tobago.layout.Measure;

/**
 * A layout that splits its area between its children. Each property is kept in the StateHelper,
 * so a value set directly and one given by a value expression read back alike.
 */
public class UISplitLayout extends UIPanel {

  public String getOrientation() {
    // Gives null when neither a value nor an expression was stored under the key.
    return (String) getStateHelper().eval("orientation");
  }

  public void setOrientation(final String orientation) {
    getStateHelper().put("orientation", orientation);
  }

  /** An expression may give the markup itself or its text. */
  public Markup getMarkup() {
    final Object markup = getStateHelper().eval("markup");
    // A String, such as plain text from an expression, is parsed by Markup.valueOf. A Markup, or
    // null, passes through the cast unchanged, since null is not an instance of String.
    return markup instanceof String ? Markup.valueOf((String) markup) : (Markup) markup;
  }

  public void setMarkup(final Markup markup) {
    getStateHelper().put("markup", markup);
  }

  public Measure getMarginLeft() {
    return getMeasure("marginLeft");
  }

  public void setMarginLeft(final Measure marginLeft) {
    getStateHelper().put("marginLeft", marginLeft);
  }

  public Measure getMarginTop() {
    return getMeasure("marginTop");
  }

  public void setMarginTop(final Measure marginTop) {
    getStateHelper().put("marginTop", marginTop);
  }

  public Measure getMarginRight() {
    return getMeasure("marginRight");
  }

  public void setMarginRight(final Measure marginRight) {
    getStateHelper().put("marginRight", marginRight);
  }

  public boolean isRigid() {
    // The default false is returned when nothing was stored, so the unboxing cast never meets
    // null.
    return (Boolean) getStateHelper().eval("rigid", false);
  }

  public void setRigid(final boolean rigid) {
    // Stored as a boxed Boolean, which isRigid casts back.
    getStateHelper().put("rigid", rigid);
  }

  public Measure getCellspacing() {
    return getMeasure("cellspacing");
  }

  public void setCellspacing(final Measure cellspacing) {
    getStateHelper().put("cellspacing", cellspacing);
  }

  public Measure getMarginBottom() {
    return getMeasure("marginBottom");
  }

  public void setMarginBottom(final Measure marginBottom) {
    getStateHelper().put("marginBottom", marginBottom);
  }

  public Measure getRowSpacing() {
    return getMeasure("rowSpacing");
  }

  public void setRowSpacing(final Measure rowSpacing) {
    getStateHelper().put("rowSpacing", rowSpacing);
  }

  public String getLayout() {
    return (String) getStateHelper().eval("layout");
  }

  public void setLayout(final String layout) {
    getStateHelper().put("layout", layout);
  }

  public Measure getMargin() {
    return getMeasure("margin");
  }

  public void setMargin(final Measure margin) {
    getStateHelper().put("margin", margin);
  }

  public String getBorder() {
    return (String) getStateHelper().eval("border");
  }

  public void setBorder(final String border) {
    getStateHelper().put("border", border);
  }

  public Measure getColumnSpacing() {
    return getMeasure("columnSpacing");
  }

  public void setColumnSpacing(final Measure columnSpacing) {
    getStateHelper().put("columnSpacing", columnSpacing);
  }

  /** An expression may give the measure itself, its text or a number of pixels. */
  private Measure getMeasure(final String name) {
    final Object value = getStateHelper().eval(name);
    // Null and Measure values pass through as they are. Anything else goes through its text: an
    // Integer 7 becomes "7", which Measure.valueOf reads as 7 pixels and prints as 7px. Text that
    // is not a whole number, with or without px, throws NumberFormatException here, at read time
    // rather than when the value is set.
    return value == null || value instanceof Measure ? (Measure) value : Measure.valueOf(value.toString());
  }

}
