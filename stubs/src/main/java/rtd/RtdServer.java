// Stands in for an RTD server, which streams binary RYO GPS messages over TCP. Listens on
// localhost at the port given, and sends each client that connects the RYO messages built from a
// text file of positions (one "SITE WEEK MILLISECONDS X Y Z" line each), one message per interval
// (milliseconds, 1000 by default), starting over at the end of the file, until the client goes.
//
// RYO message layout (big-endian): 2 sync bytes 0x9C 0xA5; unsigned short length of the rest;
// unsigned short GPS week; unsigned int GPS milliseconds of week; 4 ASCII bytes site id; X, Y, Z as
// IEEE doubles (metres, earth-centred); 1 checksum byte, the sum of the bytes after the length
// field, mod 256.
package rtd;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RtdServer {

    public static byte[] ryoMessage(String line) throws IOException {
        StringTokenizer st = new StringTokenizer(line);
        String site = (st.nextToken() + "    ").substring(0, 4);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeShort(Integer.parseInt(st.nextToken()));
        out.writeInt((int) Long.parseLong(st.nextToken()));
        out.writeBytes(site);
        out.writeDouble(Double.parseDouble(st.nextToken()));
        out.writeDouble(Double.parseDouble(st.nextToken()));
        out.writeDouble(Double.parseDouble(st.nextToken()));
        byte[] b = body.toByteArray();
        int sum = 0;
        for (int i = 0; i < b.length; i++) {
            sum += b[i] & 0xFF;
        }
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        out = new DataOutputStream(msg);
        out.writeByte(0x9C);
        out.writeByte(0xA5);
        out.writeShort(b.length + 1);
        out.write(b);
        out.writeByte(sum % 256);
        return msg.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Usage: java rtd.RtdServer port positionsFile [intervalMillis]");
            System.exit(0);
        }
        final List messages = new ArrayList();
        BufferedReader br = new BufferedReader(new FileReader(args[1]));
        String line;
        while ((line = br.readLine()) != null) {
            if (line.trim().length() > 0) {
                messages.add(ryoMessage(line));
            }
        }
        br.close();
        final long interval = args.length > 2 ? Long.parseLong(args[2]) : 1000;
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50,
                                               InetAddress.getByName("127.0.0.1"));
        System.out.println("RTD server on 127.0.0.1:" + server.getLocalPort() + ", " +
                           messages.size() + " messages");
        while (true) {
            final Socket client = server.accept();
            new Thread() {
                public void run() {
                    try {
                        OutputStream out = client.getOutputStream();
                        for (int i = 0; true; i = (i + 1) % messages.size()) {
                            out.write((byte[]) messages.get(i));
                            out.flush();
                            Thread.sleep(interval);
                        }
                    } catch (Exception ex) {
                        System.out.println("Client gone: " + ex);
                    }
                }
            }.start();
        }
    }
}
