/*
 * Reads and writes the game's SQLite tables. Template rows for creatures, weapons, armor, quests,
 * locations and chests are read into fresh model objects. A whole RPGHero is written as one new
 * save row plus rows in the per-save tables, each keyed by that row's id. SaveGame and LoadGame
 * mirror each other table by table: hero, inventory with an equip-location tag, creature groups,
 * location visibility and encounters, chest state, quest steps and counters. On load, items,
 * creature groups and quests are rebuilt from their stored names through the template lookups. The
 * public Get...Cursor methods hand back open cursors for the caller to close, while the loading
 * methods close every cursor they open.
 */
package braderix.rpg.data;

import static braderix.rpg.data.HeroSQLiteOpenHelper.*;

import braderix.rpg.lite.Armor;
import braderix.rpg.lite.Artifact;
import braderix.rpg.lite.Coordinate;
import braderix.rpg.lite.Creature;
import braderix.rpg.lite.CreatureGroup;
import braderix.rpg.lite.Hero;
import braderix.rpg.lite.InventoryItem;
import braderix.rpg.lite.MapLocation;
import braderix.rpg.lite.Quest;
import braderix.rpg.lite.RPGHero;
import braderix.rpg.lite.UseableItem;
import braderix.rpg.lite.Weapon;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class HeroQueries
{
	/**
	 * Android's standard "_id" column. Ordering by it gives query results a stable, repeatable
	 * order.
	 */
	private static final String ID = BaseColumns._ID;

	/**
	 * Reads a column by name from the cursor's current row, so the cursor must already be
	 * positioned on a row.
	 */
	private static int getInt(Cursor c, String column)
	{
		return c.getInt(c.getColumnIndex(column));
	}

	/**
	 * The same lookup as getInt, for text columns.
	 */
	private static String getString(Cursor c, String column)
	{
		return c.getString(c.getColumnIndex(column));
	}

	// first row of the table with that display name, or null
	private static Cursor GetByName(SQLiteDatabase db, String table, String name)
	{
		// The limit of "1" and the ordering by ID mean a duplicated display name resolves to its
		// lowest-ID row. When nothing matches, moveToFirst is false and the empty cursor is closed
		// here, not handed back.
		Cursor c = db.query(table, null, DISPLAY_NAME + "=?", new String[] { name }, null, null, ID, "1");
		if (c.moveToFirst())
			return c;
		c.close();
		return null;
	}

	// a new creature of that kind, not yet rolled (Creature.GetGroup sets its level and rolls it)
	public static Creature GetCreature(SQLiteDatabase db, String creatureType)
	{
		// The weapon name is read and looked up through GetWeapon while c is still open, which is
		// why that call comes before c.close().
		Cursor c = GetByName(db, CREATURE_TABLE, creatureType);
		Creature creature = new Creature();
		creature.displayName = creatureType;
		creature.xpToKill = getInt(c, XP_TO_KILL);
		creature.maxStrength = getInt(c, MAX_STRENGTH);
		creature.minStrength = getInt(c, MIN_STRENGTH);
		creature.maxDexterity = getInt(c, MAX_DEXTERITY);
		creature.minDexterity = getInt(c, MIN_DEXTERITY);
		creature.maxIntelligence = getInt(c, MAX_INTELLIGENCE);
		creature.minIntelligence = getInt(c, MIN_INTELLIGENCE);
		creature.maxConstitution = getInt(c, MAX_CONSTITUTION);
		creature.minConstitution = getInt(c, MIN_CONSTITUTION);
		// The flag is stored as an integer; only 1 counts as evil, and any other value counts as
		// not evil.
		creature.evil = getInt(c, IS_EVIL) == 1;
		creature.minHPPerLevel = getInt(c, MIN_HP_PER_LEVEL);
		creature.maxHPPerLevel = getInt(c, MAX_HP_PER_LEVEL);
		creature.tileNumber = getInt(c, TILE_NUMBER);
		creature.maxLevel = getInt(c, MAX_LEVEL);
		creature.maxGP = getInt(c, MAX_GP);
		creature.rightHand = GetWeapon(db, getString(c, WEAPON));
		c.close();
		return creature;
	}

	/**
	 * Builds a weapon from its template row. The bonus is not set here; GetItem sets it when the
	 * weapon comes from an inventory row.
	 */
	public static Weapon GetWeapon(SQLiteDatabase db, String name)
	{
		Cursor c = GetByName(db, WEAPON_TABLE, name);
		Weapon weapon = new Weapon();
		weapon.displayName = name;
		weapon.value = getInt(c, VALUE);
		weapon.maxDamage = getInt(c, MAX_DAMAGE);
		weapon.minDamage = getInt(c, MIN_DAMAGE);
		c.close();
		return weapon;
	}

	private static Armor GetArmor(SQLiteDatabase db, String name)
	{
		Cursor c = GetByName(db, ARMOR_TABLE, name);
		Armor armor = new Armor();
		armor.displayName = name;
		armor.value = getInt(c, VALUE);
		armor.armorPoints = getInt(c, ARMOR_POINTS);
		// BODY_PART holds the enum constant's name. Enum.valueOf needs an exact, case-sensitive
		// match and throws IllegalArgumentException for any other text.
		armor.bodyPart = Armor.BodyPart.valueOf(getString(c, BODY_PART));
		c.close();
		return armor;
	}

	// an item as the inventory tables store it: its name, bonus (a potion's power) and item type
	public static InventoryItem GetItem(SQLiteDatabase db, String name, int bonus, int itemType)
	{
		// Weapon and armor types are rebuilt from their template tables. Every other type is
		// treated as a potion and chosen by name alone: the strength-potion name gives a strength
		// potion, and any other name gives a heal potion.
		if (itemType == InventoryItem.ITEM_TYPE_WEAPON)
		{
			Weapon weapon = GetWeapon(db, name);
			weapon.bonus = bonus;
			return weapon;
		}
		if (itemType == InventoryItem.ITEM_TYPE_ARMOR)
		{
			Armor armor = GetArmor(db, name);
			armor.bonus = bonus;
			return armor;
		}
		if (UseableItem.STRENGTH_POTION.equals(name))
			return UseableItem.StrengthPotion(bonus);
		return UseableItem.HealPotion(bonus);
	}

	// the quest's stages in stage order
	public static Quest LoadQuest(String questName, SQLiteDatabase db)
	{
		Quest quest = new Quest();
		quest.name = questName;
		// Ordering by step, then ID, puts a stage's intro, description, finish text, gold and XP
		// at the same index in all five lists. The ID tie-break keeps equal steps in insertion
		// order. A stage-5 row inserted before a stage-4 row still lands after it.
		Cursor c = db.query(QUEST_STAGE_TABLE, null, QUEST_NAME + "=?", new String[] { questName }, null, null, QUEST_STEP + ", " + ID);
		while (c.moveToNext())
		{
			quest.introductions.add(getString(c, QUEST_INTRO));
			quest.descriptions.add(getString(c, QUEST_DESCRIPTION));
			quest.finishText.add(getString(c, QUEST_FINISH));
			quest.gold.add(getInt(c, QUEST_GOLD));
			quest.xp.add(getInt(c, QUEST_XP));
		}
		c.close();
		return quest;
	}

	// every location of a new game, with the chests of its mode (locations of one mode share them)
	public static ArrayList<MapLocation> LoadLocations(SQLiteDatabase db)
	{
		ArrayList<MapLocation> locations = new ArrayList<MapLocation>();
		// A cache of chest lists keyed by mode, so each mode's chests are queried once. Every
		// location of that mode gets the very same list object, so a chest changed through one
		// location is changed for all of them.
		HashMap<Integer, ArrayList<Artifact>> artifacts = new HashMap<Integer, ArrayList<Artifact>>();
		Cursor c = db.query(LOCATION_TABLE, null, null, null, null, null, ID);
		while (c.moveToNext())
		{
			MapLocation location = new MapLocation();
			location.id = getInt(c, ID);
			location.mode = getInt(c, LOCATION_MODE);
			location.parent = getInt(c, LOCATION_PARENT);
			location.icon = getInt(c, ICON);
			location.position = new Coordinate(getInt(c, X_POSITION), getInt(c, Y_POSITION));
			if (!artifacts.containsKey(location.mode))
				artifacts.put(location.mode, LoadArtifacts(db, location.mode));
			location.artifacts = artifacts.get(location.mode);
			locations.add(location);
		}
		c.close();
		return locations;
	}

	private static ArrayList<Artifact> LoadArtifacts(SQLiteDatabase db, int mode)
	{
		ArrayList<Artifact> artifacts = new ArrayList<Artifact>();
		// Each chest's contents come from a nested query on its ID, and every item is rebuilt
		// through GetItem. A chest therefore costs one query plus one template lookup per weapon
		// or armor it holds.
		Cursor c = db.query(ARTIFACT_TABLE, null, LOCATION_MODE + "=?", new String[] { Integer.toString(mode) }, null, null, ID);
		while (c.moveToNext())
		{
			Artifact artifact = new Artifact(new Coordinate(getInt(c, X_POSITION), getInt(c, Y_POSITION)), getInt(c, ARTIFACT_TYPE), getInt(c, ICON));
			artifact.id = getInt(c, ID);
			artifact.mode = mode;
			artifact.gold = getInt(c, GOLD);
			artifact.xp = getInt(c, XP);
			// This is the template's starting state; LoadGame later overwrites it for treasure
			// chests from the save.
			artifact.isActive = getInt(c, IS_ACTIVE) == 1;
			Cursor i = db.query(ARTIFACT_INVENTORY_TABLE, null, ARTIFACT_ID + "=?", new String[] { Integer.toString(artifact.id) }, null, null, ID);
			while (i.moveToNext())
				artifact.items.add(GetItem(db, getString(i, DISPLAY_NAME), getInt(i, BONUS), getInt(i, INVENTORY_ITEM_TYPE)));
			i.close();
			artifacts.add(artifact);
		}
		c.close();
		return artifacts;
	}

	public static Cursor GetGameListCursor(SQLiteDatabase db)
	{
		// Highest save ID first.
		return db.query(SAVE_TABLE, null, null, null, null, null, ID + " DESC");
	}

	public static Cursor GetGameModeCursor(SQLiteDatabase db, int saveId)
	{
		// At most one row: the save's ID and its mode.
		return db.query(SAVE_TABLE, new String[] { ID, SAVE_MODE }, ID + "=?", new String[] { Integer.toString(saveId) }, null, null, null);
	}

	/**
	 * All rows of one save in a table, matched on whichever column holds the save ID there. That
	 * is SAVE_ID in most tables and HERO_ID in the inventory table, which SaveItem fills with the
	 * save ID.
	 */
	private static Cursor GetSaveRows(SQLiteDatabase db, String table, String key, int saveId)
	{
		return db.query(table, null, key + "=?", new String[] { Integer.toString(saveId) }, null, null, ID);
	}

	public static Cursor GetHeroCursor(SQLiteDatabase db, int saveId)
	{
		return GetSaveRows(db, SAVE_HERO_TABLE, SAVE_ID, saveId);
	}

	public static Cursor GetInventoryCursor(SQLiteDatabase db, int saveId)
	{
		return GetSaveRows(db, SAVE_INVENTORY_TABLE, HERO_ID, saveId);
	}

	public static Cursor GetCreatureCursor(SQLiteDatabase db, int saveId)
	{
		return GetSaveRows(db, SAVE_CREATURE_TABLE, SAVE_ID, saveId);
	}

	public static Cursor GetQuestCursor(SQLiteDatabase db, int saveId)
	{
		return GetSaveRows(db, SAVE_QUEST_TABLE, SAVE_ID, saveId);
	}

	public static Cursor GetTalleriaCursor(SQLiteDatabase db, int saveId)
	{
		return GetSaveRows(db, TALLERIA_TABLE, SAVE_ID, saveId);
	}

	// the saved state of the artifacts of one type
	public static Cursor GetArtifactSaveCursor(int artifactType, int saveId, SQLiteDatabase db)
	{
		// A raw query is used because the type filter lives in the template table. The join keeps
		// only the save rows whose chest has the given type and returns just the chest ID and its
		// saved active flag.
		return db.rawQuery("SELECT s." + ARTIFACT_ID + ", s." + IS_ACTIVE + " FROM " + ARTIFACT_SAVE_TABLE + " s JOIN " + ARTIFACT_TABLE + " a ON a." + ID + " = s." + ARTIFACT_ID
				+ " WHERE s." + SAVE_ID + "=? AND a." + ARTIFACT_TYPE + "=?", new String[] { Integer.toString(saveId), Integer.toString(artifactType) });
	}

	public static Cursor GetLocationSaveCursor(SQLiteDatabase db, int saveId, int mode)
	{
		return db.query(SAVE_LOCATION_TABLE, null, SAVE_ID + "=? AND " + LOCATION_MODE + "=?", new String[] { Integer.toString(saveId), Integer.toString(mode) }, null, null, ID);
	}

	public static Cursor GetBadgeStatusCursor(SQLiteDatabase db)
	{
		// Award rows in ID order; BadgeTest reads the first row to see which counter earned the
		// first badge.
		return db.query(TALLERIA_AWARDS_TABLE, null, null, null, null, null, ID);
	}

	// writes the game as a new save and returns its id
	public static long SaveGame(SQLiteDatabase db, RPGHero game)
	{
		Hero hero = game.hero;
		// The same timestamp text serves as both the save's display name and its creation time, so
		// the two always match.
		String now = new Date().toString();
		ContentValues cv = new ContentValues();
		cv.put(SAVE_NAME, now);
		cv.put(SAVE_MODE, game.mode);
		cv.put(XP, hero.experience);
		cv.put(LEVEL, hero.level);
		cv.put(HERO_NAME, hero.name);
		cv.put(CREATED_ON, now);
		// db.insert returns the new row ID, or -1 if the insert fails, and every later row of this
		// save is keyed by that value.
		long saveId = db.insert(SAVE_TABLE, null, cv);

		cv = new ContentValues();
		cv.put(SAVE_ID, saveId);
		cv.put(GOLD, hero.gold);
		cv.put(HP, hero.hitPoints);
		cv.put(MAX_HP, hero.maxHitPoints);
		cv.put(HERO_NAME, hero.name);
		cv.put(STRENGTH, hero.strength);
		cv.put(INTELLIGENCE, hero.intelligence);
		cv.put(DEXTERITY, hero.dexterity);
		cv.put(CONSTITUTION, hero.constitution);
		cv.put(X_POSITION, hero.position.x);
		cv.put(Y_POSITION, hero.position.y);
		cv.put(LEVEL, hero.level);
		cv.put(XP, hero.experience);
		// Without a location position, the two location columns are left out of the row entirely.
		if (hero.locationPosition != null)
		{
			cv.put(LOC_X_POSITION, hero.locationPosition.x);
			cv.put(LOC_Y_POSITION, hero.locationPosition.y);
		}
		cv.put(SPELL_POINTS, hero.spellPoints);
		db.insert(SAVE_HERO_TABLE, null, cv);

		// The slot name written here is what LoadGame matches to put each item back. "rightHand"
		// and "leftHand" go to the hands, any other non-null text such as "armor" means equipped
		// armor, and null means carried in the pack. SaveItem skips empty slots.
		SaveItem(db, saveId, hero.rightHand, "rightHand");
		SaveItem(db, saveId, hero.leftHand, "leftHand");
		for (Armor armor : hero.equippedArmor)
			SaveItem(db, saveId, armor, "armor");
		for (InventoryItem item : hero.items)
			SaveItem(db, saveId, item, null);

		// The last argument records which list a group came from: 0 for game.creatures and 1 for
		// game.locCreatures. LoadGame sorts the groups back into those lists by this flag.
		for (CreatureGroup group : game.creatures)
			SaveCreature(db, saveId, group, 0);
		for (CreatureGroup group : game.locCreatures)
			SaveCreature(db, saveId, group, 1);

		// Several locations can share one chest list (see LoadLocations), so this set of chest IDs
		// makes sure each chest's state is written only once per save.
		HashSet<Integer> savedArtifacts = new HashSet<Integer>();
		for (MapLocation location : game.locations)
		{
			// A location with neither visibility nor encounters gets no row; on load it keeps the
			// values LoadLocations built.
			if (location.isViewable != null || location.encounters != null)
			{
				cv = new ContentValues();
				cv.put(SAVE_ID, saveId);
				cv.put(LOCATION_MODE, location.mode);
				cv.put(IS_VIEWABLE, EncodeViewable(location.isViewable));
				cv.put(LOCATION_ENCOUNTER, location.encounters);
				db.insert(SAVE_LOCATION_TABLE, null, cv);
			}
			for (Artifact artifact : location.artifacts)
			{
				if (savedArtifacts.add(artifact.id))
				{
					cv = new ContentValues();
					cv.put(ARTIFACT_ID, artifact.id);
					cv.put(SAVE_ID, saveId);
					cv.put(IS_ACTIVE, artifact.isActive ? 1 : 0);
					db.insert(ARTIFACT_SAVE_TABLE, null, cv);
				}
			}
		}

		// Only the quest's name and current step are stored; LoadGame reloads the stage texts and
		// rewards from the quest tables.
		for (Quest quest : game.quests)
		{
			cv = new ContentValues();
			cv.put(SAVE_ID, saveId);
			cv.put(QUEST_NAME, quest.name);
			cv.put(QUEST_STEP, quest.step);
			db.insert(SAVE_QUEST_TABLE, null, cv);
		}

		cv = new ContentValues();
		cv.put(SAVE_ID, saveId);
		cv.put(RAT_COUNT, game.ratCount);
		cv.put(TRAVEL_COUNT, game.travelCount);
		cv.put(TREASURE_COUNT, game.treasureCount);
		cv.put(SPELL_CAST_COUNT, game.spellCastCount);
		cv.put(BATTLE_COUNT, game.battleCount);
		cv.put(POTION_USE_COUNT, game.potionUseCount);
		cv.put(DEATH_COUNT, game.deathCount);
		cv.put(XP_COUNT, game.xpCount);
		cv.put(GOBLIN_COUNT, game.goblinCount);
		// One row of counters per save, which LoadGame reads back as that save's first counter
		// row.
		db.insert(TALLERIA_TABLE, null, cv);
		return saveId;
	}

	private static void SaveItem(SQLiteDatabase db, long saveId, InventoryItem item, String equipLocation)
	{
		// Empty hand slots arrive as null and write nothing.
		if (item == null)
			return;
		ContentValues cv = new ContentValues();
		cv.put(HERO_ID, saveId);
		cv.put(DISPLAY_NAME, item.displayName);
		// The bonus column holds a weapon's or armor's bonus, or a potion's power for any other
		// item, and GetItem passes it back as the same number. The casts require the isWeapon and
		// isArmor flags to agree with the item's class.
		if (item.isWeapon)
			cv.put(BONUS, ((Weapon) item).bonus);
		else if (item.isArmor)
			cv.put(BONUS, ((Armor) item).bonus);
		else
			cv.put(BONUS, ((UseableItem) item).power);
		cv.put(EQUIP_LOCATION, equipLocation);
		cv.put(INVENTORY_ITEM_TYPE, item.itemType);
		db.insert(SAVE_INVENTORY_TABLE, null, cv);
	}

	/**
	 * A group is saved only by its position, quest links, movability and creature type, not by its
	 * creatures' rolled stats. LoadGame therefore rolls a fresh group of that type.
	 */
	private static void SaveCreature(SQLiteDatabase db, long saveId, CreatureGroup group, int isLocationCreature)
	{
		ContentValues cv = new ContentValues();
		cv.put(SAVE_ID, saveId);
		cv.put(X_POSITION, group.position.x);
		cv.put(Y_POSITION, group.position.y);
		cv.put(IS_LOCATION_CREATURE, isLocationCreature);
		cv.put(QUEST_NAME, group.questName);
		cv.put(QUEST_EXTRA, group.questExtra);
		cv.put(IS_MOVEABLE, group.isMoveable ? 1 : 0);
		cv.put(DISPLAY_NAME, group.creatureType());
		db.insert(SAVE_CREATURE_TABLE, null, cv);
	}

	// one string of 0 and 1 for each column of the map, separated by commas
	private static String EncodeViewable(boolean[][] isViewable)
	{
		if (isViewable == null)
			return null;
		// For example, {{true,false},{false,false,true}} becomes "10,001". Columns may differ in
		// length, and DecodeViewable gives each one back its own length.
		StringBuilder text = new StringBuilder();
		for (boolean[] column : isViewable)
		{
			if (text.length() > 0)
				text.append(',');
			for (boolean viewable : column)
				text.append(viewable ? '1' : '0');
		}
		return text.toString();
	}

	private static boolean[][] DecodeViewable(String text)
	{
		if (text == null)
			return null;
		// Any character other than '1' reads as false.
		String[] columns = text.split(",");
		boolean[][] isViewable = new boolean[columns.length][];
		for (int x = 0; x < columns.length; x++)
		{
			isViewable[x] = new boolean[columns[x].length()];
			for (int y = 0; y < columns[x].length(); y++)
				isViewable[x][y] = columns[x].charAt(y) == '1';
		}
		return isViewable;
	}

	// the game as it was saved
	public static RPGHero LoadGame(SQLiteDatabase db, int saveId)
	{
		RPGHero game = new RPGHero();
		// The save, hero and counter rows are each read through their first row only.
		Cursor c = GetGameModeCursor(db, saveId);
		c.moveToFirst();
		game.mode = getInt(c, SAVE_MODE);
		c.close();

		c = GetHeroCursor(db, saveId);
		c.moveToFirst();
		// The hero is built at level 1 and then overwritten from the row. The stored spellPoints
		// is assigned after recalculateSpellPoints, so the recalculation does not overwrite it.
		Hero hero = new Hero(1);
		hero.name = getString(c, HERO_NAME);
		hero.gold = getInt(c, GOLD);
		hero.hitPoints = getInt(c, HP);
		hero.maxHitPoints = getInt(c, MAX_HP);
		hero.strength = getInt(c, STRENGTH);
		hero.intelligence = getInt(c, INTELLIGENCE);
		hero.dexterity = getInt(c, DEXTERITY);
		hero.constitution = getInt(c, CONSTITUTION);
		hero.position = new Coordinate(getInt(c, X_POSITION), getInt(c, Y_POSITION));
		hero.locationPosition = new Coordinate(getInt(c, LOC_X_POSITION), getInt(c, LOC_Y_POSITION));
		hero.level = getInt(c, LEVEL);
		hero.experience = getInt(c, XP);
		// a new hero's spell points leave his intelligence out; from his first level-up on they count it
		if (hero.level > 1)
			hero.recalculateSpellPoints();
		hero.spellPoints = getInt(c, SPELL_POINTS);
		c.close();
		game.hero = hero;

		c = GetInventoryCursor(db, saveId);
		while (c.moveToNext())
		{
			// The equip-location tag written by SaveItem decides the slot. Any tag other than the
			// two hand names is cast to Armor.
			InventoryItem item = GetItem(db, getString(c, DISPLAY_NAME), getInt(c, BONUS), getInt(c, INVENTORY_ITEM_TYPE));
			String equipLocation = getString(c, EQUIP_LOCATION);
			if (equipLocation == null)
				hero.items.add(item);
			else if (equipLocation.equals("rightHand"))
				hero.rightHand = item;
			else if (equipLocation.equals("leftHand"))
				hero.leftHand = item;
			else
				hero.equippedArmor.add((Armor) item);
		}
		c.close();

		c = GetCreatureCursor(db, saveId);
		while (c.moveToNext())
		{
			// Each group is re-rolled from its type at the hero's loaded level, so its creatures'
			// stats are new rolls rather than the saved ones.
			CreatureGroup group = Creature.GetGroup(hero.level, new Coordinate(getInt(c, X_POSITION), getInt(c, Y_POSITION)), getString(c, DISPLAY_NAME), db);
			group.questName = getString(c, QUEST_NAME);
			group.questExtra = getString(c, QUEST_EXTRA);
			group.isMoveable = getInt(c, IS_MOVEABLE) == 1;
			if (getInt(c, IS_LOCATION_CREATURE) == 1)
				game.locCreatures.add(group);
			else
				game.creatures.add(group);
		}
		c.close();

		// Locations and chests come fresh from the templates. The save then overrides only the
		// active flags of treasure-type chests and each location's visibility and encounters.
		game.locations = LoadLocations(db);
		HashMap<Integer, Boolean> active = new HashMap<Integer, Boolean>();
		c = GetArtifactSaveCursor(Artifact.TREASURE, saveId, db);
		while (c.moveToNext())
			active.put(getInt(c, ARTIFACT_ID), getInt(c, IS_ACTIVE) == 1);
		c.close();
		for (MapLocation location : game.locations)
		{
			// Only the first row for the location's mode is used, so locations that share a mode
			// read the same row.
			c = GetLocationSaveCursor(db, saveId, location.mode);
			if (c.moveToFirst())
			{
				location.isViewable = DecodeViewable(getString(c, IS_VIEWABLE));
				location.encounters = getString(c, LOCATION_ENCOUNTER);
			}
			c.close();
			for (Artifact artifact : location.artifacts)
			{
				if (active.containsKey(artifact.id))
					artifact.isActive = active.get(artifact.id);
			}
		}

		c = GetQuestCursor(db, saveId);
		while (c.moveToNext())
		{
			// Stage texts and rewards come from the quest tables; only the step comes from the
			// save.
			Quest quest = LoadQuest(getString(c, QUEST_NAME), db);
			quest.step = getInt(c, QUEST_STEP);
			game.quests.add(quest);
		}
		c.close();

		c = GetTalleriaCursor(db, saveId);
		c.moveToFirst();
		game.ratCount = getInt(c, RAT_COUNT);
		game.travelCount = getInt(c, TRAVEL_COUNT);
		game.treasureCount = getInt(c, TREASURE_COUNT);
		game.spellCastCount = getInt(c, SPELL_CAST_COUNT);
		game.battleCount = getInt(c, BATTLE_COUNT);
		game.potionUseCount = getInt(c, POTION_USE_COUNT);
		game.deathCount = getInt(c, DEATH_COUNT);
		game.xpCount = getInt(c, XP_COUNT);
		game.goblinCount = getInt(c, GOBLIN_COUNT);
		// This flag is not stored. Any save with at least 5000 steps loads with it set, matching
		// the count at which BadgeTest expects the award.
		game.travelBadgeAwarded = game.travelCount >= 5000;
		c.close();
		return game;
	}
}
