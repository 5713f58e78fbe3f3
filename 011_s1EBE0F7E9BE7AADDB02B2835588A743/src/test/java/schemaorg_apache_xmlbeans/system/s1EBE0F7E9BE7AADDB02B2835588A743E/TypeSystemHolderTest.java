/*
 * Loads the compiled schema type system held by TypeSystemHolder. It checks the system's name and
 * its single global element, and that parsing a matching document yields the document type.
 */
package schemaorg_apache_xmlbeans.system.s1EBE0F7E9BE7AADDB02B2835588A743E;

import static org.junit.Assert.assertEquals;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

public class TypeSystemHolderTest {

    @Test
    public void loadsTheCompiledSchema() throws Exception {
        SchemaTypeSystem system = TypeSystemHolder.typeSystem;
        assertEquals(TypeSystemHolder.class.getPackage().getName(), system.getName());
        assertEquals(1, system.globalElements().length);
        assertEquals(new QName("note"), system.globalElements()[0].getName());

        // With a null type and null options, the parser picks the type from the root element.
        XmlObject good = system.parse("<note>hello</note>", null, null);
        assertEquals(system.documentTypes()[0], good.schemaType());
    }
}
