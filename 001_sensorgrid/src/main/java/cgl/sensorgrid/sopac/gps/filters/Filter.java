/*
 * Holds the broker plumbing the GPS filters share. A subclass sets host, port and publish topic
 * through the setters and sets subTopic directly, then calls initPublisher, which opens a session
 * and a producer. Starting the thread calls run, which subscribes this object as the listener on
 * subTopic, so the broker hands events to the subclass's onEvent. publishData sends results on
 * pubTopic. run returns once it has subscribed, and the tests show events still being delivered
 * after the thread has ended.
 */
package cgl.sensorgrid.sopac.gps.filters;

import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventProducer;
import cgl.narada.service.client.NBEventListener;
import cgl.narada.service.client.SessionService;

import java.util.Properties;

/**
 * Base of the GPS filters: a thread that publishes on pubTopic and, when run, subscribes to
 * subTopic; each filter handles the events in onEvent.
 */
public abstract class Filter extends Thread implements NBEventListener {
    private String nbHost;
    private String nbPort;
    private String pubTopic;
    protected String subTopic;
    private ClientService clientService;
    private EventProducer producer;

    public void setNbHost(String nbHost) {
        this.nbHost = nbHost;
    }

    public void setNbPort(String nbPort) {
        this.nbPort = nbPort;
    }

    public void setPubTopic(String pubTopic) {
        this.pubTopic = pubTopic;
    }

    /**
     * This has to come after the setters, because it reads nbHost and nbPort here. It also has to
     * come before start, because run uses the session it opens.
     */
    public void initPublisher() {
        Properties props = new Properties();
        props.put("hostname", nbHost);
        props.put("portnum", nbPort);
        try {
            // The session id comes from the clock: the millisecond count is cast to int, which
            // keeps only its low 32 bits, so the id can be negative.
            clientService = SessionService.getClientService((int) System.currentTimeMillis());
            clientService.initializeBrokerCommunications(props, "niotcp");
            producer = clientService.createEventProducer();
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }

    public void publishData(byte[] data) {
        try {
            producer.publishEvent(pubTopic, data);
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }

    public void run() {
        try {
            // Subscribes with profile type 1 on subTopic, with this filter as the listener. On a
            // ServiceException the start message is skipped and the exception is printed.
            clientService.createEventConsumer(this).subscribeTo(
                    clientService.createProfile(1, subTopic));
            System.out.println("Filter from " + subTopic + " to " + pubTopic + " started");
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }
}
