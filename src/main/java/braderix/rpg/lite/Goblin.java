package braderix.rpg.lite;

import java.util.Random;

public class Goblin extends Creature {

	public static CreatureGroup GetGroup(int heroLevel, Coordinate coord) {
		CreatureGroup group = new CreatureGroup(coord);
		Random rnd = new Random();
		// nextInt gives 2 or 3, and the inclusive loop bound makes that 3 or 4 goblins.
		int goblinCount = rnd.nextInt(2) +2; // 3 or 4 goblins in group
		for (int count = 0; count<=goblinCount;count++)
		{ 
			Goblin gob = new Goblin(heroLevel);
			group.creaturesInGroup.add(gob); 
		}
		return group;
	}
	@Override
	public String toString() {
		return "Goblin";
	}
	
	/**
	 * Level is capped at 5. Ranges and level must be set before setInitialValues runs.
	 */
	public Goblin(int initialLevel)
	{
		// creature based on min to max values;
		// level 1 goblin will either get min or max for each amount or somewhere in between
		// level 2 will be moved up a level, etc
		maxLevel = 5;
		if (initialLevel > maxLevel)
			level = 5;
		else
			level = initialLevel;
		minHPPerLevel = 2;
		maxHPPerLevel = 5;
		minStrength = 7;
		maxStrength = 13;
		minIntelligence = 5;
		maxIntelligence = 12;
		minDexterity = 6;
		maxDexterity = 11;
		minConstitution = 8;
		maxConstitution = 14;
		
		weaponMax = 4;
		weaponMin = 1;
		
		// Already scaled by level, and getXPToKill scales it again. Level 2 gives 28 * 2 = 56.
		xpToKill = level * 14;
		
		tileNumber = 13;
		
		setInitialValues();
		leftHand = new Weapon("Dagger", 0, 1,4);
	}
}
