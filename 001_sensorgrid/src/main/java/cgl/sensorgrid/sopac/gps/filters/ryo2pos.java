package cgl.sensorgrid.sopac.gps.filters;

import cgl.narada.event.NBEvent;
import cgl.sensorgrid.ryo.ConvertGpsDate;
import cgl.sensorgrid.sopac.gps.xyz2neu;

import java.nio.ByteBuffer;

/**
 * Turns the RYO byte stream of ryoTopic into one ASCII line per message on posTopic:
 * SITE DATE X Y Z LAT LON HEIGHT, latitude and longitude in degrees. The stream comes in chunks
 * that cut across messages, so the bytes of an unfinished message are kept for the next chunk.
 * Bytes before a sync are skipped, and a message whose checksum is wrong is dropped.
 */
public class ryo2pos extends Filter {
    private byte[] rest = new byte[0];

    public ryo2pos(String nbHost, String nbPort, String ryoTopic, String posTopic) {
        setNbHost(nbHost);
        setNbPort(nbPort);
        setPubTopic(posTopic);
        subTopic = ryoTopic;
        initPublisher();
    }

    public void onEvent(NBEvent event) {
        byte[] chunk = event.getContentPayload();
        // Unframed bytes left from the last chunk go first, so a message cut across chunks is
        // joined again.
        byte[] b = new byte[rest.length + chunk.length];
        System.arraycopy(rest, 0, b, 0, rest.length);
        System.arraycopy(chunk, 0, b, rest.length, chunk.length);
        int i = 0;
        // Four bytes are needed before the sync and length can be read.
        while (i + 4 <= b.length) {
            // 2 sync bytes 0x9C 0xA5, then the length of the rest of the message
            if ((b[i] & 0xFF) != 0x9C || (b[i + 1] & 0xFF) != 0xA5) {
                i++;
                continue;
            }
            int length = ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
            // An incomplete message stays in rest until more bytes arrive.
            if (i + 4 + length > b.length) {
                break;
            }
            // The checksum is the sum of the bytes after the length field, mod 256
            int sum = 0;
            // The last byte of the message is the checksum and is not summed.
            for (int j = i + 4; j < i + 3 + length; j++) {
                sum += b[j] & 0xFF;
            }
            // toPosition reads 34 bytes (2 week, 4 millis, 4 site, 3 doubles), and the checksum
            // byte makes 35.
            if (length >= 35 && sum % 256 == (b[i + 3 + length] & 0xFF)) {
                publishData(toPosition(ByteBuffer.wrap(b, i + 4, length)).getBytes());
            }
            // A dropped message is still skipped whole, so its bytes are not searched for a sync.
            i += 4 + length;
        }
        rest = new byte[b.length - i];
        System.arraycopy(b, i, rest, 0, rest.length);
    }

    /**
     * Fields are read big-endian, the ByteBuffer default. Week and millis are taken unsigned, and
     * the site bytes are decoded with the default charset.
     */
    private String toPosition(ByteBuffer message) {
        int week = message.getShort() & 0xFFFF;
        long millis = message.getInt() & 0xFFFFFFFFL;
        byte[] site = new byte[4];
        message.get(site);
        double x = message.getDouble();
        double y = message.getDouble();
        double z = message.getDouble();
        String date = new ConvertGpsDate().getDate("" + week, "" + millis);
        double[] llh = new xyz2neu().xyz2geo(x, y, z, new double[3][3]);
        return new String(site) + " " + date + " " + x + " " + y + " " + z + " " +
               Math.toDegrees(llh[0]) + " " + Math.toDegrees(llh[1]) + " " + llh[2];
    }
}
