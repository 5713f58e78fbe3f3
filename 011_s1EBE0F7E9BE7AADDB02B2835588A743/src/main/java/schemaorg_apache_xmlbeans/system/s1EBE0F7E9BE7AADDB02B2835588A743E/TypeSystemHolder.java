package schemaorg_apache_xmlbeans.system.s1EBE0F7E9BE7AADDB02B2835588A743E;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {
    /**
     * Built once when the class initializes; any failure here surfaces as an initialization error
     * and leaves the class unusable.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    static Class typeSystemHolderClass;
    static Class classClass;
    
    private TypeSystemHolder() {
    }
    
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // Caches the lookup in a static field so later calls reuse it.
            Class holderClass = (typeSystemHolderClass != null ? typeSystemHolderClass : (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.s1EBE0F7E9BE7AADDB02B2835588A743E.TypeSystemHolder")));
            String string = "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl";
            // Loads the implementation through the holder's own class loader so both come from the
            // same loader.
            ClassLoader classLoader = holderClass.getClassLoader();
            Class[] args = new Class[1];
            args[0] = (classClass != null ? classClass : (classClass = classForName("java.lang.Class")));
            // Needs a public constructor taking a single Class argument.
            Constructor constructor = Class.forName(string, true, classLoader).getConstructor(args);
            Object[] initargs = new Object[1];
            initargs[0] = (typeSystemHolderClass != null ? typeSystemHolderClass : (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.s1EBE0F7E9BE7AADDB02B2835588A743E.TypeSystemHolder")));
            return (SchemaTypeSystem) constructor.newInstance(initargs);
        } catch (ClassNotFoundException e) { throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",e); }
 catch (Exception e) {
            throw new RuntimeException(("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?"), e);
        }
    }
    
    /**
     * A missing class becomes a NoClassDefFoundError, an Error, so the Exception handlers in
     * loadTypeSystem never catch it.
     */
    static Class classForName(String string) {
        try {
            try {
                return Class.forName(string);
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError().initCause(classnotfoundexception);
            }
        } catch (Throwable throwable) {
            // Rethrows unchanged without declaring a checked exception.
            throw sneakyThrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it; the return type only satisfies the compiler.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
