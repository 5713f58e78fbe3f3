package cgl.sensorgrid.sopac.gps.filters;

import cgl.narada.event.NBEvent;
import cgl.sensorgrid.sopac.gps.xyz2neu;

import java.util.StringTokenizer;

/**
 * Takes a station's first position line as its reference and publishes, for each later line,
 * SITE DATE dN dE dU: the displacement from the reference in metres, north, east and up.
 */
public class CalcDisplacement extends Filter {
    private String station;
    private double[] reference;
    private double[][] jac = new double[3][3];

    /**
     * The setters must run before initPublisher, which reads host and port.
     */
    public CalcDisplacement(String nbHost, String nbPort, String stationTopic,
                            String displacementTopic, String station) {
        setNbHost(nbHost);
        setNbPort(nbPort);
        setPubTopic(displacementTopic);
        subTopic = stationTopic;
        this.station = station;
        initPublisher();
    }

    public void onEvent(NBEvent event) {
        // All fields are parsed before the site check, so a short line from any station throws.
        StringTokenizer st = new StringTokenizer(new String(event.getContentPayload()));
        String site = st.nextToken();
        String date = st.nextToken();
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) {
            xyz[i] = Double.parseDouble(st.nextToken());
        }
        // Lines from other stations on the topic are ignored and never become the reference.
        if (!site.equals(station)) {
            return;
        }
        if (reference == null) {
            // jac turns an XYZ difference at the reference into north, east and up
            reference = xyz;
            new xyz2neu().xyz2geo(xyz[0], xyz[1], xyz[2], jac);
            return;
        }
        // Rows of jac are north, east and up. Example: reference 6378137 0 0 and position 6378149
        // 4 3 give north 3, east 4 and up 12.
        double[] neu = new double[3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                neu[i] += jac[i][j] * (xyz[j] - reference[j]);
            }
        }
        publishData((site + " " + date + " " + neu[0] + " " + neu[1] + " " + neu[2]).getBytes());
    }
}
