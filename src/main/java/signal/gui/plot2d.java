/*
 * Plots up to seven series of sampled values as polylines against a shared x grid, all held in
 * static Vectors that computation code fills through the static setters. run copies the display
 * window from postProcess, and paint clears the area, draws each series whose view control in
 * postProcess is selected, then draws axes on top if asked. Each paint builds a fresh scaleCanvas
 * from the current size, and both the drawing and the mouse handler use it to convert between
 * Cartesian values and pixels. Because the vectors, limits and scaler are static, every instance
 * shares them.
 */
package signal.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The static fields make the data and view window global to the class, so a second plot2d would
 * show and replace the same series as the first.
 */
public class plot2d extends JComponent implements Runnable, MouseListener {

    // Parameters and instance variables
    // 
    // x&y min&maxes
    double min;
    double max;
    double v;
    // 
    // Temporary objects to hold the coordinates we read from the vectors of function values
    Double D1=null,D2=null,D3=null,D4=null;
    // 
    // Dimensions of the graphics space on the screen
    static Dimension dim;
    // 
    // object to hold scaling factors
    static scaleCanvas sc;

    // Canvas inset from graphics space
    static int canvasInset=15;
    // 
    // Owning postProcess
    postProcess s;
    // 
    // Limits of view on the display
    static double xDisplayMax;
    static double xDisplayMin;
    static double yDisplayMin;
    static double yDisplayMax;
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * When true, each series also gets a 3-pixel dot at every sample.
     */
    boolean discretePts;
    public Dimension size;
    private Thread calcThread=null;

    // Set of vectors to contain numeric values of the various objects displayed.
    static Vector grid;
    /**
     * Each series is read in parallel with grid: element i of a series is plotted at x = grid
     * element i, so grid must hold at least as many values as any series drawn, or elementAt
     * throws ArrayIndexOutOfBoundsException.
     */
    static Vector u;
    static Vector ud;
    static Vector exact;
    static Vector me;
    static Vector ue;
    static Vector un;
    static Vector up;



    /**
     * The constructor allocates new static vectors, which discards any samples an earlier instance
     * had gathered; dim is read before the component is laid out, and renderImage refreshes it on
     * each paint.
     */
    public plot2d(postProcess s) 
      {
        super();
        discretePts = false;
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(5);
        u=new Vector();
        ud=new Vector();
        grid=new Vector();
        exact=new Vector();
        me=new Vector();
        ue=new Vector();
        un=new Vector();
        up=new Vector();

        this.s = s;
        setVisible(true);

        dim = getSize();
        setPreferredSize(new Dimension(500,500));
        setMinimumSize(new Dimension(100,100));

        addMouseListener(this);
      }

    /**
     * Takes LBP and RBP as the x range and UMin and UMax as the y range, then asks for a repaint
     * that redraws with these limits.
     */
    public synchronized void run()
      {
        setXDisplayMin(s.getLBP());
        setXDisplayMax(s.getRBP());
        setYDisplayMin(s.getUMin());
        setYDisplayMax(s.getUMax());
        repaint();
      }

    /**
     * Starts run on a new thread one step below normal priority; the field is cleared right after,
     * so each call starts another thread.
     */
    public void startCalc()
      {
        if (calcThread == null)
          {
            calcThread = new Thread(this);
            calcThread.setPriority(Thread.NORM_PRIORITY - 1);
            calcThread.start();
          }
        calcThread = null;
      }

    /**
     * Dropping the series and repainting leaves only the background and, if enabled, the axes.
     */
    public void stopCalc()
      {
        calcThread = null;
        resetVectors();
        repaint();
      }

    /**
     * Uses dim as last read; renderImage replaces sc from the display limits on every paint
     * regardless.
     */
    static void setScaleCanvas(double lb, double rb, double ya, double yb) 
      {
        sc = new scaleCanvas(lb, rb, ya, yb, dim.width, dim.height, canvasInset);
      }


    /**
     * Each setter appends one sample, so callers must push grid and series values in the same
     * point order for the indices to line up.
     */
    public static void setU(double x) 
      {
        u.addElement(new Double(x));
      }

    public static void setUD(double x)
      {
        ud.addElement(new Double(x));
      }

    public static void setGrid(double x)
      {
        grid.addElement(new Double(x));
      }

    public static void setExact(double x)
      {
        exact.addElement(new Double(x));
      }

    public static void setME(double x)
      {
        me.addElement(new Double(x));
      }

    public static void setUE(double x) 
      {
        ue.addElement(new Double(x));
      }

    public static void setUN(double x) 
      {
        un.addElement(new Double(x));
      }

    public static void setUP(double x) 
      {
        up.addElement(new Double(x));
      }

    /**
     * Fresh vectors are assigned rather than cleared, so a reference to an old vector no longer
     * sees new samples.
     */
    public static void resetVectors()
      {
        u=new Vector();
        exact=new Vector();
        grid=new Vector();
        me=new Vector();
        ue=new Vector();
        un=new Vector();
        up=new Vector();
        ud=new Vector();
      }

    public static void setXDisplayMin(double d)
      {
        xDisplayMin = d;
      }
    public static void setXDisplayMax(double d) 
      {
        xDisplayMax = d;
      }
    public static void setYDisplayMin(double d) 
      {
        yDisplayMin = d;
      }
    public static void setYDisplayMax(double d) 
      {
        yDisplayMax = d;
      }

    private void clearGraph(Graphics g) 
      {

        // The white option overrides the component's own background colour.
        if (s.whiteBackGround()) 
          {
            g.setColor(Color.white);
          }
        else
          {
            g.setColor(this.getBackground());
          }

        size = getSize();
        g.fillRect(0,0,size.width,size.height);
      }

    /**
     * Order matters: clearing first erases the previous frame, and axes come last so they are
     * drawn over the curves.
     */
    public void paint(Graphics g) 
      {
        clearGraph(g);
        renderImage(g);
        if (s.drawAxes2d())
          {
            drawAxes(g);
          }
      }

    private void renderImage(Graphics g)
      {
        // this method actually does the drawing using information from the Vectors.

        // set the scaling stuff
        dim = getSize();
        // Rebuilt on every paint so a resized window rescales the plot. Example: x window 0 to 1,
        // width 500, inset 15 gives xfactor 470, so xCoord(0.5) = round(0.5*470+15) = 250.
        sc = new scaleCanvas(xDisplayMin, xDisplayMax, yDisplayMin, yDisplayMax, dim.width, dim.height, canvasInset);

        // first u if necessary
        if (s.UVIEW.isSelected())
          {
            int k=0;
            int j=0;
            g.setColor(Color.blue);
            // Draws one segment between each pair of neighbouring samples, so n samples give n-1
            // segments and a series with 0 or 1 sample draws no line; k indexes grid and j the
            // series, and both advance together.
            for (int lim=u.size()-1;j<lim;)
              {
                D1 = (Double)grid.elementAt(k);
                D2 = (Double)u.elementAt(j); 
                D3 = (Double)grid.elementAt(k+1); 
                D4 = (Double)u.elementAt(j+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }

            // Dots are 3 by 3 pixels, offset by 1 so each is centred on its sample, drawn in black
            // over the line.
            if (discretePts)
              {
                k=0;
                j=0;
                g.setColor(Color.black); 
                for (int lim=u.size();j<lim;j++) 
                  {
                    D1 = (Double)grid.elementAt(k);
                    D2 = (Double)u.elementAt(j);
                    g.fillOval(sc.xCoord(D1)-1,sc.yCoord(D2)-1,3,3); 
                    k++;
                  }
              }
          }
        if (s.UDVIEW.isSelected())
          {
            int k=0;
            int j=0;
            g.setColor(Color.orange.darker());
            for (int lim=ud.size()-1;j<lim;)
              {
                D1 = (Double)grid.elementAt(k);
                D2 = (Double)ud.elementAt(j); 
                D3 = (Double)grid.elementAt(k+1); 
                D4 = (Double)ud.elementAt(j+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }

            if (discretePts)
              {
                k=0;
                j=0;
                g.setColor(Color.black); 
                for (int lim=ud.size();j<lim;j++) 
                  {
                    D1 = (Double)grid.elementAt(k);
                    D2 = (Double)ud.elementAt(j);
                    g.fillOval(sc.xCoord(D1)-1,sc.yCoord(D2)-1,3,3); 
                    k++;
                  }
              }
          }

        // then ME
        if (s.MEVIEW.isSelected())
          {
            int k=0;
            int j=0;
            g.setColor(Color.magenta);
            for (int lim=me.size()-1;j<lim;)
              {
                D1 = (Double)grid.elementAt(k);
                D2 = (Double)me.elementAt(j); 
                D3 = (Double)grid.elementAt(k+1); 
                D4 = (Double)me.elementAt(j+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }
            if (discretePts)
              {
                k=0;
                j=0;
                g.setColor(Color.black); 
                for (int lim=me.size();j<lim;j++) 
                  {
                    D1 = (Double)grid.elementAt(k);
                    D2 = (Double)me.elementAt(j);
                    g.fillOval(sc.xCoord(D1)-1,sc.yCoord(D2)-1,3,3); 
                    k++;
                  }
              }
          }

        // then UE
        if (s.UEVIEW.isSelected())
          {
            int k=0;
            int j=0;
            g.setColor(Color.green.darker());
            for (int lim=ue.size()-1;j<lim;)
              {
                D1 = (Double)grid.elementAt(k);
                D2 = (Double)ue.elementAt(j); 
                D3 = (Double)grid.elementAt(k+1); 
                D4 = (Double)ue.elementAt(j+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }
            if (discretePts)
              {
                k=0;
                j=0;
                g.setColor(Color.black); 
                for (int lim=ue.size();j<lim;j++) 
                  {
                    D1 = (Double)grid.elementAt(k);
                    D2 = (Double)ue.elementAt(j);
                    g.fillOval(sc.xCoord(D1)-1,sc.yCoord(D2)-1,3,3); 
                    k++;
                  }
              }
          }

        // then UN 
        if (s.UNVIEW.isSelected())
          {
            int k=0;
            int j=0;
            g.setColor(Color.cyan);
            for (int lim=un.size()-1;j<lim;)
              {
                D1 = (Double)grid.elementAt(k);
                D2 = (Double)un.elementAt(j); 
                D3 = (Double)grid.elementAt(k+1); 
                D4 = (Double)un.elementAt(j+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }
            if (discretePts)
              {
                k=0;
                j=0;
                g.setColor(Color.black); 
                for (int lim=un.size();j<lim;j++) 
                  {
                    D1 = (Double)grid.elementAt(k);
                    D2 = (Double)un.elementAt(j);
                    g.fillOval(sc.xCoord(D1)-1,sc.yCoord(D2)-1,3,3); 
                    k++;
                  }
              }
          }

        // then UP
        if (s.UPVIEW.isSelected())
          {
            int k=0;
            int j=0;
            // white, or black on the white background
            g.setColor(s.whiteBackGround() ? Color.black : Color.white);
            for (int lim=up.size()-1;j<lim;)
              {
                D1 = (Double)grid.elementAt(k);
                D2 = (Double)up.elementAt(j); 
                D3 = (Double)grid.elementAt(k+1); 
                D4 = (Double)up.elementAt(j+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }
            if (discretePts)
              {
                k=0;
                j=0;
                g.setColor(Color.black); 
                for (int lim=up.size();j<lim;j++) 
                  {
                    D1 = (Double)grid.elementAt(k);
                    D2 = (Double)up.elementAt(j);
                    g.fillOval(sc.xCoord(D1)-1,sc.yCoord(D2)-1,3,3); 
                    k++;
                  }
              }
          }

        // and finally the exact, in alternating colours
        if (s.EVIEW.isSelected())
          {
            int k=0;
            int j=0;
            // Here i counts segments, so colours alternate per segment: segments 0, 2, 4 are red
            // and 1, 3, 5 black, which gives a dashed look; j indexes grid and k the exact values.
            for (int i=0,lim=exact.size()-1;k<lim;i++)
              {
                if (i%2==0) 
                  {
                    g.setColor(Color.red);
                  }
                else 
                  {
                    g.setColor(Color.black);
                  }    
                D1 = (Double)grid.elementAt(j);
                D2 = (Double)exact.elementAt(k); 
                D3 = (Double)grid.elementAt(j+1); 
                D4 = (Double)exact.elementAt(k+1);       
                g.drawLine(sc.xCoord(D1),sc.yCoord(D2),sc.xCoord(D3),sc.yCoord(D4));  
                k++; j++;
              }
          }
      }

    /**
     * Relies on the sc that renderImage built, so it must run after renderImage in the same paint,
     * as paint does.
     */
    private void drawAxes(Graphics g)
      {    
        // draw axes
        int xLeft   = sc.xCoord(xDisplayMin); 
        int xRight  = sc.xCoord(xDisplayMax);
        int yBottom = sc.yCoord(yDisplayMin);
        int yTop    = sc.yCoord(yDisplayMax);
        g.setColor(Color.black);

        // x axis
        g.drawLine(xLeft,yBottom,xRight,yBottom);

        // y axis
        g.drawLine(xLeft,yBottom,xLeft,yTop);
        // Three-pixel ticks sit at a quarter, three quarters and half of the y range, plus one at
        // the top. Example: y window -1 to 1 puts them at -0.5, 0.5, 0 and 1.
        g.drawLine(xLeft,sc.yCoord(yDisplayMin+Math.abs((yDisplayMax-yDisplayMin)/4)),xLeft+3,sc.yCoord(yDisplayMin+Math.abs((yDisplayMax-yDisplayMin)/4)));  
        g.drawLine(xLeft,sc.yCoord(yDisplayMin+Math.abs(3*(yDisplayMax-yDisplayMin)/4)),xLeft+3,sc.yCoord(yDisplayMin+Math.abs(3*(yDisplayMax-yDisplayMin)/4)));  
        g.drawLine(xLeft,sc.yCoord(yDisplayMin+Math.abs((yDisplayMax-yDisplayMin)/2)),xLeft+3,sc.yCoord(yDisplayMin+Math.abs((yDisplayMax-yDisplayMin)/2)));  
        g.drawLine(xLeft,yTop,xLeft+3,yTop);

        // x axis ticks 
        g.drawLine(sc.xCoord(xDisplayMin+Math.abs((xDisplayMax-xDisplayMin)/4)),yBottom,sc.xCoord(xDisplayMin+Math.abs((xDisplayMax-xDisplayMin)/4)),yBottom-3);
        g.drawLine(sc.xCoord(xDisplayMin+Math.abs(3*(xDisplayMax-xDisplayMin)/4)),yBottom,sc.xCoord(xDisplayMin+Math.abs(3*(xDisplayMax-xDisplayMin)/4)),yBottom-3);
        g.drawLine(sc.xCoord(xDisplayMin+Math.abs((xDisplayMax-xDisplayMin)/2)),yBottom,sc.xCoord(xDisplayMin+Math.abs((xDisplayMax-xDisplayMin)/2)),yBottom-3);
        g.drawLine(xRight,yBottom,xRight,yBottom-3);

        // labels
        g.setFont(new Font("SansSerif",Font.PLAIN,10));
        g.drawString("U",xLeft-7,yTop+2);
        g.drawString(nf.format(yDisplayMax),xLeft+4,yTop+4);

        double xMid = xDisplayMin+Math.abs((xDisplayMax-xDisplayMin)/2);
        double yMid = yDisplayMin+Math.abs((yDisplayMax-yDisplayMin)/2);
        g.drawString(nf.format(yMid),xLeft+4,sc.yCoord(yMid));
        g.drawString(nf.format(xDisplayMax),xRight-4,yBottom-4);
        g.drawString(nf.format(xMid),sc.xCoord(xMid),yBottom-4);
        g.drawString(nf.format(yDisplayMin),xLeft-14,yBottom-4);
        g.drawString(nf.format(xDisplayMin),xLeft+4,yBottom+12);
      }

    /**
     * Only stores the flag; it takes effect at the next paint.
     */
    public void setConnectedPoints(boolean isVisible)
      {
        discretePts=isVisible;
      }

    /**
     * After this, resetVectors must run before any setter or any paint that draws a selected
     * series, since every one of them dereferences these fields.
     */
    public void destroyVariables()
      {
        u=null;
        exact=null;
        grid=null;
        ue=null;
        un=null;
        up=null;
        me=null;
        ud=null;
      }

    public void mouseReleased(MouseEvent e) 
      {
      }

    public void mouseEntered(MouseEvent e) 
      {
      }

    public void mouseExited(MouseEvent e) 
      {
      }

    public void mouseClicked(MouseEvent e) 
      {
      }

    /**
     * Manual edge mode takes precedence over the coordinate readout. The pixel maps back to
     * Cartesian through the inverse of xCoord: with the example window, pixel 250 gives
     * (250-15)/470 = 0.5.
     */
    public void mousePressed(MouseEvent e) 
      {
        if (s.manualEdge())
          {    
            s.setEdge(sc.xCartesian(e.getX()));
          }
        else if (s.xyCoords())
          {
            postProcess.bottomPanel.setDialogText("("+nf.format(sc.xCartesian(e.getX()))+","+nf.format(sc.yCartesian(e.getY()))+")");
          }
      }
}
