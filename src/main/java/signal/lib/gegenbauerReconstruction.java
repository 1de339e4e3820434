/*
 * Rebuilds a function from its values at Chebyshev–Gauss–Lobatto nodes by Gegenbauer
 * reconstruction on each interval between consecutive breakpoints xn. postProcess converts the
 * values into Chebyshev coefficients and picks a mode count and λ for each interval from its
 * width, appending both to vnm and vlambda. For every node it finds the interval holding it and
 * calls gh, which projects the Chebyshev series onto Gegenbauer polynomials there by quadrature;
 * results go to recC.
 */
package signal.lib;

import java.util.Vector;

public final class gegenbauerReconstruction {
    // Main program of post-processing
    public static void postProcess(double kFCN[],
                                   double xn[],
                                   double AOB,
                                   double POB,
                                   double recC[],
                                   Vector vnm,
                                   Vector vlambda){

        int N = kFCN.length-1;

        double c[]  = new double[N+1];
        double x[]  = new double[N+1];
        // xn is read as ascending breakpoints from -1 to 1, forming region-1 intervals.
        int region = xn.length;
        
        for(int k = 0; k<=N; k++){
            x[k] = chebyshevPolynomial.xGLr(k,N);
        }

        // Propagated Fourier data
        chebyshevPolynomial.chebyCoef(kFCN,c,N);
        int reconsRegion = 0;
        
        int nA = 0;
        double lambdaA = 0.;
        
        
        int[]  vecNM = new int[region];
        double[] vectorLambda = new double[region];

        for (int i = 0; i<region-1; i++){
          
          // Check the number of modes 
          nA = (int)Math.ceil(.5*POB*(xn[i+1]-xn[i])*N);
          
          // Check the dilations
          lambdaA = .5*AOB*(xn[i+1]-xn[i])*N;
          
          // Example with N=32, interval width 0.5 and POB=AOB=0.25: nA=ceil(0.5·0.25·0.5·32)=2 and
          // λ=2.0; wider intervals get more modes.
          vnm.addElement(new Integer(nA));
          vlambda.addElement(new Double(lambdaA));
          
          vecNM[i]     = nA;
          vectorLambda[i] = lambdaA;
          
        }

        double fQuery = 0.;

        double leadingCoef = 0.;
        double leadingCoefEff = 0.;
        double quotient = 0.;
        // region whose quotient is currently held; the quotient is recomputed only when it changes
        int leadingCoefRegion = -1;

        // Loop on Gegenbauer approximation
        for(int j = 0; j<=N; j++){
          fQuery  = 0.;
          double xAB = x[j];
          // The end nodes x[N]=-1 and x[0]=1 are tied directly to the first and last intervals,
          // because the half-open test below would miss x=1 when it equals the last breakpoint.
          if(j==N){
            reconsRegion = 0;
            nA     = vecNM[reconsRegion];
            lambdaA = vectorLambda[reconsRegion];
            // Nodes run from x=1 down to -1, so neighbouring nodes usually share an interval and
            // the cache skips recomputing km and h.
            if(reconsRegion!=leadingCoefRegion){
              leadingCoefRegion = reconsRegion;
              leadingCoef = gegenbauerPolynomial.km(nA,lambdaA);
              leadingCoefEff = gegenbauerPolynomial.km(nA+1,lambdaA);
              quotient = leadingCoef/(leadingCoefEff*gegenbauerPolynomial.h(nA,lambdaA));
            }
            fQuery = gh(c,nA,lambdaA,N,xn[0],xn[1],xAB,quotient);
          } else if (j==0){
            reconsRegion = region-2;
            nA     = vecNM[reconsRegion];
            lambdaA = vectorLambda[reconsRegion];
            if(reconsRegion!=leadingCoefRegion){
              leadingCoefRegion = reconsRegion;
              leadingCoef = gegenbauerPolynomial.km(nA,lambdaA);
              leadingCoefEff = gegenbauerPolynomial.km(nA+1,lambdaA);
              quotient = leadingCoef/(leadingCoefEff*gegenbauerPolynomial.h(nA,lambdaA));
            }
            
            fQuery = gh(c,nA,lambdaA,N,xn[region-2],xn[region-1],xAB,quotient);
          } else{
             
            // Conditions for region being reconstructed
            for(int i = 0; i<region-1; i++){               
               // If no interval holds the node, fQuery stays 0 for it.
               if((xAB>=xn[i] && xAB<xn[i+1])){
                reconsRegion = i;
                nA     = vecNM[reconsRegion];
                lambdaA = vectorLambda[reconsRegion];
                if(reconsRegion!=leadingCoefRegion){
                  leadingCoefRegion = reconsRegion;
                  leadingCoef = gegenbauerPolynomial.km(nA,lambdaA);
                  leadingCoefEff = gegenbauerPolynomial.km(nA+1,lambdaA);
                  quotient = leadingCoef/(leadingCoefEff*gegenbauerPolynomial.h(nA,lambdaA));
                }
                fQuery = gh(c,nA,lambdaA,N,xn[i],xn[i+1],xAB,quotient);
                break;
              }
            }
            
          }
          // Reconstruction call
          recC[j] = fQuery;
        }

    }
    
    
    // Reconstruction function
    private static double gh(double kFCN[],int nA, double lambdaA, int N,double a,double b,double x,double quotient){
 
        double beta       = 0.;

        // Reconstruction
        int nGrid = N+2*((int)(lambdaA+1.))+nA;
        // For positive λ, nGrid = N + 2·floor(λ+1) + nA; for example, N=32, λ=2 and nA=2 give
        // 32+6+2=40, so 41 quadrature nodes are used.
        double nd = nGrid;
        double xj_a = 0.;
        double xj_m = 0.;
        double xj_h = 0.;

        double chebTerm = 0.;
        double gegen1 = 0.;
        double p1 = 0.;
        double p2 = 0.;
        // half of b-a
        double b_a = 0.5*(b-a);
        double b_m = 0.5*(a+b);
        double xj = 0.;
        // xi is x in the interval's own [-1,1] coordinates, and b_a*xj+b_m maps each quadrature
        // node back into [a,b], where the Chebyshev series is summed.
        double xi = gegenbauerPolynomial.tx(a,b,x);

        for(int j = 0; j<=nGrid; j++){
          xj  = chebyshevPolynomial.xGLr(j,nGrid);
          double d  = Math.abs(xi-xj);
          
           // When xi sits on a quadrature node, the kernel's divided difference is 0/0, so this
           // branch uses its limit through dC_m^λ/dx = 2λC_{m-1}^{λ+1}: π·quotient/nGrid times
           // C'_{n+1}C_n − C_{n+1}C'_n at xj.
           if (d < 1e-8) {
             xj_a = (1./nd)*gegenbauerPolynomial.gegenPoly(nA,lambdaA+1.,xj);
             xj_h = Math.PI*quotient*gegenbauerPolynomial.gegenPoly(nA,lambdaA,xj);
             xj_m = (1./nd)*gegenbauerPolynomial.gegenPoly(nA+1,lambdaA,xj);
             p2 = Math.PI*quotient*gegenbauerPolynomial.gegenPoly(nA-1,lambdaA+1.,xj);
             chebTerm = chebyshevPolynomial.chebySeries(kFCN,b_a*xj+b_m);
             gegen1  = chebTerm*Math.pow((1.-xj*xj),lambdaA)*chebyshevPolynomial.CJ(j,nGrid)*2.*lambdaA*(xj_a*xj_h - xj_m*p2);
          } else {
             xj_a = (1./nd)*gegenbauerPolynomial.gegenPoly(nA,lambdaA,xj);
             xj_m = (1./nd)*gegenbauerPolynomial.gegenPoly(nA+1,lambdaA,xj);
             p1 = Math.PI*quotient*gegenbauerPolynomial.gegenPoly(nA,lambdaA,xi);
             p2 = Math.PI*quotient*gegenbauerPolynomial.gegenPoly(nA+1,lambdaA,xi);
             chebTerm = chebyshevPolynomial.chebySeries(kFCN,b_a*xj+b_m);
             // Christoffel–Darboux form: quotient = k_n/(k_{n+1}h_n) times C_{n+1}(xj)C_n(xi) −
             // C_n(xj)C_{n+1}(xi), divided by xj−xi, and weighted by (1−xj²)^λ and CJ, which
             // halves the two end nodes.
             gegen1  = chebTerm*Math.pow((1.-xj*xj),lambdaA)*chebyshevPolynomial.CJ(j,nGrid)*((xj_m*p1 - xj_a*p2)/(xj-xi));
          }

          beta = beta + gegen1;

        }
        return beta;
    }
    
}
