package signal.lib;

import java.util.Vector;

public final class hybrid {

    /**
     * Gegenbauer reconstruction near the edges, exponential filter elsewhere. vnm and vlambda are
     * emptied first, so they hold this run's m and L per interval alone.
     */
    public static void postProcess(double kFCN[],
                                   double xn[],
                                   double AOB,
                                   double POB,
                                   double recC[],
                                   Vector vnm,
                                   Vector vlambda,
                                   double alpha,
                                   double gammaF,
                                   double eps){

        vnm.removeAllElements();
        vlambda.removeAllElements();
        gegenbauerReconstruction.postProcess(kFCN, xn, AOB, POB, recC, vnm, vlambda);

        double epsK[] = new double[xn.length];
        for(int k = 0; k<xn.length; k++){
          epsK[k] = eps;
        }
        filterAway(kFCN, xn, epsK, recC, alpha, gammaF);
    }

    /**
     * Replaces recC[j] at each node x_j = cos(j*pi/N) that lies farther than epsK[k] from every
     * edge xn[k] by the Chebyshev series of kFCN filtered by exp(-alpha*(k/N)^gammaF) on mode k.
     */
    static void filterAway(double kFCN[],
                           double xn[],
                           double epsK[],
                           double recC[],
                           double alpha,
                           double gammaF){

        int N = kFCN.length-1;
        double dx = 1./N;
        double coefPi = dx*Math.PI;
        double c[] = new double[N+1];

        // Filtered coefficients of the interpolant
        for(int k = 0; k<=N; k++){
          double sum = 0.;
          for(int j = 0; j<=N; j++){
            sum += chebyshevPolynomial.CJ(j,N)*kFCN[j]*Math.cos(k*j*coefPi);
          }
          c[k] = Math.exp(-alpha*Math.pow(k*dx,gammaF))*(2.*chebyshevPolynomial.CJ(k,N)*dx*sum);
        }

        for(int j = 0; j<=N; j++){
          double x = chebyshevPolynomial.xGLr(j,N);
          boolean nearEdge = false;
          for(int k = 0; k<xn.length; k++){
            if (Math.abs(x-xn[k]) <= epsK[k]) nearEdge = true;
          }
          if (!nearEdge){
            double sum = 0.;
            for(int k = 0; k<=N; k++){
              sum += c[k]*Math.cos(j*k*coefPi);
            }
            recC[j] = sum;
          }
        }
    }

}
