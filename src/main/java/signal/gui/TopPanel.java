package signal.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class TopPanel extends JPanel {

    // top panel, which is blank
   postProcess s;
   
   /**
    * Only keeps s; no components are added to this panel.
    */
   public TopPanel (postProcess s) {
      this.s = s;
      this.setLayout(new BorderLayout());
   }
} // TopPanel
