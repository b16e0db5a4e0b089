/*
 * Numeric level ids one to five and the setter that records the chosen level.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

interface LevelSelecter {
    public final int LEVEL1 = 1;
    public final int LEVEL2 = 2;
    public final int LEVEL3 = 3;
    public final int LEVEL4 = 4;
    public final int LEVEL5 = 5;
    public void setLevel(int level);
}
