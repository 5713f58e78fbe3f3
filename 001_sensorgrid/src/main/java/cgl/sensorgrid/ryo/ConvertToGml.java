/*
 * Worker thread that turns queued broker events into GML and publishes them. addEvent, called from
 * the subscriber callback, appends an event to a list under syncObj and wakes the worker. run
 * waits on syncObj while the list is empty, then takes the oldest event, converts its payload with
 * messageToGML and publishes the result through the NBPublisher built in the constructor. Events
 * are therefore published in arrival order.
 */
package cgl.sensorgrid.ryo;

import cgl.narada.event.NBEvent;
import cgl.sensorgrid.gps.MakeSopacObservationCollection;
import cgl.sensorgrid.narada.publisher.NBPublisher;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ConvertToGml extends Thread {

	private int subscriberEntityId;
	private int publisherEntityId;
	private String hostName;
	private String portNum;
	private String gmlTopic;

	public ConvertToGml() {

	}

	public ConvertToGml(int publisherEntityId, String nbHost, String nbPort,	String gmlTopic) {		
		this.publisherEntityId = publisherEntityId;
		this.hostName = nbHost;
		this.portNum = nbPort;
		this.gmlTopic = gmlTopic;

		// The no-argument constructor leaves pub null, so only this constructor yields a worker
		// that can publish.
		pub = new NBPublisher(publisherEntityId, nbHost, nbPort, gmlTopic);
	}

	private Object syncObj = new Object();
	private List eventList = Collections.synchronizedList(new LinkedList());
	private volatile Thread checkThread;
	NBPublisher pub;

	/**
	 * Runs this object's run method on a newly created thread instead of starting this Thread
	 * itself.
	 */
	public void start() {
		checkThread = new Thread(this);
		checkThread.start();	

		System.out.println("\n\n[--SensorGrid Real-Time GPS Message Processing--]\nConverting ASCII messages to GML");
		System.out.println("Connected to NaradaBrokering Server at "+hostName+":"+portNum);		
		System.out.println("Publishing to topic : "+gmlTopic+"\n\n");

	}

	public void addEvent(NBEvent event) {
		synchronized (syncObj) {
			eventList.add(event);
			// Only the change from empty to one element needs a notify, because the worker waits
			// only while the list is empty.
			if(eventList.size() == 1)
				syncObj.notify();
		}
	}

	public void run() {

		boolean running = true;		
		try {
			// running is never set to false, so the loop ends only when an exception escapes, and
			// processing then stops for good.
			while (running) {
				String data;
				synchronized (syncObj) {
					while (eventList.size() == 0) {					
						syncObj.wait();
					}

					data=new String(((NBEvent)eventList.remove(0)).getContentPayload());
					// Publishing happens while syncObj is held, so addEvent blocks until each
					// publish returns.
					pub.publishEvent(messageToGML(data));
				}
			} 
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
	}

	public String messageToGML(String message) {
		try {
			MakeSopacObservationCollection gml = new MakeSopacObservationCollection();			
			return gml.makeSOPACObservationCollection(message);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		// Reached when the conversion throws; run then publishes this null.
		return null;
	}
}
