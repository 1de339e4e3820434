/*
 * Metal look-and-feel theme that keeps DefaultMetalTheme's colours except the three primary ones,
 * which the overridden getters return from fixed fields.
 */
package signal.gui;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * custom theme.
 *
 */
public class SenopdeTheme extends DefaultMetalTheme
{
      public String getName() { return "SENOPDE"; }


     /**
      * primary2 and primary3 share one RGB value, so Metal parts drawn with either look the same.
      */
     private final ColorUIResource primary1 = new ColorUIResource(  0, 128, 128);
     private final ColorUIResource primary2 = new ColorUIResource( 85, 245, 247);
     private final ColorUIResource primary3 = new ColorUIResource( 85, 245, 247);

    protected ColorUIResource getPrimary1()
    {
        return primary1;
    }

    protected ColorUIResource getPrimary2()
    {
        return primary2;
    }

    protected ColorUIResource getPrimary3()
    {
        return primary3;
    }
 }
