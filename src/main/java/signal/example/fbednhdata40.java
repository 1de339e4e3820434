package signal.example;

/*
 * Placeholder data: a plain data set made for this example, in place of the original, which is
 * not to be had.
 */
public class fbednhdata40 {

	public int N;               // number of data points in this example
    public double A;            // left endpoint of original interval
    public double B;            // right endpoint of original interval
    public double uMin;
    public double uMax;
	public double alpha;
	public int map;             // map type
	public double beta;         // map parameter: map 3 clusters the nodes around beta

    /**
     * Non-homogeneous bed at t = 4.0: a near-steady profile, 0.35 rising slightly, with a shock
     * at x = 0 up to 0.85. Map 3 clusters the nodes around beta = 0.5, where x = 0 lands.
     */
    public double[] data;

    /**
     * Sample i sits at the node x = -cos(i*pi/N), i = 0..N; the pieces below are set on x.
     */
    public fbednhdata40 () {
        N = 160;
        A = 0.0;
        B = 1.0;
        uMin = 0.2;
        uMax = 1.0;
        map = 3;
        alpha = 4.0;
        beta = 0.5;
        data = new double[N+1];
        for (int i=0;i<=N;i++) {
            double x = -Math.cos(i*Math.PI/N);
            data[i] = (x < 0.0) ? 0.35 + 0.05*(x+1.0) : 0.85;
        }
    }
}
