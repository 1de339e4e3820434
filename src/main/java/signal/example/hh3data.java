package signal.example;

/*
 * Placeholder data: a plain data set made for this example, in place of the original, which is
 * not to be had.
 */
public class hh3data {

	public int N;               // number of data points in this example
    public double A;            // left endpoint of original interval
    public double B;            // right endpoint of original interval
    public double uMin;
    public double uMax;
	public double alpha;
	public int map;             // map type
	public boolean hasExact;    // if the data come with an exact solution

    /**
     * Thermal front with a source: behind the front, x = 0.4, the temperature falls from 1.2
     * to about 0.61; the source warms the region ahead of it linearly from 0.12 to 0.
     */
    public double[] data;
    public double[] exact;

    /**
     * Sample i sits at the node x = -cos(i*pi/N), i = 0..N; the pieces below are set on x, and
     * data adds a ripple of 0.001 to exact.
     */
    public hh3data () {
        N = 128;
        A = 0.0;
        B = 1.0;
        uMin = -0.1;
        uMax = 1.3;
        map = 1;
        alpha = 0.99;
        hasExact = true;
        data = new double[N+1];
        exact = new double[N+1];
        for (int i=0;i<=N;i++) {
            double x = -Math.cos(i*Math.PI/N);
            exact[i] = (x < 0.4) ? 1.2 - 0.3*(x+1.0)*(x+1.0) : 0.2*(1.0-x);
            data[i] = exact[i] + 0.001*Math.sin(7.0*i);
        }
    }
}
