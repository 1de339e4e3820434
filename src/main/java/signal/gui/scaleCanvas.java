package signal.gui;

/**
 * Maps data coordinates to pixels inside an inset border, with y flipped so larger values sit
 * higher.
 */
class scaleCanvas 
{
    double xfactor=1, yfactor=1, xshift=0, yshift=0;
    double yWholeScreen;
    int inset;
    
    scaleCanvas (double lb, double rb, double ya, double yb, int xd, int yd, int xyinset) 
      {
        inset = xyinset;
        // Pixels per data unit. Example: width 500, inset 15 and x from 0 to 2 give 470/2 = 235,
        // so x=1 maps to 250.
        xfactor = (xd-(2*inset))/(rb-lb);
        yfactor = (yd-(2*inset))/(yb-ya);
        xshift = -lb;
        yshift = -ya;
        yWholeScreen = yb-ya;
      }
    
    double xCartesian(int xc) 
      {
        // Inverse of xCoord: pixel 250 gives (250-15)/235 = 1.
        return (((xc  - (xfactor * xshift) - inset)) / xfactor);
      }
    
    double yCartesian(int yc) 
      {
        return (((yWholeScreen*yfactor) - yc  - (yfactor * yshift) + inset ) / yfactor);
      }
    
    int xCoord(double xs) 
      {
        return (int) Math.round((((xs + xshift) * xfactor) + inset));
      }
    
    int yCoord(double ys) 
      {
        long yScreen;

        yScreen = Math.round(((yWholeScreen - (ys + yshift)) * (yfactor)) + inset);
        // Pixel values beyond 10000 in either direction are clamped to 10000 with their sign kept,
        // before the cast to int, which would wrap larger ones.
        if (Math.abs(yScreen) > 10000)
          {
            yScreen=(yScreen > 0) ? 10000 : -10000;
          }
        return  (int) yScreen;
      }
}
