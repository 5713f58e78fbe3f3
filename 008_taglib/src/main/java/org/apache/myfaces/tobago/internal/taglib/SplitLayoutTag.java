/*
 * JSP tag handler for a split layout: the container passes each attribute present on the tag to a
 * setter as a ValueExpression, then setProperties copies those values onto a UISplitLayout
 * component, and release clears them. Fields stay null for attributes the tag did not carry, so
 * only attributes actually given are pushed to the component. Literal values for most attributes
 * are converted once and set as plain properties, while dynamic expressions are stored on the
 * component so it can evaluate them later.
 */
package org.apache.myfaces.tobago.internal.taglib;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.tobago.component.UISplitLayout;
import org.apache.myfaces.tobago.context.Markup;
import org.apache.myfaces.tobago.layout.Measure;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SplitLayoutTag extends TobagoELTag {

  private static final Logger LOG = LoggerFactory.getLogger(SplitLayoutTag.class);

  /**
   * Each field stays null until its setter runs; setProperties treats null as an absent attribute
   * and leaves that component property untouched.
   */
  private ValueExpression orientation;
  private ValueExpression markup;
  private ValueExpression marginLeft;
  private ValueExpression marginTop;
  private ValueExpression marginRight;
  private ValueExpression rigid;
  private ValueExpression cellspacing;
  private ValueExpression marginBottom;
  private ValueExpression rowSpacing;
  private ValueExpression layout;
  private ValueExpression margin;
  private ValueExpression border;
  private ValueExpression columnSpacing;

  @Override
  public String getComponentType() {
    // Component type of the component this tag configures; setProperties casts to UISplitLayout,
    // so the type registered under this string must be that class or a subclass.
    return "org.apache.myfaces.tobago.SplitLayout";
  }

  @Override
  public String getRendererType() {
    return "SplitLayout";
  }

  /**
   * Literal attribute values are converted and set directly, expressions are stored as value expressions.
   */
  @Override
  protected void setProperties(final UIComponent uiComponent) {
    // The superclass is called first so its common attributes are applied before the
    // split-layout-specific ones below.
    super.setProperties(uiComponent);
    // Throws ClassCastException if the component created for this tag is not a UISplitLayout.
    final UISplitLayout component = (UISplitLayout) uiComponent;
    final FacesContext context = FacesContext.getCurrentInstance();
    context.getApplication();

    // Orientation is always stored as a value expression, even when literal, so the component
    // evaluates it itself; layout and border below are handled the same way.
    if (orientation != null) {
      component.setValueExpression("orientation", orientation);
    }
    if (markup != null) {
      // A non-literal expression such as a bean reference must be kept unevaluated so the
      // component resolves it on each access.
      if (!markup.isLiteralText()) {
        component.setValueExpression("markup", markup);
      } else {
        // A literal markup string is converted once through Markup.valueOf and stored as a fixed
        // property.
        component.setMarkup(Markup.valueOf(markup.getExpressionString()));
      }
    }
    if (marginLeft != null) {
      if (!marginLeft.isLiteralText()) {
        component.setValueExpression("marginLeft", marginLeft);
      } else {
        // Literal measures for this and the other margin and spacing attributes are parsed with
        // Measure.valueOf, so a malformed literal fails here rather than at render time.
        component.setMarginLeft(Measure.valueOf(marginLeft.getExpressionString()));
      }
    }
    if (marginTop != null) {
      if (!marginTop.isLiteralText()) {
        component.setValueExpression("marginTop", marginTop);
      } else {
        component.setMarginTop(Measure.valueOf(marginTop.getExpressionString()));
      }
    }
    if (marginRight != null) {
      if (!marginRight.isLiteralText()) {
        component.setValueExpression("marginRight", marginRight);
      } else {
        component.setMarginRight(Measure.valueOf(marginRight.getExpressionString()));
      }
    }
    if (rigid != null) {
      if (!rigid.isLiteralText()) {
        component.setValueExpression("rigid", rigid);
      } else {
        // Boolean.parseBoolean yields true only for "true" in any letter case; "TRUE" gives true,
        // while "yes", "1" or an empty string all give false.
        component.setRigid(Boolean.parseBoolean(rigid.getExpressionString()));
      }
    }
    if (cellspacing != null) {
      if (!cellspacing.isLiteralText()) {
        component.setValueExpression("cellspacing", cellspacing);
      } else {
        component.setCellspacing(Measure.valueOf(cellspacing.getExpressionString()));
      }
    }
    if (marginBottom != null) {
      if (!marginBottom.isLiteralText()) {
        component.setValueExpression("marginBottom", marginBottom);
      } else {
        component.setMarginBottom(Measure.valueOf(marginBottom.getExpressionString()));
      }
    }
    if (rowSpacing != null) {
      if (!rowSpacing.isLiteralText()) {
        component.setValueExpression("rowSpacing", rowSpacing);
      } else {
        component.setRowSpacing(Measure.valueOf(rowSpacing.getExpressionString()));
      }
    }
    // Stored as an expression regardless of literal status, so no conversion happens here.
    if (layout != null) {
      component.setValueExpression("layout", layout);
    }
    if (margin != null) {
      if (!margin.isLiteralText()) {
        component.setValueExpression("margin", margin);
      } else {
        component.setMargin(Measure.valueOf(margin.getExpressionString()));
      }
    }
    if (border != null) {
      component.setValueExpression("border", border);
    }
    if (columnSpacing != null) {
      if (!columnSpacing.isLiteralText()) {
        component.setValueExpression("columnSpacing", columnSpacing);
      } else {
        component.setColumnSpacing(Measure.valueOf(columnSpacing.getExpressionString()));
      }
    }
  }

  public ValueExpression getOrientation() {
    return orientation;
  }

  /**
   * The setters only remember the expression; nothing reaches the component until setProperties
   * runs.
   */
  public void setOrientation(final ValueExpression orientation) {
    this.orientation = orientation;
  }

  public ValueExpression getMarkup() {
    return markup;
  }

  public void setMarkup(final ValueExpression markup) {
    this.markup = markup;
  }

  public ValueExpression getMarginLeft() {
    return marginLeft;
  }

  public void setMarginLeft(final ValueExpression marginLeft) {
    this.marginLeft = marginLeft;
  }

  public ValueExpression getMarginTop() {
    return marginTop;
  }

  public void setMarginTop(final ValueExpression marginTop) {
    this.marginTop = marginTop;
  }

  public ValueExpression getMarginRight() {
    return marginRight;
  }

  public void setMarginRight(final ValueExpression marginRight) {
    this.marginRight = marginRight;
  }

  public ValueExpression getRigid() {
    return rigid;
  }

  public void setRigid(final ValueExpression rigid) {
    this.rigid = rigid;
  }

  public ValueExpression getCellspacing() {
    return cellspacing;
  }

  public void setCellspacing(final ValueExpression cellspacing) {
    this.cellspacing = cellspacing;
  }

  public ValueExpression getMarginBottom() {
    return marginBottom;
  }

  public void setMarginBottom(final ValueExpression marginBottom) {
    this.marginBottom = marginBottom;
  }

  public ValueExpression getRowSpacing() {
    return rowSpacing;
  }

  public void setRowSpacing(final ValueExpression rowSpacing) {
    this.rowSpacing = rowSpacing;
  }

  public ValueExpression getLayout() {
    return layout;
  }

  public void setLayout(final ValueExpression layout) {
    this.layout = layout;
  }

  public ValueExpression getMargin() {
    return margin;
  }

  public void setMargin(final ValueExpression margin) {
    this.margin = margin;
  }

  public ValueExpression getBorder() {
    return border;
  }

  public void setBorder(final ValueExpression border) {
    this.border = border;
  }

  public ValueExpression getColumnSpacing() {
    return columnSpacing;
  }

  public void setColumnSpacing(final ValueExpression columnSpacing) {
    this.columnSpacing = columnSpacing;
  }

  @Override
  public void release() {
    // Fields are reset after the superclass release so a reused handler does not carry attribute
    // values from one tag occurrence into the next.
    super.release();

    orientation = null;
    markup = null;
    marginLeft = null;
    marginTop = null;
    marginRight = null;
    rigid = null;
    cellspacing = null;
    marginBottom = null;
    rowSpacing = null;
    layout = null;
    margin = null;
    border = null;
    columnSpacing = null;
  }
}
