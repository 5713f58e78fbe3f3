/*
 * Command-line entry point that reads six arguments and starts one ClientSocket relay from the
 * given socket host and port to the given broker host, port and topic. fromSocket2Narada returns
 * as soon as the thread starts, and a non-numeric port makes parseInt throw an exception that is
 * only printed.
 */
package cgl.sensorgrid.socket;

public class RYOtoNB {
    public void fromSocket2Narada(String socketHost, String socketPort, String nbHost, String nbPort, String nbTopic) {
		try {
			ClientSocket cs = new ClientSocket( socketHost, Integer.parseInt(socketPort), nbHost, nbPort, nbTopic);
			cs.start();
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	
	public static void main( String[] args ) {
		try {
			if ( args.length < 6 ) {
				System.out.println( "Usage: java cgl.sensorgrid.socket.RYOtoNB socketHost socketPort nbEntityId nbHost nbPort nbTopic" );
				System.exit( 0 );
			}
			
			String socketHost = args[0];
			String socketPort = args[1];
			String nbEntityId = args[2];
			String nbHost = args[3];
			String nbPort = args[4];
			String nbTopic = args[5];
			

			RYOtoNB sock = new RYOtoNB();
			sock.fromSocket2Narada(socketHost, socketPort, nbHost, nbPort, nbTopic );
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
}
