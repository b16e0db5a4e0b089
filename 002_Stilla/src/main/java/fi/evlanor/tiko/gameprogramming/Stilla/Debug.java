/*
 * Level-filtered console logging. loadDebugLevel reads the "debug" application property into
 * DEBUG, and each printInfo prints a timestamp line and then its message only when DEBUG is at
 * least the message level. With DEBUG 1, levels 0 and 1 print and level 2 is dropped.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import java.util.Date;

import javax.microedition.midlet.MIDlet;

public class Debug {
    
    public static int DEBUG = 0;   // Messages up to this level are printed
      
    public static void loadDebugLevel(MIDlet main){
        String level = main.getAppProperty("debug");
        // The property must be a decimal integer; if it is absent or not numeric, parseInt throws
        // NumberFormatException.
        DEBUG = Integer.parseInt(level);
    }
    
    public static void printInfo(String className, String methodName, String msg, int level){
        if(DEBUG>=level){
            date();
            System.out.println("In class: " + className + "\nIn method: " + methodName + "\nMessage: " + msg); 
        }
    }
    
    public static void printInfo(String msg, int level){
        if(DEBUG>=level){
            date();
            System.out.println("Message: " + msg);
        }
    }
    
    public static void date(){
        Date date = new Date();
        System.out.println(date.toString());
    }
    
    

}
