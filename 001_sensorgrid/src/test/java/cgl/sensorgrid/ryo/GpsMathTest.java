package cgl.sensorgrid.ryo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cgl.sensorgrid.sopac.gps.xyz2neu;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class GpsMathTest {

    @Test
    public void gpsDate() {
        // The date text depends on the default zone and locale (PM, UTC), so both are set and then
        // restored.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            Locale.setDefault(Locale.US);
            // 13 leap seconds off, milliseconds cut to seconds
            assertEquals("2005-04-05/07:07:44PM-UTC", new ConvertGpsDate().getDate("1317", "241677999"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void xyzToGeodetic() {
        double[][] jac = new double[3][3];
        // equator at longitude 0: north is z, east is y, up is x
        assertArrayEquals(new double[] {0, 0, 0}, new xyz2neu().xyz2geo(6378137.0, 0, 0, jac), 1e-9);
        // The rows of jac are north, east and up, each given in X, Y, Z.
        assertArrayEquals(new double[] {0, 0, 1}, jac[0], 1e-12);
        assertArrayEquals(new double[] {0, 1, 0}, jac[1], 1e-12);
        assertArrayEquals(new double[] {1, 0, 0}, jac[2], 1e-12);
        // above 45 degrees the height comes from z: 100 m over the pole
        double[] llh = new xyz2neu().xyz2geo(0, 0, 6356752.314245 + 100, jac);
        assertEquals(Math.PI / 2, llh[0], 1e-12);
        assertEquals(100, llh[2], 1e-3);
        // longitudes west of Greenwich are given from 0 to 2 pi
        assertEquals(Math.toRadians(242), new xyz2neu().xyz2geo(-3e6, -5.642e6, 0, jac)[1], 1e-3);
    }
}
