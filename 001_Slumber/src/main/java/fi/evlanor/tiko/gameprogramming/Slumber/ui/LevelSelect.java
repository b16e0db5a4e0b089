/*
 * Level picker. It draws the level icon strip over a background and maps a tap to a level number,
 * storing it with game.setLevel before opening the character select screen. Back returns to the
 * menu.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class LevelSelect extends GameCanvas implements CommandListener{
    private Graphics g;
    private Slumber game;
    private Image background, levelButtons;
    private Command backCommand;
    
    protected LevelSelect(boolean key, Slumber root) {
        super(key);
        
        g = this.getGraphics();
        backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        game = root;
        try{
            background = Image.createImage("/levelselectbackground.png");
            levelButtons = Image.createImage("/levelicons.png");
        } catch (Exception e) {
                System.out.println("Image error");
        }
        
        
        paintObjects(g);
    }
    
    protected void paintObjects(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The icon image is centred on x 160 with its top at y 40, which the tap columns in
        // pointerPressed rely on.
        g.drawImage(levelButtons, 160, 40, Graphics.TOP | Graphics.HCENTER);
    }

    public void pointerPressed(int x, int y) {
        // Three 70 px columns split x 55 to 265; a tap at x 150, y 60, for example, falls in the
        // second column and selects LEVEL2. Bounds are exclusive, so x 125 and x 195 select
        // nothing, and y has no lower limit.
        if (y > 40 && x > 55 && x < 125) {
            game.setLevel(LevelSelecter.LEVEL1);
            game.changeScreen(ScreenChanger.CHARSELECT);
        }
        if (y > 40 && x > 125 && x < 195) {
            game.setLevel(LevelSelecter.LEVEL2);
            game.changeScreen(ScreenChanger.CHARSELECT);
        }
        if (y > 40 && x > 195 && x < 265) {
            game.setLevel(LevelSelecter.LEVEL3);
            game.changeScreen(ScreenChanger.CHARSELECT);
        }
            
    }

    public void pointerReleased(int x, int y) {
        
    }

    public void pointerDragged(int x, int y) {
        
    }
    
    public void paintAgain() {
        paintObjects(g);
    }
    
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            game.changeScreen(ScreenChanger.MENU);
        }
    }
}
