/*
 * Entry point that builds an AsciiToGmlConverter from the broker host, broker port and two topic
 * names, then starts its subscriber. It requires at least six arguments, but takes the two entity
 * IDs from the system clock rather than from the first two arguments.
 */
package cgl.sensorgrid.sopac;

import cgl.sensorgrid.ryo.AsciiToGmlConverter;

/**
 * Convert ASCII messages from the NB broker to GML
 * messages and publish it to another topic. 
 */
public class AsciiToGml {

	public static void main( String[] args ) {
		try {
			if ( args.length < 6 ) {
				System.out.println( "Usage: java cgl.sensorgrid.ryo.AsciiToGml subscriberEntityId publisherEntityId nbHost nbPort asciiTopic gmlTopic" );
				System.exit( 0 );
			}
			
			int subscriberEntityId = (int)System.currentTimeMillis();
			int publisherEntityId = (int)System.currentTimeMillis()/10;
			String nbHost = args[2];
			String nbPort = args[3];
			String asciiTopic = args[4];
			String gmlTopic = args[5];
			
			AsciiToGmlConverter r = new AsciiToGmlConverter( subscriberEntityId, publisherEntityId, nbHost, nbPort, asciiTopic, gmlTopic );
			r.initializeSubscriber();
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
}
