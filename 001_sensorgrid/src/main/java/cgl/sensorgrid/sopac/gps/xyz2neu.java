/*
 * Converts Earth-centred Cartesian coordinates in metres to geodetic latitude, longitude and
 * height by fixed-point iteration. xyz2wgs only prints the result in degrees and metres. xyz2geo
 * returns radians and metres and also fills a caller-supplied 3x3 matrix that turns XYZ vectors
 * into local north, east and up parts. bad_float tests for NaN.
 */
package cgl.sensorgrid.sopac.gps;

public class xyz2neu {
    double M_PI = Math.PI;
    public xyz2neu() {
    }


    public void xyz2wgs(double x, double y, double z) {
        try {
            // atan2(1, 1) is π/4, so dividing by 45 gives π/180, the degrees-to-radians factor.
            double curvn = 0.0, d2r = Math.atan2(1.0, 1.0)/45;
            // e2 = (2 - f)·f is the eccentricity squared, derived from the flattening f.
            double f = .003352810664747481, e2 = (2.0 - f) * f, a =
                    6378137.0;
            double tiny = 1.0e-10; //Convergence criterion for N, radians
            double p = Math.sqrt( x * x + y * y );
            // The starting latitude is atan(z / (p·(1 - e2))), the value for zero height.
            double north0 = Math.atan2(z / p, 1.0 - e2 ), north = north0;
            int itr = 0;
            double sinphi = 0.0;
            //Iterating on N until it converges
            while (itr == 0 || Math.sqrt( (north - north0) * (north - north0)) >=
                   tiny) {
                // The itr == 0 test forces at least one pass; each pass recomputes the
                // prime-vertical radius curvn from the latest latitude.
                north0 = north;
                sinphi = Math.sin(north);
                curvn = a / Math.sqrt(1.0 - e2 * sinphi * sinphi);
                north = Math.atan2(z + e2 * curvn * sinphi, p);
                itr++;
            }
            // Longitude comes straight from atan2, so it lies in (-180, 180] degrees.
            double east = Math.atan2(y, x) / d2r;
            double cutoff = 80.0 * d2r;
            double height;
            // Beyond 80 degrees cos(north) nears zero, so the height is taken from z and
            // sin(north) instead.
            if (Math.sqrt(north * north) <= cutoff) { // We are ok in the mid-latitudes
                height = p / Math.cos(north) - curvn;
            } else {
                height = z / Math.sin(north) - curvn + e2 * curvn;
            }
            System.out.println("North = " + north / d2r);
            System.out.println("East  = " + east);
            System.out.println("Height= " + height);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public double[] xyz2geo(double x, double y, double z, double [][] jac) {
        int niter = 0, done = 0;

        double eccsq, tolerance = .0001, rad_lat, hght, rad_curve;
        double earth_rad = 6.378137e6, //for ecef2geo
                f = 0.003352810681182319;

        double deg2rad = M_PI / 180.0;
        double two = 2.0;
        double twopi = M_PI * two, lat = 0.0, lon = 0.0;

        eccsq = 2.0 * f - f * f;
        //Create a starting guess for latitude and height
        double eq_radius = Math.sqrt(x * x + y * y);
        // The starting guess is the spherical latitude atan2(z, p) with height 0.
        double lat_p = Math.atan2(z, eq_radius),
        lon_i = Math.atan2(y, x);
        // Moves longitude into [0, 2π): the main example, with x and y both negative, gives about
        // -2.060 rad, which is stored as about 4.223.
        if (lon_i < 0.0) {
            lon_i += twopi;
        }
        double h_p = 0.0;
        double lat_i, h_i;
        do {
            rad_curve = earth_rad / Math.sqrt(1.0 - eccsq * Math.sin(lat_p) * Math.sin(lat_p));
            rad_lat = eq_radius * (1.0 - eccsq * rad_curve / (rad_curve + h_p));
            lat_i = Math.atan2(z, rad_lat);
            // The height formula switches at 45 degrees, p/cos below and z/sin above, so the
            // divisor stays away from zero.
            if (Math.abs(lat_i) < M_PI / 4.0) {
                h_i = eq_radius / Math.cos(lat_i) - rad_curve;
            } else {
                h_i = z/Math.sin(lat_i)-(1. - eccsq) * rad_curve;
            }
            done = 0;
            // The loop has converged when the height moves less than 0.1 mm and the latitude
            // change times rad_curve, an arc length in metres, is also under 0.1 mm.
            if (Math.abs(h_i - h_p) < tolerance &&
                Math.abs(lat_i - lat_p) * rad_curve < tolerance) {
                done = 1;
            }
            niter++;
            // After 50 passes without converging, the message is printed and the last estimates
            // are returned anyway.
            if (niter > 50) { // Limit maximum number of iterations
                System.err.println("xyztogeo error : failure to converge\n");
                done = 1;
            }
            h_p = h_i;
            lat_p = lat_i;
        } while (done == 0); //Return the converged values
        lat = lat_i;
        lon = lon_i;
        hght = h_i;
        System.out.println(lat + " " + lon + " " + hght);
        System.out.println("");

        // Compute Jacobian

        jac[0][0] = -Math.sin(lat_i)*Math.cos(lon_i);
        // Row 0 is the local north unit vector in XYZ, row 1 east and row 2 up, so multiplying an
        // XYZ difference by jac gives its north, east and up parts; jac must be at least 3x3.
        jac[0][1] = -Math.sin(lat_i)*Math.sin(lon_i);
        jac[0][2] =  Math.cos(lat_i);
        jac[1][0] = -Math.sin(lon_i);
        jac[1][1] =  Math.cos(lon_i);
        jac[1][2] = 0;
        jac[2][0] = Math.cos(lat_i)*Math.cos(lon_i);
        jac[2][1] = Math.cos(lat_i)*Math.sin(lon_i);
        jac[2][2] = Math.sin(lat_i);


        // and make an array for return

        double [] llh = new double[3];
        // Latitude and longitude stay in radians and the height in metres.
        llh[0] = lat;
        llh[1] = lon;
        llh[2] = hght;

        return llh;
    }



    public boolean bad_float(double x) {
        // NaN is the only double that is not equal to itself.
        return (x != x);
    }

    public static void main(String[] args) {
        try {
            double [][] jac = new double[3][3];
            xyz2neu x = new xyz2neu();
            x.xyz2geo(-2493190.8480559564,  -4683356.548927018, 3527978.4946970274, jac);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
