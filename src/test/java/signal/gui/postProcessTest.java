/*
 * Starts the program through appDriver for each test and works its main window as a user would:
 * clicking menu items and toolbar buttons, typing into the parameter dialogs, answering file
 * choosers with temporary or missing files, and clicking on the painted plot. Results are read
 * back from the window's fields, the shared text area, the plot's static vectors, painted images
 * or captured console output. tearDown disposes every window, so each test starts from a fresh
 * window.
 */
package signal.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of the main window, each driven as a user would through postProcess started by main().
 */
public class postProcessTest {

    @After
    public void tearDown() {
        appDriver.stop();
    }

    @Test
    public void startShowsWindowToolbarMenusPlotAndText() {
        postProcess p = appDriver.start();
        JFrame f = (JFrame)SwingUtilities.getWindowAncestor(p);
        assertEquals("Spectral Signal Processing 1.0", f.getTitle());
        assertTrue(f.isShowing() && p.can2d.isShowing() && postProcess.bottomPanel.isShowing());

        List<String> labels = new ArrayList<>();
        for (Component c : p.goButton.getParent().getComponents()) {
            if (c instanceof JButton) {
                labels.add(((JButton)c).getText());
            }
        }
        // The whole toolbar is compared in order, so adding, removing or relabelling a button
        // breaks this list; three of the buttons carry no text.
        assertEquals("[, , , R, SP, SE, SN, PP, EP, FP, MP, AP, S, AD, GB, HB]", labels.toString());
        for (JButton b : new JButton[] {p.goButton, p.stopButton, p.discretePtsButton}) {
            assertEquals(16, b.getIcon().getIconWidth());
        }
        // Go stays disabled until a signal is loaded.
        assertFalse(p.goButton.isEnabled());

        List<String> menus = new ArrayList<>();
        for (int i = 0; i < p.menubar.getMenuCount(); i++) {
            menus.add(p.menubar.getMenu(i).getText().trim());
        }
        assertEquals("[Options, File, View, Mode, Post Processing, Examples, About]", menus.toString());
    }

    @Test
    public void loadFunctionReadsOneSampleALineOrReportsAMissingFile() throws Exception {
        postProcess p = appDriver.start();
        double[] u = {0.5, 1.5, -2.0, 4.25, 3.0};
        appDriver.load(p.LOADSIGNAL, u);
        // Five values give N = 4 in the report, and u holds them unchanged on the grid
        // -cos(i*pi/4).
        assertTrue(appDriver.text().contains(" N = 4"));
        assertTrue(p.goButton.isEnabled());
        assertArrayEquals(u, p.u, 0.0);
        assertArrayEquals(appDriver.grid(4), p.x, 1e-15);

        String out = appDriver.console(() -> {
            try {
                appDriver.choose(p.LOADSIGNAL, new File("/no/such/signal/file.txt"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A missing file only prints to the console; N and u keep the earlier load.
        assertTrue(out.contains("file not found"));
        assertEquals(4, p.N);
        assertArrayEquals(u, p.u, 0.0);
    }

    @Test
    public void loadExactFeedsTheExactCurveAndTheErrors() throws Exception {
        postProcess p = appDriver.start();
        appDriver.load(p.LOADSIGNAL, new double[] {1, 2, 3});
        appDriver.load(p.LOADEXACT, new double[] {0.5, -0.75, 0.25, 9.0});
        // The signal has 3 samples, so only the first 3 of the 4 exact values are kept; a missing
        // exact file then leaves them as they were.
        assertArrayEquals(new double[] {0.5, -0.75, 0.25}, p.e, 0.0);
        appDriver.choose(p.LOADEXACT, new File("/no/such/exact/file.txt"));
        assertArrayEquals(new double[] {0.5, -0.75, 0.25}, p.e, 0.0);

        p.refreshButton.doClick();
        assertEquals(-0.75, (Double)plot2d.exact.elementAt(1), 0.0);
        p.errorText.doClick();
        // Linf 0.75 matches the largest exact value in size, |-0.75|.
        assertTrue(appDriver.text().contains("Linf=0.75000"));
    }

    @Test
    public void builtInExamplesPlotNexPointsAtOnceWithMFromAP() {
        postProcess p = appDriver.start();
        p.param4Button.doClick();
        p.p4Dialog.nex.setText("40");
        p.p4Dialog.m.setText("3");
        p.p4Dialog.okButton.doClick();

        // With nex = 40 each built-in example has N = 40 and plots all 41 points at once, on a
        // grid running from -1 to 1.
        for (AbstractButton ex : new AbstractButton[] {p.EX9, p.EX10, p.EX11, p.EX12}) {
            ex.doClick();
            assertEquals(40, p.N);
            assertTrue(p.goButton.isEnabled());
            assertEquals(41, plot2d.u.size());
            assertEquals(p.u[7], (Double)plot2d.u.elementAt(7), 0.0);
            assertEquals(-1.0, (Double)plot2d.grid.elementAt(0), 1e-12);
            assertEquals(1.0, (Double)plot2d.grid.elementAt(40), 1e-12);
        }
        p.EX10.doClick();
        // m = 3 from the AP dialog makes EX10 sin(3*pi*xm).
        assertEquals(Math.sin(3*Math.PI*p.xm[13]), p.u[13], 1e-15);
    }

    @Test
    public void manualEdgesAreClickedOnThePlotAndUsedByPostProcess() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        // Painting sets the scale with which the clicks below are turned into data coordinates.
        appDriver.paint(p);

        p.selectEdgesButton.doClick();
        // The first selectEdges click starts picking, these clicks add edges at -0.5 and 0.5, and
        // the second selectEdges click ends it and prints the edge list.
        appDriver.click(p, -0.5, 0.0);
        appDriver.click(p, 0.5, 0.0);
        assertEquals(2, appDriver.text().split("edge added at x = ").length-1);
        p.selectEdgesButton.doClick();
        assertTrue(appDriver.text().contains("edge locations:"));

        // The two clicked edges sit between the end entries -1 and 1; element 1 maps back to 0.5
        // and element 2 to -0.5, the reverse of the data axis.
        assertEquals(4, p.edges.size());
        assertEquals(-1.0, (Double)p.edges.elementAt(0), 0.0);
        assertEquals(0.5, p.g(p.map, p.alphaM, p.betaM, -(Double)p.edges.elementAt(1)), 0.02);
        assertEquals(-0.5, p.g(p.map, p.alphaM, p.betaM, -(Double)p.edges.elementAt(2)), 0.02);
        assertEquals(1.0, (Double)p.edges.elementAt(3), 0.0);

        p.PPMODE.doClick();
        p.run();
        // Three intervals give three ": m=" lines in Post Processing mode.
        assertEquals(3, appDriver.text().split(": m=").length-1);
    }

    @Test
    public void exponentialFilterSmoothsWithTheFPParameters() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        p.PPMODE.doClick();
        p.FILTER.doClick();
        p.run();
        double farOff = 0, nearJump = 0;
        for (int i = 0; i <= p.N; i++) {
            double d = Math.abs(p.up[i]-p.u[i]);
            if (Math.abs(p.xm[i]) > 0.5) farOff = Math.max(farOff, d); else nearJump = Math.max(nearJump, d);
        }
        // Away from the jump, |xm| > 0.5, the filter changes u by under 1e-3; near it, by over
        // 0.3.
        assertTrue(farOff < 1e-3);
        assertTrue(nearJump > 0.3);

        p.filterParametersButton.doClick();
        p.fDialog.alpha.setText("0");
        p.fDialog.okButton.doClick();
        p.run();
        // An alpha of 0 must leave the samples unchanged.
        assertArrayEquals(p.u, p.up, 1e-9);
    }

    @Test
    public void parameterDialogsShowAndStoreTheirValues() {
        postProcess p = appDriver.start();
        p.ppParametersButton.doClick();
        assertEquals("0.02", p.ppDialog.LK.getText());
        p.ppDialog.MK.setText("0.05");
        p.ppDialog.okButton.doClick();
        assertEquals(0.05, p.getMK(), 0.0);

        p.edgeParametersButton.doClick();
        assertEquals("200.0", p.eDialog.JCRIT.getText());
        p.eDialog.Be.setText("0.7");
        p.eDialog.okButton.doClick();
        assertEquals(0.7, p.getBe(), 0.0);

        p.filterParametersButton.doClick();
        assertEquals("0.2", p.fDialog.eps.getText());
        p.fDialog.fC.setText("12");
        p.fDialog.okButton.doClick();
        assertEquals(12, p.getFilterCutOff());

        p.mapParamButton.doClick();
        assertEquals("0.99", p.mDialog.alpha.getText());
        p.mDialog.map.setText("2");
        p.mDialog.okButton.doClick();
        assertEquals(2, p.getMap());

        p.param4Button.doClick();
        assertEquals("200", p.p4Dialog.nex.getText());
        p.p4Dialog.uMax.setText("2.5");
        p.p4Dialog.okButton.doClick();
        assertEquals(2.5, p.getUMax(), 0.0);

        p.ppParametersButton.doClick();
        p.ppDialog.LK.setText("abc");
        // A non-numeric entry throws NumberFormatException out of doClick, which runs the OK
        // listener on this thread.
        assertThrows(NumberFormatException.class, () -> p.ppDialog.okButton.doClick());
    }

    @Test
    public void textOutputPrintsErrorsPointsEdgesMassAndClears() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        p.errorText.doClick();
        // up is still all zeros and the exact step is -1 or 1 at each of the 201 points
        assertTrue(appDriver.text().contains("Linf=1.00000"));
        // Each of the 201 errors is 1, so L1 = 201/200 = 1.005, the summed error divided by N =
        // 200.
        assertTrue(appDriver.text().contains("L1 =1.00500"));
        p.pwErrorText.doClick();
        // One "  e=1.00000" entry per point.
        assertEquals(p.N+1, appDriver.text().split("  e=1.00000").length-1);
        p.printEdges.doClick();
        // With no edges found yet, the list holds only the two ends.
        assertTrue(appDriver.text().contains("edge locations: 1.00000 -1.00000"));
        p.checkMass.doClick();
        // The post-processed mass is 0, as up is still zero.
        assertTrue(appDriver.text().contains(" post = 0.00000"));

        p.clearText.doClick();
        assertEquals("", appDriver.text());
    }

    @Test
    public void saveButtonsWriteOneValueALine() throws Exception {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        p.run();
        p.PPMODE.doClick();
        p.FILTER.doClick();
        p.run();
        // Each button writes its own array after a FILTER run, one value a line, and reading the
        // file back must give the exact doubles.
        JButton[] buttons = {p.savePostProcessedButton, p.saveEdgesButton, p.saveNonlinearEnhanceButton};
        double[][] values = {p.up, p.ue, p.un};
        for (int b = 0; b < 3; b++) {
            File f = File.createTempFile("saved", ".txt");
            f.deleteOnExit();
            appDriver.choose(buttons[b], f);
            List<String> lines = Files.readAllLines(f.toPath());
            assertEquals(p.N+1, lines.size());
            for (int i = 0; i <= p.N; i++) {
                assertEquals(values[b][i], Double.parseDouble(lines.get(i)), 0.0);
            }
        }
    }

    @Test
    public void plotControlsShowHideStopAndReadCoordinates() {
        postProcess p = appDriver.start();
        p.EX9.doClick();
        int red = Color.red.getRGB();
        // The red pixels come from the curve that EVIEW toggles: hiding it and refreshing leaves
        // none.
        assertTrue(count(appDriver.paint(p), red) > 0);
        p.EVIEW.doClick();
        p.refreshButton.doClick();
        assertEquals(0, count(appDriver.paint(p), red));
        p.EVIEW.doClick();

        p.discretePtsButton.doClick();
        assertTrue(p.can2d.discretePts);
        p.whiteBackGround.doClick();
        // Pixel (2, 2) shows the background colour.
        assertEquals(Color.white.getRGB(), appDriver.paint(p).getRGB(2, 2));
        // the Post-processed curve shows on the white background too
        p.PPMODE.doClick();
        p.FILTER.doClick();
        p.run();
        p.whiteBackGround.doClick();
        BufferedImage withUP = appDriver.paint(p);
        p.UPVIEW.doClick();
        // Hiding the Post-processed curve with UPVIEW must raise the count of white pixels, so
        // that curve was drawn.
        assertTrue(count(withUP, Color.white.getRGB()) < count(appDriver.paint(p), Color.white.getRGB()));
        p.UPVIEW.doClick();

        p.xyCoord.doClick();
        // With xyCoord on, a plot click prints its data coordinates as (x,y) in the text area,
        // within 0.01 of the point clicked.
        appDriver.click(p, 0.5, 0.25);
        Matcher xy = Pattern.compile("\\(([-0-9.]+),([-0-9.]+)\\)").matcher(appDriver.text());
        assertTrue(xy.find());
        assertEquals(0.5, Double.parseDouble(xy.group(1)), 0.01);
        assertEquals(0.25, Double.parseDouble(xy.group(2)), 0.01);

        // Stop empties the plotted signal vector, and the red curve goes with it.
        p.stopButton.doClick();
        assertEquals(0, plot2d.u.size());
        assertEquals(0, count(appDriver.paint(p), red));
    }

    /**
     * Counts the pixels of img equal to rgb.
     */
    private static int count(BufferedImage img, int rgb) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                if (img.getRGB(x, y) == rgb) n++;
            }
        }
        return n;
    }

    @Test
    public void lookAndFeelMenuSwitchesOrReportsAMissingOne() {
        postProcess p = appDriver.start();
        p.metalLF.doClick();
        assertEquals(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        // Metal from the menu uses a theme other than SenopdeTheme; signalLF later restores Metal
        // with SenopdeTheme.
        assertNotEquals(SenopdeTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());
        p.motifLF.doClick();
        assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        // The test expects the Windows look and feel to fail to load, printing "Error loading L&F"
        // to the console.
        assertTrue(appDriver.console(() -> p.windowsLF.doClick()).contains("Error loading L&F"));
        p.signalLF.doClick();
        assertEquals(SenopdeTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());
        assertEquals(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
    }

    @Test
    public void aboutShowsTheDialogAndOKClosesIt() {
        postProcess p = appDriver.start();
        p.aboutSignal.doClick();
        AboutDialog about = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof AboutDialog && w.isShowing()) about = (AboutDialog)w;
        }
        assertEquals("Signal 0.1", about.getTitle());
        about.okButton.doClick();
        // OK disposes the About dialog.
        assertFalse(about.isDisplayable());
    }
}
