package cgl.sensorgrid.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads a properties file by name from the classpath, else from the working folder.
 */
public class PropertyFile {

    public static Properties loadProperties(String name) throws IOException {
        Properties properties = new Properties();
        // A classpath resource wins over a file of the same name in the working folder; the file
        // is opened only when no resource is found.
        InputStream in = PropertyFile.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            in = new FileInputStream(name);
        }
        properties.load(in);
        in.close();
        return properties;
    }
}
