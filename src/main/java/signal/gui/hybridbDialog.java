/*
 * Table dialog for per-interval settings of a postProcess, like the Gegenbauer one but with a
 * filter eps column and raw negated edges as labels. It shows one row per interval plus a row
 * labelled -1 holding one extra eps, and OK rebuilds mv, Lv and filterEpsV from the fields.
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

public class hybridbDialog extends JDialog implements ActionListener {

   JButton okButton;
   postProcess s;

    JTextField[] mt;
    JTextField[] Lt;
    JTextField[] et;
    
    private final int fieldSize = 5;
    
    // Locale-free and ungrouped, so that OK can read the unedited text back with new Double.
    public NumberFormat NF = NumberFormat.getInstance(Locale.ROOT);
    int si;

   public hybridbDialog(postProcess s ) {
      this.setTitle("Hyprid B");
      NF.setMinimumFractionDigits(3);	
      NF.setMaximumFractionDigits(3);
      NF.setGroupingUsed(false);
      this.setLocation(110,110);
      this.s = s;

      Container pic = new JPanel();
        
      si = (s.edges.size()-1);
      mt = new JTextField[si+1];
      Lt = new JTextField[si+1];
      // et has one more slot than the interval arrays so that index si can hold the -1 row's eps;
      // with edges [0, 0.5, 1], si = 2 and et[2] is that extra field.
      et = new JTextField[si+2];

       // setting the layout
      pic.setLayout(new GridLayout(si+2,4));      
      // The grid has si + 2 rows of four: this header, the -1 row, then one row per interval.
      pic.add(new JLabel(" "));
      pic.add(new JLabel("  m:")); 
      pic.add(new JLabel("  L:"));
      pic.add(new JLabel(" eps:"));

      // row with the -1 label and the eps field at index si
      pic.add(new JLabel("  -1  "));
      pic.add(new JLabel(" "));
      pic.add(new JLabel(" "));     
      // filterEpsV must hold at least si + 1 entries; the one at index si belongs to the -1 row,
      // the ones below it to the intervals.
      Double eps = (Double)s.filterEpsV.elementAt(si);
      pic.add(et[si] = new JTextField(NF.format(eps.doubleValue()), fieldSize));

      // for each of the mapped edges
      for (int i = (si-1); i >= 0; i--) {
         // mapped edge
          Double up = (Double)s.edges.elementAt(i+1);
          Double lo = (Double)s.edges.elementAt(i);

         // Edges are only negated here, not passed through a map, upper edge first.
         pic.add(new JLabel("("+NF.format(-up.doubleValue())+","+
                                NF.format(-lo.doubleValue())+")"));         
                                 
          // model order + the Lambda variable for the edge
          Integer     mi = (Integer)s.mv.elementAt(i);
          Double  Lambda = (Double)s.Lv.elementAt(i);
           eps = (Double)s.filterEpsV.elementAt(i);

         pic.add(mt[i] = new JTextField(""+mi.intValue(),fieldSize));
         pic.add(Lt[i] = new JTextField(NF.format(Lambda.doubleValue()),
                                         fieldSize));
         pic.add(et[i] = new JTextField(NF.format(eps.doubleValue()), fieldSize));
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
         s.filterEpsV = new Vector ();

         // Interval values go in index order and the -1 eps is appended last, so it lands at index
         // si again, where the constructor reads it. A parse failure leaves the three vectors
         // replaced and only partly filled.
         for (int i = 0; i < si; i++) {
             s.mv.addElement(new Integer(mt[i].getText()));
             s.Lv.addElement(new Double(Lt[i].getText()));
             s.filterEpsV.addElement(new Double(et[i].getText()));
         }
         s.filterEpsV.addElement(new Double(et[si].getText()));
       }
    }
}
