/*
 * Loads every stored data set of the Examples menu into the started window and checks the text
 * report, the Go button and the sample count, then runs Find Edges and requires at least one edge
 * strictly inside [A, B]. EX6 alone gets JCRIT lowered to 1 first; each pass ends by putting JCRIT
 * back to 200, so the sets after it run with that value again.
 */
package signal.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

/**
 * The stored data sets of the Examples menu load and hold an edge that Find Edges reports.
 */
public class exampleDataTest {

    @After
    public void tearDown() {
        appDriver.stop();
    }

    @Test
    public void eachStoredDataSetLoadsAndHasAnEdgeInsideItsInterval() {
        postProcess p = appDriver.start();
        JMenuItem[] items = {p.EX1, p.EX2, p.EX6, p.EX3, p.EX4, p.EX5, p.EX7, p.EX8};
        for (JMenuItem item : items) {
            if (item == p.EX6) {
                // the shallow water jumps are about 0.1, below the default threshold
                p.edgeParametersButton.doClick();
                p.eDialog.JCRIT.setText("1");
                p.eDialog.okButton.doClick();
            }
            p.clearText.doClick();
            // Disabled by hand so the check below proves that the load itself turned Go back on.
            p.goButton.setEnabled(false);
            item.doClick();
            assertTrue(item.getText(), appDriver.text().startsWith(" N = "+p.N+"\n"));
            assertTrue(p.goButton.isEnabled());
            assertEquals(p.u.length, p.N+1);
            for (int i = 0; i <= p.N && item != p.EX6; i++) {
                assertTrue(item.getText(), p.u[i] > p.getUMin() && p.u[i] < p.getUMax());
            }

            p.run();
            int inside = 0;
            for (Object e : p.edges) {
                double x = p.g(p.map, p.alphaM, p.betaM, -(Double)e);
                // The 1e-9 margin keeps edges that land on A or B from counting.
                if (x > p.A+1e-9 && x < p.B-1e-9) {
                    inside++;
                    if (item == p.EX6) assertEquals(0.475, x, 0.01);
                }
            }
            assertTrue(item.getText(), inside > 0);
            p.setJCRIT(200);
        }
    }
}
