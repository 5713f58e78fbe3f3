/*
 * Bean contract with a greeting getter and a method that takes one string.
 */
package org.apache.myfaces.otherEngines;

public interface TestBean {
	public String getHello();

	public void sayHello(String vl);
}
