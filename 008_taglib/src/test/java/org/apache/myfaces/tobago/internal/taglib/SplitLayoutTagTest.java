/*
 * Boots a faces runtime once per class in an embedded servlet container and builds a FacesContext
 * over request and response proxies. That context is used to create value expressions and the
 * component for the split layout tag test. startFaces must run before the test, because value()
 * and component creation both read the shared static context. stopFaces releases the context and
 * stops the server.
 */
package org.apache.myfaces.tobago.internal.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.el.ValueExpression;
import javax.faces.FactoryFinder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.tobago.component.UISplitLayout;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.faces.config.ConfigureListener;

/**
 * Runs the tag's setProperties as the page does, in a faces request of Mojarra started in an
 * embedded servlet container with this part's META-INF/faces-config.xml.
 */
public class SplitLayoutTagTest {

  private static Server server;
  private static FacesContext context;

  @BeforeClass
  public static void startFaces() throws Exception {
    server = new Server();
    final ServletContextHandler web = new ServletContextHandler();
    // Makes the listener load the faces configuration even though this context maps no faces
    // servlet.
    web.setInitParameter("com.sun.faces.forceLoadConfiguration", "true");
    web.addEventListener(new ConfigureListener());
    server.setHandler(web);
    server.start();
    // The context comes from the factories that the listener registered, so this line depends on
    // the server having started.
    context = ((FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY))
        .getFacesContext(web.getServletContext(), stub(HttpServletRequest.class), stub(HttpServletResponse.class),
            ((LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY))
                .getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
  }

  @AfterClass
  public static void stopFaces() throws Exception {
    context.release();
    server.stop();
  }

  /** A request or response that answers every call with null, false or 0. */
  private static Object stub(final Class<?> type) {
    // A primitive return type gets its zero value by reading element 0 of a new one-element array,
    // for example false for boolean and 0 for int. Void and object types yield null.
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
        method.getReturnType().isPrimitive() && method.getReturnType() != void.class
            ? Array.get(Array.newInstance(method.getReturnType(), 1), 0) : null);
  }

  private static ValueExpression value(final String text) {
    // Expressions are typed Object, so the component receives the raw result, such as the String
    // "7" for a literal.
    return context.getApplication().getExpressionFactory()
        .createValueExpression(context.getELContext(), text, Object.class);
  }

  @Test
  public void splitLayout() {
    final SplitLayoutTag tag = new SplitLayoutTag();
    tag.setLayout(value("#{'1*;2*'}"));
    // The literal gives the String "7", which getMarginLeft later reads as 7px. The deferred "3px"
    // is parsed together with its unit.
    tag.setMarginLeft(value("7"));
    tag.setColumnSpacing(value("#{'3px'}"));
    final UISplitLayout layout = (UISplitLayout) context.getApplication().createComponent(tag.getComponentType());
    tag.setProperties(layout);
    // The tag supplies the renderer type while it sets the properties.
    assertEquals("SplitLayout", layout.getRendererType());
    assertEquals("1*;2*", layout.getLayout());
    assertEquals("7px", layout.getMarginLeft().toString());
    assertEquals("3px", layout.getColumnSpacing().toString());
    // Attributes the tag never set stay null on the component.
    assertNull(layout.getMarginTop());
    // release clears the tag's fields, so the getters below see null.
    tag.release();
    assertNull(tag.getMargin());
    assertNull(tag.getOrientation());
  }

}
