/*
 * JSF validator that prints a fixed message to standard output each time it is called.
 */
package org.apache.myfaces.blank;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;

public class TestValidator2 implements Validator {

	public void validate(FacesContext context, UIComponent component,
			Object value) {
		// Nothing is thrown here, so every value passes validation.
		System.out.println("validating aaaa ");
	}

}
