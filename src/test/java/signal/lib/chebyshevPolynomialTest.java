/*
 * Samples exp at the 9 points xGLr gives for n = 8, turns them into coefficients with chebyCoef,
 * and checks that chebySeries rebuilds each sample within 1e-13.
 */
package signal.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class chebyshevPolynomialTest {

    @Test
    public void chebySeriesOfChebyCoefGivesTheSamplesBack() {
        int n = 8;
        double f[] = new double[n+1];
        double C[] = new double[n+1];
        for (int i = 0; i <= n; i++) {
            f[i] = Math.exp(chebyshevPolynomial.xGLr(i, n));
        }
        chebyshevPolynomial.chebyCoef(f, C, n);
        for (int i = 0; i <= n; i++) {
            assertEquals(f[i], chebyshevPolynomial.chebySeries(C, chebyshevPolynomial.xGLr(i, n)), 1e-13);
        }
    }
}
