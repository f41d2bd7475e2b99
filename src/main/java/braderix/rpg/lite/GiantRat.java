package braderix.rpg.lite;

import java.util.Random;

public class GiantRat extends Creature {

	public static CreatureGroup GetGroup(int heroLevel, Coordinate coord)
	{
		CreatureGroup group = new CreatureGroup(coord);
		Random rnd = new Random();
		// nextInt gives 2 or 3, and the inclusive loop bound adds one more, so the group holds 3
		// or 4 rats.
		int ratCount = rnd.nextInt(2) +2; // 3 or 4 rats in group
		for (int count = 0; count<=ratCount;count++)
		{ 
			GiantRat rat = new GiantRat(heroLevel);
			group.creaturesInGroup.add(rat); 
		}
		return group;
	}

	@Override
	public String toString() {
		return "Giant Rat";
	}

	
	/**
	 * Level is capped at 3. All ranges and the level must be set before setInitialValues runs,
	 * because it reads them.
	 */
	public GiantRat(int initialLevel)
	{
		// creature based on min to max values;
		// level 1 rat will either get min or max for each amount or somewhere in between
		// level 2 will be moved up a level, etc
		maxLevel = 3;
		if (initialLevel > maxLevel)
			level = 3;
		else
			level = initialLevel;
		minHPPerLevel = 2;
		maxHPPerLevel = 5;
		minStrength = 4;
		maxStrength = 9;
		minIntelligence = 4;
		maxIntelligence = 9;
		minDexterity = 7;
		maxDexterity = 13;
		minConstitution = 5;
		maxConstitution = 13;
		
		weaponMax = 2;
		weaponMin = 1;
		
		// Already scaled by level, and getXPToKill scales it again. Level 2 gives 16 * 2 = 32.
		xpToKill = level * 8;

		
		tileNumber = 5;
		setInitialValues();
		leftHand = new Weapon("Claw", 0, 1,3);
	}

	
}
