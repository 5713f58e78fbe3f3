// Stands in for the message broker that the programs of 001_sensorgrid connect to: runs an
// embedded ActiveMQ broker (no persistence) listening on localhost at the given ports, 3045 and
// 3046 by default, until the JVM is stopped.
package broker;

import org.apache.activemq.broker.BrokerService;

public class Broker {

    public static BrokerService start(int[] ports) throws Exception {
        BrokerService broker = new BrokerService();
        broker.setBrokerName("localhost-" + ports[0]);
        broker.setPersistent(false);
        broker.setUseJmx(false);
        for (int i = 0; i < ports.length; i++) {
            broker.addConnector("nio://127.0.0.1:" + ports[i]);
        }
        broker.start();
        System.out.println("Broker listening on 127.0.0.1 at " + broker.getTransportConnectors());
        return broker;
    }

    public static void main(String[] args) throws Exception {
        int[] ports = {3045, 3046};
        if (args.length > 0) {
            ports = new int[args.length];
            for (int i = 0; i < args.length; i++) {
                ports[i] = Integer.parseInt(args[i]);
            }
        }
        start(ports).waitUntilStopped();
    }
}
