/*
 * Starts one RYO relay per GPS network listed by GetStationsRSS, and can also publish a text file
 * line by line to a broker topic. The constructor configures and opens the inherited publisher on
 * the given topic, then loads sensorgrid.properties. forwardRYO, run by run(), takes its broker
 * host and port from those properties instead. onEvent does nothing, so incoming events are
 * ignored.
 */
package cgl.sensorgrid.sopac.gps;

import cgl.narada.event.NBEvent;
import cgl.sensorgrid.common.PropertyFile;
import cgl.sensorgrid.sopac.gps.filters.Filter;
import cgl.sensorgrid.socket.ClientSocket;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class StartNetwork extends Filter {

    public StartNetwork(String hostName, String portNum, String topic) {
        setNbHost(hostName);
        setNbPort(portNum);
        setPubTopic(topic);
        initPublisher();
        loadProperties();
    }

    /**
     * The field initializer runs before the constructor body, so this is an empty Properties until
     * loadProperties replaces it.
     */
    private Properties properties = new Properties();
    private Properties loadProperties() {
        try {
            properties = PropertyFile.loadProperties("sensorgrid.properties");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public void forwardRYO() {
        String nbHost = properties.getProperty("nb.host");
        String nbPort = properties.getProperty("nb.port");
        GetStationsRSS g = new GetStationsRSS();
        String networks = g.getNetworkNames(); //comma separated network names
        StringTokenizer st = new StringTokenizer(networks, ",");
        Hashtable h = new Hashtable();
        while (st.hasMoreTokens()) {
            //forward each networkRYO
            String token = st.nextToken();
            System.out.println("\n\n");
            h = g.networkInfo(token); //get ip, port, and stations information
            String ip = (String) h.get("ip");
            String port = (String) h.get("port");
            String stations = (String) h.get("stations");
            System.out.println("ip=" + ip);
            System.out.println("port=" + port);
            System.out.println("stations=" + stations);
            //use port name in topic name
            String nbTopic = "/SOPAC/GPS/" + port + "/RYO";
            // A network with no port entry makes equals throw, which ends forwardRYO and run().
            if (!port.equals("5015")) { //port 5015 is not forwarded
                ClientSocket sock = new ClientSocket(ip, Integer.parseInt(port),
                                                 nbHost, nbPort, nbTopic);
                sock.start();
            }
            try {
                // The pause follows every network, skipped ones included, so connection attempts
                // start 2 seconds apart.
                sleep(2000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void run() {
        forwardRYO();
    }

    public void onEvent(NBEvent event) {}

    public void publishFile(String filePath) {
        String line = "";
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            // ready() ends the loop once no buffered input remains. Lines of zero or one character
            // are skipped; every other line is published as its bytes, with a 1 ms pause between
            // publishes.
            while (br.ready()) {
                line = br.readLine();
                if (line.length() > 1) {
                    System.out.println(line);
                    publishData(line.getBytes());
                    sleep(1);
                }
            }
        } catch (Exception ex) {
            // Printing the last line read shows where publishing stopped.
            System.out.println(line);
            ex.printStackTrace();
        }

    }

    public static void main(String[] args) {
        try {
            StartNetwork s = new StartNetwork("broker.example", "3045",
                                              "/SOPAC/GPS/PARKFIELD/POS");

            s.publishFile("C:/temp/parkfield/sites-full/CARH/CARH-minus-first5000.txt");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
