/*
 * Dialog for the map settings of a postProcess: the map number, alpha, beta, A and B are shown
 * from their getters and, on OK, parsed and passed to the setters. The dialog is left open after
 * OK.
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

public class mapDialog extends JDialog implements ActionListener {

   JButton okButton;
   postProcess s;

   JTextField map;
   JTextField alpha;
   JTextField A;
   JTextField B;
   JTextField beta;
   
   private final int fieldSize = 8;

   public mapDialog(postProcess s ) {
      this.setTitle("map parameters");
      this.setLocation(140,140);
      this.s = s;
      Container pic = new JPanel();
       
      // Five label-and-field rows, with fields eight columns wide to fit longer values.
      pic.setLayout(new GridLayout(5,2));
      // add text
      pic.add(new JLabel("   map:"));
      pic.add(map = new JTextField(""+s.getMap(),fieldSize));            

      pic.add(new JLabel(" alpha:"));
      // Alpha and beta here are the map's own parameters, read and written through getAlphaM and
      // setAlphaM, getBetaM and setBetaM.
      pic.add(alpha = new JTextField(""+s.getAlphaM(),fieldSize));
      pic.add(new JLabel("  beta:"));
      pic.add(beta = new JTextField(""+s.getBetaM(),fieldSize));
  
      
      pic.add(new JLabel("      A:"));
      pic.add(A = new JTextField(""+s.getA(),fieldSize));
      pic.add(new JLabel("      B:"));
      pic.add(B = new JTextField(""+s.getB(),fieldSize));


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
          // Applied in the order map, alphaM, betaM, A, B; text that fails to parse throws
          // NumberFormatException at that field, after the earlier setters have run, e.g. map text
          // "2.0" fails before anything is set.
          s.setMap(new Integer(map.getText()).intValue());
          s.setAlphaM(new Double(alpha.getText()).doubleValue());
          s.setBetaM(new Double(beta.getText()).doubleValue());
          s.setA(new Double(A.getText()).doubleValue());
          s.setB(new Double(B.getText()).doubleValue());
      }
   }
}
