/*
 * About box that builds itself and appears as soon as it is constructed: a column of centred
 * labels, some blank as spacers, above a single OK button that disposes the dialog.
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

public class AboutDialog extends JDialog implements ActionListener {

   JButton okButton;

   // the dialog
   public AboutDialog()
   {
      this.setTitle("Signal 0.1");
      this.setLocation(100,100);

      Container pic = new JPanel();
      // Seven rows of one column; each label added below fills the next row, so the blank labels
      // keep the text spaced within the grid.
      pic.setLayout(new GridLayout(7,1));
      // add text
      pic.add(new JLabel("Spectral Signal Processing",JLabel.CENTER));
      pic.add(new JLabel("version 1.0",JLabel.CENTER));
      pic.add(new JLabel(""));
      pic.add(new JLabel("by  author.example",JLabel.CENTER));
      pic.add(new JLabel(" ",JLabel.CENTER));
	  pic.add(new JLabel(" "));
	  pic.add(new JLabel(" ",JLabel.CENTER));	   
      getContentPane().add("Center",pic);

      Container buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
      buttonPanel.add(okButton = new JButton("OK"));
      okButton.addActionListener(this);
      getContentPane().add("South",buttonPanel);
      // pack must come before setVisible so the window opens at the labels' preferred size rather
      // than an empty default size.
      this.pack();
      this.setVisible(true);
   }

   // actions when buttons pushed
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == okButton) {// okButton
         this.dispose();
      }
   }
}
