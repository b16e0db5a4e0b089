package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SplashScreen is a class responsible for loading and showing the splash image.
 * 
 * This works as a bridge between Slumber and LogoScreen. It runs in the
 * background while the user sees the splash image being displayed 
 * for 3 seconds. Afterwards the game displays the logo screen.
 */
public class SplashScreen extends Canvas implements Runnable {

  private final Slumber game;
  private volatile boolean dismissed = false;
  private Image splashImage;

  /**
   * Create a new SplashScreen.
   * @param game game that creates this splash screen.
   */
  SplashScreen(Slumber game) {
    this.game = game;
    setFullScreenMode(true);
    splashImage = Slumber.createImage("/splashImage.png");
    // The timer thread starts as soon as the splash screen is constructed.
    new Thread(this).start();
  }


  /**
   * Wait for 3 seconds and then dismiss the splash screen.
   */
  public void run() {
    synchronized (this) {
      try {
        // Returns after 3000 ms, or earlier on notify. An interrupt is ignored and the splash is
        // still dismissed.
        wait(3000);
      } 
      catch (InterruptedException ie) {
    	  
      }
      dismiss();
    }
  }

  /**
   * Paint the splash screen.
   * @param g graphics that is used to paint.
   */
  public void paint(Graphics g) {

    int width = getWidth();
    int height = getHeight();

    // Fill the background with white color.
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, width, height);
    
    //Draw the splash image in the middle of the top of the screen.
    if (splashImage != null) {
      // createImage returns null on failure, so a missing image leaves only the white fill.
      g.drawImage(splashImage, width / 2, 0, Graphics.HCENTER | Graphics.TOP);
    }
  }

  /**
   * Dismiss the splash screen. After dismissing, game moves to the logo screen.
   */
  private void dismiss() {
    // The flag makes splashScreenDone run at most once. It is volatile because it is read and
    // written from the timer thread.
    if (!dismissed) {
      dismissed = true;
      // Let game know that the splash screen is done.
      game.splashScreenDone();
    }
  }

}
