/*
 * Read-only, monospaced text log inside a scroll pane; callers only add text through the append
 * methods (print ends with a newline, printNR does not, blankLine adds an empty line) or wipe it
 * with resetTextDialog.
 */
package signal.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

public class TextDialog extends JPanel {
    // this panel actually show information

   JTextArea textArea;
   JPanel jPanel = new JPanel(new BorderLayout());

   public TextDialog()
   {
      super(new BorderLayout());
      this.add(jPanel);

      // Twenty rows by sixty columns only sets the area's own preferred size; the 400 by 700
      // preferred size set below governs this panel's layout.
      textArea = new JTextArea(20,60);

      Font fixed_font = new Font("Monospaced",Font.PLAIN,11);
      // Not editable, so the user can select and copy, but the text changes only through the
      // methods below.
      textArea.setEditable(false);
      textArea.setBackground(Color.white);
      textArea.setFont(fixed_font);
      JScrollPane pane = new JScrollPane();
      final JViewport vp = pane.getViewport();
      vp.add(textArea);
      vp.setBackingStoreEnabled(true);

      jPanel.add(pane,BorderLayout.CENTER);

      this.setPreferredSize(new Dimension(400,700));
      this.setMinimumSize(new Dimension(100,0));
   }

   // append without carriage return
   public void printNR(String msg) {
      textArea.append(msg);
   }

   // update the text
   public void print(String msg) {
      textArea.append(msg + "\n");
   }
   
   public void resetTextDialog () {
	   textArea.setText("");
   }
   
   public void blankLine () {
       textArea.append("\n");
   }
   
} // TextDialog
