/*
 * Builds the schema type system once, when this holder class is initialized, by reflectively
 * constructing the XMLBeans implementation class and passing the holder's class to it. A failure
 * throws RuntimeException, so initializing the class fails.
 */
package schemaorg_apache_xmlbeans.system.s1EBE0F7E9BE7AADDB02B2835588A743E;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    
    private TypeSystemHolder() {
    }
    
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            ClassLoader classLoader = TypeSystemHolder.class.getClassLoader();
            // Uses this holder's own class loader, so the implementation class is looked up where
            // the holder was loaded.
            Constructor constructor = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, classLoader).getConstructor(Class.class);
            return (SchemaTypeSystem) constructor.newInstance(TypeSystemHolder.class);
        } catch (ClassNotFoundException e) { throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",e); }
 catch (Exception e) {
            // Wraps any other reflective failure, such as a missing constructor, with that
            // failure's text.
            throw new RuntimeException(("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?"), e);
        }
    }
}
