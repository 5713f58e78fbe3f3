// Stands in for cgl.hpsearch.engine.URIBindings.NBNativeStreamHandler: a byte stream to a broker
// topic, named by an endpoint "niotcp://host:port/topic". Each write publishes its bytes as one
// event on that topic (the topic is the endpoint's path, leading slash included), through the
// broker client API stand-in.
package cgl.hpsearch.engine.URIBindings;

import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventProducer;
import cgl.narada.service.client.SessionService;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class NBNativeStreamHandler {
    private ClientService clientService;
    private EventProducer producer;
    private String topic;

    public NBNativeStreamHandler(String endpoint) throws ServiceException {
        int schemeEnd = endpoint.indexOf("://");
        String commType = endpoint.substring(0, schemeEnd);
        int pathStart = endpoint.indexOf('/', schemeEnd + 3);
        String hostPort = endpoint.substring(schemeEnd + 3, pathStart);
        topic = endpoint.substring(pathStart);
        Properties props = new Properties();
        props.put("hostname", hostPort.substring(0, hostPort.lastIndexOf(':')));
        props.put("portnum", hostPort.substring(hostPort.lastIndexOf(':') + 1));
        clientService = SessionService.getClientService(0);
        clientService.initializeBrokerCommunications(props, commType);
        producer = clientService.createEventProducer();
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                byte[] payload = new byte[len];
                System.arraycopy(b, off, payload, 0, len);
                try {
                    producer.publishEvent(topic, payload);
                } catch (ServiceException ex) {
                    throw new IOException(ex);
                }
            }
        };
    }

    public void close() throws ServiceException {
        clientService.closeBrokerConnection();
        clientService.terminateServices();
    }
}
