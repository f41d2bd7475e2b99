/*
 * Runs the whole game as one activity, swapping content layouts for the main menu, hero creation,
 * saved games, the world map, each location, the town, the store and the hero view. All game state
 * lives in rpgHero, which HeroQueries builds, loads and saves through the single writable database
 * opened in onCreate. mode mirrors rpgHero.mode, and locationIndex records which location is on
 * show, so returnToPlace can come back after the store, the hero view or a level-up. LoadLocation,
 * showWorld and openHeroView first call pauseView to stop the current LandView, and showPlace
 * binds the new one back to this activity.
 */
package braderix.rpg.lite;

import braderix.rpg.data.HeroQueries;
import braderix.rpg.data.HeroSQLiteOpenHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.talleria.connect.RewardBadge;

import java.util.ArrayList;

public class GameMain extends Activity {

	/**
	 * Null until a game is started or loaded; the Save menu item stays hidden while it is null.
	 */
	public RPGHero rpgHero;
	/**
	 * Mode of the screen on show: 2 is the world map, 4 the town, and other values are looked up
	 * in PLACES; it is kept equal to rpgHero.mode so that a save records it.
	 */
	public int mode;
	/**
	 * Status panel of the current map layout, filled by updateGameInfo; it is null after pauseView
	 * and in the town.
	 */
	public RelativeLayout gameInfo;
	/**
	 * When true, the next launchBattleResults skips the result screen once and resets this flag.
	 */
	public boolean suppressBattleResult = false;

	private SQLiteDatabase db;
	/**
	 * LandView of the place on show; it is null in the town and on screens without a map.
	 */
	private LandView view;
	/**
	 * Index into rpgHero.locations of the place on show; -1 means the world map.
	 */
	private int locationIndex = -1;

	// beside the town of Seafield, where a game starts and a dead hero wakes up
	private static final Coordinate TOWN = new Coordinate(11, 49);

	// location mode, its layout and the id of its LandView
	private static final int[][] PLACES = {
		{ 2, R.layout.land, R.id.seafield },
		{ 4, R.layout.seafield_town, 0 },
		{ 7, R.layout.cave, R.id.cave },
		{ 10, R.layout.ruins, R.id.ruins },
		{ 12, R.layout.passage, R.id.passage },
		{ 13, R.layout.athenos, R.id.athenos },
		{ 14, R.layout.tower, R.id.tower },
		{ 15, R.layout.tower2, R.id.tower },
		{ 16, R.layout.tower3, R.id.tower },
		{ 17, R.layout.tower4, R.id.tower },
		{ 22, R.layout.goblin1, R.id.goblin1 },
		{ 23, R.layout.goblin2, R.id.goblin2 },
		{ 24, R.layout.goblin3, R.id.goblin3 }
	};

	// where the hero comes in, by location id (the town has no map)
	private static final int[][] ENTRANCES = {
		null, { 2, 22 }, { 12, 28 }, null, { 58, 7 }, { 1, 18 }, { 9, 18 },
		{ 14, 26 }, { 9, 1 }, { 14, 8 }, { 1, 6 }, { 20, 46 }, { 17, 18 }, { 7, 4 }
	};

	// what the Seafield store sells
	private static final String[] STORE_WEAPONS = { Weapon.DAGGER, Weapon.SHORT_SWORD, Weapon.LONG_SWORD, Weapon.AXE };
	private static final String[] STORE_ARMOR = { Armor.SHIRT, Armor.LEATHER_ARMOR, Armor.STUDDED_LEATHER_ARMOR };

	private static final int MENU_SAVE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened once for the activity's lifetime; every query below goes through this connection.
		db = new HeroSQLiteOpenHelper(this).getWritableDatabase();
		showMain();
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	private void showMain() {
		setContentView(R.layout.main);
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCreate();
			}
		});
		findViewById(R.id.btnLoad).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSavedGames();
			}
		});
	}

	private void showCreate() {
		setContentView(R.layout.create);
		findViewById(R.id.btnStartGame).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The name is taken as typed, even when it is empty.
				newGame(((EditText) findViewById(R.id.editName)).getText().toString());
			}
		});
	}

	private void newGame(String name) {
		rpgHero = new RPGHero();
		rpgHero.hero = new Hero(1);
		rpgHero.hero.name = name;
		// A copy, so later changes to the hero's mutable position cannot reach the shared TOWN
		// constant.
		rpgHero.hero.position = TOWN.copy();
		rpgHero.hero.rightHand = HeroQueries.GetWeapon(db, Weapon.SHORT_SWORD);
		rpgHero.locations = HeroQueries.LoadLocations(db);
		showWorld();
	}

	private void showSavedGames() {
		setContentView(R.layout.load_game);
		ListView list = (ListView) findViewById(R.id.loadList);
		// Each row shows a save's name, hero, level and XP, and the cursor's row id is the save
		// id.
		list.setAdapter(new SimpleCursorAdapter(this, R.layout.save_view, HeroQueries.GetGameListCursor(db),
				new String[] { HeroSQLiteOpenHelper.SAVE_NAME, HeroSQLiteOpenHelper.HERO_NAME, HeroSQLiteOpenHelper.LEVEL, HeroSQLiteOpenHelper.XP },
				new int[] { R.id.saveName, R.id.saveHero, R.id.saveLevel, R.id.saveXp }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The row id arrives as a long from the cursor and is narrowed to the int save id.
				loadGame((int) id);
			}
		});
		findViewById(R.id.loadBtnClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showMain();
			}
		});
	}

	/**
	 * Restores a save and reopens the screen it was saved on: the world map for mode 2, otherwise
	 * the location that has the saved mode.
	 */
	private void loadGame(int saveId) {
		rpgHero = HeroQueries.LoadGame(db, saveId);
		mode = rpgHero.mode;
		if (mode == 2)
			showWorld();
		else
			LoadLocation(indexOfMode(mode));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_SAVE, 0, "Save Game");
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Save is offered only once a game exists, so SaveGame is not handed a null rpgHero from
		// this menu.
		menu.findItem(MENU_SAVE).setVisible(rpgHero != null);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_SAVE) {
			HeroQueries.SaveGame(db, rpgHero);
			Toast.makeText(this, "Game saved.", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * Linear search for the first location with this mode; returns -1 when none has it.
	 */
	private int indexOfMode(int locationMode) {
		for (int index = 0; index < rpgHero.locations.size(); index++) {
			if (rpgHero.locations.get(index).mode == locationMode)
				return index;
		}
		return -1;
	}

	// stops the view on show, so that its refresh handler no longer runs
	private void pauseView() {
		if (view != null)
			view.setMode(LandView.PAUSE);
		// Both are cleared so that a screen without a map holds no reference to the old layout's
		// views.
		view = null;
		gameInfo = null;
	}

	/**
	 * Sets the layout listed for this mode. If the entry names a LandView, it also binds the
	 * status panel and that view and starts it. The town entry (id 0) sets only the layout, and a
	 * mode not in PLACES leaves the screen unchanged.
	 */
	private void showPlace(int locationMode) {
		for (int[] place : PLACES) {
			if (place[0] == locationMode) {
				setContentView(place[1]);
				if (place[2] != 0) {
					gameInfo = (RelativeLayout) findViewById(R.id.gameInfo);
					view = (LandView) findViewById(place[2]);
					view.setGame(this);
					view.setMode(LandView.READY);
				}
			}
		}
	}

	/**
	 * Back to the world map: resets the location index and clears the creatures of the place just
	 * left.
	 */
	private void showWorld() {
		pauseView();
		mode = rpgHero.mode = 2;
		locationIndex = -1;
		rpgHero.locCreatures.clear();
		showPlace(2);
	}

	// shows the place again where the hero was, after the store, the hero view or a level-up
	private void returnToPlace() {
		if (locationIndex == -1)
			showWorld();
		else
			LoadLocation(locationIndex);
	}

	/**
	 * Enters the location at this index. The creatures and the entry tile are reset only when its
	 * mode differs from the current one, so a return from the store or the hero view keeps the
	 * hero where he was. For example, leaving mode 15 for a location whose parent is 2 puts the
	 * hero on the tile of the location being left, while coming from the world map uses ENTRANCES.
	 */
	public void LoadLocation(int locationIndex) {
		MapLocation location = rpgHero.locations.get(locationIndex);
		pauseView();
		if (location.mode != mode) {
			rpgHero.locCreatures.clear();
			if (location.parent != mode && mode != 2)
				// up the stairs: back on the tile that leads down to where the hero was
				rpgHero.hero.locationPosition = rpgHero.locations.get(this.locationIndex).position.copy();
			else if (ENTRANCES[location.id] != null)
				rpgHero.hero.locationPosition = new Coordinate(ENTRANCES[location.id][0], ENTRANCES[location.id][1]);
		}
		this.locationIndex = locationIndex;
		mode = rpgHero.mode = location.mode;
		// The town is a menu of buttons rather than a map, so it gets its own screen instead of
		// showPlace.
		if (mode == 4)
			showTown();
		else
			showPlace(mode);
	}

	/**
	 * Leaves for the world map; the hero keeps his current world position.
	 */
	public void exitLocation(int locationMode) {
		showWorld();
	}

	// leaves a place with two ways out (the passage): 7 steps out north-west of its western entrance, 3 south-east of its eastern one
	public void exitLocation(int locationMode, int direction) {
		// Among locations with this mode, direction 7 keeps the one with the smallest x, and any
		// other direction keeps the last one whose x is not smaller. With ends at x 20 and 30,
		// direction 3 puts the hero at (31, y+1) and direction 7 at (19, y-1).
		MapLocation end = null;
		for (MapLocation l : rpgHero.locations) {
			if (l.mode == locationMode && (end == null || (direction == 7) == (l.position.x < end.position.x)))
				end = l;
		}
		int step = direction == 7 ? -1 : 1;
		rpgHero.hero.position = new Coordinate(end.position.x + step, end.position.y + step);
		showWorld();
	}

	/**
	 * Refreshes the status panel with hero stats, then the four action lines with their text and
	 * color. It needs gameInfo, so it works only while a map layout is bound.
	 */
	public void updateGameInfo(Action s1, Action s2, Action s3, Action s4, int collisionCreature) {
		Hero hero = rpgHero.hero;
		((TextView) gameInfo.findViewById(R.id.landHeroInfoName)).setText(hero.name);
		((TextView) gameInfo.findViewById(R.id.landHeroInfoHealth)).setText("HP: " + hero.hitPoints + "/" + hero.maxHitPoints);
		((TextView) gameInfo.findViewById(R.id.landHeroInfoSpellPoints)).setText("SP: " + hero.spellPoints + "/" + hero.maxSpellPoints);
		((TextView) gameInfo.findViewById(R.id.landHeroInfoXp)).setText("XP: " + hero.experience);
		((TextView) gameInfo.findViewById(R.id.landHeroInfoGold)).setText("Gold: " + hero.gold);
		showAction(R.id.landHeroInfo2, s1);
		showAction(R.id.landHeroInfo3, s2);
		showAction(R.id.landHeroInfo4, s3);
		showAction(R.id.landHeroInfo5, s4);
	}

	private void showAction(int id, Action action) {
		TextView text = (TextView) gameInfo.findViewById(id);
		text.setText(action.message);
		text.setTextColor(action.color);
	}

	/**
	 * On a lost battle, counts the death, lets the hero process it with TOWN as the place to wake,
	 * and switches to the world map. Then, whatever the outcome, it shows the result screen unless
	 * that was suppressed.
	 */
	public void launchBattleResults(Battle battle) {
		if (battle.battleResult == Battle.HERO_LOST) {
			rpgHero.deathCount++;
			rpgHero.hero.processDeath(TOWN);
			showWorld();
		}
		if (suppressBattleResult)
			suppressBattleResult = false;
		else
			startActivity(new Intent(this, BattleResult.class));
	}

	/**
	 * Records the award in the awards table with flag 1, then opens the reward-badge screen with
	 * the badge id and this app's package name.
	 */
	public void AwardBadge(String award, String badgeId) {
		ContentValues cv = new ContentValues();
		cv.put(HeroSQLiteOpenHelper.AWARD, award);
		cv.put(HeroSQLiteOpenHelper.FLAG, 1);
		db.insert(HeroSQLiteOpenHelper.TALLERIA_AWARDS_TABLE, null, cv);
		Intent intent = new Intent(this, RewardBadge.class);
		intent.putExtra("badgeID", badgeId);
		intent.putExtra("appID", getPackageName());
		startActivity(intent);
	}

	private void showTown() {
		setContentView(R.layout.seafield_town);
		findViewById(R.id.sTownStore).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore();
			}
		});
		findViewById(R.id.sTownTavern).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				visitTavern();
			}
		});
		findViewById(R.id.sTownHome).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When checkLevel reports true, Home opens attribute raising instead of resting.
				if (rpgHero.hero.checkLevel())
					rpgHero.hero.raiseAttribute(GameMain.this);
				else {
					rpgHero.hero.rest();
					Toast.makeText(GameMain.this, "You rest and feel refreshed.", Toast.LENGTH_LONG).show();
				}
			}
		});
		findViewById(R.id.sTownLeave).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitLocation(4);
			}
		});
	}

	/**
	 * Builds a fresh stock on every visit: each listed weapon and armor from the database, plus
	 * one light heal potion, with 1000 gold in the till. Trades made in an earlier visit are
	 * therefore not carried over. Closing returns to the place left.
	 */
	private void openStore() {
		ArrayList<InventoryItem> items = new ArrayList<InventoryItem>();
		for (String name : STORE_WEAPONS)
			items.add(HeroQueries.GetItem(db, name, 0, InventoryItem.ITEM_TYPE_WEAPON));
		for (String name : STORE_ARMOR)
			items.add(HeroQueries.GetItem(db, name, 0, InventoryItem.ITEM_TYPE_ARMOR));
		items.add(UseableItem.HealPotion(UseableItem.LIGHT));
		new Store(this, rpgHero.hero, new View.OnClickListener() {
			public void onClick(View v) {
				returnToPlace();
			}
		}, 1000, items).open();
	}

	// the town's news: the quests of Seafield are given and rewarded here
	private void visitTavern() {
		// Gives at most one piece of news per visit, checked in order: start the bear quest,
		// reward its step 3, start the ruins, reward ruins step 6, then start the passage once
		// both are complete.
		Hero hero = rpgHero.hero;
		Quest bear = rpgHero.getQuest("Dangerous Bear");
		Quest ruins = rpgHero.getQuest("The Ruins");
		Quest passage = rpgHero.getQuest("Passage to Athenos");
		Quest quest;
		String message;
		if (bear == null) {
			quest = startQuest("Dangerous Bear");
			message = quest.introductions.get(0);
			// Starting the bear quest also completes its step 0 at once, paying that step's gold
			// and XP.
			quest.completeStep(hero);
		} else if (bear.step == 3) {
			quest = bear;
			// The text is read at step 3, before completeStep moves the step on.
			message = bear.finishText.get(3);
			bear.completeStep(hero);
		} else if (ruins == null) {
			quest = startQuest("The Ruins");
			message = quest.introductions.get(0);
		} else if (ruins.step == 6) {
			quest = ruins;
			// Two stages pass here. Step 6 is paid, the introduction of the newly reached step is
			// shown, and completeStep runs again, doing nothing if the quest already counts as
			// complete.
			ruins.completeStep(hero);
			message = ruins.introductions.get(ruins.step);
			ruins.completeStep(hero);
		} else if (passage == null && bear.isComplete() && ruins.isComplete()) {
			quest = startQuest("Passage to Athenos");
			message = quest.introductions.get(0);
		} else {
			Toast.makeText(this, "There is no news in the tavern today.", Toast.LENGTH_LONG).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(quest.name);
		builder.setMessage(message);
		builder.setPositiveButton("Ok", null);
		builder.show();
	}

	/**
	 * Loads the quest from the database and adds it to rpgHero.quests, so getQuest finds it on the
	 * next visit.
	 */
	private Quest startQuest(String questName) {
		Quest quest = HeroQueries.LoadQuest(questName, db);
		rpgHero.quests.add(quest);
		return quest;
	}

	// fills the hero's lines that the level-up screen (character) and the hero view share
	public void updateHeroView() {
		Hero hero = rpgHero.hero;
		Weapon weapon = (Weapon) hero.rightHand;
		Armor chest = hero.getChest();
		setText(R.id.hero_viewName, hero.name + ", level " + hero.level);
		setText(R.id.hero_viewStrength, "Strength: " + hero.strength);
		setText(R.id.hero_viewDexterity, "Dexterity: " + hero.dexterity);
		setText(R.id.hero_viewIntelligence, "Intelligence: " + hero.intelligence);
		setText(R.id.hero_viewConstitution, "Constitution: " + hero.constitution);
		setText(R.id.hero_viewHealth, "Health: " + hero.hitPoints + "/" + hero.maxHitPoints);
		setText(R.id.hero_viewLeft, "Weapon: " + (weapon == null ? "none" : weapon.toString()));
		setText(R.id.hero_viewChest, "Armor: " + (chest == null ? "none" : chest.toString()));
		// Attack and damage are computed for the right-hand weapon, which may be null.
		setText(R.id.hero_viewAttackP, "Attack: " + hero.getAttackPoints(weapon));
		setText(R.id.hero_viewDamage, "Damage: " + hero.getMinDamage(weapon) + "-" + hero.getMaxDamage(weapon));
		setText(R.id.hero_viewArmorP, "Armor class: " + hero.getArmorClass());
		setText(R.id.hero_viewSpellP, "Spell points: " + hero.spellPoints + "/" + hero.maxSpellPoints);
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/**
	 * Clears the selected attribute, then goes back into raiseAttribute while checkLevel still
	 * reports true, and otherwise returns to the place.
	 */
	public void finishLevelUp() {
		rpgHero.hero.selectedAttribute = 0;
		if (rpgHero.hero.checkLevel())
			rpgHero.hero.raiseAttribute(this);
		else
			returnToPlace();
	}

	/**
	 * Shows stats, inventory and spells. Tapping a weapon or armor equips it and rebuilds the
	 * whole screen, so every line and list reflects the change.
	 */
	public void openHeroView() {
		pauseView();
		final Hero hero = rpgHero.hero;
		setContentView(R.layout.hero_view);
		updateHeroView();
		setText(R.id.hero_viewExperience, "Experience: " + hero.experience);
		setText(R.id.hero_viewGold, "Gold: " + hero.gold);
		ListView inventory = (ListView) findViewById(R.id.hero_viewInventory);
		inventory.setAdapter(new InventoryAdapter<InventoryItem>(this, R.layout.inventory_view, R.id.inventoryName, hero.items));
		inventory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				InventoryItem item = hero.items.get(position);
				if (item.isWeapon)
					hero.equipWeapon((Weapon) item, true);
				else if (item.isArmor) {
					// Armor is taken out of the inventory here before it is equipped; weapons are
					// left to equipWeapon.
					hero.items.remove(item);
					hero.equipArmor((Armor) item);
				} else
					return;
				// Reached only after an equip; any other item returned above without a rebuild.
				openHeroView();
			}
		});
		((ListView) findViewById(R.id.hero_viewSpells)).setAdapter(new SpellAdapter(this, R.layout.spell_view, R.id.spellName, hero.knownSpells));
		findViewById(R.id.hero_viewClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnToPlace();
			}
		});
	}
}
