/*
 * Tester contract driven by WebappTestRunner, which calls setUpTestMethod, executeTestMethod and
 * tearDownTestMethod in that order around each in-container test method. The remaining methods
 * form fluent chains, for example input(id).into(value), assertThat(x).is(y).before(phase), or
 * expectCall(x).in(phase).
 */
package org.apache.myfaces.test.webapp.api.tester;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseId;

public interface WebappTester {
    void setUpTestMethod();
    void tearDownTestMethod();
    void executeTestMethod();
    
    FacesContext getFacesContext();
    UIViewRoot getRoot();
    
    Input input(String id);
    void click(String id);
    
    Assertable assertThat(Object object);
    Call expectCall(Object object);
    Call expectLastCall();
    
    //Interfaces
    interface Input {
        void into(String value);
    }
    
    interface PhaseAware {
        void before(PhaseId phase);
        void after(PhaseId phase);
    }
    
    interface Assertable {
        PhaseAware is(Object object);
        PhaseAware willThrow(Class<? extends Exception> expectedException);
    }
    
    interface Call {
        void in(PhaseId phase);
    }

}
