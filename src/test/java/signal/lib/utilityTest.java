/*
 * Checks gamma against known values on each side of 0.5, fact for small and negative input, and
 * Derivative on polynomial samples.
 */
package signal.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class utilityTest {

    @Test
    public void gammaOnBothSidesOfOneHalf() {
        assertEquals(Math.sqrt(Math.PI), utility.gamma(0.5), 1e-13);
        assertEquals(24.0, utility.gamma(5), 1e-12);
        assertEquals(0.75*Math.sqrt(Math.PI), utility.gamma(2.5), 1e-13);
        // below 0.5: Gamma(0.25) by reflection
        assertEquals(3.6256099082219083, utility.gamma(0.25), 1e-12);
    }

    @Test
    public void factIsOneBelowTwo() {
        assertEquals(120.0, utility.fact(5), 0.0);
        assertEquals(1.0, utility.fact(1), 0.0);
        assertEquals(1.0, utility.fact(0), 0.0);
        // Zero and negative input give 1, not an error.
        assertEquals(1.0, utility.fact(-1), 0.0);
    }

    @Test
    public void derivativeIsExactUpToDegreeN() {
        int n = 7;
        double u[] = new double[n+1];
        double cube[] = new double[n+1];
        double ud[] = new double[n+1];
        double cd[] = new double[n+1];
        for (int i = 0; i <= n; i++) {
            // The points -cos(i*pi/n) run from -1 at i = 0 to 1 at i = n.
            double x = -Math.cos(i*Math.PI/n);
            u[i] = Math.pow(x, n) - 2*x;
            cube[i] = x*x*x;
        }
        utility.Derivative(u, ud);
        utility.Derivative(cube, cd);
        for (int i = 0; i <= n; i++) {
            double x = -Math.cos(i*Math.PI/n);
            // u = x^7 - 2x is of degree n = 7, so its derivative 7x^6 - 2 should come back exact
            // apart from rounding.
            assertEquals(n*Math.pow(x, n-1) - 2, ud[i], 1e-11);
            assertEquals(3*x*x, cd[i], 1e-12);
        }
    }
}
