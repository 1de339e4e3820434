package signal.gui;

import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Bottom area of the window; only the "TEXT" card is added.
 */
public class BottomPanel extends JPanel {

    // card layout allows multiple panels to share the bottom panel
   public CardLayout cardLay;

   public TextDialog textDialog;

   public BottomPanel()
   {
      // card layout
      this.setLayout(cardLay = new CardLayout());
      // minimum sizes
      this.setMinimumSize(new Dimension(100,0));
      this.setPreferredSize(new Dimension(100,0));
      // text panel
      this.add(textDialog = new TextDialog(),"TEXT");
      // showing this first
      cardLay.show(this,"TEXT");
   }

   // methods relaying messages to textDialog
   public void setDialogText(String msg) {
      textDialog.print(msg);
   }

    /**
     * Like setDialogText, but no newline is appended.
     */
    public void setDialogTextNR(String msg) {
       textDialog.printNR(msg);
    }
}
