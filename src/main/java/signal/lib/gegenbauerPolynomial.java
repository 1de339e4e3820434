/*
 * Maps points onto [-1,1] and evaluates Gegenbauer polynomials by their three-term recurrence. It
 * also gives their normalization h and leading coefficient km, both built from utility.gamma and
 * utility.fact.
 */
package signal.lib;

public final class gegenbauerPolynomial {
    // Map x from [a,b] onto [-1,1]
    public static double tx(double a, double b, double x){
      return (2.*x-b-a)/(b-a);
    }

    public static final double gegenPoly(int n, double lambda, double x){
        double p  = 0.;
        
        if (n==0) {
            return 1.;
        } 
        
        if (n==1){
            return 2*lambda*x;
        } 
        
        double pb = 1.;
        double pth = 2*lambda*x;
        
        for (int a = 2; a<=n; a++){
            // Example with n=2, λ=1, x=0.5: (1/2)(2·2·0.5·1 − 2·1)=0, which matches 4x²−1; any n
            // below 0 returns 0.
            p = (1./a)*(2*(a+lambda-1.)*x*pth-(a+2.*lambda-2.)*pb);
            pb = pth;
            pth = p;
        }
        
        return p;
    }
             
    // Compute squared norm
    public static final double h(int n, double lambda){
        return Math.sqrt(Math.PI)*gegenPoly(n,lambda,1.)*(utility.gamma(lambda+.5)/(utility.gamma(lambda)*(n+lambda)));
    }
    
    // Compute leadingCoefficient
    public static double km(int n, double lambda){
        return Math.pow(2,n)*utility.gamma(lambda+n)/(utility.fact(n)*utility.gamma(lambda));
    }

}
