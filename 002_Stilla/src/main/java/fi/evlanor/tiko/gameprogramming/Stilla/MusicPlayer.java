/*
 * Plays background music on its own thread: building the object starts a thread that, if no player
 * exists yet, loads one for the song chosen by RUNNING_SONG, starts it, then waits while
 * Midlet.playMusic stays true and stops the player once it turns false. The player and input
 * stream are static, so every instance shares them, as do the static playSong and stopSong calls.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MusicPlayer implements Runnable {
    
    /**
     * Selects which song checkRunningSong loads; it is read on the music thread that the
     * constructor starts.
     */
    public int RUNNING_SONG = 1;    
    
    public final int MENU_SONG = 1;
    public final int GAME_SONG = 2;
    public final int GAMEOVER_SONG = 3;    
    
    public static Player music;
    public static InputStream in = null;
    
        
    public MusicPlayer() {
        System.out.println("MUSIC PLAYERIN CONSTRUCTOR");
        Thread thread = new Thread(this, "musicThread");  
        System.out.println("THREADI LUOTU");
        thread.start();    
    }
        
    public void run() {
        System.out.println("TULLAAN RUNIIN");
        if (music == null) {
            checkRunningSong();
        }
        playSong();
        // frameLimiter(5) sleeps 1000 / 5 = 200 ms per pass, so the loop notices playMusic turning
        // false within about that time.
        while (Midlet.playMusic) {
            tools.frameLimiter(5);
            System.out.println("Ollaan runin whilessa ja chillaillaan");
        }
        stopSong();
    }
    
    public void checkRunningSong() {
        System.out.println("TULIIN RUNNING SONGIIN");
        if (RUNNING_SONG == MENU_SONG) {
            loadMusic(MENU_SONG);
        }
        else if (RUNNING_SONG == GAME_SONG) {
            loadMusic(GAME_SONG);
        }
        else if (RUNNING_SONG == GAMEOVER_SONG) {
            loadMusic(GAMEOVER_SONG);
        }
        else {
            System.out.println("WHAT ARE YOU DOING IN ELSE!?");
        }
    }
    
    private void loadMusic(int songId) {
        String song = "";
 
        switch (songId) {
        case MENU_SONG:
        	song = "music";
        	break;
        case GAME_SONG:
            song = "music";
            break;
        case GAMEOVER_SONG:
            song = "music";
            break;
        }

	System.out.println("In printed: " + in);
        // The stream is opened only once and reused afterwards
        if (in == null) {
		System.out.println("Tämä tulostuu kerran");
        	in = getClass().getResourceAsStream("/SoundsAndMusic/music2.mp3");
	}
		try {
		music = Manager.createPlayer(in, "audio/mp3");
		music.realize();
		music.prefetch();                 
		} catch (IOException e) {
	System.out.println("Failed to load external sound file.");
	e.printStackTrace();
	} catch (MediaException e) {
		System.out.println("Failed to understand the file.");
		e.printStackTrace();
	}
    }
        
    /**
     * Static and acting on the shared player, so music must already have been created by loadMusic
     * before this is called.
     */
    public static void playSong() {
	try {           
        	System.out.println("Trying to start the music");
		music.start();          
        	System.out.println("Music started");
	        } catch (MediaException e) {
	        System.out.println("Failed to play the sound!");
	        e.printStackTrace();
	}
    }

    public static void stopSong() {
	try {
		music.stop();
		System.out.println("Music stopped");
	} catch (MediaException e) {
		System.out.println("Failed to stop the sound!");
		e.printStackTrace();
	}
    }
}
