/*
 * Relays a TCP byte stream into a NaradaBrokering stream on its own thread. The five-argument
 * constructor stores server and broker settings, start() runs run(), and run() passes them to
 * initializeClient. initializeClient opens the broker stream, connects the socket, then polls it
 * and writes each chunk it reads to the broker. When the server closes the connection or an
 * exception escapes, the finally block calls stopConnection to close both; the channel and stream
 * are kept in fields so it can reach them.
 */
package cgl.sensorgrid.socket;

import cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Thread that relays raw bytes read from a TCP server into a NaradaBrokering stream until the
 * server closes the connection or an exception ends the loop; both are closed then.
 */
public class ClientSocket extends Thread {
    private String serverAddr;
    private int serverPort;
    private String NBHost;
    private String NBPort;
    private String NBTopic;
    /**
     * Set by initializeClient once the channel opens and null until then, which stopConnection
     * checks before closing.
     */
    public SocketChannel socketClient = null;
    public InetSocketAddress isa = null;
    private NBNativeStreamHandler nbstream;

    /**
     * Leaves every setting null, and run() passes these fields, so an instance made this way must
     * be driven through initializeClient with explicit arguments.
     */
    public ClientSocket() {
    }

    public ClientSocket(String serverAddr, int serverPort, String NBHost,
                        String NBPort, String NBTopic) {
        this.serverAddr = serverAddr;
        this.serverPort = serverPort;
        this.NBHost = NBHost;
        this.NBPort = NBPort;
        this.NBTopic = NBTopic;
    }

    /**
     * This method proxies the RTD Data Stream from sever then sends data to NB Broker
     */
    public void initializeClient(String serverAddr, int serverPort,
                                 String NBHost, String NBPort, String NBTopic,
                                 boolean close) {
        // Uses its parameters, not the fields. With close true the socket of an earlier run is
        // closed first, so socketClient must already be set; if it is null, the resulting
        // exception skips the relay and goes straight to catch and finally.
        try {
           if (close) {
            socketClient.socket().close();
           }

            Calendar cal = new GregorianCalendar();

            String endpoint = "niotcp://" + NBHost + ":" + NBPort + NBTopic;
            System.out.println("\nConnecting to Narada Brokering Server at " +
                               endpoint + "\n-----------------------------------------------");
            // The broker stream opens before the server socket, so a broker failure ends the
            // method before any server connection is tried.
            nbstream = new NBNativeStreamHandler(endpoint);
            DataOutputStream dout = new DataOutputStream(nbstream.getOutputStream());
            System.out.println("\n\nNB Connection successful.");

            System.out.println("\nOpening Socket connection to RTD Server at " +
                               serverAddr + ":" + serverPort + "...");
            try {
               socketClient = SocketChannel.open();
               isa = new InetSocketAddress(serverAddr, serverPort);
               // connect runs while the channel is still in its default blocking mode, so it
               // returns only once connected; the switch to non-blocking reads comes after.
               socketClient.connect(isa);
               socketClient.configureBlocking(false);

            } catch (IOException ex) {
                System.out.println(
                        "Socket connection unsuccessful...Terminating");
                System.out.println(ex.toString());
                // System.exit stops the whole JVM, including every other relay thread in the same
                // process.
                System.exit(0);
            }

            System.out.println(
                    "Socket connection successful.\n\n[--SensorGrid Real-Time GPS Message Processing--]\n" +
                    cal.get(Calendar.HOUR_OF_DAY) + ":" +
                    cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND));
            System.out.println("Reading RYO messages from RTD server at : " +
                               serverAddr + ":" + serverPort +
                               "\nForwarding to NB server at : " + "niotcp://" +
                               NBHost + ":" + NBPort + NBTopic + "\n\n");

            // Keep polling the non-blocking channel and forward whatever arrives
            while (true) {
                int count = 0;
                ByteBuffer buf = ByteBuffer.allocate(2048);
                buf.clear();
                // In non-blocking mode read returns 0 when nothing is waiting and -1 at end of
                // stream, so this loop drains what is available and leaves count at 0 or -1. Each
                // read takes at most 2048 bytes, so a larger burst spans several iterations.
                while ( (count = socketClient.read(buf)) > 0) {
                    buf.flip();
                    byte[] by = new byte[count];
                    if (buf.array().length > 0) {
                        // The buffer was cleared before the read, so the bytes received sit at the
                        // start of the backing array; a 300-byte read copies indexes 0 to 299.
                        System.arraycopy(buf.array(), 0, by, 0, count);
                        if (by != null && by.length > 0) {
                             dout.write(by);
                        }

                        cal = new GregorianCalendar();
                        System.out.println(cal.get(Calendar.HOUR_OF_DAY) + ":" +
                                           cal.get(Calendar.MINUTE) + ":" +
                                           cal.get(Calendar.SECOND) + " -- " +
                                           count + " bytes");
                        count = 0;
                        buf.clear();
                    } else {
                        System.err.println("NULL RYO Message received");
                    }
                }
                // End of stream: the server has closed the connection.
                if (count < 0) {
                    break;
                }
                buf = null;
            }
        } catch (Exception e) {
            // Any failure in the broker stream, the read or the write lands here; the loop is not
            // restarted, and finally still closes both ends.
            Calendar cal = new GregorianCalendar();
            System.err.println("Socket connection Exception: " +
                             cal.get(Calendar.HOUR_OF_DAY) + ":" +
                             cal.get(Calendar.MINUTE) + ":" +
                             cal.get(Calendar.SECOND));
            e.printStackTrace();
        } finally {
            stopConnection();
        }
    }

    public void run() {
        try {
            initializeClient(this.serverAddr, this.serverPort, this.NBHost,
                             this.NBPort, this.NBTopic, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the socket and the stream in separate try blocks, so a failure on one still lets the
     * other close; the null checks cover a run that stopped before either was opened.
     */
    public void stopConnection() {
        try {
            if (socketClient != null) {
                socketClient.socket().close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (nbstream != null) {
                nbstream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) {
        try {
            String socketHost = "203.0.113.10";
            String socketPort = "5010";
            String nbHost = "localhost";
            String nbPort = "3045";
            String nbTopic = "/SOPAC/GPS/Positions/" + socketPort + "/RYO";
            ClientSocket sock = new ClientSocket(socketHost,
                                                 Integer.parseInt(socketPort),
                                                 nbHost, nbPort, nbTopic);
            // start returns at once; the relay runs in the new non-daemon thread, which keeps the
            // JVM alive after main returns.
            sock.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
