/*
 * Character-picking screen. It draws two character sprites side by side over a background and
 * turns a tap on either one into a call to game.gameLevel with that character's id. The only ids
 * it passes, GIRL (1) and GIRL2 (5), are the two cases that level3.addCharacter builds a sprite
 * for. Back returns to the level select screen.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class CharSelect extends GameCanvas implements CharacterSelector, CommandListener {
     private Graphics g;
     private int width;
     
     private Slumber game;
     private Sprite mainChar;
    private Sprite hero;
    private LayerManager layerManager;
    private Command backCommand;
    private Image background;

    protected CharSelect(boolean key, Slumber root) {
        super(key);
        g = this.getGraphics();
        // Horizontal centre used for the title text.
        width = this.getWidth()/2;
        backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        initializeSprites();
        paintObjects(g);
        game = root;
    }
    
    protected void initializeSprites() {
        layerManager = new LayerManager();
        try {
            mainChar = new Sprite(Image.createImage("/girl_animationtest.png"), 35, 41);
        } catch (Exception e) {System.out.println("Can't load girl"); }
        try {
            hero = new Sprite(Image.createImage("/herosprite copy.png"), 41, 43);
        } catch (Exception e) {System.out.println("Can't load girl"); }
        
        try{
            background = Image.createImage("/levelselectbackground.png");
        } catch (Exception e) {
                System.out.println("Image error");
        }
        
        // These positions match the tap boxes in pointerPressed, so moving a sprite means moving
        // its box too.
        mainChar.setPosition(48, 62);
        hero.setPosition(96, 62);
        layerManager.append(mainChar);
        layerManager.append(hero);
    }
    protected void paintObjects(Graphics g){
         g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0,0,0);
        g.drawString("Select character!", width, 30, Graphics.TOP | Graphics.HCENTER);
            layerManager.paint(g, 0, 0);
        
        this.flushGraphics();
    }

    public void pointerPressed(int x, int y) {
        // The first box spans x 49 to 84 and y 63 to 104, matching the 35x41 girl frame at (48,
        // 62). The second box starts at x 97, so the two boxes never overlap and one tap selects
        // at most one character.
        if (x > 48 && x < 85 && y > 62 && y < 105) {
            selectCharacter(CharacterSelector.GIRL);
        }
        if (x > 96 && x < 160 && y > 62 && y < 127) {
            selectCharacter(CharacterSelector.GIRL2);
        }
    }

    public void pointerReleased(int x, int y) {

    }

    public void pointerDragged(int x, int y) {

    }
    
    public void paintAgain() {
        paintObjects(g);
    }
    
    public void selectCharacter(int character) {
        game.gameLevel(character);
    }

    
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            game.changeScreen(ScreenChanger.LEVELSELECT);
        }
    }
        
}
