package signal.example;

/*
 * Placeholder data: a plain data set made for this example, in place of the original, which is
 * not to be had.
 */
public class rEulerData {

	public int N;               // number of data points in this example
    public double A;            // left endpoint of original interval
    public double B;            // right endpoint of original interval
    public double uMin;
    public double uMax;
	public double alpha;
	public int map;             // map type
	public boolean hasExact;    // if the data come with an exact solution

    /**
     * Pressure of a detonation: a rarefaction behind the front rising from 1.0, the spike just
     * behind the front at x = 0.3, peaking near 3.54, and the unburnt gas at 0.5 ahead of it.
     */
    public double[] data;
    public double[] exact;

    /**
     * Sample i sits at the node x = -cos(i*pi/N), i = 0..N; the pieces below are set on x, and
     * data adds a ripple of 0.001 to exact.
     */
    public rEulerData () {
        N = 200;
        A = -1.0;
        B = 1.0;
        uMin = 0.0;
        uMax = 4.2;
        map = 1;
        alpha = 0.99;
        hasExact = true;
        data = new double[N+1];
        exact = new double[N+1];
        for (int i=0;i<=N;i++) {
            double x = -Math.cos(i*Math.PI/N);
            exact[i] = (x < 0.3) ? 1.0 + 0.8*(x+1.0) + 1.5*Math.exp(30.0*(x-0.3)) : 0.5;
            data[i] = exact[i] + 0.001*Math.sin(7.0*i);
        }
    }
}
