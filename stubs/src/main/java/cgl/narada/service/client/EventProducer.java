// Stands in for cgl.narada.service.client.EventProducer of the cgl.narada broker client API:
// publishes events with a byte payload on a topic, each as an ActiveMQ BytesMessage.
package cgl.narada.service.client;

import cgl.narada.service.ServiceException;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

public class EventProducer {
    private Session session;
    private MessageProducer producer;

    EventProducer(Session session) throws ServiceException {
        try {
            this.session = session;
            producer = session.createProducer(null);
            producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
        } catch (JMSException ex) {
            throw new ServiceException("Cannot create a producer", ex);
        }
    }

    public synchronized void publishEvent(String topic, byte[] payload) throws ServiceException {
        try {
            BytesMessage message = session.createBytesMessage();
            message.writeBytes(payload);
            producer.send(session.createTopic(topic), message);
        } catch (JMSException ex) {
            throw new ServiceException("Cannot publish on " + topic, ex);
        }
    }
}
