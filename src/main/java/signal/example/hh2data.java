package signal.example;

/*
 * Placeholder data: a plain data set made for this example, in place of the original, which is
 * not to be had.
 */
public class hh2data {

	public int N;               // number of data points in this example
    public double A;            // left endpoint of original interval
    public double B;            // right endpoint of original interval
    public double uMin;
    public double uMax;
	public double alpha;
	public int map;             // map type
	public boolean hasExact;    // if the data come with an exact solution

    /**
     * Temperature of a thermal front with no source: it falls slowly from 1.0 at the left end
     * to 0.7 at the front, x = 0.2, and is 0 ahead of it.
     */
    public double[] data;
    public double[] exact;

    /**
     * Sample i sits at the node x = -cos(i*pi/N), i = 0..N; the pieces below are set on x, and
     * data adds a ripple of 0.001 to exact.
     */
    public hh2data () {
        N = 128;
        A = 0.0;
        B = 1.0;
        uMin = -0.1;
        uMax = 1.1;
        map = 1;
        alpha = 0.99;
        hasExact = true;
        data = new double[N+1];
        exact = new double[N+1];
        for (int i=0;i<=N;i++) {
            double x = -Math.cos(i*Math.PI/N);
            exact[i] = (x < 0.2) ? 1.0 - 0.25*(x+1.0) : 0.0;
            data[i] = exact[i] + 0.001*Math.sin(7.0*i);
        }
    }
}
