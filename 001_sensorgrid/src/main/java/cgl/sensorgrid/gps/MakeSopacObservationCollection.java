package cgl.sensorgrid.gps;

import java.util.StringTokenizer;

/**
 * Turns ASCII position lines (SITE DATE X Y Z LAT LON HEIGHT) into a GML ObservationCollection,
 * one member per line, with the site, the time and the position (latitude, longitude and height).
 */
public class MakeSopacObservationCollection {

    public String makeSOPACObservationCollection(String positions) {
        StringBuffer gml = new StringBuffer();
        gml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        gml.append("<gml:ObservationCollection xmlns:gml=\"http://www.opengis.net/gml\">\n");
        // Runs of \r and \n count as one break, so CRLF endings and blank lines add no members;
        // empty input gives a collection with no members.
        StringTokenizer lines = new StringTokenizer(positions, "\r\n");
        while (lines.hasMoreTokens()) {
            // Each line needs at least eight whitespace-separated fields, or nextToken throws
            // NoSuchElementException and no document is returned.
            StringTokenizer st = new StringTokenizer(lines.nextToken());
            String site = st.nextToken();
            String time = st.nextToken();
            // X, Y and Z are skipped; only latitude, longitude and height go into gml:pos.
            st.nextToken();
            st.nextToken();
            st.nextToken();
            String pos = st.nextToken() + " " + st.nextToken() + " " + st.nextToken();
            gml.append("  <gml:member>\n    <gml:Observation>\n");
            gml.append("      <gml:name>" + site + "</gml:name>\n");
            gml.append("      <gml:validTime><gml:TimeInstant><gml:timePosition>" + time +
                       "</gml:timePosition></gml:TimeInstant></gml:validTime>\n");
            gml.append("      <gml:resultOf><gml:Point srsName=\"EPSG:4979\"><gml:pos>" + pos +
                       "</gml:pos></gml:Point></gml:resultOf>\n");
            gml.append("    </gml:Observation>\n  </gml:member>\n");
        }
        gml.append("</gml:ObservationCollection>\n");
        return gml.toString();
    }
}
