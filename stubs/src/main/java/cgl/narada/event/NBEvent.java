// Stands in for cgl.narada.event.NBEvent of the cgl.narada broker client API: one event received
// from the broker (here a JMS BytesMessage of the ActiveMQ broker), with its payload bytes and
// properties.
package cgl.narada.event;

import javax.jms.BytesMessage;
import javax.jms.JMSException;

public class NBEvent {
    private byte[] payload;
    private EventProperties properties;

    public NBEvent(BytesMessage message) throws JMSException {
        payload = new byte[(int) message.getBodyLength()];
        message.readBytes(payload);
        properties = new EventProperties(message);
    }

    public byte[] getContentPayload() {
        return payload;
    }

    public EventProperties getEventProperties() {
        return properties;
    }
}
