package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;

import org.junit.Test;

/** Main menu: Story (left by a tap and by Back), Village and Adventure from the main menu. */
public class MainMenuTest {

    @Test
    public void buttonsOpenTheirScreens() {
        start(false);
        toMenu();
        tap(160, 200);
        waitFor(StoryScreen.class);
        // A tap in the corner leaves the story screen; Back is checked next.
        tap(10, 10);
        waitFor(MainMenu.class);
        tap(160, 200);
        waitFor(StoryScreen.class);
        back();
        waitFor(MainMenu.class);
        // village() opens the village from the menu.
        village();
        back();
        waitFor(MainMenu.class);
        tap(230, 140);
        waitFor(LevelSelect.class);
    }
}
