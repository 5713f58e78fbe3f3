/*
 * Singleton broker subscriber that connects with a fixed host, port, configuration path and entity
 * id, then subscribes to the "test/" topic and times framed message runs. In onEvent, a
 * MSG_SEPERATOR property of SOF marks the start of a run and EOF marks its end, and the elapsed
 * milliseconds are printed. Other events with a payload have their text printed. A static flag
 * lets the body of initialize run only once per class, whichever instance calls it.
 */
package cgl.sensorgrid.narada.subscriber;

import cgl.narada.event.NBEvent;
import cgl.narada.event.NBEventException;
import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventConsumer;
import cgl.narada.service.client.NBEventListener;
import cgl.narada.service.client.SessionService;

import java.util.Properties;

/**
 * NaradaBrokering subscribing client.
 */

public class Subscriber implements NBEventListener{

	private ClientService clientService = null;
	private EventConsumer eventConsumer = null;


	private int entityId = 7856;
	private Object entityObj = null;
	private String topic="test/";
	/**
	 * Static, so every instance shares it. It is set to true even when setup threw, so later
	 * initialize calls never retry a failed connection.
	 */
	private static boolean initialized = false;
	Profile profile=null;
	long time=0L;

	/**
	 * Created eagerly, so the constructor connects as soon as the class is initialised, before
	 * getInstance or main runs.
	 */
	private static Subscriber instance = new Subscriber();

	public static Subscriber getInstance(){
		return instance;
	}

	private Subscriber() {
		String serviceConfigFile = "C:/projects/NaradaBrokering-1.0-RC1/config/ServiceConfiguration.txt";
		int subscriberId = 7637;
		Properties props = new Properties();
		props.put("hostname", "broker.example");
		props.put("portnum", "3046");
		String commType = "niotcp";

		this.initialize(serviceConfigFile, props, commType, subscriberId);
	}

	protected void initialize(String serviceConfigFile, Properties props, String commType, int entityId){

		if(initialized){

			return;
		}
		this.entityId = entityId;
		entityObj = new Integer(entityId);

		SessionService.setServiceConfigurationLocation(serviceConfigFile);

		//Get ClientService from SessionService
		try {
			this.clientService = SessionService.getClientService(entityId);
			//Initialize BrokerCommunications
			this.clientService.initializeBrokerCommunications(props, commType);
			initializeConsumer();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		initialized = true;
	}

	/**
	 * If creating the consumer fails, the method returns with no profile and no subscription.
	 * Failures here are printed rather than thrown.
	 */
	protected void initializeConsumer() throws ServiceException{
		//Generate EventConsumer
		try {
			eventConsumer = clientService.createEventConsumer(this);
		} catch (ServiceException e) {
			e.printStackTrace();
			return;
		}
		//Create a Profile
		try
		{
			profile = clientService.createProfile(1,topic);
			 eventConsumer.subscribeTo(profile);
		}
		catch(ServiceException e){
			e.printStackTrace();
		}
	}

	public void onEvent(NBEvent nbEvent) {

		try{
			// Example: an SOF at 1000 ms stores time=1000 and prints "1000\t". An EOF at 1250 ms
			// then prints "1250\t250" on the same line. An EOF with no earlier SOF measures from
			// the initial 0.
			if("SOF".equals(nbEvent.getEventProperties().getProperty("MSG_SEPERATOR"))){
				time = System.currentTimeMillis();
				System.out.print(System.currentTimeMillis()+"\t");
			}
			else if("EOF".equals(nbEvent.getEventProperties().getProperty("MSG_SEPERATOR"))){
				long a = System.currentTimeMillis();
				System.out.print(a+"\t"+((a-time))+"\n");
			}
			else if(nbEvent.getContentPayload() != null){
				System.out.println(
			    	    new String(nbEvent.getContentPayload()));
			}
		}catch(NBEventException e){
			e.printStackTrace();
		}
	}

	/**
	 * The static instance has already connected before main runs. The flag is therefore already
	 * set, so both this construction and the explicit call with entity id 5555 return without
	 * connecting.
	 */
	public static void main(String[] args) {
		Subscriber subscriber = new Subscriber();
		String serviceconfigPath = "C:/projects/NaradaBrokering-1.0-RC1/config/ServiceConfiguration.txt";
		int entityId = 5555;
		Properties props = new Properties();

		props.put("hostname", "broker.example");
		props.put("portnum", "3046");

		String commType = "niotcp";

		subscriber.initialize(serviceconfigPath, props, commType, entityId);
	}
}
