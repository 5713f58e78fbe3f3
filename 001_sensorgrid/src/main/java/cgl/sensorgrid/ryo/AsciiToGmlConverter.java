/*
 * Bridges two broker topics. It subscribes to a topic of ASCII messages and hands each event that
 * has a payload to a ConvertToGml worker thread. The worker converts the text to GML and publishes
 * it on a second topic under a separate publisher entity id. The constructor only stores the
 * settings and obtains the subscriber's client service. initializeSubscriber creates and starts
 * the worker, connects and subscribes, and it must run first because onEvent uses the worker.
 */
package cgl.sensorgrid.ryo;

import cgl.narada.event.NBEvent;
import cgl.narada.matching.Profile;
import cgl.narada.service.ServiceException;
import cgl.narada.service.client.ClientService;
import cgl.narada.service.client.EventConsumer;
import cgl.narada.service.client.NBEventListener;
import cgl.narada.service.client.SessionService;

import java.util.Properties;

public class AsciiToGmlConverter implements NBEventListener
{
  private int subscriberEntityId;
  private int publisherEntityId;
  private String hostName;
  private String portNum;
  private String asciiTopic;
  private String gmlTopic;
  private ClientService clientService;
  private EventConsumer consumer;
  private Profile profile;
  ConvertToGml gml;

  public AsciiToGmlConverter() {
	}
  public AsciiToGmlConverter(int subscriberEntityId, int publisherEntityId,String hostName, String portNum, String asciiTopic, String gmlTopic ) {
	  try {
		  this.subscriberEntityId = subscriberEntityId;
		  this.publisherEntityId=publisherEntityId;
		  this.hostName = hostName;
		  this.portNum = portNum;
		  this.gmlTopic = gmlTopic;
		  this.asciiTopic = asciiTopic;
		  // A failure here is only printed, and clientService then stays null when
		  // initializeSubscriber uses it.
		  clientService = SessionService.getClientService(subscriberEntityId);
	  }catch (ServiceException ex) {
		  ex.printStackTrace();
	  }
  }

  public void initializeSubscriber()
  {
	  Properties props = new Properties();
	  props.put("hostname", hostName);
	  props.put("portnum",  portNum);
   // The GML converter thread starts before the subscription is made, so it is there for the first
   // event. Broker communications must be initialised before the consumer is created.
   try {
	  gml = new ConvertToGml(publisherEntityId,hostName,portNum,gmlTopic);
	  gml.start();
	  initializeBrokerCommunications(props,"niotcp"); //Set the hostname			
	  initializeConsumer(asciiTopic);                 //Initialize consumer paras
   }catch(ServiceException serEx) {
     System.out.println(serEx);
   }
  }

  public void initializeBrokerCommunications (Properties props, String commType) throws ServiceException
  {
	clientService.initializeBrokerCommunications(props,commType);
  }
  
  public void initializeConsumer(String topic) throws ServiceException
  {
    profile = clientService.createProfile(1, topic);
    consumer = clientService.createEventConsumer(this);
    consumer.subscribeTo(profile);
  }
  /**
   * Callback for events.
   */
  public void onEvent(NBEvent nbEvent)
  {
   // Events with a null payload are dropped. The rest are queued on the worker, so the callback
   // returns without waiting for conversion or publishing.
   if(nbEvent.getContentPayload() != null  ) {
	  gml.addEvent(nbEvent);
     }
  }
  public static void main(String[] args)
  {
	  try{
		  // Both ids come from clock readings. In the publisher id the cast binds before the
		  // division, so it is a second reading truncated to int and then divided by 10.
		  int subscriberEntityId =(int)System.currentTimeMillis();	
		  int publisherEntityId = (int)System.currentTimeMillis()/10;
		  // Connects to a broker on localhost port 3045, reading the San Diego ASCII position
		  // topic and publishing to its GML counterpart.
		  AsciiToGmlConverter r = new AsciiToGmlConverter(subscriberEntityId,publisherEntityId,"localhost","3045","SOPAC/GPS/Positions/SanDiego/ASCII","SOPAC/GPS/Positions/SanDiego/GML");
		  r.initializeSubscriber(); 
	  }catch (Exception ex) {
		  ex.printStackTrace();
    }
  }
}
