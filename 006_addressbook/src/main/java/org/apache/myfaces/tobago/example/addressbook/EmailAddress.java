/*
 * A serializable value holding one e-mail address text, set by the constructor and read back
 * through getEmail.
 */
package org.apache.myfaces.tobago.example.addressbook;

import java.io.Serializable;

public class EmailAddress implements Serializable {

  private static final long serialVersionUID = 1L;

  private String email;

  public EmailAddress(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }
}
