/*
 * Starts Jetty with Mojarra's ConfigureListener once for the class, then builds one FacesContext
 * over stub request and response objects that all tests share. Each test fills a tag with value
 * and method expressions made from that context, creates the component registered for the tag's
 * type and runs setProperties. It then checks the component's properties, calls release and checks
 * that the tag's attributes are cleared. The last two tests expect the exceptions raised by a
 * non-numeric tab index and an empty access key.
 */
package org.apache.myfaces.tobago.internal.taglib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.FactoryFinder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.convert.IntegerConverter;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.tobago.component.UISelectOneChoice;
import org.apache.myfaces.tobago.component.UISelectOneListbox;
import org.apache.myfaces.tobago.component.UISelectOneRadio;
import org.apache.myfaces.tobago.component.UITime;
import org.apache.myfaces.tobago.component.UIToolBarCheck;
import org.apache.myfaces.tobago.component.UIToolBarCommand;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.faces.config.ConfigureListener;

/**
 * Runs each tag's setProperties as the page does, in a faces request of Mojarra started in an
 * embedded servlet container with this part's META-INF/faces-config.xml.
 */
public class TagsTest {

  /**
   * Started in startFaces and stopped in stopFaces, after the context has been released.
   */
  private static Server server;
  /**
   * The single faces context that every expression and component in these tests is built from.
   */
  private static FacesContext context;

  @BeforeClass
  public static void startFaces() throws Exception {
    // No connector is added, so the server serves no requests; it only hosts the servlet context
    // that Mojarra configures.
    server = new Server();
    final ServletContextHandler web = new ServletContextHandler();
    // Makes Mojarra load the faces configuration even without a FacesServlet mapping, so the
    // component types and renderer types of faces-config.xml get registered.
    web.setInitParameter("com.sun.faces.forceLoadConfiguration", "true");
    // The listener runs when the server starts, so configuration is complete before the context is
    // built below.
    web.addEventListener(new ConfigureListener());
    server.setHandler(web);
    server.start();
    // Gets a context for the default lifecycle over the real servlet context and the stubbed
    // request and response.
    context = ((FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY))
        .getFacesContext(web.getServletContext(), stub(HttpServletRequest.class), stub(HttpServletResponse.class),
            ((LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY))
                .getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
  }

  @AfterClass
  public static void stopFaces() throws Exception {
    // The context is released first, while the servlet context it was built on is still running.
    context.release();
    server.stop();
  }

  /** A request or response that answers every call with null, false or 0. */
  private static Object stub(final Class<?> type) {
    // The handler returns the zero value of a primitive return type by reading element 0 of a new
    // one-element array of that type, such as false for boolean or 0 for int; void and object
    // return types give null.
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
        method.getReturnType().isPrimitive() && method.getReturnType() != void.class
            ? Array.get(Array.newInstance(method.getReturnType(), 1), 0) : null);
  }

  /**
   * Text without #{...} gives a literal expression that returns the text itself, while #{...} is
   * evaluated; the expected type Object leaves any conversion to the tag or component.
   */
  private static ValueExpression value(final String text) {
    return context.getApplication().getExpressionFactory()
        .createValueExpression(context.getELContext(), text, Object.class);
  }

  /**
   * Every method expression points at #{bean.run} with no expected return type; only the parameter
   * types differ, matching a validator, a listener or an action.
   */
  private static MethodExpression method(final Class<?>... parameters) {
    return context.getApplication().getExpressionFactory()
        .createMethodExpression(context.getELContext(), "#{bean.run}", null, parameters);
  }

  /** Creates the component of the tag's type, as registered in faces-config.xml. */
  @SuppressWarnings("unchecked")
  private static <T extends UIComponent> T create(final TobagoELTag tag) {
    // The unchecked cast lets each test assign the result to its own component type; a wrong
    // registration shows up as a ClassCastException at that assignment.
    return (T) context.getApplication().createComponent(tag.getComponentType());
  }

  @Test
  public void selectOneChoice() {
    final SelectOneChoiceTag tag = new SelectOneChoiceTag();
    tag.setSelect2(value("true"));
    tag.setAllowClear(value("#{true}"));
    tag.setMatcher(value("#{'prefix'}"));
    // javax.faces.Integer is a converter id; after setProperties the component holds an
    // IntegerConverter, as checked below.
    tag.setConverter(value("javax.faces.Integer"));
    // The parameter types of a validator method are the context, the component and the value.
    tag.setValidator(method(FacesContext.class, UIComponent.class, Object.class));
    tag.setValueChangeListener(method(ValueChangeEvent.class));
    final UISelectOneChoice choice = create(tag);
    tag.setProperties(choice);
    // The renderer type comes from the tag, not from any attribute set here.
    assertEquals("SelectOneChoice", choice.getRendererType());
    assertTrue(choice.isSelect2() && choice.isAllowClear());
    assertEquals("prefix", choice.getMatcher());
    assertTrue(choice.getConverter() instanceof IntegerConverter);
    assertEquals(1, choice.getValidators().length);
    assertEquals(1, choice.getValueChangeListeners().length);
    // release clears every attribute, including ones that were never set, such as tabIndex and
    // allowCustom.
    tag.release();
    assertNull(tag.getTabIndex());
    assertNull(tag.getValidator());
    assertNull(tag.getAllowCustom());
  }

  @Test
  public void selectOneListbox() {
    final SelectOneListboxTag tag = new SelectOneListboxTag();
    // required is given as an expression that evaluates to Boolean true.
    tag.setRequired(value("#{true}"));
    tag.setTip(value("Choose"));
    final UISelectOneListbox listbox = create(tag);
    tag.setProperties(listbox);
    assertTrue(listbox.isRequired());
    assertEquals("Choose", listbox.getTip());
    // After release, both an attribute that was set earlier and one that was never set read as
    // null.
    tag.release();
    assertNull(tag.getMarkup());
    assertNull(tag.getRequiredMessage());
  }

  @Test
  public void selectOneRadio() {
    final SelectOneRadioTag tag = new SelectOneRadioTag();
    tag.setRenderRange(value("1-3"));
    // #{1 == 1} is evaluated, so disabled becomes true.
    tag.setDisabled(value("#{1 == 1}"));
    tag.setLabel(value("#{'Size'}"));
    // A literal message text is passed to the component unchanged.
    tag.setRequiredMessage(value("Pick a size"));
    tag.setValidator(method(FacesContext.class, UIComponent.class, Object.class));
    final UISelectOneRadio radio = create(tag);
    tag.setProperties(radio);
    assertTrue(radio.isDisabled());
    assertEquals("1-3", radio.getRenderRange());
    assertEquals("Size", radio.getLabel());
    assertEquals("Pick a size", radio.getRequiredMessage());
    assertEquals(1, radio.getValidators().length);
    tag.release();
    // inline was never set, while renderRange was set and is null again.
    assertNull(tag.getInline());
    assertNull(tag.getRenderRange());
  }

  @Test
  public void time() {
    final TimeTag tag = new TimeTag();
    // EL yields the literal 4 as a Long, and the component's getTabIndex turns it into Integer 4.
    tag.setTabIndex(value("#{4}"));
    tag.setOnchange(value("check()"));
    // A listener with one ValueChangeEvent parameter; the component must end up with exactly one
    // listener.
    tag.setValueChangeListener(method(ValueChangeEvent.class));
    final UITime time = create(tag);
    tag.setProperties(time);
    assertEquals(Integer.valueOf(4), time.getTabIndex());
    assertEquals("check()", time.getOnchange());
    assertEquals(1, time.getValueChangeListeners().length);
    tag.release();
    assertNull(tag.getValue());
    assertNull(tag.getValueChangeListener());
  }

  @Test
  public void toolBarCheck() {
    final ToolBarCheckTag tag = new ToolBarCheckTag();
    // The expression yields text, and the component takes its first character as the key.
    tag.setAccessKey(value("#{'b'}"));
    // One text with a space between ids splits into two ids: "page:a page:b" gives page:a and
    // page:b.
    tag.setRenderedPartially(value("#{'page:a page:b'}"));
    tag.setImmediate(value("#{true}"));
    tag.setActionListener(method(ActionEvent.class));
    final UIToolBarCheck check = create(tag);
    tag.setProperties(check);
    // A ToolBarCheckTag fills a UIToolBarCheck through the same properties as the plain command.
    assertEquals(Character.valueOf('b'), check.getAccessKey());
    assertArrayEquals(new String[] {"page:a", "page:b"}, check.getRenderedPartially());
    assertTrue(check.isImmediate());
    assertEquals(1, check.getActionListeners().length);
    tag.release();
    assertNull(tag.getValue());
    assertNull(tag.getActionListener());
  }

  @Test
  public void toolBarCommand() {
    final ToolBarCommandTag tag = new ToolBarCommandTag();
    // "sv" is literal text, so only its first character, s, becomes the access key.
    tag.setAccessKey(value("sv"));
    // Trimming and splitting at runs of commas or spaces turns " a, b c " into a, b and c.
    tag.setRenderedPartially(value(" a, b c "));
    tag.setOmit(value("#{true}"));
    tag.setImage(value("#{'save.png'}"));
    // A method with no parameters, matching the signature of an action.
    final MethodExpression action = method();
    // The action expression is kept as given; assertSame below checks that the component holds the
    // same object.
    tag.setAction(action);
    tag.setActionListener(method(ActionEvent.class));
    final UIToolBarCommand command = create(tag);
    tag.setProperties(command);
    assertEquals(Character.valueOf('s'), command.getAccessKey());
    assertArrayEquals(new String[] {"a", "b", "c"}, command.getRenderedPartially());
    assertTrue(command.isOmit());
    assertEquals("save.png", command.getImage());
    assertSame(action, command.getActionExpression());
    assertEquals(1, command.getActionListeners().length);
    tag.release();
    // release clears the action and the access key along with the other attributes.
    assertNull(tag.getAction());
    assertNull(tag.getAccessKey());
  }

  @Test(expected = NumberFormatException.class)
  public void nonNumericTabIndex() {
    final SelectOneListboxTag tag = new SelectOneListboxTag();
    // "3px" cannot be read as a number, so setProperties fails with NumberFormatException.
    tag.setTabIndex(value("3px"));
    tag.setProperties(create(tag));
  }

  @Test(expected = StringIndexOutOfBoundsException.class)
  public void emptyAccessKey() {
    final ToolBarCommandTag tag = new ToolBarCommandTag();
    // the EL here parses "" as an empty expression, not as literal text
    tag.setAccessKey(context.getApplication().getExpressionFactory().createValueExpression("", Object.class));
    // With no first character to take from the empty text, setProperties fails with
    // StringIndexOutOfBoundsException.
    tag.setProperties(create(tag));
  }

}
