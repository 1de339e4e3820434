/*
 * Dialog for editing five edge parameters of a postProcess: each field is filled from the matching
 * getter when the dialog opens, and OK parses every field and passes it to the matching setter. OK
 * does not close the dialog, so further edits can be applied by pressing it again.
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

public class edgeDialog extends JDialog implements ActionListener {

   JButton okButton;
   postProcess s;

   JTextField JCRIT; 
   JTextField Q;
   JTextField NE;
   JTextField Ae;
   JTextField Be;

   private final int fieldSize = 5;

   public edgeDialog(postProcess s ) {
      this.setTitle("edges");
      this.setLocation(100,100);

      this.s = s;
      Container pic = new JPanel();
      pic.setLayout(new GridLayout(5,2));
      // add text
      pic.add(new JLabel("JCRIT:"));
      // String concatenation gives the value's default Java text, e.g. 0.5 becomes "0.5", which
      // new Double reads back unchanged if the field is left alone.
      pic.add(JCRIT = new JTextField(""+s.getJCRIT(),fieldSize));
      pic.add(new JLabel("    Q:"));
      pic.add(Q = new JTextField(""+s.getQ(),fieldSize));	  
      pic.add(new JLabel("   NE:"));      
      pic.add(NE = new JTextField(""+s.getNE(),fieldSize));

      pic.add(new JLabel("   Ae:"));
      pic.add(Ae = new JTextField(""+s.getAe(),fieldSize));
      pic.add(new JLabel("   Be:"));
      pic.add(Be = new JTextField(""+s.getBe(),fieldSize));
     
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
          // Fields are applied in this order; text that does not parse throws
          // NumberFormatException at that line, after the earlier setters have already run. Q and
          // NE must be whole numbers, so text such as "4.0" fails there.
          s.setJCRIT(new Double(JCRIT.getText()).doubleValue());
          s.setQ(new Integer(Q.getText()).intValue());
          s.setNE(new Integer(NE.getText()).intValue());
          s.setAe(new Double(Ae.getText()).doubleValue());     
          s.setBe(new Double(Be.getText()).doubleValue());
     }
   }

}
