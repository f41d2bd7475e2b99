/*
 * Holds the state of one game in public fields that the screens change directly and that
 * HeroQueries saves and loads as a whole.
 */
package braderix.rpg.lite;

import java.util.ArrayList;

// the game being played: the hero, the map, its creatures, the quests and the badge counters
public class RPGHero {

	public Hero hero;
	/**
	 * A new game starts on the world map.
	 */
	public int mode = 2;
	public ArrayList<MapLocation> locations = new ArrayList<MapLocation>();
	public ArrayList<CreatureGroup> creatures = new ArrayList<CreatureGroup>();
	/**
	 * Creatures of the location on show; GameMain clears this list when the hero changes place.
	 */
	public ArrayList<CreatureGroup> locCreatures = new ArrayList<CreatureGroup>();
	public ArrayList<Quest> quests = new ArrayList<Quest>();

	public int ratCount;
	public int travelCount;
	public int treasureCount;
	public int spellCastCount;
	public int battleCount;
	public int potionUseCount;
	public int deathCount;
	public int xpCount;
	public int goblinCount;
	public boolean travelBadgeAwarded;

	/**
	 * Linear search by exact name; returns null when the quest has not been started.
	 */
	public Quest getQuest(String questName)
	{
		for (Quest quest : quests)
		{
			if (quest.name.equals(questName))
				return quest;
		}
		return null;
	}

	public boolean startedQuest(String questName)
	{
		return getQuest(questName) != null;
	}
}
