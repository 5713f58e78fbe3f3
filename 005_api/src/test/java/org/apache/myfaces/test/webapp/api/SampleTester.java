/*
 * A WebappTester that adds setUp, execute and tearDown to SampleConfigurator.calls when the runner
 * calls the matching method, so tests can see where these calls fall around the test method. Every
 * other method does nothing or returns null.
 */
package org.apache.myfaces.test.webapp.api;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import org.apache.myfaces.test.webapp.api.tester.WebappTester;

/**
 * Tester registered by SampleConfigurator; it records the runner's calls.
 */
public class SampleTester implements WebappTester {
    public void setUpTestMethod() { SampleConfigurator.calls.add("setUp"); }
    public void executeTestMethod() { SampleConfigurator.calls.add("execute"); }
    public void tearDownTestMethod() { SampleConfigurator.calls.add("tearDown"); }
    public FacesContext getFacesContext() { return null; }
    public UIViewRoot getRoot() { return null; }
    public Input input(String id) { return null; }
    public void click(String id) { }
    public Assertable assertThat(Object object) { return null; }
    public Call expectCall(Object object) { return null; }
    public Call expectLastCall() { return null; }
}
