package org.apache.myfaces.tobago.component;

/**
 * A tool bar command that is checked or not by its value.
 */
public class UIToolBarCheck extends UIToolBarCommand {
}
