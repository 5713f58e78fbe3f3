// Stands in for the event properties of the cgl.narada broker client API: the properties of an
// event, read from the properties of the JMS message that carried it.
package cgl.narada.event;

import javax.jms.JMSException;
import javax.jms.Message;

public class EventProperties {
    private Message message;

    public EventProperties(Message message) {
        this.message = message;
    }

    public Object getProperty(String name) throws NBEventException {
        try {
            return message.getObjectProperty(name);
        } catch (JMSException ex) {
            throw new NBEventException("Cannot read property " + name, ex);
        }
    }
}
