/*
 * Numeric character ids and the callback that receives one; CharSelect implements it.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

interface CharacterSelector {
    public final int GIRL = 1;
    public final int DOCTOR = 2;
    public final int ENGINEER = 3;
    public final int TEACHER = 4;
    public final int GIRL2 = 5;
    public void selectCharacter(int character);
}
