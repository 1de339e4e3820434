/*
 * Shows a dialog for two post-processing values of the given postProcess, LK and MK, prefilled
 * from its getters. On OK, both are parsed as doubles and written back through the setters, and
 * the dialog stays open.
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

public class postProcessDialog extends JDialog
    implements ActionListener 
{
    JButton okButton;
    postProcess s;

    JTextField LK;
    JTextField MK;

    private final int fieldSize=5;

    public postProcessDialog(postProcess s)
      {
        super();
        setTitle("post processing");
        setLocation(100,100);

        this.s = s;

        Container fieldPanel = new JPanel();
        // Three rows of two columns: a heading row padded with a blank label, then the LK and MK
        // label and field pairs.
        fieldPanel.setLayout(new GridLayout(3,2));

        fieldPanel.add(new JLabel(" Gegenbauer"));
        fieldPanel.add(new JLabel(" "));

        fieldPanel.add(new JLabel("LK:"));
        fieldPanel.add(LK = new JTextField(""+this.s.getLK(),fieldSize));

        fieldPanel.add(new JLabel("MK:"));
        fieldPanel.add(MK = new JTextField(""+this.s.getMK(),fieldSize));

        getContentPane().add("Center",fieldPanel);

        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(okButton = new JButton("OK"));
        okButton.addActionListener(this);

        getContentPane().add("South",buttonPanel);
        pack();
        show();
      }

    public void actionPerformed(ActionEvent e)
      {
        if (e.getSource() == okButton) 
          {

           // LK is applied before MK; if LK's text is not a number, NumberFormatException is
           // thrown and MK is left unchanged.
           s.setLK(new Double(LK.getText()).doubleValue());
           s.setMK(new Double(MK.getText()).doubleValue());
          }
      }
}
