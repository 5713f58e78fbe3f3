// Stands in for cgl.narada.service.client.ClientService of the cgl.narada broker client API: one
// entity's connection to the broker. The work is handed on to an ActiveMQ broker: "niotcp" connects
// over ActiveMQ's tcp transport, whose reader thread keeps the JVM running while the connection is
// open; other communication types by their own ActiveMQ scheme name.
package cgl.narada.service.client;

import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

public class ClientService {
    private int entityId;
    private Connection connection;

    public ClientService(int entityId) {
        this.entityId = entityId;
    }

    public void initializeBrokerCommunications(Properties props, String commType)
            throws ServiceException {
        String scheme = "niotcp".equals(commType) ? "tcp" : commType;
        String url = scheme + "://" + props.getProperty("hostname") + ":" +
                     props.getProperty("portnum");
        try {
            connection = new ActiveMQConnectionFactory(url).createConnection();
            connection.start();
        } catch (JMSException ex) {
            throw new ServiceException("Cannot connect to the broker at " + url, ex);
        }
    }

    public Profile createProfile(int profileType, String topic) throws ServiceException {
        return new Profile(profileType, topic);
    }

    public EventConsumer createEventConsumer(NBEventListener listener) throws ServiceException {
        return new EventConsumer(createSession(), listener);
    }

    public EventProducer createEventProducer() throws ServiceException {
        return new EventProducer(createSession());
    }

    private Session createSession() throws ServiceException {
        try {
            return connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        } catch (JMSException ex) {
            throw new ServiceException("Cannot open a broker session", ex);
        }
    }

    public void closeBrokerConnection() throws ServiceException {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (JMSException ex) {
            throw new ServiceException("Cannot close the broker connection", ex);
        }
    }

    public void terminateServices() throws ServiceException {
        connection = null;
    }
}
