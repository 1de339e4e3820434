/*
 * Shows a small dialog for editing six numeric parameters of the given postProcess, with each
 * field prefilled from its getter. On OK, the text of every field is parsed and written back
 * through the matching setter. The dialog only pushes values into postProcess and keeps no other
 * state.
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

public class paramDialog extends JDialog
    implements ActionListener 
{
    JButton okButton;
    postProcess s;

    JTextField uMin;
    JTextField uMax;
    JTextField nfmin;
    JTextField nfmax;
    JTextField nex;
    JTextField m;

    private final int fieldSize=5;

    public paramDialog(postProcess s)
      {
        super();
        setTitle("parameters 4");
        setLocation(100,100);

        this.s = s;

        Container fieldPanel = new JPanel();
        // Six rows of label and field pairs; the two columns keep each label beside its own field.
        fieldPanel.setLayout(new GridLayout(6,2));

        fieldPanel.add(new JLabel(" uMin:"));
        // The empty-string concatenation turns the getter's number into its default text form, so
        // a double shows as, for example, 0.5 or 1.0E-4.
        fieldPanel.add(uMin = new JTextField(""+this.s.getUMin(),fieldSize));

        fieldPanel.add(new JLabel(" uMax:"));
        fieldPanel.add(uMax = new JTextField(""+this.s.getUMax(),fieldSize));

        fieldPanel.add(new JLabel("nfmin:"));
        fieldPanel.add(nfmin = new JTextField(""+this.s.getNFMIN(),fieldSize));

        fieldPanel.add(new JLabel("nfmax:"));
        fieldPanel.add(nfmax = new JTextField(""+this.s.getNFMAX(),fieldSize));

        fieldPanel.add(new JLabel("  Nex:"));
        fieldPanel.add(nex = new JTextField(""+this.s.getNex(),fieldSize));

        fieldPanel.add(new JLabel("    M:"));
        fieldPanel.add(m = new JTextField(""+this.s.getM(),fieldSize));

        getContentPane().add("Center",fieldPanel);

        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(okButton = new JButton("OK"));
        okButton.addActionListener(this);

        getContentPane().add("South",buttonPanel);
        // pack sizes the window to the fields before show makes it visible at the location set
        // above.
        pack();
        show();
      }

    public void actionPerformed(ActionEvent e)
      {
        // Only the OK button is registered with this listener, so this test guards against other
        // sources being added later; the dialog stays open after OK.
        if (e.getSource() == okButton) 
          {

            // Fields are parsed and applied top to bottom; a non-numeric entry throws
            // NumberFormatException, and the setters after it are not called, while those before
            // it have already taken effect.
            s.setUMin(new Double(uMin.getText()).doubleValue());
            s.setUMax(new Double(uMax.getText()).doubleValue());

            // These three fields are parsed as integers, so an entry like 2.5 or 1e3 throws here,
            // while M below accepts decimals.
            s.setNFMIN(new Integer(nfmin.getText()).intValue());
            s.setNFMAX(new Integer(nfmax.getText()).intValue());
            s.setNex(new Integer(nex.getText()).intValue());
            s.setM(new Double(m.getText()).doubleValue());
          }
      }
}
