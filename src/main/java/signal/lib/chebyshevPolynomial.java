package signal.lib;

/**
 * Static helpers on Chebyshev Gauss-Lobatto points. The points are x_i = cos(i*pi/n) for i = 0..n.
 */
public final class chebyshevPolynomial {

  /**
   * Points run in descending order: i=0 gives 1 and i=n gives -1.
   */
  public static double xGLr(int i, int n){
    return Math.cos(i*Math.PI/n);
  }

  /**
   * The same points in ascending order: i=0 gives -1.
   */
  public static double xGL(int i, int n){
    return -Math.cos(i*Math.PI/n);
  }

  /**
   * Only the two end nodes get weight 0.5, which halves the end terms of the sums over the nodes.
   */
  public static double CJ(int i, int n){
    if ((i==0)||(i==n)) {
      return 0.5;
    }
    else{
      return 1.;
    }
  }

  public static double T(double x, double n){
    return Math.cos(n*Math.acos(x));
  }

  public static double Tp(double x, double n){
    double eps = 1.e-5;
    if ((x < -1.+eps )&&(x > 1.-eps )) return -n*n;
    // Near x=1 the quotient below becomes 0/0, so the limit value n*n is returned instead.
    if ((x < 1. +eps )&&(x > 1.-eps )) return  n*n;
    return -n*Math.sin(n*Math.acos(x))/Math.sqrt(1 - (x*x));
  }

  public static final void chebyCoef(double[] f,
                                     double[] C,
                                     int n){   

    double nd     = n;
    double coefPi = (1./nd)*Math.PI;

    for(int k = 0; k <= n; k++){
      double sum = 0.; // inner sum 
      for(int i = 0; i <= n; i++){
        sum += CJ(i,n)*f[i]*Math.cos((k*i*coefPi));
      }
      // f needs at least n+1 values, one per node, and C must hold n+1 entries. The end nodes,
      // and C[n], take half weight; chebySeries halves C[0], so the pair gives f back at the nodes.
      C[k] = ((k == n) ? 1. : 2.)*(1./nd)*sum;
    }
  }

  public static double chebySeries(double[] C,
                                   double x){

    double b0 = 0.;
    double b1 = 0.;
    double b2 = 0.;

    // x bounded between -1 and 1
    double d = 2.*x;

    for (int i = C.length-1; i >= 0; i--){
      b2 = b1;
      b1 = b0;
      // This is the Clenshaw recurrence, run from the highest coefficient down.
      b0 = d*b1 - b2 + C[i];
    }

    // C[0] enters at half weight. For example, C={2} gives 1.
    return 0.5 * (b0 - b2);
  }

}
