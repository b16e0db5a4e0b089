/*
 * Title screen with an animated logo and help and about buttons, driven by a 100 ms loop on its
 * own thread. Taps only set flags or switch screens. The loop reads goToHelp and goToAbout, plays
 * six frames of the tapped button, then switches to the help or about screen and stops itself.
 * Tapping the logo switches to the save screen at once and stops the loop. The loop also plays a
 * one-off intro on both buttons and repeats a reflection animation on the logo.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class LogoScreen extends GameCanvas implements Runnable {
    private Graphics g;
    private int width;
    private Slumber game;
    private Image tausta;
    private Sprite help, about, slumberLogo;
    private LayerManager layerManager; 
    /**
     * Ticks left in each button's press animation; the screen switches when one of them reaches 0,
     * six ticks after the tap.
     */
    private int aboutCounter, helpCounter;
    private boolean goToHelp, goToAbout, logoRunning;
    private Thread thread;
    
    protected LogoScreen(boolean key, Slumber root) {
        super(key);
        aboutCounter = 6;
        helpCounter = 6;
        goToHelp = false;
        goToAbout = false;
        g = this.getGraphics();
        width = this.getWidth()/2;
        initializeGraphics();
        
        // run sets logoRunning to true itself, so starting the thread before the assignment below
        // still enters the loop.
        thread = new Thread(this);
        thread.start();
        game = root;
        paintObjects(g);
        logoRunning = true;
    }
    
    private void initializeGraphics() {
        try {
            tausta = Image.createImage("/castlesilhouette.png");
        } catch (Exception e) {System.out.println("Can't read background"); }
        try {
            help = new Sprite(Image.createImage("/helpbutton.png"), 54, 50);
        } catch (Exception e) {System.out.println("Can't read helpbutton"); }
        try {
            about = new Sprite(Image.createImage("/infobutton.png"), 54, 50);
        } catch (Exception e) {System.out.println("Can't read infobutton"); }
        try {
            slumberLogo = new Sprite(Image.createImage("/slumberlogo.png"), 199, 69);
        } catch (Exception e) {System.out.println("Can't read slumber logo"); }
        
        layerManager = new LayerManager();
        
        // Help sits in the bottom-left corner and about in the bottom-right, placed using each
        // sprite's own size.
        help.setPosition(0, this.getHeight()-help.getHeight());
        about.setPosition(this.getWidth()-about.getWidth(), this.getHeight()-about.getHeight());
        slumberLogo.setPosition(60, 150);
        help.setFrame(5);
        about.setFrame(5);
        layerManager.append(help);
        layerManager.append(about);
        layerManager.append(slumberLogo);
    }
    
    protected void paintObjects(Graphics g) {
        g.setColor(62, 60, 63);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(tausta, width, 0, Graphics.TOP | Graphics.HCENTER);
        layerManager.paint(g, 0, 0);
        this.flushGraphics();
    }

    public void pointerPressed(int x, int y) {
        // The logo box covers the logo's width and extends 10 px below its height. Clearing
        // logoRunning after the switch ends run at its next check.
        if (x > 60 && x < 60 + slumberLogo.getWidth() && y > 150 && y < 150 + slumberLogo.getHeight() + 10) {
            game.changeScreen(ScreenChanger.SAVE);
            logoRunning = false;
        }
        if (x < help.getWidth() && y > this.getHeight() - help.getHeight()) {
            goToHelp = true;
        }
        if (x > this.getWidth() - about.getWidth() && y > this.getHeight() - about.getHeight()) {
            goToAbout = true;
        }
    }

    public void pointerReleased(int x, int y) {
        
    }

    public void pointerDragged(int x, int y) {
        
    }
    
    public void paintAgain() {
        paintObjects(g);
    }
    
    public void run() {
        logoRunning = true;
        int reflectionCounter = 0;
        int counter = 0;
        // Intro: the buttons show frames 5, 4, 3, 2 and 1 on the first five ticks, one frame per
        // tick.
        int initButtons = 5;
        while (logoRunning) {
            if (initButtons > 0) {
                help.setFrame(initButtons);
                about.setFrame(initButtons);
                paintAgain();
                initButtons--;
            }
            if (goToHelp && helpCounter > 0) {
                help.nextFrame();
                helpCounter--;
                paintAgain();
            } 
            if (goToAbout && aboutCounter > 0) {
                about.nextFrame();
                aboutCounter--;
                paintAgain();
            }
            // About is checked before help; each switch also advances its button one more frame
            // and ends the loop.
            if (aboutCounter == 0) {
                game.changeScreen(ScreenChanger.ABOUT);
                goToAbout = false;
                about.nextFrame();
                logoRunning = false;
            }
            
            if (helpCounter == 0) {
                game.changeScreen(ScreenChanger.HELP);
                goToHelp = false;
                help.nextFrame();
                logoRunning = false;
            }
            // Reflection cycle: reflectionCounter counts up over 7 idle ticks, then the logo
            // advances one frame on each of 6 ticks, and a further tick resets both counters. The
            // whole cycle is 14 ticks, at least 1.4 s with the 100 ms sleep.
            if (reflectionCounter == 7) {
                if (counter < 6) {
                    slumberLogo.nextFrame();
                    paintAgain();
                    counter++;
                } else {
                    reflectionCounter = 0;
                    counter = 0;
                }
            } else reflectionCounter++;
            try {Thread.sleep(100); } catch (Exception e) {System.out.println("Sleeping problem"); }
        }
    }
}
