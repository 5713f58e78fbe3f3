package org.apache.myfaces.tobago.component;

/**
 * A select-one input shown as a list box.
 */
public class UISelectOneListbox extends AbstractUISelectOne {
}
