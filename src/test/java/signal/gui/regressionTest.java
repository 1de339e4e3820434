/*
 * Drives the postProcess window through appDriver by clicking its buttons and calling run, then
 * reads its fields to check that settings survive a dialog, runs repeat exactly, flags reset as
 * shown, pixels stay on their side and the tips menu acts on the shared ToolTipManager.
 */
package signal.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.ToolTipManager;

import org.junit.After;
import org.junit.Test;

/**
 * Faults that once gave wrong results, each checked as a user meets it.
 */
public class regressionTest {

    @After
    public void tearDown() {
        // Tips are a shared singleton, so a test that fails with them off would leave them off for
        // every later test unless they are turned back on here.
        ToolTipManager.sharedInstance().setEnabled(true);
        appDriver.stop();
    }

    @Test
    public void paramDialogShowsAndKeepsNfmax() {
        postProcess p = appDriver.start();
        p.setNFMIN(3);
        p.setNFMAX(6);
        p.param4Button.doClick();
        assertEquals("6", p.p4Dialog.nfmax.getText());
        p.p4Dialog.okButton.doClick();
        assertEquals(6, p.getNFMAX());
    }

    @Test
    public void goTwiceGivesTheSameEdges() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        // The arrays are compared with tolerance 0.0, so a second run must repeat the first bit
        // for bit.
        p.run();
        double[] ue = p.ue.clone();
        p.run();
        assertArrayEquals(ue, p.ue, 0.0);

        // Edges set to -0.5 and 0.5 before switching to DEDGEMODE, so the same check covers the
        // ued path.
        p.edgeParametersButton.doClick();
        p.eDialog.Ae.setText("-0.5");
        p.eDialog.Be.setText("0.5");
        p.eDialog.okButton.doClick();
        p.DEDGEMODE.doClick();
        p.run();
        double[] ued = p.ued.clone();
        p.run();
        assertArrayEquals(ued, p.ued, 0.0);
    }

    @Test
    public void goTurnsThePlotsDotsOffWithItsFlag() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        p.discretePtsButton.doClick();
        assertTrue(p.can2d.discretePts);
        p.run();
        assertFalse(p.can2d.discretePts);
        // After run cleared the flag, a single click must turn it on again.
        p.discretePtsButton.doClick();
        assertTrue(p.can2d.discretePts);
    }

    @Test
    public void pixelsFarOffTheWindowKeepTheirSide() {
        scaleCanvas sc = new scaleCanvas(-1, 1, -1, 1, 500, 500, 15);
        // Points far above the window go to -10000 and points far below go to 10000.
        assertEquals(-10000, sc.yCoord(1e6));
        assertEquals(10000, sc.yCoord(-1e6));
        // so far off that the pixel no longer fits in an int
        assertEquals(-10000, sc.yCoord(1e9));
        // With these sizes 0.5 should land at (1-0.5)*235+15 = 132.5, which rounds to 133.
        assertEquals(sc.yCoord(0.5), Math.round((1-0.5)*235+15));
    }

    @Test
    public void showToolTipsTurnsTheTipsOffAndOn() {
        postProcess p = appDriver.start();
        p.tipsCBMI.doClick();
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        p.tipsCBMI.doClick();
        assertTrue(ToolTipManager.sharedInstance().isEnabled());
    }
}
