/*
 * Subscribes a client to a broker topic and prints the text of each event it receives, counting
 * them. The four-argument constructor does the whole setup. It obtains a client service for the
 * entity id. Then initializeSubscriber opens broker communications over niotcp, and only after
 * that creates the profile and consumer, with this object as listener so that onEvent runs for
 * each event. The other constructors only obtain the client service. Before events can arrive, a
 * caller must run initializeSubscriber, or initializeBrokerCommunications followed by
 * initializeConsumer. unsubscribe and closeBrokerConnection depend on that setup.
 */
package cgl.sensorgrid.narada.subscriber;

import cgl.narada.event.NBEvent;
import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventConsumer;
import cgl.narada.service.client.NBEventListener;
import cgl.narada.service.client.SessionService;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple Narada Subscriber Implementation
 */
public class NBSubscriber implements NBEventListener {
    private int entityId;
    private ClientService clientService;
    private EventConsumer consumer;
    private Profile profile;
    private HttpServletRequest request=null;
		private HttpServletResponse response=null;
		private PrintWriter pw;
    private StringBuffer sb = new StringBuffer();
    
    /**
     * Incremented in onEvent once for each event with a non-null payload.
     */
    private int count=0;
    private PipedInputStream pis = new PipedInputStream();
    private PipedOutputStream pos = new PipedOutputStream();
    
    public NBSubscriber(int entityId, String hostName, String portNum, String topic) {
        try {
            this.entityId = entityId;
            clientService = SessionService.getClientService(entityId);
            initializeSubscriber(hostName, portNum, topic);
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }
    public NBSubscriber(int entityId, String hostName, String portNum) {
        try {
            this.entityId = entityId;
            clientService = SessionService.getClientService(entityId);
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }
    /**
     * Also prepares an HTTP response as XML with caching disabled and keeps its writer in pw. An
     * IOException from getWriter is swallowed, leaving pw null. This constructor neither connects
     * nor subscribes.
     */
    public NBSubscriber(int entityId, String hostName, String portNum, String topic, HttpServletRequest request,HttpServletResponse response) {
        try {
            this.entityId = entityId;
	    this.request=request;
	    this.response=response;
            this.response.setContentType("text/xml");
            this.response.setHeader("Cache-Control", "no-cache");
	    try
	      {
		pw = response.getWriter();
	      }
	    catch (IOException ex)
	      {

	      }

            // The client service is requested after the response headers are set, so a
            // ServiceException here still leaves those headers in place.
            clientService = SessionService.getClientService(entityId);
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }
    public NBSubscriber() {

    }

    public PipedInputStream getPipedInputStream() {
        return pis;
    }

    public PipedOutputStream PipedOutputStream() {
        return pos;
    }
    /**
     * Must run before initializeConsumer, which creates its consumer from this same client
     * service.
     */
    public void initializeBrokerCommunications(Properties props, String commType) throws ServiceException {
        clientService.initializeBrokerCommunications(props, commType);
    }
    /**
     * The broker link is closed first and the client's services are terminated after it.
     */
    public void closeBrokerConnection() throws ServiceException {
        clientService.closeBrokerConnection();
        clientService.terminateServices();
    }
    public void initializeConsumer(String topic) throws ServiceException {

        // The profile is kept in a field so that unsubscribe can withdraw exactly this
        // subscription.
        profile = clientService.createProfile(1, topic);
        consumer = clientService.createEventConsumer(this);
        consumer.subscribeTo(profile);
    }
    /**
     * Requires a successful initializeConsumer; otherwise consumer is null and this throws
     * NullPointerException.
     */
    public void unsubscribe() throws ServiceException {
        consumer.unSubscribe(profile);
    }
    /**
     * Callback for events.
     */
    public void onEvent(NBEvent nbEvent) {
        // Events without a payload are neither printed nor counted.
        if(nbEvent.getContentPayload() != null) {
            try {
		count++;
		// The payload bytes are decoded with the platform default charset.
		String content=new String(nbEvent.getContentPayload());
		System.out.println(content);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Method to connect to the NaradaBroker Server and subscribe to an event
     */
    public void initializeSubscriber(String hostName, String portNumber,
                                     String topic) {
        Properties props = new Properties();
        props.put("hostname", hostName);
        props.put("portnum", portNumber);

        // A ServiceException from either step is printed and swallowed, so the caller never sees a
        // failure. If communications fail, initializeConsumer is skipped.
        try {
            initializeBrokerCommunications(props, "niotcp");
            initializeConsumer(topic);
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }
    /**
     * Answers a poll against a counter that is fixed at 0 here. A hash of "0" gets 204 No Content;
     * any other numeric hash, or no hash, gets the body <message>0</message>. A non-numeric hash
     * throws NumberFormatException, which is printed, and the response is left unwritten.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        try {
            int counter=0;
            String id = request.getParameter("id");
            String messageHash = request.getParameter("hash");
            if(messageHash != null && Integer.valueOf(messageHash).intValue() == counter) {
                response.setStatus(HttpServletResponse.SC_NO_CONTENT);
            }else{
                response.setContentType("text/xml");
                response.setHeader("Cache-Control", "no-cache");
                PrintWriter pw = response.getWriter();
								pw.write("<message>"+counter+"</message>");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public static void main(String[] args) {
        // Needs the entity id, host, port and topic. With fewer arguments it prints usage and
        // exits with status 0.
        if (args.length < 4) {
            System.out.println(
                "Usage: java cgl.sensorgrid.narada.subscriber.NBSubscriber " +
                "entityId hostName portNumber topic");
            System.exit(0);
        }

        // This parse is outside the try, so a non-numeric entity id ends main with
        // NumberFormatException.
        int entityId = Integer.parseInt(args[0]);
        String hostName = args[1];
        String portNum = args[2];
        String topic = args[3];

        try {
            new NBSubscriber(entityId, hostName,portNum, topic);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
