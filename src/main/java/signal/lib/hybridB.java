package signal.lib;

import java.util.Vector;

public final class hybridB {

    /**
     * Like hybrid, with m and L per interval taken from vnm and vlambda, and a distance of its own
     * around each edge xn[k]: the Double epsV.elementAt(k).
     */
    public static void postProcess(double kFCN[],
                                   double xn[],
                                   double recC[],
                                   Vector vnm,
                                   Vector vlambda,
                                   Vector epsV,
                                   double alpha,
                                   double gammaF){

        gegenbauerReconstructionB.postProcess(kFCN, xn, recC, vnm, vlambda);

        double epsK[] = new double[xn.length];
        for(int k = 0; k<xn.length; k++){
          epsK[k] = ((Double)epsV.elementAt(k)).doubleValue();
        }
        hybrid.filterAway(kFCN, xn, epsK, recC, alpha, gammaF);
    }

}
