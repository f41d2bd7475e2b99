/*
 * Creates and seeds the game's SQLite database, "rpghero", at schema version 75. onCreate first
 * creates the tables from the column-name constants. It then fills the reference tables
 * (creatures, weapons, armor, quests and their stages, NPCs with dialog, locations, and artifacts
 * with their loot) by calling the private seeding helpers in a fixed order, and the save tables
 * start empty. onUpgrade takes an older database to version 75 by running only the table creations
 * and seeding helpers that version does not have. Rows link by value and never by foreign key:
 * NPC_ID and ARTIFACT_ID hold an _id returned by insert, while LOCATION_PARENT and an artifact's
 * LOCATION_MODE repeat another location's LOCATION_MODE.
 */
package braderix.rpg.data;

import braderix.rpg.lite.Armor;
import braderix.rpg.lite.InventoryItem;
import braderix.rpg.lite.R;
import braderix.rpg.lite.UseableItem;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Android's SQLiteOpenHelper calls onCreate when the file has no schema yet and onUpgrade when the
 * stored version is lower than the one given to the constructor. It does this the first time a
 * readable or writable database is requested, and it runs each call inside one transaction. An
 * exception from any statement therefore rolls back the whole creation or upgrade, including every
 * row already inserted in that pass.
 */
public class HeroSQLiteOpenHelper extends SQLiteOpenHelper
{
    /**
     * The file name passed to SQLiteOpenHelper. A different name makes the helper open a separate,
     * empty database and run onCreate there, so an existing database is never upgraded under a new
     * name.
     */
    private static final String DATABASE_NAME = "rpghero"; 

	// shared table and column names
	public static final String GP_TO_KILL = "gpToKill";
	/**
	 * Each constant is a column name, and those ending in _TABLE are table names. Several
	 * constants, such as DISPLAY_NAME, X_POSITION and LOCATION_MODE, appear in more than one
	 * table. Changing a string here changes the schema of every table that uses it, while existing
	 * databases keep the old name because no onUpgrade branch renames columns.
	 */
	public static final String XP_TO_KILL = "xpToKill";
	public static final String MAX_STRENGTH = "maxStrength";
	public static final String MIN_STRENGTH = "minStrength";
	public static final String MAX_DEXTERITY = "maxDexterity";
	public static final String MIN_DEXTERITY = "minDexterity";
	public static final String MAX_INTELLIGENCE = "maxIntelligence";
	public static final String MIN_INTELLIGENCE = "minIntelligence";
	public static final String MAX_CONSTITUTION = "maxConstitution";
	public static final String MIN_CONSTITUTION = "minConstitution";
	public static final String MIN_HP_PER_LEVEL = "minHPPerLevel";
	public static final String MAX_HP_PER_LEVEL = "maxHPPerLevel";
	/**
	 * The creature column that holds a weapon by its display name as text. Every value seeded into
	 * it in this class matches the DISPLAY_NAME of a weapon-table row. WEAPON_TABLE below uses the
	 * same string as the table name.
	 */
	public static final String WEAPON = "weapon";
	public static final String TILE_NUMBER = "tileNumber";
	public static final String HERO_NAME = "heroName";
	public static final String CREATED_ON = "createdOn";
	public static final String STRENGTH = "strength";
	public static final String INTELLIGENCE = "intelligence";
	public static final String HP = "hp";
	public static final String DEXTERITY = "dexterity";
	public static final String CONSTITUTION = "constitution";
	public static final String X_POSITION = "xPosition";
	public static final String Y_POSITION = "yPosition";
	public static final String SPELL_POINTS = "spellPoints";
	public static final String LOC_X_POSITION = "locXPosition";
	public static final String LOC_Y_POSITION = "locYPosition";
	public static final String LOCATION_MODE = "locationMode";
	public static final String IS_VIEWABLE = "isViewable";
	public static final String LOCATION_ENCOUNTER = "locationEncounter";
	public final static String GOLD = "gold";
	public final static String TO_STRING = "toString";
	public final static String VALUE = "value";
	public final static String WEAPON_TABLE = "weapon";
	public final static String ARMOR_TABLE = "armor";
	public final static String DISPLAY_NAME = "displayName";
	public final static String WEIGHT = "weight";
	public final static String MAX_DAMAGE = "maxDamage";
	public final static String MIN_DAMAGE = "minDamage";
	public final static String ARMOR = "armor";
	public final static String HANDS_TO_WEILD = "handsToWeild";
	public final static String ARMOR_POINTS = "armorPoints";
	public final static String BODY_PART = "bodyPart";
	public static final String ARTIFACT_TYPE = "artifactType";
	public static final String X_SIZE = "xSize";
	public static final String Y_SIZE = "ySize";
	public static final String ICON = "icon";
	public static final String LAYOUT_ID = "layoutId";
	public static final String LEVEL = "level";
	public static final String XP = "xp";
	public static final String IS_ACTIVE = "isActive";
	/**
	 * The primary key of every table created in this class, always declared INTEGER PRIMARY KEY
	 * AUTOINCREMENT. With AUTOINCREMENT, SQLite never reuses the id of a deleted row. The ids that
	 * insert returns are the values stored in NPC_ID and ARTIFACT_ID.
	 */
	private final static String GLOBAL_ID = "_id";
	public static final String BONUS = "bonus";
	public static final String INVENTORY_ITEM_TYPE = "inventoryItemType";
	public static final String EQUIP_LOCATION = "equipLocation";
	public static final String MAX_HP = "maxHp";
	
	// quest table columns
	public static final String QUEST_TABLE = "quest";
	/**
	 * The quest name, shared by the quest, questStage, saveQuest and saveCreature tables.
	 * questStage has no quest id column, so a stage row belongs to its quest only through this
	 * exact string, such as "Dangerous Bear".
	 */
	public static final String QUEST_NAME = "questName";
	
	// quest stage table columns
	public static final String QUEST_STAGE_TABLE = "questStage";
	public static final String QUEST_DESCRIPTION = "questDescription";
	public static final String QUEST_INTRO = "questIntro";
	public static final String QUEST_FINISH = "questFinish";
	public static final String QUEST_GOLD = "questGold";
	public static final String QUEST_XP = "questXp";
	/**
	 * The stage number within a quest. Seeded steps start at 0 for Dangerous Bear and The Ruins
	 * and at 1 for every other quest.
	 */
	public static final String QUEST_STEP = "questStep";
	public static final String QUEST_EXTRA = "questExtra";

    // Location table columns
	public static final String LOCATION_TABLE = "location";
	public static final String LOCATION_ID = "locationId";
	/**
	 * Holds the LOCATION_MODE of the enclosing location rather than its _id. For example, the
	 * second tower level has parent 14, which is the LOCATION_MODE of the tower's ground floor.
	 */
	public static final String LOCATION_PARENT = "locationParent";

    // Creature Table columns
	public static final String CREATURE_TABLE = "creature";
	public static final String MAX_LEVEL = "maxLevel";
	public static final String MAX_GP = "maxGp";
	public static final String IS_EVIL = "isEvil";
	
	// Save Table columns
	public static final String SAVE_ID = "saveId";
	public static final String SAVE_TABLE = "save";
	public static final String SAVE_LOCATION_TABLE = "saveLocation";
	public static final String SAVE_HERO_TABLE = "saveHero";
	public static final String SAVE_CREATURE_TABLE = "saveCreature";
	public static final String SAVE_INVENTORY_TABLE = "saveInventory";
	public static final String SAVE_QUEST_TABLE = "saveQuest";
	public static final String SAVE_NPC_TABLE = "saveNPC";
	public static final String HERO_ID = "heroId";
	public static final String SAVE_NAME = "saveName";
	public static final String SAVE_MODE = "saveMode";
	public static final String IS_LOCATION_CREATURE = "isLocationCreature";
	public static final String IS_MOVEABLE = "isMoveable";

	// Artifact Columns and Tables
	public static final String ARTIFACT_INVENTORY_TABLE = "artifactInventory";
	public static final String ARTIFACT_TABLE = "artifact";
	public static final String ARTIFACT_SAVE_TABLE = "artifactSaveTable";
	/**
	 * In artifactInventory and artifactSaveTable, the _id that insert returned for an artifact
	 * row.
	 */
	public static final String ARTIFACT_ID = "artifactId";

	// NPC Table and columns
	public static final String NPC_TABLE = "NPC";
	public static final String NPC_DIALOG_TABLE = "NPCDialog";
	public static final String NPC_ID = "NPCId";
	public static final String NPC_DIALOG_STATE = "dialogState";
	public static final String NPC_DIALOG = "dialogtText";

    // Save Talleria Columns
	public static final String TALLERIA_TABLE = "talleria";
	public static final String DEATH_COUNT = "deathCount";
	public static final String BATTLE_COUNT = "battleCount";
	public static final String SPELL_PURCHASE_COUNT = "spellPurchaseCount";
	public static final String POTION_USE_COUNT = "potionUseCount";
	public static final String SPELL_CAST_COUNT = "spellCastCount";
	public static final String TREASURE_COUNT = "treasureCount";
	public static final String RAT_COUNT = "ratCount";
	public static final String TRAVEL_COUNT = "travelCount";
	public static final String XP_COUNT = "xpCount";
	public static final String SAVIOR_FLAG = "saviorFlag";
	/**
	 * This column is missing from the CREATE TABLE in addTalleriaSupport. addGoblinCaveQuest adds
	 * it with ALTER TABLE, so it exists only after that method has run on the database.
	 */
	public static final String GOBLIN_COUNT = "goblinCount";

	// Talleria award columns,
	public static final String TALLERIA_AWARDS_TABLE = "talleriaAward";
	public static final String AWARD = "award";
	public static final String FLAG = "flag";
	public static final String NEWBIE = "newbie";



	/**
	 * Passes version 75, which SQLiteOpenHelper compares with the version stored in the file to
	 * pick onCreate, onUpgrade or neither. A schema change needs this number raised and a matching
	 * onUpgrade branch, or existing installs never receive it.
	 */
	public HeroSQLiteOpenHelper(Context context)
    {
        super(context, DATABASE_NAME, null, 75);
    }

    /**
     * Creates all tables first, then seeds them. The helper calls near the end depend on their
     * order, so a new helper that reads or alters a table must be called after the code that
     * creates that table.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // One summary row per saved game, holding name, mode, XP, level, hero name and creation
        // time. The other save tables carry a SAVE_ID column to attach their rows to a save.
        // CREATED_ON is TEXT, so a timestamp is stored in whatever string form the caller writes.
        db.execSQL("CREATE TABLE " + SAVE_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + 
        		SAVE_NAME + " TEXT, " + SAVE_MODE + " INTEGER, " + XP + " INTEGER, " 
        		+ LEVEL + " INTEGER, " +  HERO_NAME + " TEXT, " 
        		+ CREATED_ON + " TEXT); ");        

        // saved hero state
        db.execSQL("CREATE TABLE " + SAVE_HERO_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + SAVE_ID + " INTEGER, " +
        		GOLD + " INTEGER, " + HP + " INTEGER, " + MAX_HP + " INTEGER, " +
        		HERO_NAME + " TEXT, " + STRENGTH + " INTEGER, " + INTELLIGENCE + " INTEGER, " + 
        		DEXTERITY + " INTEGER, " + CONSTITUTION + " INTEGER, " + X_POSITION + 
        		" INTEGER, " +	Y_POSITION + " INTEGER, " + LEVEL + " INTEGER, " +
        		XP + " INTEGER, " + LOC_X_POSITION + " INTEGER, " +
        		LOC_Y_POSITION + " INTEGER, " + SPELL_POINTS + " INTEGER" +");");        	

        // active creatures list
        db.execSQL("CREATE TABLE " + SAVE_CREATURE_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + SAVE_ID + " INTEGER, " + 
        		X_POSITION + " INTEGER, " + IS_LOCATION_CREATURE + " INTEGER, " + Y_POSITION +
        		" INTEGER, " + QUEST_NAME + " TEXT, " + QUEST_EXTRA + " TEXT, " +
        		IS_MOVEABLE + " INTEGER, " + DISPLAY_NAME + " TEXT" + ");");        	

        // location table (static location data)
        String lSql = "CREATE TABLE " + LOCATION_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + X_POSITION + " INTEGER, " + Y_POSITION +
        		" INTEGER, " + ICON + " INTEGER, " + X_SIZE + " INTEGER, " + Y_SIZE +
        		" INTEGER, " + LAYOUT_ID + " INTEGER, " + LOCATION_MODE + " INTEGER, " +
        		LOCATION_PARENT + " INTEGER" + ");";
        // This is the template location table, and seeding never writes to the per-save
        // saveLocation table. LOCATION_MODE is the value other rows use to refer to a location.
        db.execSQL(lSql);

        
        // location table (saves the locations in a save)
        String l2Sql = "CREATE TABLE " + SAVE_LOCATION_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + IS_VIEWABLE + " TEXT, " + 
        		LOCATION_ENCOUNTER + " TEXT," + SAVE_ID + " INTEGER, " + LOCATION_MODE + 
        		" INTEGER " + ");";
        // New databases get LOCATION_ENCOUNTER from this CREATE. Databases older than version 74
        // get it through ALTER TABLE in onUpgrade, which appends it as the last column, so the
        // column order differs between the two paths even though the set of columns is the same.
        db.execSQL(l2Sql);
        
        // inventory table (saves the inventory items in a save)
        db.execSQL("CREATE TABLE " + SAVE_INVENTORY_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + 
        		HERO_ID + " INTEGER, " + DISPLAY_NAME +
        		" TEXT, " + BONUS + " INTEGER, " + 
        		EQUIP_LOCATION + " TEXT, " + INVENTORY_ITEM_TYPE + " INTEGER" + ");");

        // quest state table (saves the values of the quest for the save)
        db.execSQL("CREATE TABLE " + SAVE_QUEST_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + 
        		SAVE_ID + " INTEGER, " + QUEST_NAME + " TEXT, " + QUEST_STEP + 
        		" INTEGER); ");

        db.execSQL("CREATE TABLE " + WEAPON_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT," + DISPLAY_NAME + " TEXT, " + WEIGHT + 
        		" INTEGER, " + HANDS_TO_WEILD + " INTEGER, " + VALUE + " INTEGER," + MAX_DAMAGE +
        		" INTEGER, " + MIN_DAMAGE + " INTEGER); ");        

        db.execSQL("CREATE TABLE " + ARMOR_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + DISPLAY_NAME + " TEXT, " + WEIGHT + 
        		" INTEGER, " + VALUE + " INTEGER," + BODY_PART +
        		" TEXT, " + ARMOR_POINTS + " INTEGER); ");    
        
        // Each stat is a MIN_/MAX_ pair instead of a single value, and hit points come as a
        // per-level range alongside MAX_LEVEL. Every creature seeded in this class sets IS_EVIL to
        // 1.
        db.execSQL("CREATE TABLE " + CREATURE_TABLE + "(" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + XP_TO_KILL + " INTEGER, " + 
        		MAX_STRENGTH + " INTEGER, " + MIN_STRENGTH + " INTEGER, " +  MAX_DEXTERITY + 
        		" INTEGER, " + MIN_DEXTERITY + " INTEGER, " + MAX_INTELLIGENCE + " INTEGER, " + 
        		MIN_INTELLIGENCE + " INTEGER, " +
                MAX_CONSTITUTION + " INTEGER, " +
                MIN_CONSTITUTION + " INTEGER, " +
                IS_EVIL + " INTEGER, " +        		
                MIN_HP_PER_LEVEL + " INTEGER, " + MAX_HP_PER_LEVEL + " INTEGER, " + 
                TILE_NUMBER + " INTEGER, " + DISPLAY_NAME + " TEXT, " + WEAPON +
                " TEXT, " + MAX_LEVEL + " INTEGER, " + MAX_GP + " INTEGER" + ");");
         
        // quest table to hold quest info
        db.execSQL("CREATE TABLE " + QUEST_TABLE + "(" + GLOBAL_ID + 
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + QUEST_NAME + " TEXT" + ");");
        
        // quest stage table to hold quest info
        db.execSQL("CREATE TABLE " + QUEST_STAGE_TABLE + "(" + GLOBAL_ID + 
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + QUEST_DESCRIPTION + " TEXT, " +
                QUEST_INTRO + " TEXT, " + QUEST_FINISH + " TEXT, " + QUEST_GOLD + " INTEGER, " +
                QUEST_XP + " INTEGER, " + QUEST_NAME + " TEXT, " + QUEST_STEP + " INTEGER" + ");");

        // Must come before insertLocations, because insertLocations reaches addGoblinCaveQuest,
        // which inserts NPC and dialog rows into the tables created here.
        CreateNPCTables(db);
        // Creates talleria without GOBLIN_COUNT. addGoblinCaveQuest, reached through
        // insertLocations, later adds that column with ALTER TABLE, which would throw if this
        // table did not exist yet.
        addTalleriaSupport(db);
        addTalleriaAwardsTable(db);
        ContentValues cv;
        
        // Quest
        cv = new ContentValues();
        cv.put(QUEST_NAME, "Dangerous Bear");
        // The second argument of insert is the null-column hack, which SQLite only consults when
        // the ContentValues is empty. Every insert in this class supplies at least one value, so
        // the hack never takes effect.
        db.insert(QUEST_TABLE, QUEST_NAME, cv);

        // Quest Stages
        addQuestStageData(db);

        // Goblin
        cv = new ContentValues();
        // Each stat is seeded as a range. For example, Goblin strength runs 5 to 11, dexterity 5
        // to 10, and hit points 2 to 3 per level, with MAX_LEVEL 3. WEAPON points to the "Dagger"
        // weapon row by its display name.
        cv.put(DISPLAY_NAME, "Goblin");
        cv.put(XP_TO_KILL, 8);
        cv.put(MAX_STRENGTH, 11);
        cv.put(MIN_STRENGTH, 5);
        cv.put(MAX_DEXTERITY, 10);
        cv.put(MIN_DEXTERITY, 5);
        cv.put(MAX_INTELLIGENCE, 11);
        cv.put(MIN_INTELLIGENCE, 5);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 7);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 3);
        cv.put(WEAPON, "Dagger");
        cv.put(TILE_NUMBER, 13);
        cv.put(MAX_LEVEL, 3);
        cv.put(MAX_GP, 5);        
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
        
        addGoblinWizard(db);
        
        // Orc
        cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Orc");
        cv.put(XP_TO_KILL, 12);
        cv.put(MAX_STRENGTH, 13);
        cv.put(MIN_STRENGTH, 6);
        cv.put(MAX_DEXTERITY, 12);
        cv.put(MIN_DEXTERITY, 6);
        cv.put(MAX_INTELLIGENCE, 12);
        cv.put(MIN_INTELLIGENCE, 7);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 7);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 5);
        cv.put(WEAPON, "Rusty Sword");
        cv.put(TILE_NUMBER, 18);
        cv.put(MAX_LEVEL, 3);
        cv.put(MAX_GP, 10);
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);

        // Skeleton
        cv.put(DISPLAY_NAME, "Skeleton");
        cv.put(XP_TO_KILL, 10);
        cv.put(MAX_STRENGTH, 12);
        cv.put(MIN_STRENGTH, 6);
        cv.put(MAX_DEXTERITY, 14);
        cv.put(MIN_DEXTERITY, 7);
        cv.put(MAX_INTELLIGENCE, 11);
        cv.put(MIN_INTELLIGENCE, 5);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 5);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 1);
        cv.put(MAX_HP_PER_LEVEL, 5);
        cv.put(WEAPON, "Rusty Sword");
        cv.put(TILE_NUMBER, 10);
        cv.put(MAX_LEVEL, 4);
        cv.put(MAX_GP, 10);
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);

        // Skeleton Warrior
        cv.put(DISPLAY_NAME, "Skeleton Warrior");
        cv.put(XP_TO_KILL, 18);
        cv.put(MAX_STRENGTH, 14);
        cv.put(MIN_STRENGTH, 8);
        cv.put(MAX_DEXTERITY, 16);
        cv.put(MIN_DEXTERITY, 9);
        cv.put(MAX_INTELLIGENCE, 13);
        cv.put(MIN_INTELLIGENCE, 7);
        cv.put(MAX_CONSTITUTION, 14);
        cv.put(MIN_CONSTITUTION, 7);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 6);
        cv.put(WEAPON, "Long Sword");
        cv.put(TILE_NUMBER, 10);
        cv.put(MAX_LEVEL, 6);
        cv.put(MAX_GP, 18);
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
        
        // Ettin
        cv.put(DISPLAY_NAME, "Ettin");
        cv.put(XP_TO_KILL, 14);
        cv.put(MAX_STRENGTH, 15);
        cv.put(MIN_STRENGTH, 6);
        cv.put(MAX_DEXTERITY, 14);
        cv.put(MIN_DEXTERITY, 7);
        cv.put(MAX_INTELLIGENCE, 11);
        cv.put(MIN_INTELLIGENCE, 5);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 5);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 1);
        cv.put(MAX_HP_PER_LEVEL, 6);
        cv.put(WEAPON, "Fist");
        cv.put(TILE_NUMBER, 20);
        cv.put(MAX_LEVEL, 4);
        cv.put(MAX_GP, 15);
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
       
        // Kobold
        cv.put(DISPLAY_NAME, "Kobold");
        cv.put(XP_TO_KILL, 8);
        cv.put(MAX_STRENGTH, 10);
        cv.put(MIN_STRENGTH, 4);
        cv.put(MAX_DEXTERITY, 10);
        cv.put(MIN_DEXTERITY, 7);
        cv.put(MAX_INTELLIGENCE, 10);
        cv.put(MIN_INTELLIGENCE, 5);
        cv.put(MAX_CONSTITUTION, 10);
        cv.put(MIN_CONSTITUTION, 5);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 1);
        cv.put(MAX_HP_PER_LEVEL, 3);
        cv.put(WEAPON, "Rusty Sword");
        cv.put(TILE_NUMBER, 21);
        cv.put(MAX_LEVEL, 4);
        cv.put(MAX_GP, 6);       
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
        
        // Kobold Soldier
        cv.put(DISPLAY_NAME, "Kobold Soldier");
        cv.put(XP_TO_KILL, 16);
        cv.put(MAX_STRENGTH, 12);
        cv.put(MIN_STRENGTH, 6);
        cv.put(MAX_DEXTERITY, 12);
        cv.put(MIN_DEXTERITY, 9);
        cv.put(MAX_INTELLIGENCE, 12);
        cv.put(MIN_INTELLIGENCE, 7);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 7);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 4);
        cv.put(WEAPON, "Long Sword");
        cv.put(TILE_NUMBER, 21);
        cv.put(MAX_LEVEL, 6);
        cv.put(MAX_GP, 12);       
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);        
               
        // Thief
        cv.put(DISPLAY_NAME, "Thief");
        cv.put(XP_TO_KILL, 20);
        cv.put(MAX_STRENGTH, 15);
        cv.put(MIN_STRENGTH, 7);
        cv.put(MAX_DEXTERITY, 18);
        cv.put(MIN_DEXTERITY, 10);
        cv.put(MAX_INTELLIGENCE, 15);
        cv.put(MIN_INTELLIGENCE, 7);
        cv.put(MAX_CONSTITUTION, 15);
        cv.put(MIN_CONSTITUTION, 7);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 6);
        cv.put(WEAPON, "Dagger");
        cv.put(TILE_NUMBER, 25);
        cv.put(MAX_LEVEL, 6);
        cv.put(MAX_GP, 18);       
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);                                     
        
        // Evil Wizard
        cv.put(DISPLAY_NAME, "Evil Wizard");
        cv.put(XP_TO_KILL, 20);
        cv.put(MAX_STRENGTH, 18);
        cv.put(MIN_STRENGTH, 12);
        cv.put(MAX_DEXTERITY, 18);
        cv.put(MIN_DEXTERITY, 12);
        cv.put(MAX_INTELLIGENCE, 20);
        cv.put(MIN_INTELLIGENCE, 12);
        cv.put(MAX_CONSTITUTION, 14);
        cv.put(MIN_CONSTITUTION, 7);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 4);
        cv.put(WEAPON, "Staff");
        cv.put(TILE_NUMBER, 26);
        cv.put(MAX_LEVEL, 8);
        cv.put(MAX_GP, 20);       
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);                                
        
        // Bear
        cv.put(DISPLAY_NAME, "Bear");
        // At 35, Bear has the highest XP_TO_KILL among the creatures seeded inline here, although
        // its dexterity range of 4 to 7 is the lowest.
        cv.put(XP_TO_KILL, 35);
        cv.put(MAX_STRENGTH, 13);
        cv.put(MIN_STRENGTH, 10);
        cv.put(MAX_DEXTERITY, 7);
        cv.put(MIN_DEXTERITY, 4);
        cv.put(MAX_INTELLIGENCE, 11);
        cv.put(MIN_INTELLIGENCE, 7);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 8);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 4);
        cv.put(MAX_HP_PER_LEVEL, 8);
        cv.put(WEAPON, "Bear Claw");
        cv.put(TILE_NUMBER, 17);
        cv.put(MAX_LEVEL, 4);
        cv.put(MAX_GP, 25);            
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);                                
        
        // Giant Rat
        cv.put(DISPLAY_NAME, "Giant Rat");
        cv.put(XP_TO_KILL, 4);
        cv.put(MAX_STRENGTH, 9);
        cv.put(MIN_STRENGTH, 4);
        cv.put(MAX_DEXTERITY, 10);
        cv.put(MIN_DEXTERITY, 5);
        cv.put(MAX_INTELLIGENCE, 9);
        cv.put(MIN_INTELLIGENCE, 4);
        cv.put(MAX_CONSTITUTION, 11);
        cv.put(MIN_CONSTITUTION, 5);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 1);
        cv.put(MAX_HP_PER_LEVEL, 2);
        cv.put(WEAPON, "Rat Claw");
        cv.put(TILE_NUMBER, 5);
        cv.put(MAX_LEVEL, 3);
        cv.put(MAX_GP, 2);
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);                                
        
        // Giant Spider
        cv.put(DISPLAY_NAME, "Giant Spider");
        cv.put(XP_TO_KILL, 6);
        cv.put(MAX_STRENGTH, 9);
        cv.put(MIN_STRENGTH, 4);
        cv.put(MAX_DEXTERITY, 14);
        cv.put(MIN_DEXTERITY, 7);
        cv.put(MAX_INTELLIGENCE, 8);
        cv.put(MIN_INTELLIGENCE, 4);
        cv.put(MAX_CONSTITUTION, 11);
        cv.put(MIN_CONSTITUTION, 5);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 2);
        cv.put(MAX_HP_PER_LEVEL, 3);
        cv.put(WEAPON, "Bite");
        cv.put(TILE_NUMBER, 19);
        cv.put(MAX_LEVEL, 3);
        cv.put(MAX_GP, 2);
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);         
        
        // Small Green Dragon
        addSmallGreenDragon(db);
        
        ContentValues cvA;
        
        // Armor        
        cvA = new ContentValues();
        // The six armor rows reuse cvA, and each sets all five keys. BODY_PART stores the enum
        // constant's name() string, so renaming Armor.BodyPart.CHEST leaves rows already written
        // holding the old name.
        cvA.put(DISPLAY_NAME, "Shirt");
        cvA.put(WEIGHT, 2);       // lightest
        cvA.put(VALUE, 8);        // cheapest
        cvA.put(BODY_PART, Armor.BodyPart.CHEST.name());
        cvA.put(ARMOR_POINTS, 1); // weakest
        db.insert(ARMOR_TABLE, DISPLAY_NAME, cvA);
        
        cvA.put(DISPLAY_NAME, "Leather Armor");
        cvA.put(WEIGHT, 8);
        cvA.put(VALUE, 30);
        cvA.put(BODY_PART, Armor.BodyPart.CHEST.name()); // chest
        cvA.put(ARMOR_POINTS, 4);
        db.insert(ARMOR_TABLE, DISPLAY_NAME, cvA);
        
        cvA.put(DISPLAY_NAME, "Studded Leather Armor");
        cvA.put(WEIGHT, 10);
        cvA.put(VALUE, 45);
        cvA.put(BODY_PART, Armor.BodyPart.CHEST.name());
        cvA.put(ARMOR_POINTS, 6);
        db.insert(ARMOR_TABLE, DISPLAY_NAME, cvA);
        
        cvA.put(DISPLAY_NAME, "Chain Mail");
        cvA.put(WEIGHT, 16);
        cvA.put(VALUE, 100);
        cvA.put(BODY_PART, Armor.BodyPart.CHEST.name());
        cvA.put(ARMOR_POINTS, 9);
        db.insert(ARMOR_TABLE, DISPLAY_NAME, cvA);
        
        cvA.put(DISPLAY_NAME, "Scale Armor");
        cvA.put(WEIGHT, 18);
        cvA.put(VALUE, 120);
        cvA.put(BODY_PART, Armor.BodyPart.CHEST.name());
        cvA.put(ARMOR_POINTS, 10);
        db.insert(ARMOR_TABLE, DISPLAY_NAME, cvA);
        
        cvA.put(DISPLAY_NAME, "Plate Armor");
        cvA.put(WEIGHT, 22);                       // heaviest
        cvA.put(VALUE, 200);                       // most expensive
        cvA.put(BODY_PART, Armor.BodyPart.CHEST.name());
        cvA.put(ARMOR_POINTS, 12);                 // strongest                            
        db.insert(ARMOR_TABLE, DISPLAY_NAME, cvA);
        
        // Weapons
        ContentValues contentValues = new ContentValues();
        
        // The weapon rows share one ContentValues, and each sets all six keys. HANDS_TO_WEILD is 1
        // or 2, and damage is a MIN_/MAX_ range, e.g. Axe 2 to 8.
        contentValues.put(DISPLAY_NAME, "Axe");
        contentValues.put(WEIGHT, 11);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 100);        
        contentValues.put(MAX_DAMAGE, 8);
        contentValues.put(MIN_DAMAGE, 2);
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Battle Axe");
        contentValues.put(WEIGHT, 18);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 200);        
        contentValues.put(MAX_DAMAGE, 12);
        contentValues.put(MIN_DAMAGE, 4);
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Club");
        contentValues.put(WEIGHT, 4);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 20);        
        contentValues.put(MAX_DAMAGE, 4);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);

        contentValues.put(DISPLAY_NAME, "Heavy Mace");
        contentValues.put(WEIGHT, 17);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 240);        
        contentValues.put(MAX_DAMAGE, 16);
        contentValues.put(MIN_DAMAGE, 2);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Light Axe");
        contentValues.put(WEIGHT, 8);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 70);        
        contentValues.put(MAX_DAMAGE, 6);     
        contentValues.put(MIN_DAMAGE, 1);           
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Light Staff");
        contentValues.put(WEIGHT, 7);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 30);        
        contentValues.put(MAX_DAMAGE, 5);  
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Long Sword");        
        contentValues.put(WEIGHT, 10);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 120);        
        contentValues.put(MAX_DAMAGE, 8);
        contentValues.put(MIN_DAMAGE, 2);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);        
                
        contentValues.put(DISPLAY_NAME, "Mace");
        contentValues.put(WEIGHT, 11);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 100);        
        contentValues.put(MAX_DAMAGE, 8);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Rusty Sword");
        contentValues.put(WEIGHT, 7);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 0);                        // nothing
        contentValues.put(MAX_DAMAGE, 4);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);        
        
        contentValues.put(DISPLAY_NAME, "Short Sword");
        contentValues.put(WEIGHT, 7);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 60);        
        contentValues.put(MAX_DAMAGE, 6);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);        
        
        contentValues.put(DISPLAY_NAME, "Staff");
        contentValues.put(WEIGHT, 9);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 80);
        contentValues.put(MAX_DAMAGE, 6);
        contentValues.put(MIN_DAMAGE, 2);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);      
        
        contentValues.put(DISPLAY_NAME, "Two Handed Sword");
        contentValues.put(WEIGHT, 16);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 200);        
        contentValues.put(MAX_DAMAGE, 12);
        contentValues.put(MIN_DAMAGE, 3);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);                
        
        contentValues.put(DISPLAY_NAME, "Dagger");
        contentValues.put(WEIGHT, 5);
        contentValues.put(HANDS_TO_WEILD, 1);
        contentValues.put(VALUE, 20);        
        contentValues.put(MAX_DAMAGE, 4);
        contentValues.put(MIN_DAMAGE, 1);        
        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        // Rat Claw, Bite, Bear Claw and Fist all have VALUE 0 and HANDS_TO_WEILD 2. Within this
        // class they appear only as the WEAPON of Giant Rat, Giant Spider, Bear and Ettin, and
        // never in artifact loot.
        contentValues.put(DISPLAY_NAME, "Rat Claw");
        contentValues.put(WEIGHT, 2);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 0);
        contentValues.put(MAX_DAMAGE, 2);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);
        
        contentValues.put(DISPLAY_NAME, "Bite");
        contentValues.put(WEIGHT, 2);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 0);
        contentValues.put(MAX_DAMAGE, 3);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);        
        
        contentValues.put(DISPLAY_NAME, "Bear Claw");
        contentValues.put(WEIGHT, 2);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 0);
        contentValues.put(MAX_DAMAGE, 6);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);                

        contentValues.put(DISPLAY_NAME, "Fist");
        contentValues.put(WEIGHT, 2);
        contentValues.put(HANDS_TO_WEILD, 2);
        contentValues.put(VALUE, 0);
        contentValues.put(MAX_DAMAGE, 4);
        contentValues.put(MIN_DAMAGE, 1);        
        db.insert(WEAPON_TABLE, DISPLAY_NAME, contentValues);                
        
        // Locations and artifacts
        
        createArtifacts(db);
        // Must follow createArtifacts, because the tower and goblin helpers reached from here
        // insert rows into the artifact and artifactInventory tables that createArtifacts creates.
        insertLocations(db);
        
    }

	/**
	 * Creates both NPC tables and then seeds them. An NPC row holds only a name and an icon. Each
	 * line of dialog is a separate NPCDialog row, tied to its NPC by NPC_ID and to a point in the
	 * story by NPC_DIALOG_STATE.
	 */
	private void CreateNPCTables(SQLiteDatabase db) {
		
		// NPC Table - store the npc's and their display names and icons
        db.execSQL("CREATE TABLE " + NPC_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + DISPLAY_NAME + " TEXT, " + 
        		ICON + " INTEGER)");
        
        // NPC Dialog Table - store the dialog text for an npc based on a stage
        
        String sql = "CREATE TABLE " + NPC_DIALOG_TABLE + " (" + GLOBAL_ID + 
        		" INTEGER PRIMARY KEY AUTOINCREMENT, " + NPC_ID + " INTEGER, " + 
        		NPC_DIALOG_STATE + " INTEGER, " + 
        		NPC_DIALOG + " TEXT)";
        db.execSQL(sql);
        
        PopulateNPCTables(db);
	}

	/**
	 * For each of the five NPCs, inserts the NPC row first to obtain its _id, then writes one
	 * dialog row at state 0 that uses that id. The dialog insert has to follow the NPC insert
	 * because NPC_ID comes from that insert's return value. Every NPC here uses ICON 20.
	 */
	private void PopulateNPCTables(SQLiteDatabase db) {

		ContentValues cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Mayor of Athenos");
        cv.put(ICON, 20);
        // insert returns the new row id as a long, or -1 on failure. The int cast keeps -1, so a
        // failed NPC insert gives its dialog row NPC_ID -1.
        int id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv);
        
        ContentValues cvd = new ContentValues();
        cvd.put(NPC_ID, id);
        cvd.put(NPC_DIALOG_STATE, 0);
        cvd.put(NPC_DIALOG, "Thank you again for saving our town!  I wish we had more to offer you." );
        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvd);
        
        cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Peasant Mary");
        cv.put(ICON, 20);
        id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv);
        
        cvd = new ContentValues();
        cvd.put(NPC_ID, id);
        cvd.put(NPC_DIALOG_STATE, 0);
        cvd.put(NPC_DIALOG, "We were so unprepared the monsters met little resistance.  Thank you for freeing us!" );
        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvd);        

        
        cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Peasant Charlie");
        cv.put(ICON, 20);
        id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv);
        
        cvd = new ContentValues();
        cvd.put(NPC_ID, id);
        cvd.put(NPC_DIALOG_STATE, 0);
        cvd.put(NPC_DIALOG, "There is a tower far to the north.  It is rumored that there have been many monsters going in and out of the tower recently." );
        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvd);        
        
        cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Athenos Blacksmith");
        cv.put(ICON, 20);
        id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv);
        
        cvd = new ContentValues();
        cvd.put(NPC_ID, id);
        cvd.put(NPC_DIALOG_STATE, 0);
        cvd.put(NPC_DIALOG, "Please take a look at my stock.  It isn't much, but it all there is here in Athenos." );
        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvd);        
        
        cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Athenos Innkeeper");
        cv.put(ICON, 20);
        id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv);
        
        cvd = new ContentValues();
        cvd.put(NPC_ID, id);
        cvd.put(NPC_DIALOG_STATE, 0);
        cvd.put(NPC_DIALOG, "Please, stay as long as you like.  You are always welcome here, hero.  [After your rest, you feel refreshed.]" );
        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvd);        
        
	}

	/**
	 * Created empty and keyed by ARTIFACT_ID and SAVE_ID, with its own IS_ACTIVE alongside the
	 * template value in the artifact table. It runs from createArtifacts for new databases and
	 * from the oldest onUpgrade branch. CREATE TABLE without IF NOT EXISTS throws if the table is
	 * already present, so it may run only once per database.
	 */
	private void createArtifactSaveTable(SQLiteDatabase db) {
		String createArtifactSaveTableSQL = "CREATE TABLE " + ARTIFACT_SAVE_TABLE + " (" + GLOBAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ARTIFACT_ID + " INTEGER, " + SAVE_ID + " INTEGER, " + IS_ACTIVE + " INTEGER)";
		
		db.execSQL(createArtifactSaveTableSQL);
	}

	/**
	 * Creates the artifact and artifactInventory tables, then seeds artifacts that carry GOLD and
	 * XP amounts. Each artifact is placed in a location through LOCATION_MODE and in a cell
	 * through X_POSITION and Y_POSITION. When an artifact also holds items, its insert result is
	 * kept in artId and written as ARTIFACT_ID on one or more inventory rows, so those rows must
	 * be written after their artifact.
	 */
	private void createArtifacts(SQLiteDatabase db) {
		
		String createArtifactTable = "CREATE TABLE " + ARTIFACT_TABLE + " (" + GLOBAL_ID + 
				" INTEGER PRIMARY KEY AUTOINCREMENT, " + LOCATION_MODE + " INTEGER, " + X_POSITION +
				" INTEGER, " + Y_POSITION + " INTEGER, " + ARTIFACT_TYPE + " INTEGER, " + GOLD + 
				" INTEGER, " + XP + " INTEGER, " + IS_ACTIVE + " INTEGER, " + ICON + " INTEGER)";
		
		// DISPLAY_NAME is declared INTEGER in this table. SQLite's type affinity keeps a
		// non-numeric string such as "Long Sword" as text, so the item names inserted below are
		// stored unchanged.
		String createArtifactInventoryTable = "CREATE TABLE " + ARTIFACT_INVENTORY_TABLE + " (" + GLOBAL_ID + 
				" INTEGER PRIMARY KEY AUTOINCREMENT, " + ARTIFACT_ID + " INTEGER, " + DISPLAY_NAME + 
				" INTEGER, " + BONUS + " INTEGER, " + INVENTORY_ITEM_TYPE + " INTEGER)";
		
		db.execSQL(createArtifactTable);
		db.execSQL(createArtifactInventoryTable);
		
		// Placed here so a new database gets the artifact save table in the same pass. Older
		// databases receive it from onUpgrade instead.
		createArtifactSaveTable(db);
		long artId;

		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 1);
		cv.put(Y_POSITION, 1);
		// Every artifact seeded in this class uses ARTIFACT_TYPE 2000 and ICON 22.
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 35);
		cv.put(XP, 5);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		// Mode 7 is the cave row's LOCATION_MODE in insertLocations, so this artifact sits at cell
		// (1,1) of that 24 by 24 location. The X/Y of every seeded artifact falls inside the
		// X_SIZE by Y_SIZE of a location with the same mode.
		cv.put(LOCATION_MODE, 7);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 16);
		cv.put(Y_POSITION, 27);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 20);
		cv.put(XP, 5);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 10);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 27);
		cv.put(Y_POSITION, 15);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 10);
		cv.put(XP, 15);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 10);					
		// artId keeps this row's id so that the Long Sword below, with BONUS 1, attaches to this
		// artifact and not to an earlier one.
		artId = db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Long Sword");
		cv.put(BONUS, 1);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_WEAPON);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 10);
		cv.put(Y_POSITION, 9);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 40);
		cv.put(XP, 10);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 10);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 51);
		cv.put(Y_POSITION, 13);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 50);
		cv.put(XP, 10);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 12);					
		// Mode 12 belongs to the two 60 by 20 passage locations, so (51,13) lies within their
		// bounds.
		db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 1);
		cv.put(Y_POSITION, 1);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 100);
		cv.put(XP, 20);
		cv.put(ICON, 22);
		// IS_ACTIVE 0, so unlike most artifacts here this one starts inactive. It still holds
		// Scale Armor and a Heal Potion through its ARTIFACT_ID.
		cv.put(IS_ACTIVE, 0);
		cv.put(LOCATION_MODE, 12);					
		artId = db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Scale Armor");
		cv.put(BONUS, 2);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_ARMOR);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
		// A second inventory row for the same artId, since one artifact can hold several items.
		// For the potion, BONUS takes UseableItem.MEDIUM rather than a plain bonus number, so what
		// BONUS means depends on INVENTORY_ITEM_TYPE.
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Heal Potion");
		cv.put(BONUS, UseableItem.MEDIUM);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_USEABLE);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
	
		cv = new ContentValues();
		cv.put(X_POSITION, 12);
		cv.put(Y_POSITION, 12);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 50);
		cv.put(XP, 50);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		// Mode 15 is the tower's second level, which is 20 by 20, and this artifact's Long Sword
		// carries BONUS 3.
		cv.put(LOCATION_MODE, 15);					
		artId = db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Long Sword");
		cv.put(BONUS, 3);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_WEAPON);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 12);
		cv.put(Y_POSITION, 14);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 50);
		cv.put(XP, 0);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 15);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 8);
		cv.put(Y_POSITION, 14);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 50);
		cv.put(XP, 10);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 14);					
		// Mode 14 is the 28 by 28 tower ground floor, created later in addTowerLocation. Artifacts
		// can be inserted before their location exists because nothing links them except the
		// shared mode value.
		db.insert(ARTIFACT_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 5);
		cv.put(Y_POSITION, 11);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 20);
		cv.put(XP, 10);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 14);					
		artId = db.insert(ARTIFACT_TABLE, null, cv);
				
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Plate Armor");
		cv.put(BONUS, 2);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_ARMOR);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
	}


	/**
	 * Seeds the top-level locations, each with LOCATION_PARENT 2, then calls addTowerLocation and
	 * addGoblinCaveQuest, which add the tower and goblin-cave locations together with their inner
	 * levels. Each row gives a position, a grid size, an icon and an Android layout resource id.
	 */
	private void insertLocations(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 19);
		cv.put(Y_POSITION, 46);
		cv.put(X_SIZE, 24);
		cv.put(Y_SIZE, 24);
		cv.put(ICON, 14);	// cave
		// R.layout values are resource ids generated at build time, and they can change between
		// builds. Rows written by one build hold that build's ids.
		cv.put(LAYOUT_ID, R.layout.cave);
		cv.put(LOCATION_MODE, 7);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 13);
		cv.put(Y_POSITION, 6);
		cv.put(X_SIZE, 30);
		cv.put(Y_SIZE, 30);
		cv.put(ICON, 23);	// ruins
		cv.put(LAYOUT_ID, R.layout.ruins);
		cv.put(LOCATION_MODE, 10);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 11);
		cv.put(Y_POSITION, 48);
		cv.put(X_SIZE, 0);
		cv.put(Y_SIZE, 0);
		cv.put(ICON, 3);	
		cv.put(LAYOUT_ID, R.layout.seafield_town);
		cv.put(LOCATION_MODE, 4);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 37);
		cv.put(Y_POSITION, 44);
		cv.put(X_SIZE, 60);
		cv.put(Y_SIZE, 20);
		cv.put(ICON, 14);
		cv.put(LAYOUT_ID, R.layout.passage);
		// Two rows share LOCATION_MODE 12 and the passage layout, one at (37,44) and one at
		// (33,44), so a lookup by mode alone finds both.
		cv.put(LOCATION_MODE, 12);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 33);
		cv.put(Y_POSITION, 44);
		cv.put(X_SIZE, 60);
		cv.put(Y_SIZE, 20);
		cv.put(ICON, 14);
		cv.put(LAYOUT_ID, R.layout.passage);
		cv.put(LOCATION_MODE, 12);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 31);
		cv.put(Y_POSITION, 49);
		cv.put(X_SIZE, 20);
		cv.put(Y_SIZE, 20);
		cv.put(ICON, 3);	
		cv.put(LAYOUT_ID, R.layout.cave);
		cv.put(LOCATION_MODE, 13);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);			
		
		this.addTowerLocation(db);
		
		// This call puts the goblin-cave content into new databases, while older databases get it
		// through onUpgrade. Because it ends by altering the talleria table, it can run only once
		// per database.
		addGoblinCaveQuest(db);
	}
		

	/**
	 * Adds the tower as a chain of locations. The ground floor has mode 14 under parent 2, level
	 * two has mode 15 under 14, and through the two helpers below, levels three and four have
	 * modes 16 and 17, each parented by the level before. Each child's position falls inside its
	 * parent's grid, e.g. level two at (13,1) in the 28 by 28 ground floor, and the grids shrink
	 * 28, 20, 16, 12.
	 */
	public void addTowerLocation(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 43);
		cv.put(Y_POSITION, 11);
		cv.put(X_SIZE, 28);	
		cv.put(Y_SIZE, 28);
		cv.put(ICON, 24);	
		cv.put(LAYOUT_ID, R.layout.tower);
		cv.put(LOCATION_MODE, 14);
		cv.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cv);
				
		cv = new ContentValues();
		cv.put(X_POSITION, 13);
		cv.put(Y_POSITION, 1);
		cv.put(X_SIZE, 20);	
		cv.put(Y_SIZE, 20);
		cv.put(ICON, 24);	
		cv.put(LAYOUT_ID, R.layout.tower);
		cv.put(LOCATION_MODE, 15);
		cv.put(LOCATION_PARENT, 14);
		db.insert(LOCATION_TABLE, null, cv);		
		
		addTowerLevelThree(db);
		addTowerLevelFour(db);
		addTowerArtifacts(db);
	}

	/**
	 * Adds level three (mode 16, parent 15) and one artifact at (12,3) of its 16 by 16 grid. The
	 * artifact is tied to this level only by sharing mode 16.
	 */
	private void addTowerLevelThree(SQLiteDatabase db) {
		
		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 18);
		cv.put(Y_POSITION, 10);
		cv.put(X_SIZE, 16);	
		cv.put(Y_SIZE, 16);
		cv.put(ICON, 24);	
		cv.put(LAYOUT_ID, R.layout.tower);
		cv.put(LOCATION_MODE, 16);
		cv.put(LOCATION_PARENT, 15);

		db.insert(LOCATION_TABLE, null, cv);
		cv = new ContentValues();
		cv.put(X_POSITION, 12);
		cv.put(Y_POSITION, 3);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 50);
		cv.put(XP, 10);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 16);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
	}

	/**
	 * Adds level four (mode 17, parent 16), the smallest grid at 12 by 12, and one artifact at
	 * (10,6) that shares its mode.
	 */
	private void addTowerLevelFour( SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 1);
		cv.put(Y_POSITION, 7);
		cv.put(X_SIZE, 12);	
		cv.put(Y_SIZE, 12);
		cv.put(ICON, 24);	
		cv.put(LAYOUT_ID, R.layout.tower);
		cv.put(LOCATION_MODE, 17);
		cv.put(LOCATION_PARENT, 16);

		db.insert(LOCATION_TABLE, null, cv);  
		
		cv = new ContentValues();
		cv.put(X_POSITION, 10);
		cv.put(Y_POSITION, 6);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 50);
		cv.put(XP, 10);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 17);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
	}
	
	public void addTowerArtifacts(SQLiteDatabase db) {
	}
		
    /**
     * Runs exactly one branch, chosen by oldVersion, and each branch performs every step added
     * after that version, so one call brings the database to 75. For example, from 72 it creates
     * the awards table, adds LOCATION_ENCOUNTER and then adds the goblin-cave content, skipping
     * addTalleriaSupport because talleria already exists there. CREATE TABLE and ALTER TABLE ADD
     * COLUMN throw when their target exists, so a branch must leave out whatever the old version
     * already has.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    	// No branch creates the artifact, NPC, quest, questStage or location tables, so these must
    	// already be present in the old database.
    	if ( oldVersion <= 70)
    	{
    		createArtifactSaveTable(db);
    		addTalleriaSupport(db);
    		addTalleriaAwardsTable(db);
    		String sql = "ALTER TABLE " + SAVE_LOCATION_TABLE + " ADD COLUMN " + LOCATION_ENCOUNTER + " TEXT;";
    		db.execSQL(sql);   		
    		// Comes after addTalleriaSupport because addGoblinCaveQuest alters the talleria table.
    		addGoblinCaveQuest(db);
    	}
    	else if ( oldVersion == 71)
    	{
    		addTalleriaSupport(db);
    		addTalleriaAwardsTable(db);
    		String sql = "ALTER TABLE " + SAVE_LOCATION_TABLE + " ADD COLUMN " + LOCATION_ENCOUNTER + " TEXT;";
    		db.execSQL(sql);       		
    		addGoblinCaveQuest(db);
    	}
    	else if ( oldVersion == 72)
    	{
    		addTalleriaAwardsTable(db);
    		
    		String sql = "ALTER TABLE " + SAVE_LOCATION_TABLE + " ADD COLUMN " + LOCATION_ENCOUNTER + " TEXT;";
    		db.execSQL(sql);        		
    		addGoblinCaveQuest(db);
    	}
    	else if ( oldVersion == 73)
    	{
    		String sql = "ALTER TABLE " + SAVE_LOCATION_TABLE + " ADD COLUMN " + LOCATION_ENCOUNTER + " TEXT;";
    		db.execSQL(sql); 
    		addGoblinCaveQuest(db);
    	}
    	else if ( oldVersion == 74)
    	{
    		// Version 74 needs only one row: the Goblin Caves step 7 stage, with the same values
    		// that addGoblinCaveQuest writes for that step.
    		ContentValues cv = new ContentValues();
            cv.put(QUEST_STEP, 7);
            cv.put(QUEST_NAME, "Goblin Caves" );
            cv.put(QUEST_INTRO, "" );
            cv.put(QUEST_DESCRIPTION, "You defeated the Giant and prevented him from becoming an evil God, while rescuing the girl.  Congratulations!" );
            cv.put(QUEST_GOLD, 0 );
            cv.put(QUEST_XP, 0 );
            db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
            
    	}
    	else
    	{   	
    		onCreate(db);
    	}
    }

	/**
	 * Seeds names and stages for Dangerous Bear, The Ruins, Passage to Athenos and Hidden
	 * Treasure, then the Wizard Tower and Lizard Beast stages through helpers. Most inserts reuse
	 * one ContentValues, so a column that is not put again keeps the previous stage's value in the
	 * next row. Every stage here puts name, step, description, intro, gold and XP, but only some
	 * put QUEST_FINISH.
	 */
	private void addQuestStageData(SQLiteDatabase db) {
		 
		 // The quest-name row gets its own ContentValues so that it holds only QUEST_NAME. The
		 // first stage then starts from another new object.
		 ContentValues cv = new ContentValues();
	     cv.put(QUEST_NAME, "Dangerous Bear");
	     db.insert(QUEST_TABLE, QUEST_NAME, cv);
	     
	        // Bear Start
		 cv = new ContentValues();
		 cv.put(QUEST_NAME, "Dangerous Bear");
		 cv.put(QUEST_DESCRIPTION, "There is a bear in a cave to the west of town that is terrorizing the local peasants.  You should investigate." );
		 cv.put(QUEST_INTRO, "The town is abuzz with the news that a large bear is terrorizing the local peasants.  The bear is holed up in a cave to the east.  The town will give a reward of 20 gold to the person who removes the threat." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 0);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 // Bear Investigated Cave
		 cv.put(QUEST_NAME, "Dangerous Bear");
		 cv.put(QUEST_DESCRIPTION, "Find the bear and eliminate the threat.  The cave is east of town." );
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_FINISH, "You found the bear's den, now you must elimintate the bear to make sure the people are safe." );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 1);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 
		 // Bear Killed
		 cv.put(QUEST_NAME, "Dangerous Bear");
		 cv.put(QUEST_DESCRIPTION, "You found the bear's den, now you should destroy the bear." );
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_FINISH, "You have eliminated the threat of the bear, you should return to town." );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 2);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);		 


		 // Bear - 1st meeting with town
		 cv.put(QUEST_NAME, "Dangerous Bear");
		 cv.put(QUEST_DESCRIPTION, "The bear has been killed, return to town." );
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_FINISH, "The townspeople are grateful upon hearing the news that you have taken care of the bear.  You receive 20 gold and 20 experience." );
		 // Rewards sit on the stage with non-zero QUEST_GOLD or QUEST_XP. Here that is 20 gold and
		 // 20 XP, the same amounts the QUEST_FINISH text tells the player.
		 cv.put(QUEST_GOLD, 20 );
		 cv.put(QUEST_XP, 20 );
		 cv.put(QUEST_STEP, 3);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);		 
		 
		 
		 // Bear - after quest completed
		 cv.put(QUEST_NAME, "Dangerous Bear");
		 cv.put(QUEST_DESCRIPTION, "The townspeople are grateful that you were able to eliminate the threat of the bear." );
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_STEP, 4);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 

		 // Ruins Quest
	     cv = new ContentValues();
	     // This cv is new, so the quest row for The Ruins holds only its name. The Ruins stages
	     // below then add keys to this same object.
	     cv.put(QUEST_NAME, "The Ruins");
	     db.insert(QUEST_TABLE, QUEST_NAME, cv);

	     // Ruins Start 
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "Find Loella's husband in the ruins to the north." );
		 cv.put(QUEST_INTRO, "Loella is distraught because her husband John went to look for food three days ago and hasn't returned.  She says that he was going hunting near the old ruins to the north.  She begs you to go see what has happened, though she fears the worst." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0);
		 cv.put(QUEST_STEP, 0);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
	     
	     // Ruins - Found Ruins & Tracks
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "Find Loella's husband John in the Ruins.  It looks like he took a left at the first corner." );
		 cv.put(QUEST_INTRO, "You have found the ruins.  There is some evidence that a person was recently here.  The footprints lead north, then west." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 1);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
	 
		 // Ruins - Found John
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "You found John chained to the wall of a prison cell.  You must find the kobolds who put him there and get the key." );
		 cv.put(QUEST_INTRO, "You find John in a corner of a prison cell.  He is chained to the wall.  John says 'Thank god you are here, I was accosted by some kobolds who chained me to this wall.  I think I heard them going deeper into the ruins.  Please track them down and find the key to release me!'" );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 // Rewards are not limited to the final stage: step 2 of The Ruins grants 15 XP on its
		 // own.
		 cv.put(QUEST_XP, 15);
		 cv.put(QUEST_STEP, 2);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		      
		 // Ruins - Found Kobolds
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "Investigate the group of kobolds in the northwest corner of the ruins.  They must have the key that will free Loella's husband John." );
		 cv.put(QUEST_INTRO, "As you near the corner you hear what can only be kobolds.  There are many of the creatures in the room on the left.  This must be where the key is!" );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 3);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv); 
		       
		       // Ruins - Kill Orc
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "You have discovered that an Orc is leading the kobolds.  Defeat the Orc and you will find the key." );
		 cv.put(QUEST_INTRO, "This group of kobolds is being led by an Orc.  He must have the key to free John." );
		 cv.put(QUEST_FINISH, "Upon searching the Orc you find the key.  You should return to the prison area of the ruins and free John." );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 4);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv); 
	            
		 // Ruins - Found Key
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "Return to the prison area of the ruins in the southwest corner and free John." );
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 5);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv); 
		            
		 // Ruins - John Freed
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "Return to town and speak to Loella." );
		 cv.put(QUEST_INTRO, "John is grateful that you have freed him from the kobolds.  He leaves the ruins to tell his wife that he is ok and urges you to meet him back at the town." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 cv.put(QUEST_STEP, 6);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv); 
		       
		 // Ruins - After quest Completed
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "You found Loella's husband John and freed him from the Kobolds and Orc." );
		 cv.put(QUEST_INTRO, "John & Loella thank you again for saving John and give you 50 gp as a reward. John tells you an interesting story about the kobolds.  He found a note written to the kobold telling them to attack Seafield to distract the townspeople while they amassed a greater force on the other side of the mountains." );
		 cv.put(QUEST_FINISH, "" );
		 // The 50 gold matches the 50 gp quoted in the intro. Step 8 then sets gold and XP back to
		 // 0, so the row after completion carries no reward values.
		 cv.put(QUEST_GOLD, 50 );
		 cv.put(QUEST_XP, 50 );
		 cv.put(QUEST_STEP, 7);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 // Ruins - after quest complete
		 cv.put(QUEST_STEP, 8);
		 cv.put(QUEST_NAME, "The Ruins");
		 cv.put(QUEST_DESCRIPTION, "You found Loella's husband John and freed him from the Kobolds and Orc" );
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 // Athenos Quest
		 cv.put(QUEST_STEP, 1);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_INTRO, "The mayor thanks you for your help with the bear and John, and asks that you help him on another matter.  All contact with Athenos has been lost and the last two advance scouts have not returned.  The only way to get to Athenos is through a cave on the east side of the mountains, south of the pass.  He asks that you investigate." );
		 cv.put(QUEST_DESCRIPTION, "Investigate the passage to Athenos south of the pass on the east side of the mountains." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 // Athenos -- Found entrance
		 cv.put(QUEST_STEP, 2);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_DESCRIPTION, "You found the passage to Athenos, continue exploring until you find the exit to the other side" );
		 cv.put(QUEST_INTRO, "Upon entering the passage, you are confronted by a man and some skeletons.  The man laughs and says \"Another lamb come for the slaughter?  You will never reach Athenos, your efforts are futile.\"  He turns and leaves, leaving you to deal with the Skeletons." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 // Athenos -- killed Skeletons.
		 cv.put(QUEST_STEP, 3);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_DESCRIPTION, "You defeated some skeletons at the entrance to the Passage to Athenos.  Continue to search for the exit." );
		 cv.put(QUEST_INTRO, "You defeated the skeletons.  Continue into the cave and find the exit." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 // Athenos -- Around Corner
		 cv.put(QUEST_STEP, 4);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_DESCRIPTION, "You overheard some talking within the passage to Athenos.  You should investigate" );
		 cv.put(QUEST_INTRO, "You hear talking to the west.  You aren't close enough to make it out.  Perhaps you should investigate." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);	 
		 
		 // Athenos -- Heard of Attack
		 cv.put(QUEST_STEP, 5);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_DESCRIPTION, "You have found out that Athenos has been overtaken by an evil army.  You should go there to learn more." );
		 cv.put(QUEST_INTRO, "As you come nearer to the voices, you can start to make out some parts of the conversation.  You can't make it all out, but you believe they are discussing an attack on Athenos that already occurred.  It sounds like they have been sent back to their base to gather reinforcements because the battle was difficult and they do not have enough of an army left to defend the city.  You should hurry to Athenos Now!  As you turn to leave, they discover you." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);	 

		 // Athenos -- At Athenos Entrance
		 cv.put(QUEST_STEP, 6);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_INTRO, "You have found the exit from the passage leading to Athenos.  Athenos itself lies just to the south.  You should be ready for a battle!" );
		 cv.put(QUEST_DESCRIPTION, "You found the way to Athenos, you should now go there and learn more." );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		
		 // Athenos -- At Word on Athenos
		 cv.put(QUEST_STEP, 7);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_INTRO, "Upon entering Athenos, you are confronted by some Kobold scouts.  They screach and attack." );
		 cv.put(QUEST_DESCRIPTION, "You entered Athenos and were immediately attacked" );
		 cv.put(QUEST_FINISH, "" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		// Athenos -- Killed Monster Horde
		 cv.put(QUEST_STEP, 8);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_INTRO, "After defeating the Kobolds, you make your way to the town square where you find a group ofmonsters questioning some people who are bound.  Prepare for battle!" );
		 cv.put(QUEST_DESCRIPTION, "You must free the people of Athenos from the monster horde." );
		 cv.put(QUEST_FINISH, "After you defeat the monster, the remaning townspeople come out of their hiding places.  They thank you profusely as you untie the bound city leaders.  The leaders of Athenos tell you about an evil Wizard in a tower to the North.  The tower is sealed, but they managed to learn the secret word from one of the monsters they killed.  The word is \"destruction\".  You must stand at the entrance to the tower and speak the secret word to gain entrance.  They beg you to go there and stop the Wizard from attacking Athenos, and your own town, again.  As a reward they offer you 100 gold and a placeto rest in Athenos anytime you need it." );
		 // The largest Athenos reward, 100 gold and 200 XP, where the gold matches the amount
		 // offered in QUEST_FINISH.
		 cv.put(QUEST_GOLD, 100 );
		 cv.put(QUEST_XP, 200);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);	
		 
		// Athenos -- After Quest
		 cv.put(QUEST_STEP, 9);
		 cv.put(QUEST_NAME, "Passage to Athenos");
		 cv.put(QUEST_INTRO, "You have defeated the monsters controlling Ahtenos!" );
		 cv.put(QUEST_DESCRIPTION, "You freed the town of Athenos from the evil hordes!" );
		 cv.put(QUEST_GOLD, 0);
		 cv.put(QUEST_XP, 0);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);	 
		 
		 
		 // Treasure Quest
		 cv.put(QUEST_STEP, 1);
		 cv.put(QUEST_NAME, "Hidden Treasure");
		 cv.put(QUEST_INTRO, "You come across one of the scouts sent by the mayor.  You search him and find his journal.  In it he writes that Athenos has come under attack and that he found some treausre while searching the cave, which he placed in the far Northeast corner of the caves." );
		 cv.put(QUEST_DESCRIPTION, "The scout from town hid some treasure in the Northeast corner of the cave." );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 // Treasure -- Found Guardian
		 cv.put(QUEST_STEP, 2);
		 cv.put(QUEST_NAME, "Hidden Treasure");
		 cv.put(QUEST_INTRO, "You have found the treasure the scout had hidden!  As you dance with joy at your newfound wealth, you realize that you are not alone." );
		 cv.put(QUEST_DESCRIPTION, "You found the treasure, but now you must defeat the guardian." );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 // Treasure -- Killed Guardian
		 cv.put(QUEST_STEP, 3);
		 cv.put(QUEST_NAME, "Hidden Treasure");
		 cv.put(QUEST_INTRO, "You have defeated the monsters guarding the treasure.  Congratulations!" );
		 cv.put(QUEST_DESCRIPTION, "You found the treasure and defeated the monsters." );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 // Treasure -- After Quest
		 cv.put(QUEST_STEP, 4);
		 cv.put(QUEST_NAME, "Hidden Treasure");
		 cv.put(QUEST_INTRO, "" );
		 cv.put(QUEST_DESCRIPTION, "You found the treasure and defeated the guardian monsters" );
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 // Called last, so the Wizard Tower and Lizard Beast stages receive higher _ids than the
		 // four quests above.
		 addTowerQuest(db);
		 
		 addLizardQuest(db);
		 
	}
	
	
	/**
	 * Writes Wizard Tower steps 1 and 2, then passes control to addTowerQuestPartTwo. Across the
	 * chain of helpers the steps are inserted in the order 1, 2, 3, 5, 4, 6, 7, 8, 9, so _id order
	 * and step order disagree for steps 4 and 5. None of these rows puts QUEST_FINISH, so that
	 * column is NULL for them.
	 */
	public void addTowerQuest(SQLiteDatabase db){		 		 
		 ContentValues cv = new ContentValues();
			 			 
		 // Quest Stage1		 
		 cv.put(QUEST_STEP, 1);
		 cv.put(QUEST_NAME, "Wizard Tower");
		 cv.put(QUEST_INTRO, "You must help us defeat the evil Wizard who is directing these monsters!  There is a tower to the north, we believe the Wizard is there.  Please go and investigate the tower, it is far to the northeast.");
		 cv.put(QUEST_DESCRIPTION,"Investigate the tower in the northeast.");
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);		 
		 		 
		 
		 // Quest Stage2		 
		 cv.put(QUEST_STEP, 2);
		 cv.put(QUEST_NAME, "Wizard Tower");
		 cv.put(QUEST_INTRO, "You have found the tower.  Continue exploring inside to find out more about the wizard.");
		 cv.put(QUEST_DESCRIPTION,"You found the tower, continue investigating inside.");
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 addTowerQuestPartTwo(db);
		 
	}
	
	/**
	 * Writes step 3 and then step 5, each from its own ContentValues. Step 4 comes from
	 * addTowerQuestPartThree, called at the end.
	 */
	public void addTowerQuestPartTwo(SQLiteDatabase db){		 	
		 		 
		 ContentValues cv = new ContentValues();	
		 
		 
		 //Quest Stage3
		 cv.put(QUEST_STEP, 3);
		 cv.put(QUEST_NAME, "Wizard Tower");
		 cv.put(QUEST_INTRO, "As you near the stairs, the man you ran into in the Passage appears and blocks your path.  You may have madae it past those Skeletons, but you will never make it past me!");
		 cv.put(QUEST_DESCRIPTION,"You must defeat the man blocking the stairway to the second level of the Tower");
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 
		 // Quest Stage5
		 ContentValues cv5 = new ContentValues();
		 cv5.put(QUEST_STEP, 5);
		 cv5.put(QUEST_NAME, "Wizard Tower");
		 cv5.put(QUEST_INTRO, "You have entered the 2nd level of the Tower.  In the distance you can hear shuffling feet.");
		 cv5.put(QUEST_DESCRIPTION,"You have made it to the 2nd level of the Tower.  Continue until you reach the top.");
		 cv5.put(QUEST_GOLD, 0 );
		 cv5.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv5);

		 addTowerQuestPartThree(db);
	}
	
	/**
	 * Writes step 4, then calls the helper that writes steps 6 through 9.
	 */
	private void addTowerQuestPartThree(SQLiteDatabase db){		 	
		 
		 ContentValues cv = new ContentValues();
		 cv.put(QUEST_STEP, 4);
		 cv.put(QUEST_NAME, "Wizard Tower");
		 cv.put(QUEST_INTRO, "Congratulations, you have defeated the man blocking your way to the 2nd level of the Tower.");
		 cv.put(QUEST_DESCRIPTION,"Continue up to the 2nd level of the Tower.");
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

		 addTowerQuestPartFour(db);

	}
	
	/**
	 * Uses a separate ContentValues for each stage, so no value carries from one stage to the
	 * next. Only steps 8 and 9 carry rewards: 100 XP for step 8, and 500 gold plus 100 XP for step
	 * 9.
	 */
	private void addTowerQuestPartFour(SQLiteDatabase db){		 	
		 		 
		 ContentValues cv = new ContentValues();
		 cv.put(QUEST_STEP, 6);
		 cv.put(QUEST_NAME, "Wizard Tower");
		 cv.put(QUEST_INTRO, "After a long journey through the tower, you come to a room with a staircase at the far end leading up to the top level of the tower.");
		 cv.put(QUEST_DESCRIPTION,"Your journey to the top of the tower is almost complete.");
		 cv.put(QUEST_GOLD, 0 );
		 cv.put(QUEST_XP, 0 );
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
		 
		 
		 ContentValues cv2 = new ContentValues();	
		 cv2.put(QUEST_STEP, 7);
		 cv2.put(QUEST_NAME, "Wizard Tower");
		 cv2.put(QUEST_INTRO, "As you climb the last step to the top level of the tower, you spot the evil wizard and his minions.");
		 cv2.put(QUEST_DESCRIPTION,"Defeat the evil wizard at the top of the tower!");
		 cv2.put(QUEST_GOLD, 0);
		 cv2.put(QUEST_XP, 0);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv2);
		 
		 
		 ContentValues cv3 = new ContentValues();	
		 cv3.put(QUEST_STEP, 8);
		 cv3.put(QUEST_NAME, "Wizard Tower");
		 cv3.put(QUEST_INTRO, "The evil wizard lets out a shrill cackle and says \"You cannot win, your journey is for nothing!\"");
		 cv3.put(QUEST_DESCRIPTION,"Defeat the evil wizard at the top of the tower!");
		 cv3.put(QUEST_GOLD, 0);
		 cv3.put(QUEST_XP, 100);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv3);
		 
		 ContentValues cv4 = new ContentValues();	
		 cv4.put(QUEST_STEP, 9);
		 cv4.put(QUEST_NAME, "Wizard Tower");
		 cv4.put(QUEST_INTRO, "You have defeated the evil threatening the land, you are a true hero.  The people of Braderix chant your name in the streets.  You try to enjoy your victory, but can't help but feel that this is only the beginning...");
		 cv4.put(QUEST_DESCRIPTION, "You have defeated the evil threatening the land, you are a true hero.  The people of Braderix chant your name in the streets.  You try to enjoy your victory, but can't help but feel that this is only the beginning...");
		 cv4.put(QUEST_GOLD, 500);
		 cv4.put(QUEST_XP, 100);
		 db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv4);

	}
	
	/**
	 * Writes the five Lizard Beast stages, each from its own ContentValues. None grants gold or
	 * XP, and none sets QUEST_FINISH.
	 */
	private void addLizardQuest(SQLiteDatabase db)
	{
		
		ContentValues cv = new ContentValues();
		cv.put(QUEST_STEP, 1);
		cv.put(QUEST_NAME, "Lizard Beast");
		cv.put(QUEST_INTRO, "As you enter the room, you catch a glimpse of a lizard-like beast dragging a woman into a corridor to the east.  She screams for help!");
		cv.put(QUEST_DESCRIPTION, "You saw a lizard-like beast drag a woman into a corridor to the east on the second level of the Tower.");
		cv.put(QUEST_GOLD, 0 );
		cv.put(QUEST_XP, 0 );
		db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);		 
		
		ContentValues cv2 = new ContentValues();
		cv2.put(QUEST_STEP, 2);
		cv2.put(QUEST_NAME, "Lizard Beast");
		cv2.put(QUEST_INTRO, "You chase the beast into the corridor.  Unfortunately you are ambushed by his friends.");
		cv2.put(QUEST_DESCRIPTION, "You were ambushed by evil creatures as you chased after the lizard beast.");		 
		cv2.put(QUEST_GOLD, 0 );
		cv2.put(QUEST_XP, 0 );		
		db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv2);
		
		ContentValues cv3 = new ContentValues();
		cv3.put(QUEST_STEP, 3);
		cv3.put(QUEST_NAME, "Lizard Beast");
		cv3.put(QUEST_INTRO, "You can hear the woman scream as you strike down the last monster.  You must hurry!");
		cv3.put(QUEST_DESCRIPTION, "The woman is still being held by the lizard creature.");
		cv3.put(QUEST_GOLD, 0 );
		cv3.put(QUEST_XP, 0 );		 
		db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv3);
		
		ContentValues cv4 = new ContentValues();
		cv4.put(QUEST_STEP, 4);
		cv4.put(QUEST_NAME, "Lizard Beast");
		cv4.put(QUEST_INTRO, "As you near the end of the corridor, you come face to face with a small green dragon!");
		cv4.put(QUEST_DESCRIPTION, "Destroy the small green dragon to save the woman.");
		cv4.put(QUEST_GOLD, 0 );
		cv4.put(QUEST_XP, 0 );		 
		db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv4);
		
		ContentValues cv5 = new ContentValues();
		cv5.put(QUEST_STEP, 5);
		cv5.put(QUEST_NAME, "Lizard Beast");
		cv5.put(QUEST_INTRO, "Congratulations, you defeated the dragon.  The woman who was being held comes to you  and tells you she came to the tower to look for treasure, but was overpowered by the dragon.  She says she has been to the top.  She saw an evil wizard talking to a large group of monsters on the 4th floor of the tower.");
		cv5.put(QUEST_DESCRIPTION, "You defeated the dragon and saved the woman.  You are a true hero.");
		cv5.put(QUEST_GOLD, 0 );
		cv5.put(QUEST_XP, 0 );		 
		db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv5);
	}

	/**
	 * Has XP_TO_KILL 100 and MAX_GP 100, the highest of any creature outside the goblin-cave set,
	 * where Giant reaches 128. Its WEAPON "Axe" is an ordinary weapon row with VALUE 100.
	 */
	private void addSmallGreenDragon(SQLiteDatabase db) {

		ContentValues cv = new ContentValues();
        cv.put(DISPLAY_NAME, "Small Green Dragon");
        cv.put(XP_TO_KILL, 100);
        cv.put(MAX_STRENGTH, 18);
        cv.put(MIN_STRENGTH, 14);
        cv.put(MAX_DEXTERITY, 18);
        cv.put(MIN_DEXTERITY, 14);
        cv.put(MAX_INTELLIGENCE, 18);
        cv.put(MIN_INTELLIGENCE, 14);
        cv.put(MAX_CONSTITUTION, 12);
        cv.put(MIN_CONSTITUTION, 8);
        cv.put(IS_EVIL, 1);
        cv.put(MIN_HP_PER_LEVEL, 4);
        cv.put(MAX_HP_PER_LEVEL, 8);
        cv.put(WEAPON, "Axe");
        cv.put(TILE_NUMBER, 17);
        cv.put(MAX_LEVEL, 4);
        cv.put(MAX_GP, 100);			
        db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
	}		
	
	
	/**
	 * Creates the per-save statistics table: a SAVE_ID, integer counters and SAVIOR_FLAG. It runs
	 * from onCreate and from onUpgrade for versions up to 71, and CREATE TABLE throws if the table
	 * already exists.
	 */
	private void addTalleriaSupport( SQLiteDatabase db) {
		
        // talleria table to save the gaming stats
        db.execSQL("CREATE TABLE " + TALLERIA_TABLE + " (" + GLOBAL_ID + 
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
                SAVE_ID + " INTEGER, " + 
                RAT_COUNT + " INTEGER, " + 
                TRAVEL_COUNT + " INTEGER, " + 
                TREASURE_COUNT + " INTEGER, " + 
                SPELL_CAST_COUNT + " INTEGER, " + 
                BATTLE_COUNT + " INTEGER, " + 
                SPELL_PURCHASE_COUNT + " INTEGER, " + 
                POTION_USE_COUNT + " INTEGER, " + 
                DEATH_COUNT + " INTEGER, " + 
                XP_COUNT + " INTEGER, " + 
                SAVIOR_FLAG + " INTEGER" + ");");
	}
	
	/**
	 * Holds award text and an integer flag, with no SAVE_ID column. It is created by onCreate and
	 * by onUpgrade for versions up to 72.
	 */
	private void addTalleriaAwardsTable(SQLiteDatabase db)
	{
				// talleria award table
		        db.execSQL("CREATE TABLE " + TALLERIA_AWARDS_TABLE + " (" + GLOBAL_ID + 
		                " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		                AWARD + " TEXT, " + 
		                FLAG + " INTEGER" + ");");				
	}

	/**
	 * Adds all goblin-cave content in one pass. That is three NPCs with one dialog line each,
	 * Goblin Caves stages 1 to 7, and three cave levels (modes 22, 23, 24, each under the one
	 * before and the first under 2). It continues with their artifacts and loot and three
	 * creatures, and finally the GOBLIN_COUNT column on talleria. onCreate and four onUpgrade
	 * branches share it, so its final ALTER TABLE makes a second call on the same database throw.
	 */
	private void addGoblinCaveQuest(SQLiteDatabase db) {
		
		        // NPCs
		        ContentValues cv1a = new ContentValues();
		        cv1a.put(DISPLAY_NAME, "Peasant Celia");
		        cv1a.put(ICON, 20);
		        // Follows the same pattern as PopulateNPCTables: the NPC insert supplies the id
		        // that its dialog row stores as NPC_ID.
		        int id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv1a);
		        
		        ContentValues cvNPC1 = new ContentValues();
		        cvNPC1.put(NPC_ID, id);
		        cvNPC1.put(NPC_DIALOG_STATE, 0);
		        cvNPC1.put(NPC_DIALOG, "Groups of goblins have been attacking the farms outside the passage." );
		        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvNPC1);
		        
		        cv1a = new ContentValues();
		        cv1a.put(DISPLAY_NAME, "Peasant Lisa");
		        cv1a.put(ICON, 20);
		        id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv1a);

		        ContentValues cvNPC2 = new ContentValues();
		        cvNPC2.put(NPC_ID, id);
		        cvNPC2.put(NPC_DIALOG_STATE, 0);
		        cvNPC2.put(NPC_DIALOG, "The goblins were just taking farm animals, now they've taken Sabrina, the daughter of one of the farmers!" );
		        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvNPC2);
		        
		        cv1a = new ContentValues();
		        cv1a.put(DISPLAY_NAME, "Peasant Landon");
		        cv1a.put(ICON, 20);
		        id = (int)db.insert(NPC_TABLE, DISPLAY_NAME, cv1a);

		        ContentValues cvNPC3 = new ContentValues();
		        cvNPC3.put(NPC_ID, id);
		        cvNPC3.put(NPC_DIALOG_STATE, 0);
		        cvNPC3.put(NPC_DIALOG, "It is rumored that the goblin base is far to the east, hidden in the forest." );
		        db.insert(NPC_DIALOG_TABLE, NPC_DIALOG, cvNPC3);
		        
		
		 // The stages reuse this cv, and each puts the same six keys, so none inherits a stale
		 // value. QUEST_FINISH is never put and stays NULL.
		 ContentValues cv = new ContentValues();
		 
		 // Quest Stage 1
	     cv.put(QUEST_STEP, 1);
	     cv.put(QUEST_NAME, "Goblin Caves" );
	     cv.put(QUEST_INTRO, "" );
	     cv.put(QUEST_DESCRIPTION, "Investigate the goblins to the east." );
	     cv.put(QUEST_GOLD, 0 );
	     cv.put(QUEST_XP, 0 );
	     db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
	     
	        // Quest Stage 2
         cv.put(QUEST_STEP, 2);
         cv.put(QUEST_NAME, "Goblin Caves" );
         cv.put(QUEST_INTRO, "You find a clearing in the woods.  There are two goblins standing near the center.  They are looking for something.  They find a hatch of some kind and dissapear into the ground.  You wait a few minutes and follow." );
         cv.put(QUEST_DESCRIPTION, "You found what must be the goblin base in the forest." );
         cv.put(QUEST_GOLD, 0 );
         cv.put(QUEST_XP, 0 );
         db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
         
         //Quest Stage 3
         cv.put(QUEST_STEP, 3);
         cv.put(QUEST_NAME, "Goblin Caves" );
         cv.put(QUEST_INTRO, "" );
         cv.put(QUEST_DESCRIPTION, "You found your way into the goblin base.  Continue inside." );
         cv.put(QUEST_GOLD, 0 );
         cv.put(QUEST_XP, 0 );
         db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
         
         // Quest Stage 4
         cv.put(QUEST_STEP, 4);
         cv.put(QUEST_NAME, "Goblin Caves" );
         cv.put(QUEST_INTRO, "" );
         cv.put(QUEST_DESCRIPTION, "You found your way to the second level of the goblin base.  Continue inside." );
         cv.put(QUEST_GOLD, 0 );
         cv.put(QUEST_XP, 0 );
         db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
         
         // Quest Stage 5
         cv.put(QUEST_STEP, 5);
         cv.put(QUEST_NAME, "Goblin Caves" );
         cv.put(QUEST_INTRO, "" );
         cv.put(QUEST_DESCRIPTION, "You found your way to the final level of the goblin base.  Continue inside to stop the Ascension." );
         cv.put(QUEST_GOLD, 0 );
         cv.put(QUEST_XP, 0 );
         db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
         
         // Quest Stage 6
         cv.put(QUEST_STEP, 6);
         cv.put(QUEST_NAME, "Goblin Caves" );
         cv.put(QUEST_INTRO, "" );
         cv.put(QUEST_DESCRIPTION, "You found the giant, now you must stop the Ascension!" );
         cv.put(QUEST_GOLD, 0 );
         cv.put(QUEST_XP, 0 );
         db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);
         
         // Quest Stage 7
         cv.put(QUEST_STEP, 7);
         cv.put(QUEST_NAME, "Goblin Caves" );
         cv.put(QUEST_INTRO, "" );
         cv.put(QUEST_DESCRIPTION, "You defeated the Giant and prevented him from becoming an evil God, while rescuing the girl.  Congratulations!" );
         cv.put(QUEST_GOLD, 0 );
         cv.put(QUEST_XP, 0 );
         db.insert(QUEST_STAGE_TABLE, QUEST_DESCRIPTION, cv);

         // Location Table populate data
         ContentValues cvL = new ContentValues();
		// The entrance level: a 48 by 48 grid with mode 22 under parent 2. Its artifacts and the
		// two deeper levels find it through that mode.
		cvL.put(X_POSITION, 53);
		cvL.put(Y_POSITION, 44);
		cvL.put(X_SIZE, 48);
		cvL.put(Y_SIZE, 48);
		cvL.put(ICON, 28);	// cave
		cvL.put(LAYOUT_ID, R.layout.goblin1);
		cvL.put(LOCATION_MODE, 22);
		cvL.put(LOCATION_PARENT, 2);
		db.insert(LOCATION_TABLE, null, cvL);

         insertGoblinLevel2(db);
         insertGoblinLevel3(db);
         
         // Artifacts
         ContentValues cvArt = new ContentValues();
         
 		cvArt.put(X_POSITION, 10);
 		cvArt.put(Y_POSITION, 6);
 		cvArt.put(ARTIFACT_TYPE, 2000);
 		cvArt.put(GOLD, 100);
 		cvArt.put(XP, 10);
 		cvArt.put(ICON, 22);
 		cvArt.put(IS_ACTIVE, 1);
 		cvArt.put(LOCATION_MODE, 22);					
 		// An artifact at (10,6) on level one, active from the start, holding 100 gold and 10 XP.
 		db.insert(ARTIFACT_TABLE, null, cvArt);

 		addGoblinWizard(db);
        addGoblinSoldier( db);
        addGiant( db);

 		addGoblinLevel1Treasure(db);
 		addGoblinLevel3Treasure(db);
 		
 		// Runs last in this method. If it throws, for example because the column already exists,
 		// the surrounding onCreate or onUpgrade transaction also rolls back every row inserted
 		// above. In SQLite, INT and INTEGER both give the column integer affinity.
 		String sql = "ALTER TABLE " + TALLERIA_TABLE + " ADD COLUMN " + GOBLIN_COUNT + " INT;";
 		db.execSQL(sql);      		
		
	}
	
	/**
	 * Level two: a 36 by 36 grid with mode 23, placed at (19,22) inside the 48 by 48 level one.
	 */
	private void insertGoblinLevel2( SQLiteDatabase db)
	{
		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 19);
		cv.put(Y_POSITION, 22);
		cv.put(X_SIZE, 36);
		cv.put(Y_SIZE, 36);
		cv.put(ICON, 21);	
		cv.put(LAYOUT_ID, R.layout.goblin2);
		cv.put(LOCATION_MODE, 23);
		cv.put(LOCATION_PARENT, 22);
		db.insert(LOCATION_TABLE, null, cv);		

	}
	
	/**
	 * Level three: a 40 by 40 grid with mode 24 under 23, placed at (2,11) inside level two. It
	 * also gets one active artifact at (25,7) that holds Plate Armor with BONUS 3 and a Heal
	 * Potion at UseableItem.HIGH.
	 */
	private void insertGoblinLevel3( SQLiteDatabase db)
	{
		ContentValues cv = new ContentValues();
		cv.put(X_POSITION, 2);
		cv.put(Y_POSITION, 11);
		cv.put(X_SIZE, 40);
		cv.put(Y_SIZE, 40);
		cv.put(ICON, 21);	
		cv.put(LAYOUT_ID, R.layout.goblin3);
		cv.put(LOCATION_MODE, 24);
		cv.put(LOCATION_PARENT, 23);
		db.insert(LOCATION_TABLE, null, cv);		
		
		cv = new ContentValues();
		cv.put(X_POSITION, 25);
		cv.put(Y_POSITION, 7);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 100);
		cv.put(XP, 20);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 1);
		cv.put(LOCATION_MODE, 24);					
		long artId = db.insert(ARTIFACT_TABLE, null, cv);
						
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Plate Armor");
		cv.put(BONUS, 3);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_ARMOR);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Heal Potion");
		cv.put(BONUS, UseableItem.HIGH);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_USEABLE);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
	}
		
	
	/**
	 * Two artifacts on level one (mode 22), at (46,13) and (17,44), both with IS_ACTIVE 0 so they
	 * start inactive. The first holds a Battle Axe with BONUS 2.
	 */
	private void addGoblinLevel1Treasure(SQLiteDatabase db)
	{
		ContentValues cv = new ContentValues();
		long artId;
		cv.put(X_POSITION, 46);
		cv.put(Y_POSITION, 13);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 100);
		cv.put(XP, 50);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 0);
		cv.put(LOCATION_MODE, 22);					
		artId = db.insert(ARTIFACT_TABLE, null, cv);
						
		cv = new ContentValues();
		cv.put(ARTIFACT_ID, artId);
		cv.put(DISPLAY_NAME, "Battle Axe");
		cv.put(BONUS, 2);
		cv.put(INVENTORY_ITEM_TYPE, InventoryItem.ITEM_TYPE_WEAPON);
		db.insert(ARTIFACT_INVENTORY_TABLE, null, cv);
		
		cv = new ContentValues();
		cv.put(X_POSITION, 17);
		cv.put(Y_POSITION, 44);
		cv.put(ARTIFACT_TYPE, 2000);
		cv.put(GOLD, 100);
		cv.put(XP, 25);
		cv.put(ICON, 22);
		cv.put(IS_ACTIVE, 0);
		cv.put(LOCATION_MODE, 22);					
		db.insert(ARTIFACT_TABLE, null, cv);
		
		
	}
	
	
	/**
	 * Uses TILE_NUMBER 13 like Goblin and Goblin Soldier. Its intelligence range of 10 to 15 is
	 * its highest stat, and it carries the "Staff" weapon row.
	 */
	private void addGoblinWizard( SQLiteDatabase db){
		ContentValues cv = new ContentValues();
		cv.put(DISPLAY_NAME, "Goblin Wizard");
		cv.put(XP_TO_KILL, 16);
		cv.put(MAX_STRENGTH, 12);
		cv.put(MIN_STRENGTH, 6);
		cv.put(MAX_DEXTERITY, 12);
		cv.put(MIN_DEXTERITY, 6);
		cv.put(MAX_INTELLIGENCE, 15);
		cv.put(MIN_INTELLIGENCE, 10);
		cv.put(MAX_CONSTITUTION, 12);
		cv.put(MIN_CONSTITUTION, 7);
		cv.put(IS_EVIL, 1);
		cv.put(MIN_HP_PER_LEVEL, 3);
		cv.put(MAX_HP_PER_LEVEL, 4);
		cv.put(WEAPON, "Staff");
		cv.put(TILE_NUMBER, 13);
		cv.put(MAX_LEVEL, 5);
		cv.put(MAX_GP, 10);
		db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
	}
	
	
	
    /**
     * Has the same XP_TO_KILL of 16 as Goblin Wizard, but a higher strength range of 10 to 16 and
     * a "Rusty Sword".
     */
    private void addGoblinSoldier( SQLiteDatabase db){
		ContentValues cv = new ContentValues();
		cv.put(DISPLAY_NAME, "Goblin Soldier");
		cv.put(XP_TO_KILL, 16);
		cv.put(MAX_STRENGTH, 16);
		cv.put(MIN_STRENGTH, 10);
		cv.put(MAX_DEXTERITY, 14);
		cv.put(MIN_DEXTERITY, 8);
		cv.put(MAX_INTELLIGENCE, 12);
		cv.put(MIN_INTELLIGENCE, 8);
		cv.put(MAX_CONSTITUTION, 14);
		cv.put(MIN_CONSTITUTION, 8);
		cv.put(IS_EVIL, 1);
		cv.put(MIN_HP_PER_LEVEL, 3);
		cv.put(MAX_HP_PER_LEVEL, 4);
		cv.put(WEAPON, "Rusty Sword");
		cv.put(TILE_NUMBER, 13);
		cv.put(MAX_LEVEL, 5);
		cv.put(MAX_GP, 16);
		db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
     }
     
     /**
      * XP_TO_KILL and MAX_GP are both 128, the largest of any creature in this class, and
      * TILE_NUMBER 31 is used by no other creature.
      */
     public void addGiant( SQLiteDatabase db) {
  		ContentValues cv = new ContentValues();
  		cv.put(DISPLAY_NAME, "Giant");
  		cv.put(XP_TO_KILL, 128);
  		cv.put(MAX_STRENGTH, 20);
  		cv.put(MIN_STRENGTH, 14);
  		cv.put(MAX_DEXTERITY, 12);
  		cv.put(MIN_DEXTERITY, 8);
  		cv.put(MAX_INTELLIGENCE, 14);
  		cv.put(MIN_INTELLIGENCE, 10);
  		cv.put(MAX_CONSTITUTION, 18);
  		cv.put(MIN_CONSTITUTION, 12);
  		cv.put(IS_EVIL, 1);
  		cv.put(MIN_HP_PER_LEVEL, 4);
  		cv.put(MAX_HP_PER_LEVEL, 8);
  		cv.put(WEAPON, "Club");
  		cv.put(TILE_NUMBER, 31);
  		cv.put(MAX_LEVEL, 5);
  		cv.put(MAX_GP, 128);
  		db.insert(CREATURE_TABLE, DISPLAY_NAME, cv);
      }
     
     /**
      * A single inactive artifact holding 400 gold, the most of any seeded artifact, placed at
      * (38,38) in the 40 by 40 level three.
      */
     public void addGoblinLevel3Treasure(SQLiteDatabase db)
 	{
 		ContentValues cv = new ContentValues();
 		cv.put(X_POSITION, 38);
 		cv.put(Y_POSITION, 38);
 		cv.put(ARTIFACT_TYPE, 2000);
 		cv.put(GOLD, 400);
 		cv.put(XP, 50);
 		cv.put(ICON, 22);
 		cv.put(IS_ACTIVE, 0);
 		cv.put(LOCATION_MODE, 24);					
 		db.insert(ARTIFACT_TABLE, null, cv);			
 	}


}
