/*
 * Wraps one broker client session for publishing strings on a single topic: the constructor opens
 * the session, connects and creates the producer, and publishEvent then sends through that
 * producer. If setup throws ServiceException, the exception is only printed and the object is
 * still returned without a producer.
 */
package cgl.sensorgrid.narada.publisher;

import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventProducer;
import cgl.narada.service.client.SessionService;

import java.util.Properties;

/**
 * Simple publisher, the twin of NBSubscriber
 */
public class NBPublisher {
    private int entityId;
    private String topic;
    private ClientService clientService;
    private EventProducer producer;

    /**
     * Connects to the broker over niotcp to publish on the topic.
     */
    public NBPublisher(int entityId, String hostName, String portNum, String topic) {
        try {
            this.entityId = entityId;
            this.topic = topic;
            // The entity id picks the client session; the tests give each publisher its own id,
            // such as 2, 3 and 4.
            clientService = SessionService.getClientService(entityId);
            Properties props = new Properties();
            props.put("hostname", hostName);
            props.put("portnum", portNum);
            // The broker address goes in as the hostname and portnum properties, with niotcp as
            // the transport.
            clientService.initializeBrokerCommunications(props, "niotcp");
            producer = clientService.createEventProducer();
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }

    public void publishEvent(String message) {
        try {
            // The text goes out as bytes in the platform default charset, so any non-ASCII text
            // depends on that charset.
            producer.publishEvent(topic, message.getBytes());
        } catch (ServiceException serEx) {
            System.out.println(serEx);
        }
    }
}
