/*
 * Runs the same edge search as edgeDetect, restricted to nodes whose r value lies strictly between
 * a and b. It builds Chebyshev coefficients from edgeMin, evaluates a scaled derivative into
 * sigma, thresholds it into jump and suppresses weaker jumps within halfStencil nodes. Only
 * interior node positions are appended to edges, in ascending order, with no end points added.
 */
package signal.lib;

import java.util.Vector;

public final class edgeDetectAB {
    private static chebyshevPolynomial CM;
        
   public static void findEdges(double edgeMin[],
                                double resMax,
                                int power,
                                double sigma[],
                                double jump[],
                                Vector edges,
                                int halfStencil,
                                double a,
                                double b,
                                double r[]){

      // r is read at indices 1 to N-1 in node order, so it needs at least N entries; sigma and
      // jump need N+1.
      int N = edgeMin.length-1;
      double nd = N;
      double pi =  Math.PI;
      
      double c[]  = new double[N+1];
      double x[]  = new double[N+1];
      
      for(int j = 0; j<=N; j++){
        x[j] = Math.cos(j*pi/(nd));
      }
      
      double coefPi = (1./nd)*pi;
      double zero   = 0.;
        
      // EVALUATE CHEBYSHEV POLY. COEFFICIENTS 
      for(int k = 0; k<=N; k++){
        double sum = zero;
        for(int j = 0; j<=N; j++){
          sum = sum+CM.CJ(j,N)*edgeMin[j]*Math.cos((k*j*coefPi));
        }
        c[k]=2.*CM.CJ(k,N)*(1./nd)*sum;
      }
    
      // CALCULATE DERIVATIVE
      for(int k = 1; k<N; k++){
        // sigma may hold an earlier run's values, so each node starts again from zero.
        sigma[k] = zero;
        for(int j = 1; j<=N; j++){
          sigma[k] = sigma[k] + c[j]*CM.Tp(x[k],j);
        }
        sigma[k] *= Math.sqrt(2.)*pi*Math.sqrt(1.-x[k]*x[k])/nd;
      }
      
       sigma[0] = zero;
       sigma[N] = zero;
               
       for(int j = 0; j<=N; j++){
         // Example with N=16, power=2 and resMax=0.2: sigma=0.1 gives 16*0.01=0.16, which is below
         // 0.2, so that node's jump is zero.
         if (Math.abs(Math.pow(N,.5*power)*Math.pow(sigma[j],power))<resMax){ 
           jump[j]=zero;
         } else{
           jump[j]=Math.abs(sigma[j]);
         }
       }
      
      Vector sx = new Vector();   
  
      for(int j = 1; j<N; j++){
        // A node outside the open interval (a,b) is cleared when it is scanned and never
        // suppresses a neighbour, so only in-window nodes compete; nodes within halfStencil of
        // either end are cleared as well.
        if ((r[j]>a)&&(r[j]<b)){
          if ((j-halfStencil >= 0)&& (j+halfStencil <= N)){  
            if (jump[j]>0){ 
              for (int k = 1; k<=halfStencil; k++){
                if ((jump[j-k]>0.)&&(jump[j-k]<jump[j])) jump[j-k]=zero;
                if ((jump[j+k]>0.)&&(jump[j+k]<jump[j])) jump[j+k]=zero;
              }   
            }
          } 
          else{
          jump[j] = 0.;
          }
        } else{
          jump[j] = 0.;
        }
      }

      for(int j = 1; j<N; j++){
        if (jump[j] >0.){
          sx.addElement(new Double(x[j]));
        }
      }
  
      int msize = sx.size()-1;
      // sx is in descending x, so reading it backwards appends ascending positions; if no node
      // survives, nothing is added.
      for(int j = 0; j<=msize; j++){
        edges.addElement(sx.elementAt(msize-j));
      }
      
    }
    
}
