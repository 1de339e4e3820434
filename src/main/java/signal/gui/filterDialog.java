/*
 * Dialog for the exponential filter settings of a postProcess: alpha, gamma, cutoff and eps are
 * shown from their getters and, on OK, parsed and handed back to the setters in that order. OK
 * leaves the dialog open.
 */
package signal.gui;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class filterDialog extends JDialog implements ActionListener {

   JButton okButton;
   postProcess s;

   JTextField alpha;
   JTextField gammaF;
   JTextField fC;
   JTextField eps;

   private final int fieldSize = 5;

   public filterDialog(postProcess s ) {
      this.setTitle("filters");
      this.setLocation(100,100);
      this.s = s;
      Container pic = new JPanel();
      // Five rows of two: the first row holds the two heading labels, the other four each pair a
      // label with its field.
      pic.setLayout(new GridLayout(5,2));
      // add text
      pic.add(new JLabel("   Exp"));
      pic.add(new JLabel("Filter "));
      pic.add(new JLabel(" alpha:"));
      pic.add(alpha = new JTextField(""+s.getAlpha(),fieldSize));
      pic.add(new JLabel(" gamma:"));
      pic.add(gammaF = new JTextField(""+s.getGammaF(),fieldSize));
      pic.add(new JLabel("cutoff:"));
      pic.add(fC = new JTextField(""+s.getFilterCutOff(),fieldSize));
      pic.add(new JLabel("   eps:"));
      pic.add(eps = new JTextField(""+s.getFilterEPS(),fieldSize));
      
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
          s.setAlpha(new Double(alpha.getText()).doubleValue());
  		  s.setGammaF(new Double(gammaF.getText()).doubleValue());
  		  // Cutoff is parsed as an integer, so text such as "10.5" throws NumberFormatException
  		  // here, after alpha and gamma are already set and before eps is read.
  		  s.setFilterCutOff(new Integer(fC.getText()).intValue());
  		  s.setFilterEPS(new Double(eps.getText()).doubleValue());		  
      }
   }
}
