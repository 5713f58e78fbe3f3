package cgl.sensorgrid.sopac.gps;

import cgl.sensorgrid.common.PropertyFile;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the GPS networks from the RSS 2.0 feed that stations.rss in sensorgrid.properties names (a
 * classpath resource, else a file). Each item is a network: its title is the network name, with the
 * ip and port of its RTD server and its stations (comma-separated station ids).
 */
public class GetStationsRSS {

    /**
     * Reads the properties and parses the feed again on every call, so changes to either are
     * picked up on the next call.
     */
    private NodeList getItems() throws Exception {
        String location = PropertyFile.loadProperties("sensorgrid.properties").getProperty("stations.rss");
        InputStream in = getClass().getClassLoader().getResourceAsStream(location);
        if (in == null) {
            in = new FileInputStream(location);
        }
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                         .getElementsByTagName("item");
        in.close();
        return items;
    }

    /**
     * Takes the first element with that name below the item. A missing element makes item(0) null
     * and throws; the callers catch it.
     */
    private String getText(Element item, String name) {
        return item.getElementsByTagName(name).item(0).getTextContent().trim();
    }

    /**
     * Titles are joined in feed order with commas, for example "OCRTN,PF". On any error the names
     * read so far are returned.
     */
    public String getNetworkNames() {
        String names = "";
        try {
            NodeList items = getItems();
            for (int i = 0; i < items.getLength(); i++) {
                names += (i > 0 ? "," : "") + getText((Element) items.item(i), "title");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return names;
    }

    /**
     * Empty when no item has that title or the feed cannot be read. If two items share a title,
     * the later one's values win.
     */
    public Hashtable networkInfo(String networkName) {
        Hashtable info = new Hashtable();
        try {
            NodeList items = getItems();
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                if (getText(item, "title").equals(networkName)) {
                    info.put("network", networkName);
                    info.put("ip", getText(item, "ip"));
                    info.put("port", getText(item, "port"));
                    info.put("stations", getText(item, "stations"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return info;
    }
}
