/*
 * Table dialog for per-interval settings of a postProcess: one row per pair of adjacent edges
 * shows that interval through s.g and lets the user edit its model order m and Lambda. On OK both
 * vectors are rebuilt from the fields and replace the old ones on s.
 */
package signal.gui;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class gegenbDialog extends JDialog implements ActionListener {

   JButton okButton;
   postProcess s;

    JTextField[] mt;
    JTextField[] Lt;
    private final int fieldSize = 5;
    
    // Locale-free and ungrouped, so that OK can read the unedited text back with new Double.
    public NumberFormat NF = NumberFormat.getInstance(Locale.ROOT);
    int si;

   public gegenbDialog(postProcess s ) {
      this.setTitle("Gegenbauer B");
      NF.setMinimumFractionDigits(3);	
      NF.setMaximumFractionDigits(3);
      NF.setGroupingUsed(false);
      this.setLocation(100,100);
      this.s = s;
      Container pic = new JPanel();

      // si is the number of intervals between adjacent edges, e.g. edges [0, 0.5, 1] give si = 2;
      // mv and Lv need at least si entries.
      si = (s.edges.size()-1);
      mt = new JTextField[si+1];
      Lt = new JTextField[si+1];

       // setting the layout
      pic.setLayout(new GridLayout(si+1,3));
      pic.add(new JLabel(" "));
      pic.add(new JLabel("  m:")); 
      pic.add(new JLabel("  L:"));

      // for each of the mapped edges
      for (int i = (si-1); i >= 0; i--) {
         // mapped edge
          Double up = (Double)s.edges.elementAt(i+1);
          Double lo = (Double)s.edges.elementAt(i);

         // Label shows the interval's negated edges passed through s.g, upper edge first; rows run
         // from i = si-1 down to 0, so with si = 2 the top row is interval 1.
         pic.add(new JLabel("("+NF.format(s.g(s.map,s.alphaM,s.betaM,-up.doubleValue()))+","+
                                  NF.format(s.g(s.map,s.alphaM,s.betaM,-lo.doubleValue()))+")"));         
                                 
          // model order + the Lambda variable for the edge
          Integer     mi = (Integer)s.mv.elementAt(i);
          Double  Lambda = (Double)s.Lv.elementAt(i);
              pic.add(mt[i] = new JTextField(""+mi.intValue(),fieldSize));
              // Lambda is shown with exactly three decimals, so OK on unedited text stores the
              // rounded value, e.g. 0.12345 comes back as 0.123.
              pic.add(Lt[i] = new JTextField(NF.format(Lambda.doubleValue()),
                                               fieldSize));
      }
      getContentPane().add("Center",pic);

      Container buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
      buttonPanel.add(okButton = new JButton("OK"));
      okButton.addActionListener(this);
      getContentPane().add("South",buttonPanel);
      this.pack();
      this.show();
   }

   // actions when buttons pushed
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == okButton) {// okButton

         // readjust the size of the Vector
         s.mv = new Vector ();
         s.Lv = new Vector ();

         // Fields are read in index order, so mv and Lv keep edge order whatever the display
         // order. If a field fails to parse, both vectors have already been replaced and hold only
         // the entries before it.
         for (int i = 0; i < si; i++) {
             s.mv.addElement(new Integer(mt[i].getText()));
             s.Lv.addElement(new Double(Lt[i].getText()));
         }
      }
   }
}
