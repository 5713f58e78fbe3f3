/*
 * Sets up the broker-side pipeline for one GPS network on topics under /SOPAC/GPS/<network>. The
 * constructor reads nb.host and nb.port from sensorgrid.properties. rtd2nb looks the network up
 * through GetStationsRSS, keeps the result in networkHash and starts a ClientSocket relay into the
 * RYO topic. ryo2pos, singleStations and calcDisplacements start further filter threads; the last
 * two read networkHash, so rtd2nb has to run first. main calls only runNetwork.
 */
package cgl.sensorgrid.sopac.gps;

import cgl.sensorgrid.common.PropertyFile;
import cgl.sensorgrid.sopac.gps.filters.CalcDisplacement;
import cgl.sensorgrid.sopac.gps.filters.SingleStation;
import cgl.sensorgrid.sopac.gps.filters.ryo2pos;
import cgl.sensorgrid.socket.ClientSocket;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * RunNetwork is a main thread that manages the setup for each GeoNetwork.
 */

public class RunNetwork extends Thread {
    /**
     * Filled by rtd2nb and read for the keys ip, port, stations and network; null until then.
     */
    private Hashtable networkHash;
    private Properties properties = new Properties();
    private String nbHost;
    private String nbPort;

    public RunNetwork() {
        loadProperties();
        nbHost = properties.getProperty("nb.host");
        nbPort = properties.getProperty("nb.port");
    }

    /**
     * If the file cannot be read, the error is printed and the empty Properties remains, leaving
     * nbHost and nbPort null.
     */
    private Properties loadProperties() {
        try {
            properties = PropertyFile.loadProperties("sensorgrid.properties");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public void runNetwork(String networkName) {
        try {
            rtd2nb(networkName);
            System.out.println("\n\nSleep for 2 seconds \n\n");
            // sleep is the static Thread.sleep, so these pauses, 5 seconds together, hold the
            // calling thread and not the relay thread.
            sleep(3000);
            System.out.println("\n\nSleep for 2 seconds \n\n");

            sleep(2000);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public void rtd2nb(String networkName) {
        try {
            GetStationsRSS get = new GetStationsRSS();
            Hashtable hash = get.networkInfo(networkName);
            networkHash = hash;
            String ip = (String) hash.get("ip");
            String port = (String) hash.get("port");
            String ryoTopic = "/SOPAC/GPS/" + networkName + "/RYO";
            // A port entry that is not a number makes parseInt throw; the catch prints it and no
            // relay starts.
            ClientSocket rtd = new ClientSocket(ip, Integer.parseInt(port), nbHost,
                                            nbPort, ryoTopic);
            rtd.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void ryo2pos(String networkName) {
        try {

            String ryoTopic = "/SOPAC/GPS/" + networkName + "/RYO";
            String posTopic = "/SOPAC/GPS/" + networkName + "/POS";
            ryo2pos pos = new ryo2pos(nbHost, nbPort, ryoTopic, posTopic);
            pos.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void singleStations() {
        try {
            // networkHash is set by rtd2nb, which must run first.
            String stations = (String) networkHash.get("stations");
            // Stations come as a comma-separated list; "A,B" starts two SingleStation threads,
            // each given the network's POS topic and its own topic such as /SOPAC/GPS/<network>/A.
            StringTokenizer st = new StringTokenizer(stations, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                String posTopic = "/SOPAC/GPS/" +
                                  networkHash.get("network") + "/POS";
                String stationTopic = "/SOPAC/GPS/" +
                                      networkHash.get("network") +
                                      "/" + token;
                SingleStation single = new SingleStation(nbHost, nbPort,
                        posTopic, stationTopic, token);
                single.start();
                // The 2-second pause after each start means N stations take about 2N seconds; an
                // interrupt ends the loop through the catch.
                sleep(2000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void calcDisplacements() {
        try {
            String stations = (String) networkHash.get("stations");
            StringTokenizer st = new StringTokenizer(stations, ",");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                String stationTopic = "/SOPAC/GPS/" +
                                      networkHash.get("network") +
                                      "/" + token;
                // Each station topic is paired with the same path plus /Displacements, e.g.
                // /SOPAC/GPS/<network>/A/Displacements.
                String displacementTopic = "/SOPAC/GPS/" +
                        networkHash.get("network") + "/" + token +
                        "/Displacements";

                CalcDisplacement disp = new CalcDisplacement(nbHost, nbPort,
                        stationTopic, displacementTopic, token);
                disp.start();
                sleep(2000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) {
        RunNetwork run = new RunNetwork();
        run.runNetwork("OCRTN");
    }
}
