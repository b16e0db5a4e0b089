/*
 * Start screen with Continue and New game buttons over a castle background. Pressing a button
 * advances its sprite frame to give a pressed look. Releasing on the same button resets it to
 * frame 0 and acts: Continue loads the saved game and opens the menu, and New game opens the
 * warning screen.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class ContinueScreen extends GameCanvas {
    private Graphics g;
    private int width;
    private Slumber game;
    private Image tausta;
    private Sprite continueSave, newGame;
    private LayerManager layerManager;
    
    protected ContinueScreen(boolean key, Slumber root) {
        super(key);
        g = this.getGraphics();
        width = this.getWidth()/2;
        initializeGraphics();
        game = root;
        paintObjects(g);
    }
    
    private void initializeGraphics() {
        
        try {
            tausta = Image.createImage("/castlesilhouette.png");
        } catch (Exception e) {System.out.println("castle"); }
        
        try {
            // Both button sprites use 101x43 frames, the same size that the hit boxes in the
            // pointer handlers assume.
            continueSave = new Sprite(Image.createImage("/continue.png"), 101, 43);
        } catch (Exception e) {System.out.println("empty"); }
        
        try {
            newGame = new Sprite(Image.createImage("/New game sign.png"), 101, 43);
        } catch (Exception e) {System.out.println("new"); }
        
        layerManager = new LayerManager();
        
        newGame.setPosition(180, 180);
        newGame.setVisible(true);
        newGame.setFrame(0);
        continueSave.setPosition(40, 180);
        continueSave.setVisible(true);
        continueSave.setFrame(0);
        
        layerManager.append(continueSave);
        layerManager.append(newGame);
    }
    
    protected void paintObjects(Graphics g) {
        g.setColor(62, 60, 63);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(tausta, width, 0, Graphics.TOP | Graphics.HCENTER);
        layerManager.paint(g, 0, 0);
        this.flushGraphics();
    }

    public void pointerPressed(int x, int y) {
        // Continue's box spans x 41 to 140 and y 181 to 222, the inside of its 101x43 frame at
        // (40, 180); New game's box has the same shape, starting at x 180.
        if (y > 180 && y < 223 && x > 40 && x < 141) {
            continueSave.nextFrame();
            paintAgain();
        }
        if (y > 180 && y < 223 && x > 180 && x < 281) {
            newGame.nextFrame();
            paintAgain();
        }
    }

    public void pointerReleased(int x, int y) {
        if (y > 180 && y < 223 && x > 40 && x < 141) {
            continueSave.setFrame(0);
            // Loads before switching, so the menu opens with the saved state already in place.
            game.load();
            game.changeScreen(ScreenChanger.MENU);
            // Redraws this canvas with the button back in frame 0.
            paintAgain();
        }
        if (y > 180 && y < 223 && x > 180 && x < 281) {
            newGame.setFrame(0);
            game.changeScreen(ScreenChanger.WARNING);
            paintAgain();
        }
    }

    public void pointerDragged(int x, int y) {
        
    }
    
    public void paintAgain() {
        paintObjects(g);
    }
}
