package signal.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as its main() does and plays the user's part where a job
 * needs one (a file chooser, a click on the plot, the console).
 */
class appDriver {

    static postProcess start() {
        postProcess.main(new String[0]);
        Frame[] frames = Frame.getFrames();
        for (int i = frames.length-1; i >= 0; i--) {
            if ("Spectral Signal Processing 1.0".equals(frames[i].getTitle()) && frames[i].isDisplayable()) {
                return (postProcess)((JFrame)frames[i]).getContentPane().getComponent(0);
            }
        }
        throw new IllegalStateException("no main window");
    }

    static void stop() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    static String text() {
        return postProcess.bottomPanel.textDialog.textArea.getText();
    }

    /** Clicks item, answers the file chooser it shows with file, and waits for the action. */
    static void choose(AbstractButton item, final File file) throws Exception {
        Thread answer = new Thread(() -> {
            for (int t = 0; t < 400; t++) {
                for (Window w : Window.getWindows()) {
                    final JFileChooser fc = w.isShowing() ? find(w, JFileChooser.class) : null;
                    if (fc != null) {
                        SwingUtilities.invokeLater(() -> {
                            fc.setSelectedFile(file);
                            fc.approveSelection();
                        });
                        return;
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        answer.start();
        item.doClick();
        answer.join(20000);
    }

    /** Writes the values one a line and loads them through the given File menu item. */
    static void load(AbstractButton item, double[] values) throws Exception {
        File f = File.createTempFile("signal", ".txt");
        f.deleteOnExit();
        PrintWriter out = new PrintWriter(f);
        for (double v : values) {
            out.println(v);
        }
        out.close();
        choose(item, f);
    }

    /** Samples on x_i = -cos(i*pi/n), as a data file holds them. */
    static double[] grid(int n) {
        double[] x = new double[n+1];
        for (int i = 0; i <= n; i++) {
            x[i] = -Math.cos(i*Math.PI/n);
        }
        return x;
    }

    /** Paints the plot into an image, which also sets the scale that clicks are read with. */
    static BufferedImage paint(postProcess p) {
        p.can2d.run();
        BufferedImage img = new BufferedImage(p.can2d.getWidth(), p.can2d.getHeight(), BufferedImage.TYPE_INT_RGB);
        p.can2d.paint(img.getGraphics());
        return img;
    }

    /** A mouse press on the plot at the data coordinates (x, y) of the last paint. */
    static void click(postProcess p, double x, double y) {
        p.can2d.dispatchEvent(new MouseEvent(p.can2d, MouseEvent.MOUSE_PRESSED, 0, 0,
            plot2d.sc.xCoord(x), plot2d.sc.yCoord(y), 1, false));
    }

    /** What the action printed on the console. */
    static String console(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component k : ((Container)c).getComponents()) {
                T t = find(k, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
