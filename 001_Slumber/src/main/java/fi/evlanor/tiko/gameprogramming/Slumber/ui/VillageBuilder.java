/*
 * Building codes passed to buildVillage, starting at 1 for the workshop.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

interface VillageBuilder {
	
	 final int WORKSHOP = 1;
	 final int HOSPITAL = 2;
	 final int SCHOOL = 3;
	
	 void buildVillage(int building);
	
}
