package signal.lib;

/**
 * Special functions for the Gegenbauer polynomials and the spectral derivative on the grid
 * x_i = -cos(i*pi/n), i = 0..n, that postProcess uses.
 */
public final class utility {

  private static final double[] LANCZOS = {0.99999999999980993, 676.5203681218851,
    -1259.1392167224028, 771.32342877765313, -176.61502916214059, 12.507343278686905,
    -0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7};

  /**
   * Gamma function by the Lanczos approximation (g=7); below 0.5 the reflection formula is used.
   * For example, gamma(0.5) gives sqrt(pi) and gamma(5) gives 24.
   */
  public static double gamma(double x){
    if (x < 0.5) {
      return Math.PI/(Math.sin(Math.PI*x)*gamma(1.-x));
    }
    x -= 1.;
    double sum = LANCZOS[0];
    for (int i = 1; i < LANCZOS.length; i++){
      sum += LANCZOS[i]/(x+i);
    }
    double t = x + 7.5;
    return Math.sqrt(2.*Math.PI)*Math.pow(t,x+0.5)*Math.exp(-t)*sum;
  }

  /**
   * n! as a double; any n below 2 gives 1.
   */
  public static double fact(int n){
    double f = 1.;
    for (int i = 2; i <= n; i++){
      f *= i;
    }
    return f;
  }

  /**
   * ud[i] receives the derivative at x_i = -cos(i*pi/n) of the polynomial of degree n that
   * interpolates u there, n = u.length-1. ud needs n+1 entries.
   */
  public static void Derivative(double u[], double ud[]){
    int n = u.length-1;
    double a[] = new double[n+2];
    double b[] = new double[n+2];

    // Interpolation coefficients; T_k(x_j) = (-1)^k cos(k*j*pi/n) on this grid.
    for(int k = 0; k <= n; k++){
      double sum = 0.;
      for(int j = 0; j <= n; j++){
        sum += chebyshevPolynomial.CJ(j,n)*u[j]*Math.cos(k*j*Math.PI/n);
      }
      a[k] = ((k%2 == 0) ? 2. : -2.)*chebyshevPolynomial.CJ(k,n)*sum/n;
    }

    // Coefficients of the derivative, from the highest down; chebySeries halves b[0].
    for(int k = n; k >= 1; k--){
      b[k-1] = b[k+1] + 2.*k*a[k];
    }

    for(int i = 0; i <= n; i++){
      ud[i] = chebyshevPolynomial.chebySeries(b, chebyshevPolynomial.xGL(i,n));
    }
  }

}
