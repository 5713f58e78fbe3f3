/*
 * Narrows the position stream to one station and republishes each matching payload unchanged on
 * stationTopic.
 */
package cgl.sensorgrid.sopac.gps.filters;

import cgl.narada.event.NBEvent;

/**
 * Republishes the position lines of one station from posTopic on stationTopic.
 */
public class SingleStation extends Filter {
    private String station;

    public SingleStation(String nbHost, String nbPort, String posTopic, String stationTopic,
                         String station) {
        setNbHost(nbHost);
        setNbPort(nbPort);
        setPubTopic(stationTopic);
        subTopic = posTopic;
        this.station = station;
        initPublisher();
    }

    public void onEvent(NBEvent event) {
        // The trailing space keeps the station id from matching a longer id that it prefixes, such
        // as OCSA against OCSAB.
        if (new String(event.getContentPayload()).startsWith(station + " ")) {
            publishData(event.getContentPayload());
        }
    }
}
