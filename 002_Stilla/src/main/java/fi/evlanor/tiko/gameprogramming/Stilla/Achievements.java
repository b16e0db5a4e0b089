/*
 * Achievements screen that shows only a placeholder. The constructor loads three images into a
 * LayerManager, paints them once into the off-screen buffer with a "Coming soon..." line, and
 * flushes it, so nothing is redrawn afterwards. The Back command returns to the menu through the
 * host MIDlet's changeScreen.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class Achievements extends GameCanvas implements CommandListener{
    
    private LayerManager layerManager;
    private Midlet host;
    
    // STATIC SPRITES
    public Sprite background;
    public Sprite white_background;          // Sprite color background
    private Sprite achievements_text;        // Sprite achievements writing
    private Sprite balloons;        // Balloons
    private Image balloons_bronze;
    private Image balloons_silver;
    private Image balloons_gold;
    private Sprite stars;        // Stars
    private Image stars_bronze;
    private Image stars_silver;
    private Image stars_gold;
    private Sprite pure;
    private Image pure_easy;
    private Image pure_medium;
    private Image pure_hard;
    private Sprite polluted;
    private Image polluted_easy;
    private Image polluted_medium;
    private Image polluted_hard;
    private Sprite survive;
    private Image survive_easy;
    private Image survive_medium;
    private Image survive_hard;
    private Sprite pure_water;
      
    private Graphics g;
    
    Command backCommand = new Command("Back",Command.BACK,1);
    
       
    
    // Konstruktori
    public Achievements(Midlet midlet) {
        // Passing true suppresses the key events of the game-action keys, so input here comes only
        // through the Back command.
        super(true);
        layerManager = new LayerManager();
        host = midlet;
        // Graphics of the GameCanvas off-screen buffer; nothing drawn into it appears until
        // flushGraphics is called.
        g = getGraphics();
        
        addCommand(backCommand);
        setCommandListener(this);
                
        // The sprites must exist before drawSprites paints the layer manager, so these two calls
        // cannot swap.
        InitializeSprites();
        drawSprites();  
        
        System.out.println("Thread count in Achievements: " + Thread.activeCount());
    }
    
    /**
     *  Initializing all the static images
     */
    private void InitializeSprites()
    {
        try
        {           
            // Load graphics
            background = new Sprite(Image.createImage("/Menu/well.png"));
            white_background = new Sprite(Image.createImage("/Achievements/valk_tausta.png"));
            achievements_text = new Sprite(Image.createImage("/Achievements/achievements.png"));
        }
       catch (IOException ioe){
        ioe.printStackTrace();
       }
      
       
       // Putting the reference pixel at the centre lets the heading be centred on x = 120 whatever
       // its width; an image 100 px wide spans x 70 to 170.
       achievements_text.defineReferencePixel(achievements_text.getWidth() / 2, achievements_text.getHeight() / 2);
       
       background.setPosition(0,0);
       white_background.setPosition(0, -8);
       achievements_text.setRefPixelPosition(120,23);
       
       // LayerManager gives the first appended layer index 0, which is painted on top, so the
       // heading covers the white panel, which covers the well image.
       layerManager.append(achievements_text);
       layerManager.append(white_background);
       layerManager.append(background);
        
    }

    
    /**
     * Draws all the sprites
     */
    public void drawSprites()
    {       
        layerManager.paint(g, 0,0);        
        // Drawn after the layers so it lies above them; TOP|HCENTER anchors the string's top
        // middle at (120, 160).
        g.drawString("Coming soon...", 120, 160, Graphics.TOP|Graphics.HCENTER );        
        flushGraphics();
       
    }     

           
       
                
    /**
     * Only backCommand is added to this canvas; changeScreen builds a new Menu on each switch
     * rather than reusing one.
     */
    public void commandAction(Command c, Displayable d){
       System.out.println("Back from Achievements to Menu!");
        if (c == backCommand){
            host.changeScreen(Screens.MENU_SCREEN);            
        }
    }

   
    
            
}
