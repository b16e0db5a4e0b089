/*
 * Shows a build menu over the level-select background with a single workshop option. A tap
 * released in the band between y 90 and 150, at any x, builds the workshop through the game and
 * returns to the village screen. The Back command also saves and returns there.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class BuildingScreen extends GameCanvas implements CommandListener{
    private Graphics g;
    private int width;
    private Slumber game;
    private Command backCommand;
    private Image background, star;
    
    protected BuildingScreen(boolean key, Slumber root) {
        super(key);
        g = this.getGraphics();
        // Half the screen width, used as the horizontal centre for the text and the star.
        width = this.getWidth()/2;
        initializeGraphics();
        backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        paintObjects(g);
        game = root;
    }
    
    protected void initializeGraphics() {
                try{
            background = Image.createImage("/levelselectbackground.png");
            star = Image.createImage("/village_star copy.png");
        } catch (Exception e) {
            System.out.println("Can't load background or star");
        }
    }
    
    protected void paintObjects(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0,0,0);
        g.drawString("Select what to build", width, 30, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Workshop = 4", width, 90, Graphics.TOP | Graphics.HCENTER);
        // The star is centred 65 px right of the centre line at y 100, beside the "Workshop = 4"
        // text.
        g.drawImage(star, width + 65, 100, Graphics.HCENTER | Graphics.VCENTER);
        
        this.flushGraphics();
    }

    public void pointerPressed(int x, int y) {
        
    }

    public void pointerReleased(int x, int y) {
        // Both bounds are exclusive, so a release exactly on y 90 or y 150 does nothing.
        if (y > 90 && y < 150) {
            game.buildVillage(VillageBuilder.WORKSHOP);
            game.changeScreen(ScreenChanger.VILLAGE);
        }
    }

    public void pointerDragged(int x, int y) {
        
    }
    
    public void paintAgain() {
        paintObjects(g);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            game.save();
            game.changeScreen(ScreenChanger.VILLAGE);
        } 
    }
}
