/*
 * Holds the creatures spawned together at one map coordinate, with movement and quest fields. It
 * sums the members' rewards and checks whether all of them are down.
 */
package braderix.rpg.lite;

import java.util.ArrayList;

public class CreatureGroup {

	public String questExtra;
	public boolean isMoveable = true;
	public String questName;
	
	public CreatureGroup(Coordinate position)
	{
		this.position = position;
		creaturesInGroup = new ArrayList<Creature>();
	}
	
	
	/**
	 * Integer average: 9, 10 and 12 give 10. An empty group reports 10.
	 */
	public int intelligence() {
		int intel = 10;
		if (creaturesInGroup.size() != 0)
		{
			int intelSum = 0;
			for(Creature c :creaturesInGroup) 
				intelSum += c.intelligence;
			intel = intelSum /creaturesInGroup.size();
		}
			
		return intel;
	}


	public int roundsUntilPathUpdate = 0;


	public ArrayList<Coordinate> path;


	public ArrayList<Creature> creaturesInGroup;
	public Coordinate position;


	public int xpToKill ()
	{
		int xp = 0;
		for (Creature c: creaturesInGroup)
			xp +=c.getXPToKill();
		return xp;
	}

	/**
	 * True only when every member is at 0 hit points or below. An empty group counts as defeated.
	 */
	public boolean isDefeated()
	{
		for(Creature c: creaturesInGroup)
		{
			if (c.hitPoints > 0) return false;
		}
		return true;
		
	}


	public int gpToKill() {
		int gp=0;
		for(Creature c: creaturesInGroup)
		{
			gp += c.gpToKill;
		}
		return gp;
	}
	
	/**
	 * Reads the first member's name, so an empty group throws IndexOutOfBoundsException.
	 */
	public String creatureType()
	{
		return creaturesInGroup.get(0).displayName;
	}

}
