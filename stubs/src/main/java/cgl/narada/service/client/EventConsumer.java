// Stands in for cgl.narada.service.client.EventConsumer of the cgl.narada broker client API:
// subscriptions of one listener, each an ActiveMQ topic consumer whose messages reach the listener
// as events.
package cgl.narada.service.client;

import cgl.narada.event.NBEvent;
import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;

import java.util.HashMap;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;

public class EventConsumer {
    private Session session;
    private NBEventListener listener;
    private Map consumers = new HashMap();

    EventConsumer(Session session, NBEventListener listener) {
        this.session = session;
        this.listener = listener;
    }

    public void subscribeTo(Profile profile) throws ServiceException {
        try {
            MessageConsumer consumer = session.createConsumer(
                    session.createTopic(profile.getTopic()));
            consumer.setMessageListener(new MessageListener() {
                public void onMessage(Message message) {
                    try {
                        listener.onEvent(new NBEvent((BytesMessage) message));
                    } catch (JMSException ex) {
                        ex.printStackTrace();
                    }
                }
            });
            consumers.put(profile, consumer);
        } catch (JMSException ex) {
            throw new ServiceException("Cannot subscribe to " + profile.getTopic(), ex);
        }
    }

    public void unSubscribe(Profile profile) throws ServiceException {
        try {
            MessageConsumer consumer = (MessageConsumer) consumers.remove(profile);
            if (consumer != null) {
                consumer.close();
            }
        } catch (JMSException ex) {
            throw new ServiceException("Cannot unsubscribe from " + profile.getTopic(), ex);
        }
    }
}
