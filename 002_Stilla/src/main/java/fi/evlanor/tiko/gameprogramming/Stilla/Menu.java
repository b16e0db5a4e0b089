/*
 * Runs the game's main menu on a GameCanvas. Every menu sprite is built once into a single
 * LayerManager, and the main, options, level-select and about views are switched by toggling
 * sprite visibility under four boolean flags. A touch moves the cursor sprite kursori to the
 * pointer and calls collisionCheck, which tests it against the visible sprites of the current view
 * and then updates those flags or the static settings on Midlet. A thread started by startMenu
 * repeats collisionCheck and drawSprites until Midlet.menuscreen is null, so the pointer callbacks
 * and that loop share the same flags and sprites. The total score read from Midlet decides the
 * well picture, the unlocked difficulties and the selectable characters.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loader and controller for main menu.
 */
public class Menu extends GameCanvas implements CommandListener, Runnable {

    /**
     * Owning MIDlet, used to get the Display for vibration, to change screens and to read its
     * vibrationOn setting.
     */
    private Midlet host;
    /**
     * Several clouds load the same image and differ only by position, and each plain/_active pair
     * overlaps so one of the pair marks the current setting. Sprite.collidesWith reports a hit
     * only when both sprites are visible, so hiding a sprite also stops it from being touched.
     */
    private Sprite mainmenu_text, wellState, background, newgame, options,
            achievements, about, options_text, controls_text, tilt, button, tilt_active,
            button_active, sounds_text, soundsoff, soundson, soundsoff_active,
            soundson_active, about_img, levelselect_text, easy, medium, hard, lockedLevel1,
            lockedLevel2, arrow_left, arrow_right, char1, char2, char3, char4, charUnknown1,
            charUnknown2, charUnknown3, chosenChar, pilvi_info, pisara_info, kursori;
    private int kursoriX, kursoriY;
    private LayerManager layerManager;
    private Graphics g;
    /**
     * View flags. drawSprites and collisionCheck test them in the order menuOn, optionsOn,
     * selection, aboutscreen, and the first true flag wins. That is why a stale selection or
     * aboutscreen flag does no harm once menuOn is set again.
     */
    public boolean menuOn = true, optionsOn, selection, aboutscreen;
    Thread thread;
    /**
     * Stays true until the player taps pisara_info in level select, so that hint is not shown
     * again on later visits to the same Menu.
     */
    public boolean showInfo = true;
    /**
     * center is taken from getWidth() while the fields are initialised, which happens right after
     * super(true). For example, a 240-pixel-wide canvas gives center 120. left and right are fixed
     * x columns for the two-column cloud layout.
     */
    public int center = getWidth() / 2, left = 65, right = 175;
    /**
     * drawSprites adds this on every sub-view and removes it on the main view, and commandAction
     * compares against this exact instance.
     */
    Command backCommand = new Command("Back", Command.BACK, 1);
    /**
     * Horizontal step used by the level carousel slide in collisionCheck. All three level sprites
     * move by the same amount, so their spacing is kept.
     */
    private int velX = 0;

    /**
     * Constructor for menu.
     */
    public Menu(Midlet m) {
        // Passing true to GameCanvas suppresses the normal key callbacks for game keys. The menu
        // is driven by pointer events.
        super(true);
        // Runs before Unlocking below folds the pending score into the total.
        Midlet.saveScore();
        host = m;
        InitializeSprites();
        // Picks the background image. Values 1 and 3 both load background1 and 2 loads
        // background2. A failed load or any other value leaves background unset.
        int y = MyGameCanvas.rand(1, 3);
        System.out.println("This number is random between 1-3: " + y);
        if (y == 1) {
            try {
                background = new Sprite(Image.createImage("/Menu/BG/background1.png"));
            } catch (IOException e) {
            }
        } else if (y == 2) {
            try {
                background = new Sprite(Image.createImage("/Menu/BG/background2.png"));
            } catch (IOException e) {
            }
        } else if (y == 3) {
            try {
                background = new Sprite(Image.createImage("/Menu/BG/background1.png"));
            } catch (IOException e) {
            }
        }
        // Must run before wellState is positioned and appended below, because it is what creates
        // the wellState sprite.
        Unlocking();
        // Unlocking adds totalScoreAdder without clearing it, so it is zeroed here to keep the
        // next Menu from adding the same score again.
        Midlet.totalScoreAdder = 0;
        background.setPosition(0, 0);
        wellState.setPosition(0, 0);
        // Appended after every layer added by InitializeSprites. In a LayerManager, later layers
        // draw underneath earlier ones, so the well picture and then the background sit beneath
        // all menu items.
        layerManager.append(wellState);
        layerManager.append(background);
        // kursori is the last and therefore lowest layer. It serves as a hit probe, and its
        // collisions do not depend on drawing order.
        layerManager.append(kursori);
        // GameCanvas graphics fetched once. drawSprites paints into this off-screen buffer and
        // then calls flushGraphics to show it.
        g = getGraphics();
        // Routes the Back command to commandAction.
        setCommandListener(this);
        System.out.println("Threadeja päällä: " + Thread.activeCount());
    }

    /*
     * Starts the menu thread.
     */
    public void startMenu() {
        System.out.println("Start menu");
        thread = new Thread(this);
        // Each call starts a new thread on this object. That thread's run loop ends only when
        // Midlet.menuscreen becomes null.
        thread.start();
    }
    /**
     * Adds pending score and unlocks the well image and levels by total score.
     */
        public void Unlocking() {
        // totalScoreAdder is added into totalScore but not cleared here. The constructor resets it
        // after calling this method.
        if (Midlet.totalScoreAdder != 0) 
            Midlet.totalScore += Midlet.totalScoreAdder;
        // The ranges are checked from high to low and choose one well image. For example,
        // totalScore 120000 fails the 500000, 300000 and 150000 tests and matches 50000 to 149999,
        // so wellState2 is loaded. A negative total matches no branch and leaves wellState as it
        // was.
        if (Midlet.totalScore >= 500000){
            try {
                wellState = new Sprite(Image.createImage("/Menu/WellStates/wellState5.png"));
                System.out.println("kaivokuva5 asetettu");
            } catch (IOException e) {
                System.out.println("Problems with some well image");
            }
        }
        else if(Midlet.totalScore >= 300000 && Midlet.totalScore < 500000){
            try {
                wellState = new Sprite(Image.createImage("/Menu/WellStates/wellState4.png"));
                System.out.println("kaivokuva4 asetettu");
            } catch (IOException e) {
                System.out.println("Problems with some well image");
            }
        }
        else if(Midlet.totalScore >= 150000 && Midlet.totalScore < 300000 ){
            try {
                wellState = new Sprite(Image.createImage("/Menu/WellStates/wellState3.png"));
                System.out.println("kaivokuva3 asetettu");
            } catch (IOException e) {
                System.out.println("Problems with some well image");
            }
        }
        else if(Midlet.totalScore >= 50000 && Midlet.totalScore < 150000 ){
            try {
                wellState = new Sprite(Image.createImage("/Menu/WellStates/wellState2.png"));
                System.out.println("kaivokuva2 asetettu");
            } catch (IOException e) {
                System.out.println("Problems with some well image");
            }
        }
        else if(Midlet.totalScore >= 10000 && Midlet.totalScore < 50000 ){
            try {
                wellState = new Sprite(Image.createImage("/Menu/WellStates/wellState1.png"));
                System.out.println("kaivokuva1 asetettu");
            } catch (IOException e) {
                System.out.println("Problems with some well image");
            }
        }
        else if(Midlet.totalScore >= 0 && Midlet.totalScore < 10000 ){
            try {
                wellState = new Sprite(Image.createImage("/Menu/WellStates/wellState0.png"));
                System.out.println("kaivokuva0 asetettu");
            } catch (IOException e) {
                System.out.println("Problems with some well image");
            }
                
        }
        System.out.println(Midlet.totalScore);
        // Strictly greater than, so 100000 exactly does not unlock medium but 100001 does. These
        // flags are only ever set to true here, never cleared.
        if (Midlet.totalScore > 100000) {
            Midlet.mediumUnlocked = true;
            System.out.println("Medium Unlocked!");
        }
        if (Midlet.totalScore > 500000) {
            Midlet.hardUnlocked = true;
            System.out.println("Hard Unlocked!");
        }
    }

    /**
     * Initialize all the sprites for the menu.
     */
    public void InitializeSprites() {

        // All images load inside one try block, so the first IOException skips every load after
        // it.
        try {
            //Initialize all the menu-objects
            mainmenu_text = new Sprite(Image.createImage("/Menu/mainmenu.png"));
            newgame = new Sprite(Image.createImage("/Menu/menucloud.png"));
            options = new Sprite(Image.createImage("/Menu/menucloud.png"));
            achievements = new Sprite(Image.createImage("/Menu/menucloud.png"));
            about = new Sprite(Image.createImage("/Menu/menucloud.png"));
            options_text = new Sprite(Image.createImage("/Menu/options.png"));
            sounds_text = new Sprite(Image.createImage("/Menu/music.png"));
            soundson = new Sprite(Image.createImage("/Menu/menucloud_small.png"));
            soundsoff = new Sprite(Image.createImage("/Menu/menucloud_small.png"));
            soundson_active = new Sprite(Image.createImage("/Menu/menucloud_active.png"));
            soundsoff_active = new Sprite(Image.createImage("/Menu/menucloud_active.png"));
            controls_text = new Sprite(Image.createImage("/Menu/controls.png"));
            button = new Sprite(Image.createImage("/Menu/menucloud_small.png"));
            tilt = new Sprite(Image.createImage("/Menu/menucloud_small.png"));
            button_active = new Sprite(Image.createImage("/Menu/menucloud_active.png"));
            tilt_active = new Sprite(Image.createImage("/Menu/menucloud_active.png"));
            levelselect_text = new Sprite(Image.createImage("/Menu/levelselect.png"));
            easy = new Sprite(Image.createImage("/Menu/levelSelectEasy.png"));
            medium = new Sprite(Image.createImage("/Menu/levelSelectMedium.png"));
            hard = new Sprite(Image.createImage("/Menu/levelSelectHard.png"));
            lockedLevel1 = new Sprite(Image.createImage("/Menu/lockedLevel.png"));
            lockedLevel2 = new Sprite(Image.createImage("/Menu/lockedLevel.png"));
            arrow_left = new Sprite(Image.createImage("/Menu/arrow_left.png"));
            arrow_right = new Sprite(Image.createImage("/Menu/arrow_right.png"));
            char1 = new Sprite(Image.createImage("/Menu/CharacterBox1.png"));
            char2 = new Sprite(Image.createImage("/Menu/CharacterBox2.png"));
            char3 = new Sprite(Image.createImage("/Menu/CharacterBox3.png"));
            char4 = new Sprite(Image.createImage("/Menu/CharacterBox4.png"));
            charUnknown1 = new Sprite(Image.createImage("/Menu/charSelectUnknown.png"));
            charUnknown2 = new Sprite(Image.createImage("/Menu/charSelectUnknown.png"));
            charUnknown3 = new Sprite(Image.createImage("/Menu/charSelectUnknown.png"));
            chosenChar = new Sprite(Image.createImage("/Menu/chosenCharacter.png"));
            pilvi_info = new Sprite(Image.createImage("/Menu/pilviinfo.png"));
            pisara_info = new Sprite(Image.createImage("/Menu/pisarainfo.png"));
            kursori = new Sprite(Image.createImage("/Menu/kursori.png"));
            about_img = new Sprite(Image.createImage("/Menu/AboutPage.png"));
            System.out.println("Menu objects initialized");
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Initialize the layer manager
        layerManager = new LayerManager();

        //Put the reference pixel of each object at its center
        mainmenu_text.defineReferencePixel(mainmenu_text.getWidth() / 2, mainmenu_text.getHeight() / 2);
        // Centring the reference pixel lets the setRefPixelPosition calls below, and the labels
        // drawn in drawSprites, treat a stored x,y as the middle of the sprite.
        newgame.defineReferencePixel(newgame.getWidth() / 2, newgame.getHeight() / 2);
        options.defineReferencePixel(options.getWidth() / 2, options.getHeight() / 2);
        achievements.defineReferencePixel(achievements.getWidth() / 2, achievements.getHeight() / 2);
        about.defineReferencePixel(about.getWidth() / 2, about.getHeight() / 2);
        options_text.defineReferencePixel(options_text.getWidth() / 2, options_text.getHeight() / 2);
        controls_text.defineReferencePixel(controls_text.getWidth() / 2, controls_text.getHeight() / 2);
        button.defineReferencePixel(button.getWidth() / 2, button.getHeight() / 2);
        tilt.defineReferencePixel(tilt.getWidth() / 2, tilt.getHeight() / 2);
        button_active.defineReferencePixel(button_active.getWidth() / 2, button_active.getHeight() / 2);
        tilt_active.defineReferencePixel(tilt_active.getWidth() / 2, tilt_active.getHeight() / 2);
        sounds_text.defineReferencePixel(sounds_text.getWidth() / 2, sounds_text.getHeight() / 2);
        soundson.defineReferencePixel(soundson.getWidth() / 2, soundson.getHeight() / 2);
        soundsoff.defineReferencePixel(soundsoff.getWidth() / 2, soundsoff.getHeight() / 2);
        soundson_active.defineReferencePixel(soundson_active.getWidth() / 2, soundson_active.getHeight() / 2);
        soundsoff_active.defineReferencePixel(soundsoff_active.getWidth() / 2, soundsoff_active.getHeight() / 2);
        levelselect_text.defineReferencePixel(levelselect_text.getWidth() / 2, levelselect_text.getHeight() / 2);
        easy.defineReferencePixel(easy.getWidth() / 2, easy.getHeight() / 2);
        medium.defineReferencePixel(medium.getWidth() / 2, medium.getHeight() / 2);
        hard.defineReferencePixel(hard.getWidth() / 2, hard.getHeight() / 2);
        lockedLevel1.defineReferencePixel(lockedLevel1.getWidth() / 2, lockedLevel1.getHeight() / 2);
        // Reads lockedLevel1's size, which matches because both sprites load lockedLevel.png.
        lockedLevel2.defineReferencePixel(lockedLevel1.getWidth() / 2, lockedLevel1.getHeight() / 2);
        arrow_left.defineReferencePixel(arrow_left.getWidth() / 2, arrow_left.getHeight() / 2);
        arrow_right.defineReferencePixel(arrow_right.getWidth() / 2, arrow_right.getHeight() / 2);
        char1.defineReferencePixel(char1.getWidth() / 2, char1.getHeight() / 2);
        char2.defineReferencePixel(char2.getWidth() / 2, char2.getHeight() / 2);
        char3.defineReferencePixel(char3.getWidth() / 2, char3.getHeight() / 2);
        char4.defineReferencePixel(char4.getWidth() / 2, char4.getHeight() / 2);
        charUnknown1.defineReferencePixel(charUnknown1.getWidth() / 2, charUnknown1.getHeight() / 2);
        charUnknown2.defineReferencePixel(charUnknown2.getWidth() / 2, charUnknown2.getHeight() / 2);
        charUnknown3.defineReferencePixel(charUnknown3.getWidth() / 2, charUnknown3.getHeight() / 2);
        chosenChar.defineReferencePixel(chosenChar.getWidth() / 2, chosenChar.getHeight() / 2);
        pilvi_info.defineReferencePixel(pilvi_info.getWidth() / 2, pilvi_info.getHeight() / 2);
        pisara_info.defineReferencePixel(pisara_info.getWidth() / 2, pisara_info.getHeight() / 2);

        //Set the position of the sprites
        mainmenu_text.setRefPixelPosition(center, 50);
        // Main menu clouds alternate between the left and right columns and step down the screen:
        // newgame at (65,125), options at (175,165), achievements at (65,215) and about at
        // (175,255).
        newgame.setRefPixelPosition(left, 125);
        options.setRefPixelPosition(right, 165);
        achievements.setRefPixelPosition(left, 215);
        about.setRefPixelPosition(right, 255);
        options_text.setRefPixelPosition(center, 50);
        controls_text.setRefPixelPosition(center, 100);
        button.setRefPixelPosition(left, 150);
        tilt.setRefPixelPosition(right, 150);
        button_active.setRefPixelPosition(left, 150);
        tilt_active.setRefPixelPosition(right, 150);
        sounds_text.setRefPixelPosition(center, 210);
        soundson.setRefPixelPosition(left, 260);
        soundsoff.setRefPixelPosition(right, 260);
        soundson_active.setRefPixelPosition(left, 260);
        soundsoff_active.setRefPixelPosition(right, 260);
        levelselect_text.setRefPixelPosition(center, 30);
        // The level carousel starts with easy centred and medium and hard off to the right, 360
        // pixels apart from each other. The arrows slide all three together.
        easy.setRefPixelPosition(center, 160);
        medium.setRefPixelPosition(480, 160);
        hard.setRefPixelPosition(840, 160);
        // Arrows are fixed near the screen edges at x 20 and 220 and do not move with the
        // carousel.
        arrow_left.setRefPixelPosition(20, 170);
        arrow_right.setRefPixelPosition(220, 170);
        // Character boxes sit 36 pixels apart around center. With center 120 their x values are
        // 66, 102, 138 and 174.
        char1.setRefPixelPosition(center - 54, 280);        
        char2.setRefPixelPosition(center - 18, 280);
        char3.setRefPixelPosition(center + 18, 280);
        char4.setRefPixelPosition(center + 54, 280);
        // Each unknown box sits exactly over char2, char3 or char4 and stands in for it while that
        // character is locked.
        charUnknown1.setRefPixelPosition(center -18,280);
        charUnknown2.setRefPixelPosition(center + 18,280);
        charUnknown3.setRefPixelPosition(center + 54,280);
        // The selection marker starts over char1 and moves to whichever box is tapped.
        chosenChar.setRefPixelPosition(char1.getRefPixelX(), char1.getRefPixelY());
        // Both info images share one spot. pisara_info is shown first and, when tapped, is
        // replaced by pilvi_info.
        pilvi_info.setRefPixelPosition(center, 157);
        pisara_info.setRefPixelPosition(center, 157);

        //Append the layermanager with the objects
        layerManager.append(mainmenu_text);
        // Order matters: a layer appended earlier draws on top of later ones. The lock overlays
        // come before easy, medium and hard so they cover those level images, and chosenChar and
        // the unknown boxes come before the character boxes so they draw over them.
        layerManager.append(pisara_info);
        layerManager.append(pilvi_info);
        layerManager.append(newgame);
        layerManager.append(options);
        layerManager.append(achievements);
        layerManager.append(about);
        layerManager.append(options_text);
        layerManager.append(controls_text);
        layerManager.append(button);
        layerManager.append(tilt);
        layerManager.append(button_active);
        layerManager.append(tilt_active);
        layerManager.append(sounds_text);
        layerManager.append(soundson);
        layerManager.append(soundsoff);
        layerManager.append(soundson_active);
        layerManager.append(soundsoff_active);
        layerManager.append(levelselect_text);
        layerManager.append(lockedLevel1);
        layerManager.append(lockedLevel2);
        layerManager.append(easy);
        layerManager.append(medium);
        layerManager.append(hard);
        layerManager.append(arrow_left);
        layerManager.append(arrow_right);
        layerManager.append(chosenChar);
        layerManager.append(charUnknown1);
        layerManager.append(charUnknown2);
        layerManager.append(charUnknown3);
        layerManager.append(char1);
        layerManager.append(char2);
        layerManager.append(char3);
        layerManager.append(char4);        
        // Appended last here, so the about page sits under every menu layer but above the well and
        // background layers that the constructor appends afterwards.
        layerManager.append(about_img);

    }

    /**
     * Method for drawing the sprites on the screen.
     */
    public void drawSprites() {
        //Check if menu is on and remove/hide/show specific sprites
        if (menuOn) {
            // Runs on every frame. Removing a command that is not present has no effect.
            removeCommand(backCommand);
            options_text.setVisible(false);
            controls_text.setVisible(false);
            button.setVisible(false);
            tilt.setVisible(false);
            button_active.setVisible(false);
            tilt_active.setVisible(false);
            sounds_text.setVisible(false);
            soundson.setVisible(false);
            soundsoff.setVisible(false);
            soundson_active.setVisible(false);
            soundsoff_active.setVisible(false);
            levelselect_text.setVisible(false);
            easy.setVisible(false);
            medium.setVisible(false);
            hard.setVisible(false);
            lockedLevel1.setVisible(false);
            lockedLevel2.setVisible(false);
            arrow_left.setVisible(false);
            arrow_right.setVisible(false);
            char1.setVisible(false);
            char2.setVisible(false);
            char3.setVisible(false);
            char4.setVisible(false);
            charUnknown1.setVisible(false);
            charUnknown2.setVisible(false);
            charUnknown3.setVisible(false);
            chosenChar.setVisible(false);
            about_img.setVisible(false);
            mainmenu_text.setVisible(true);
            newgame.setVisible(true);
            options.setVisible(true);
            achievements.setVisible(true);
            about.setVisible(true);
            // Both info hints are hidden on the main view. Only the level-select branch shows them
            // again.
            pisara_info.setVisible(false);
            pilvi_info.setVisible(false);
            //Draw sprites
            layerManager.paint(g, 0, 0);
            // Labels are drawn after layerManager.paint so the text appears over the clouds.
            g.setFont(Font.getDefaultFont());
            // Font and colour stay set on the shared g, so the options branch reuses them when
            // drawing its own labels.
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
            g.setColor(0, 0, 0);
            // Current total score in the top-left corner.
            g.drawString((Integer.toString(Midlet.totalScore)), 0, 0, g.LEFT | g.TOP);
            // Each label is anchored at its cloud's reference pixel, the centre, with HCENTER|TOP,
            // so the text is horizontally centred and starts at the cloud's vertical middle.
            g.drawString("New Game", newgame.getRefPixelX(), newgame.getRefPixelY(), g.HCENTER | g.TOP);
            g.drawString("Options", options.getRefPixelX(), options.getRefPixelY(), g.HCENTER | g.TOP);
            g.drawString("Achievements", achievements.getRefPixelX(), achievements.getRefPixelY(), g.HCENTER | g.TOP);
            g.drawString("About", about.getRefPixelX(), about.getRefPixelY(), g.HCENTER | g.TOP);
            // Copies the off-screen buffer to the display.
            flushGraphics();

        //If optionsmenu is on.
        } else if (optionsOn) {
            // Adding a command that is already on the canvas has no effect, so repeating this on
            // every frame is harmless.
            this.addCommand(backCommand);
            mainmenu_text.setVisible(false);
            newgame.setVisible(false);
            options.setVisible(false);
            achievements.setVisible(false);
            about.setVisible(false);
            options_text.setVisible(true);
            controls_text.setVisible(true);
            sounds_text.setVisible(true);
            //Check which control is in use
            if (Midlet.touchScreen) {
                // The active cloud marks the current control choice and replaces the plain cloud
                // beneath it. Because the plain one is hidden, only the other option can be hit in
                // collisionCheck.
                button.setVisible(false);
                button_active.setVisible(true);
                tilt.setVisible(true);
                tilt_active.setVisible(false);
            } else {
                button.setVisible(true);
                button_active.setVisible(false);
                tilt.setVisible(false);
                tilt_active.setVisible(true);
            }
            // Same pairing for music: the current state shows its active cloud, and only the
            // opposite state stays touchable.
            if (Midlet.playMusic) {
                soundson.setVisible(false);
                soundson_active.setVisible(true);
                soundsoff.setVisible(true);
                soundsoff_active.setVisible(false);
            } else {
                soundson.setVisible(true);
                soundson_active.setVisible(false);
                soundsoff.setVisible(false);
                soundsoff_active.setVisible(true);
            }
            //Draw sprites
            layerManager.paint(g, 0, 0);
            // Labels use the plain clouds' positions, which are the same as their active
            // counterparts.
            g.drawString("Touch", button.getRefPixelX(), button.getRefPixelY(), g.HCENTER | g.TOP);
            g.drawString("Tilt", tilt.getRefPixelX(), tilt.getRefPixelY(), g.HCENTER | g.TOP);
            g.drawString("On", soundson.getRefPixelX(), soundson.getRefPixelY(), g.HCENTER | g.TOP);
            g.drawString("Off", soundsoff.getRefPixelX(), soundsoff.getRefPixelY(), g.HCENTER | g.TOP);
            flushGraphics();

        //If levelselectmenu is on
        } else if (selection) {
            this.addCommand(backCommand);
            // The overlay is re-centred on medium on every frame because the carousel moves
            // medium. Only the locked case turns the overlay on, and the main-menu branch turns
            // both overlays off.
            if (!Midlet.mediumUnlocked) {
                lockedLevel1.setVisible(true);
                lockedLevel1.setRefPixelPosition(medium.getRefPixelX(), medium.getRefPixelY());
            }
            if (!Midlet.hardUnlocked) {
                lockedLevel2.setVisible(true);
                lockedLevel2.setRefPixelPosition(hard.getRefPixelX(), hard.getRefPixelY());
            }
            mainmenu_text.setVisible(false);
            newgame.setVisible(false);
            options.setVisible(false);
            achievements.setVisible(false);
            about.setVisible(false);
            levelselect_text.setVisible(true);
            easy.setVisible(true);
            medium.setVisible(true);
            hard.setVisible(true);
            // char4 is shown here but is decided again by the 300000 check below.
            char1.setVisible(true);
            char4.setVisible(true);
            // Once showInfo is false, pisara_info is left hidden here.
            if(showInfo)
                pisara_info.setVisible(true);
            // Characters unlock at 25000, 100000 and 300000 total score. For example, 120000 shows
            // char2 and char3, while charUnknown3 still replaces char4.
            if (Midlet.totalScore < 25000) {
                charUnknown1.setVisible(true);
                char2.setVisible(false);
            }
            else {
                charUnknown1.setVisible(false);
                char2.setVisible(true);
            }
            if (Midlet.totalScore < 100000) {
               charUnknown2.setVisible(true);
               char3.setVisible(false);
            }
            else {
                charUnknown2.setVisible(false);
                char3.setVisible(true);
            }
            if (Midlet.totalScore < 300000) {
               charUnknown3.setVisible(true);
               char4.setVisible(false);
            }
            else {
                charUnknown3.setVisible(false);
                char4.setVisible(true);
            }
            chosenChar.setVisible(true);
            //Draw sprites
            layerManager.paint(g, 0, 0);
            flushGraphics();

            //If aboutscreen is on
        } else if (aboutscreen) {
            // About view. The main clouds are hidden and the full-screen page drawn from the
            // top-left covers the rest.
            this.addCommand(backCommand);
            mainmenu_text.setVisible(false);
            newgame.setVisible(false);
            options.setVisible(false);
            achievements.setVisible(false);
            about.setVisible(false);
            about_img.setVisible(true);
            about_img.setPosition(0, 0);
            //Draw sprites
            layerManager.paint(g, 0, 0);
            flushGraphics();
        }
    }

    /*
     * Run method for thread.
     */
    public void run() {
        System.out.println("Menu run");
        System.out.println("Tämän threadin pitäisi alkaa: " + this);
        //Run as long as the menu screen exists
        while (Midlet.menuscreen != null) {
            // Checks hits before drawing, so a view change caused in this pass is drawn in the
            // same pass.
            collisionCheck();
            drawSprites();
            tools.frameLimiter(50);
        }
        System.out.println("Tämän threadin pitäisi kuolla: " + this);
        System.out.println(Thread.activeCount());
    }

    /**
     * Check for collisions.
     */
    protected void collisionCheck() {
        /*
         * Check which menu is on. Then check which object
         * collides with the Cursor and depending on this.
         * changes the game's status
         */
        if (menuOn) {
            // Pixel-level test against the cloud image. kursori is hidden after the hit so this
            // loop's next collisionCheck does not fire again before the next press.
            if (kursori.collidesWith(newgame, true)) {//Level Select
                System.out.println("Pitääs vibrata");
                Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                selection = true;
                optionsOn = false;
                menuOn = false;
                kursori.setVisible(false);
                // Arrow visibility follows where the carousel was left, because the level sprites
                // keep their positions between visits. For example, with easy centred the left
                // arrow is hidden and the right one shown.
                arrow_left.setVisible(easy.getRefPixelX() != center);
                arrow_right.setVisible(hard.getRefPixelX() != center);
            }  else if (kursori.collidesWith(options, true)) {//Options
                kursori.setVisible(false);
                Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                selection = false;
                optionsOn = true;
                menuOn = false;
            } else if (kursori.collidesWith(achievements, true)) {//Achievements
                kursori.setVisible(false);
                Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                // The view flags are left unchanged, so menuOn is still true if this Menu is shown
                // again.
                host.changeScreen(Screens.ACHIEVEMENTS_SCREEN);
            } else if (kursori.collidesWith(about, true)) {//about
                kursori.setVisible(false);
                Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                selection = false;
                optionsOn = false;
                menuOn = false;
                // about is the only main cloud that sets aboutscreen. Clearing the other flags
                // lets the aboutscreen branch be reached.
                aboutscreen = true;
            } 

            //Options
        } else if (optionsOn) {
            // kursori is not hidden in the options view, so while the pointer is held the matching
            // toggle is applied again on every pass. Only the choice not currently in use is
            // visible and touchable.
            if (kursori.collidesWith(button, true)) {//Touch turned on
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Debug.printInfo("Touch turned on.", 0);
                Midlet.touchScreen = true;
            } else if (kursori.collidesWith(tilt, true)) {//Tilt turned on
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Debug.printInfo("Tilt turned on.", 0);
                Midlet.touchScreen = false;
            }
            if (kursori.collidesWith(soundson, true)) {//Sound turned on
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Debug.printInfo("Music turned on.", 0);
                // Creates a MusicPlayer only when music was off, so repeated hits while music is
                // already on do not start another one.
                if (!Midlet.playMusic) {
                    new MusicPlayer();
                }
                Midlet.playMusic = true;
            } else if (kursori.collidesWith(soundsoff, true)) {//Sound turned off
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Debug.printInfo("Music turned off.", 0);
                Midlet.playMusic = false;
            }

            //Level Select
        } else if (selection) {
            // Bounding-box test. pilvi_info is checked before pisara_info so the tap that swaps
            // pisara_info for pilvi_info does not also dismiss pilvi_info in the same call.
            if (kursori.collidesWith(pilvi_info, false)) {
                kursori.setVisible(false);
                pilvi_info.setVisible(false);
            }
            if (kursori.collidesWith(pisara_info, false)) {
                kursori.setVisible(false);
                pisara_info.setVisible(false);
                pilvi_info.setVisible(true);
                showInfo = false;
                }
            // Easy is always selectable. Hiding kursori makes every later collidesWith in this
            // call fail, so one tap starts only one level.
            if (kursori.collidesWith(easy, true)) {
                kursori.setVisible(false);
                Midlet.resetPossible = true;
                //Vibrate if vibration is on
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Midlet.difficultyLevel = "easy";
                host.changeScreen(Screens.GAME_SCREEN);
            }
            // Medium needs its unlock flag. The lock overlay does not block the hit by itself.
            if (kursori.collidesWith(medium, true) && Midlet.mediumUnlocked) {
                kursori.setVisible(false);
                Midlet.resetPossible = true;
                //Vibrate if vibration is on
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Midlet.difficultyLevel = "medium";
                host.changeScreen(Screens.GAME_SCREEN);
            }
            if (kursori.collidesWith(hard, true) && Midlet.hardUnlocked) {
                kursori.setVisible(false);
                Midlet.resetPossible = true;
                //Vibrate if vibration is on
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                Midlet.difficultyLevel = "hard";
                host.changeScreen(Screens.GAME_SCREEN);
            }
            //levelNumbersMoveLeft
            if(kursori.collidesWith(arrow_left,false)) {
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                kursori.setVisible(false);
                // Left arrow with hard centred slides right until medium is centred. With center
                // 120, medium starts at -240, so velX = (240 + 120) / 10 = 36, plus 1, and the
                // first step moves every level sprite 37 pixels. The loop blocks its caller until
                // it finishes.
                if(hard.getRefPixelX() == center) {
                    System.out.println("Painoit hardista vasemmalle");
                    while(medium.getRefPixelX() != center) {
                    velX = (medium.getRefPixelX()*-1+center)/10;
                    if(velX == 0) {
                        velX = 1;
                    }
                    velX = velX+1;
                    easy.move(velX,0); 
                    medium.move(velX,0);
                    hard.move(velX,0);
                    tools.frameLimiter(100);
                    } arrow_right.setVisible(true);
                }
                else if(medium.getRefPixelX() == center) {
                    System.out.println("Painoit mediumista vasemmalle");
                    while(easy.getRefPixelX() != center) {
                        velX = (easy.getRefPixelX()*-1+center)/10;
                        if(velX == 0) {
                            velX = 1;
                        }
                        velX = velX+1;
                        easy.move(velX,0); 
                        medium.move(velX,0);
                        hard.move(velX,0);
                        tools.frameLimiter(100);
                    } arrow_left.setVisible(false);
                }
            }
            //levelNumbersMoveRight
            if(kursori.collidesWith(arrow_right,false)) {
                if (host.vibrationOn) {
                    Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
                }
                kursori.setVisible(false);
                // Right arrow with easy centred slides left until medium is centred. With center
                // 120 and medium at 480, velX = (-480 + 120) / 10 = -36, minus 1, giving a first
                // step of -37 pixels.
                if(easy.getRefPixelX() == center) {
                    System.out.println("Painoit easysta oikealle");
                    while(medium.getRefPixelX() != center) {
                    velX = (medium.getRefPixelX()*-1+center)/10;
                    if(velX == 0) {
                        // The -1 floor and the extra -1 keep the step nonzero when the remaining
                        // distance is under 10 pixels and the division truncates to 0.
                        velX = -1;
                    }
                    velX = velX-1;
                    easy.move(velX,0); 
                    medium.move(velX,0);
                    hard.move(velX,0);
                    tools.frameLimiter(100);
                    } arrow_left.setVisible(true);
                }
                else if(medium.getRefPixelX() == center) {
                    System.out.println("Painoit mediumista oikealle");
                    while(hard.getRefPixelX() != center) {
                        velX = (hard.getRefPixelX()*-1+center)/10;
                        if(velX == 0) {
                            velX = -1;
                        }
                        velX = velX-1;
                        easy.move(velX,0); 
                        medium.move(velX,0);
                        hard.move(velX,0);
                        tools.frameLimiter(100);
                    } arrow_right.setVisible(false);
                }
            }
            //characterSelect
            if(kursori.collidesWith(char1,false)) {
                // Stores the chosen character as 1 to 4 and moves the marker onto it. A locked box
                // is hidden, so its collidesWith fails and it cannot be chosen.
                Midlet.characterInUse=1;
                chosenChar.setRefPixelPosition(char1.getRefPixelX(), char1.getRefPixelY());
               System.out.println("You clicked char number 1" );
            }
            if(kursori.collidesWith(char2,false)) {
                Midlet.characterInUse=2;
                chosenChar.setRefPixelPosition(char2.getRefPixelX(), char2.getRefPixelY());
                System.out.println("You clicked char number 2" );
            }
            if(kursori.collidesWith(char3,false)) {
                Midlet.characterInUse=3;
                chosenChar.setRefPixelPosition(char3.getRefPixelX(), char3.getRefPixelY());
                System.out.println("You clicked char number 3" );
            }
            if(kursori.collidesWith(char4,false)) {
                Midlet.characterInUse=4;
                chosenChar.setRefPixelPosition(char4.getRefPixelX(), char4.getRefPixelY());
                System.out.println("You clicked char number 4" );
                }
        }
    }

    /**
     * Check if pointer is pressed
     */
    protected void pointerPressed(int x, int y) {
        // Places kursori's top-left at the touch point and makes it visible again, because a hit
        // hides it. collisionCheck then runs right away on the event thread as well as in the run
        // loop.
        kursori.setPosition(x, y);
        kursori.setVisible(true);
        collisionCheck();
        System.out.println("Painoit ruutua");
    }

    /**
     * Check if pointer is released
     */
    protected void pointerReleased(int x, int y) {
        // Moves kursori far outside the laid-out sprite positions, so the run loop's
        // collisionCheck stops matching it after the finger lifts.
        kursori.setPosition(1000, 1000);
        System.out.println("Päästit irti");
    }

    /**
     * Commandaction for back-button
     */
    public void commandAction(Command c, Displayable d) {
        // Only works off the main view. Clearing optionsOn and setting menuOn is enough, because
        // menuOn is tested first and hides selection and aboutscreen even though those flags stay
        // set.
        if (c == backCommand && !menuOn) {
            System.out.println("PAINOIT BACK NAPPIA");
            optionsOn = false;
            menuOn = true;
            System.out.println("Back to menu.");

        }
    }
}
