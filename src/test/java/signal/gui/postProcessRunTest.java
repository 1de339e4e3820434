/*
 * Drives run() in each mode of the started window on the Step Function, other built-in examples
 * and loaded files, checking the text report, the edges and the Post-processed values. Most tests
 * find the Step Function's edges first and then switch to Post Processing mode, so later runs
 * post-process against them; one method's cloned result is then compared node by node with
 * another's.
 */
package signal.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

/**
 * Go in each mode, as run() does it, on the Step Function and on loaded data.
 */
public class postProcessRunTest {

    @After
    public void tearDown() {
        appDriver.stop();
    }

    /**
     * Loads EX9 and runs once in the starting mode, which the first test shows to be Find Edges,
     * then selects Post Processing mode.
     */
    private static postProcess edgesOfStep() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        p.run();
        p.PPMODE.doClick();
        return p;
    }

    private double mapped(postProcess p, int k) {
        return p.g(p.map, p.alphaM, p.betaM, -(Double)p.edges.elementAt(k));
    }

    /** Go with the given post-processing method; the Post-processed values. */
    private static double[] go(postProcess p, AbstractButton method) {
        method.doClick();
        p.run();
        return p.up.clone();
    }

    @Test
    public void findEdgesLocatesTheJumpOfTheStep() {
        postProcess p = edgesOfStep();
        assertTrue(appDriver.text().contains("edge min: 0.26591"));
        assertTrue(appDriver.text().contains("edge locations:"));
        int last = p.edges.size()-1;
        assertTrue(last >= 2);
        // The first and last entries are the ends -1 and 1 themselves; every entry between them
        // must map to within 0.05 of the jump at 0.
        assertEquals(-1.0, (Double)p.edges.elementAt(0), 0.0);
        assertEquals(1.0, (Double)p.edges.elementAt(last), 0.0);
        for (int k = 1; k < last; k++) {
            assertEquals(0.0, mapped(p, k), 0.05);
        }
    }

    @Test
    public void gegenbauerPrintsEachIntervalAndRecoversTheStep() {
        postProcess p = edgesOfStep();
        double[] up = go(p, p.GEGEN2);
        // Splitting on the "): m=<digits>: L=" pattern yields one piece more than it has matches,
        // so this asks for one printed line per interval between neighbouring edges.
        assertEquals(p.edges.size()-1, appDriver.text().split("\\): m=\\d+: L=").length-1);
        for (int i = 0; i <= p.N; i++) {
            if (Math.abs(p.xm[i]) > 0.2) assertEquals(p.u[i], up[i], 1e-2);
        }
        assertTrue(p.gegenbButton.isEnabled());
    }

    @Test
    public void derivativeViewPlotsTheDerivativeInTheMappedCoordinate() {
        postProcess p = appDriver.start();
        p.UDVIEW.doClick();
        // Map 1 with alpha 0.99 and map 3 with alpha 4 are both tried; EX10 is sin(M*pi*xm), so
        // the plotted derivative must be M*pi*cos(M*pi*xm) in the mapped coordinate.
        for (String map : new String[] {"1", "3"}) {
            p.mapParamButton.doClick();
            p.mDialog.map.setText(map);
            p.mDialog.alpha.setText(map.equals("3") ? "4" : "0.99");
            p.mDialog.okButton.doClick();
            p.EX10.doClick();
            p.refreshButton.doClick();
            double M = p.getM();
            for (int i = 0; i <= p.N; i++) {
                assertEquals(M*Math.PI*Math.cos(M*Math.PI*p.xm[i]), (Double)plot2d.ud.elementAt(i), 1e-3*M*Math.PI);
            }
        }
    }

    @Test
    public void goWhileACalculationRunsStartsNoSecondOne() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        // run() is replaced by one that counts its calls and blocks on the latch, so the first
        // calculation stays busy while startCalc is called again.
        postProcess p = new postProcess() {
            public void run() {
                runs.incrementAndGet();
                try { release.await(); } catch (InterruptedException e) { }
            }
        };
        p.startCalc();
        p.startCalc();
        Thread.sleep(300);
        // The second startCalc, made while the first run still blocks, must not start another; the
        // sleeps give the background thread time.
        assertEquals(1, runs.get());
        release.countDown();
        Thread.sleep(300);
        p.startCalc();
        Thread.sleep(300);
        assertEquals(2, runs.get());
    }

    @Test
    public void derivativeEdgesAreFoundInsideAeBeAndMergedByAD() throws Exception {
        postProcess p = appDriver.start();
        double[] x = appDriver.grid(64);
        double[] kink = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            // |x-0.3| on 65 nodes is continuous but has a jump in its slope at 0.3; Ae and Be
            // narrow the search to [-0.5, 0.5].
            kink[i] = Math.abs(x[i]-0.3);
        }
        appDriver.load(p.LOADSIGNAL, kink);
        p.edgeParametersButton.doClick();
        p.eDialog.Ae.setText("-0.5");
        p.eDialog.Be.setText("0.5");
        p.eDialog.okButton.doClick();

        p.DEDGEMODE.doClick();
        p.run();
        assertTrue(appDriver.text().contains("derivative edge locations:"));
        assertTrue(p.edgesD.size() >= 1);
        for (Object d : p.edgesD) {
            assertEquals(0.3, p.g(p.map, p.alphaM, p.betaM, -(Double)d), 0.1);
        }

        p.acceptDerivEdgeButton.doClick();
        // AD merges the derivative edges between the two end entries, so the first derivative edge
        // becomes edges[1].
        assertEquals(2+p.edgesD.size(), p.edges.size());
        assertEquals(p.edgesD.elementAt(0), p.edges.elementAt(1));
        String printed = "edge locations:";
        for (int k = 0; k < p.edges.size(); k++) {
            printed += " "+p.NF.format(mapped(p, k));
        }
        assertTrue(appDriver.text().endsWith(printed+" \n"));
    }

    @Test
    public void gegenbauerBRepeatsGegenbauerUntilAnMIsEdited() {
        postProcess p = appDriver.start();
        p.EX12.doClick();
        p.run();
        p.PPMODE.doClick();
        double[] up = go(p, p.GEGEN2);
        // the dialog's text reads back the same where the default locale writes a decimal comma
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // OK with nothing edited; GEGEN2B must then give the GEGEN2 values back.
            p.gegenbButton.doClick();
            p.gbDialog.okButton.doClick();
        } finally {
            Locale.setDefault(locale);
        }
        go(p, p.GEGEN2B);
        // the dialog shows L, and so stores it, to three decimals
        for (int i = 0; i <= p.N; i++) {
            assertEquals(up[i], p.up[i], 1e-3);
        }

        // edges.size()-2 indexes the last interval, whose left edge is edges[last]; its m is
        // raised by 3 in the dialog and run() repeats GEGEN2B.
        int last = p.edges.size()-2;
        p.gegenbButton.doClick();
        p.gbDialog.mt[last].setText(""+((Integer)p.mv.elementAt(last)+3));
        p.gbDialog.okButton.doClick();
        p.run();
        double changed = 0;
        for (int i = 0; i <= p.N; i++) {
            // Nodes whose -x[i] lies past the edited interval's left edge may change, by over 0.1
            // somewhere; all others must keep the GEGEN2 values.
            if (-p.x[i] >= (Double)p.edges.elementAt(last)) {
                changed = Math.max(changed, Math.abs(up[i]-p.up[i]));
            } else {
                assertEquals(up[i], p.up[i], 1e-3);
            }
        }
        assertTrue(changed > 0.1);
    }

    /** Whether node j of the library's grid, cos(j*pi/N), lies within eps[k] of some edge k. */
    private static boolean nearEdge(postProcess p, int j, double[] eps) {
        for (int k = 0; k < p.edges.size(); k++) {
            if (Math.abs(-p.x[j]-(Double)p.edges.elementAt(k)) <= eps[k]) return true;
        }
        return false;
    }

    @Test
    public void hybridTakesGegenbauerNearEdgesAndTheFilterElsewhere() {
        postProcess p = edgesOfStep();
        double[] gegen = go(p, p.GEGEN2);
        double[] filtered = go(p, p.FILTER);
        go(p, p.HYBRID);
        double[] eps = new double[p.edges.size()];
        java.util.Arrays.fill(eps, p.getFilterEPS());
        int near = 0;
        for (int j = 0; j <= p.N; j++) {
            boolean n = nearEdge(p, j, eps);
            if (n) near++;
            // Each node must equal exactly one of the two runs: Gegenbauer within that distance of
            // an edge, the filter elsewhere.
            assertEquals(n ? gegen[j] : filtered[j], p.up[j], 1e-12);
        }
        assertTrue(near > 0 && near < p.N);
        assertEquals(p.edges.size()-1, p.mv.size());
        assertTrue(p.hybridbButton.isEnabled());
    }

    @Test
    public void hybridBUsesTheEpsEditedForEachEdge() {
        postProcess p = edgesOfStep();
        double[] gegen = go(p, p.GEGEN2);
        double[] filtered = go(p, p.FILTER);
        double[] hybrid = go(p, p.HYBRID);

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            p.hybridbButton.doClick();
        } finally {
            Locale.setDefault(locale);
        }
        int last = p.edges.size()-1;
        // Under a decimal-comma locale the eps field still reads 0.200; the m fields start from
        // the last run's values.
        assertEquals("0.200", p.hbDialog.et[last].getText());
        assertEquals(""+p.mv.elementAt(0), p.hbDialog.mt[0].getText());
        double[] eps = new double[last+1];
        java.util.Arrays.fill(eps, 0.2);
        for (int k = 1; k < last; k++) {
            // Inner edges get eps 0 while the two ends keep 0.2, which the eps array passed to
            // nearEdge mirrors.
            p.hbDialog.et[k].setText("0");
            eps[k] = 0;
        }
        p.hbDialog.okButton.doClick();
        go(p, p.HYBRIDB);

        double moved = 0;
        for (int j = 0; j <= p.N; j++) {
            assertEquals(nearEdge(p, j, eps) ? gegen[j] : filtered[j], p.up[j], 1e-3);
            moved = Math.max(moved, Math.abs(hybrid[j]-p.up[j]));
        }
        // A change above 0.1 from the plain HYBRID result shows the edited eps took effect.
        assertTrue(moved > 0.1);
    }
}
