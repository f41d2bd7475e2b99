/*
 * Draws a scrolling tile map around the hero and runs turn-based exploration and battles on it.
 * setGame must run first: it gathers the map locations, sizes the grids and wires the on-screen
 * buttons to processClick. A move shifts the hero, reveals nearby tiles, checks for a collision,
 * lets creatures act and checks again. A collision switches to BATTLE mode, where processBattle
 * drives a Battle one round at a time. Throughout, a mode of 2 selects the hero's position and
 * creatures; any other mode selects locationPosition and locCreatures.
 */
package braderix.rpg.lite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

public class LandView extends View {

/**
 * NPCs drawn on the map; checkForNpc shows a dialog and blocks the move when the hero steps onto
 * one.
 */
protected ArrayList<NPC> npcs = new ArrayList<NPC>();
protected ArrayList<ExtraDrawable> extraDrawables = new ArrayList<ExtraDrawable>();
/**
 * Tile counts and pixel offsets are static, so every LandView shares the values set by the most
 * recent onSizeChanged.
 */
protected static int mXTileCount;
protected static int mYTileCount;
protected static int mXOffset;
protected static int mYOffset;
/**
 * Bitmap cache indexed by tile key. mDrawableArray holds the source drawables it is rebuilt from;
 * resetTiles sizes both and loadTile fills them.
 */
protected Bitmap[] mTileArray;
protected Drawable[] mDrawableArray;
protected int mHeight;
protected int mWidth;
/**
 * Map coordinate shown in the top-left screen cell; onDraw recomputes it every frame and
 * getDirection reads it to turn taps into moves.
 */
protected Coordinate topLeftLocation = new Coordinate(0,0);
protected long mLastMove;
/**
 * Holds one of the PAUSE..BATTLE_SELECT constants; change it through setMode so the control panels
 * are shown or hidden to match.
 */
protected int mMode = READY;
protected int mCollisionLocation = -1;
boolean initialized = false;
protected GameMain mGameMain = null;
/**
 * Cycles 1..4 once per onDraw to pick the giant rat animation frame.
 */
int mTileCurrent = 1;
protected int mTileSize;
/**
 * The touch listener sets this to ACTION_UP; update or processBattle consume it and reset it to
 * ACTION_CANCEL, so each tap is handled once.
 */
public int currentAction = MotionEvent.ACTION_CANCEL;
/**
 * Latch for button presses: in battle processClick stores the target and sets it, and
 * processBattle clears it after reading userClickedX/Y. Outside battle it is held only while one
 * move runs.
 */
protected boolean userClickedControl = false;
protected int userClickedX = -1;
protected int userClickedY = -1;
protected int currentActionX;
protected int currentActionY;
protected int lastAction;
/**
 * Restored to GAME_DELAY when a battle ends in a win.
 */
protected long mMoveDelay = 175;
/**
 * Pixel y just below the last full row of tiles.
 */
protected int mStatusViewTop;

public static final int GAME_DELAY = 175;
public static final int BATTLE_DELAY = 500;

/**
 * Sentinel for mCollisionCreature when no creature group is being fought.
 */
public static final int NO_COLLISION = -1;





public LandView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    }

public LandView(Context context, AttributeSet attrs) {
    super(context, attrs);
    }

public LandView(Context context) {
        super(context);
    }

/**
 * Flattens coordinates into x,y pairs, e.g. [(3,4),(5,6)] becomes {3,4,5,6}; an empty list gives
 * an empty array.
 */
protected int[] coordArrayListToArray(ArrayList<Coordinate> cvec)
	{
	int count = cvec.size();
	int[] rawArray = new int[count * 2];
	for (int index = 0; index < count; index++) {
		Coordinate c = cvec.get(index);
		rawArray[index * 2] = c.x;
		rawArray[index * 2 + 1] = c.y;
		}
	return rawArray;
	}


/**
 * Inverse of coordArrayListToArray: reads consecutive pairs, so the array must have even length or
 * the final read goes out of bounds.
 */
protected ArrayList<Coordinate> coordArrayToArrayList(int[] rawArray) {
	ArrayList <Coordinate> coordArrayList = new ArrayList<Coordinate>();
	int coordCount = rawArray.length;
	for (int index = 0; index < coordCount; index += 2) {
		Coordinate c = new Coordinate(rawArray[index], rawArray[index + 1]);
		coordArrayList.add(c);
	}
	return coordArrayList;
	}


/**
 * Values for mMode.
 */
public  static final int PAUSE = 0;
public static final int READY = 1;
public static final int RUNNING = 2;
public static final int BATTLE = 3;
public  static final int DEATH = 4;
public static final int BATTLE_DIALOG = 5;
public static final int LOCATION = 6;
public static final int BATTLE_SELECT = 7;

//Movement constants
protected static final int MOVE_UP = 500;
protected static final int MOVE_DOWN = 501; 
protected static final int MOVE_LEFT = 502; 
protected static final int MOVE_RIGHT = 503; 
protected static final int MOVE_NW = 504; 
protected static final int MOVE_NE = 505; 
protected static final int MOVE_SE = 506; 
protected static final int MOVE_SW = 507;
protected static final int MOVE_SPELL = 508;
protected static final int MOVE_ITEM = 509;


protected ArrayList<CreatureGroup> creatures = new ArrayList<CreatureGroup>();
/**
 * Locations whose parent equals the current game mode; onDraw paints their icons.
 */
protected ArrayList<MapLocation> locations = new ArrayList<MapLocation>();
/**
 * The location whose own mode equals the current game mode; its artifacts and isViewable feed
 * collisions, drawing and fog.
 */
public MapLocation location = null;


/**
 * Tile keys indexed [x][y] in map coordinates; onDraw skips cells holding 0.
 */
public int[][] mTileGrid;
/**
 * Fog flags in map coordinates; initializeTileViewability allocates them only in mode 2, with
 * every tile visible, and updateViewability writes into them.
 */
public boolean[][] isViewable;

/**
 * Map bounds; they must be set before setGame or onSizeChanged, because both allocate mTileGrid
 * from them.
 */
public int mapXSize;	
public int mapYSize;
/**
 * Passed to checkForCollision, which does not read its argument.
 */
protected LandView mView;


/**
 * The order matters: locations are read from the hero first, then the grids are built, then the
 * buttons are wired to handlers that use both.
 */
public void setGame(GameMain mGame) {
	mGameMain = mGame;
	initializeLocations();
	initializeTileViewability();
	setMoveControl();
	}


/**
 * Any hero location may be added to locations and also chosen as location. If several have the
 * current mode, the last one wins. A null artifact list is replaced by an empty one so that
 * checkForCollision and onDraw can loop over it. Nothing happens when rpgHero is null.
 */
protected void initializeLocations() {
	int mode = mGameMain.mode;
	if (mGameMain.rpgHero != null) {
		for (MapLocation loc : mGameMain.rpgHero.locations) {
			if (loc.parent == mode) {
				locations.add(loc);
			}
			if (loc.mode == mode) {
				location = loc;
				if (location.artifacts == null) {
					location.artifacts = new ArrayList<Artifact>();
				}
			}
		}
	}	
}


/**
 * The grid is only created when missing, so a grid already made by onSizeChanged is kept.
 */
protected void initializeTileViewability() {
	if (mTileGrid == null) {
		mTileGrid = new int[mapXSize][mapYSize];
		clearTiles();
	}
	if (mGameMain.mode == 2) {
		this.isViewable = new boolean[mapXSize][mapYSize];
		for (int x = 0; x < mapXSize; x++) {
			for (int y = 0; y < mapYSize; y++) {
				this.isViewable[x][y] = true;
			}
		}
	}
}


/**
 * Finds the controls inside mGameMain.gameInfo, so that layout must be in place. Each of the eight
 * arrows sends its MOVE_* code to processClick, and the remaining buttons handle spells, items and
 * the hero screen.
 */
public void setMoveControl() {
	RelativeLayout layout = mGameMain.gameInfo;
	
	ImageView up = (ImageView) layout.findViewById(R.id.imgTopCenter);
	up.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_UP);
		}
	});
	
	ImageView down = (ImageView) layout.findViewById(R.id.imgBottomCenter);
	down.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_DOWN);
		}
	});
	
	ImageView left = (ImageView) layout.findViewById(R.id.imgLeftMiddle);
	left.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_LEFT);
		}
	});
	
	ImageView right = (ImageView) layout.findViewById(R.id.imgRightMiddle);
	right.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_RIGHT);
		}
	});
	
	ImageView nw = (ImageView) layout.findViewById(R.id.imgLeftTop);
	nw.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_NW);
		}
	});
	
	ImageView ne = (ImageView) layout.findViewById(R.id.imgRightTop);
	ne.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_NE);
		}
	});
	
	ImageView se = (ImageView) layout.findViewById(R.id.imgRightBottom);
	se.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_SE);
		}
	});
	
	ImageView sw = (ImageView) layout.findViewById(R.id.imgLeftBottom);
	sw.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_SW);
		}
	});
	
	castSpell = (ImageView) layout.findViewById(R.id.castSpell);
	castSpell.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			processClick(MOVE_SPELL);
		}
	});
	
	useItem = (ImageView) layout.findViewById(R.id.useItem);
	useItem.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			// Without items the button shows a toast instead and no turn passes.
			if(mGameMain.rpgHero.hero.items.size() > 0) processClick(MOVE_ITEM);
			else Toast.makeText(mGameMain, getResources().getString(R.string.no_useable_item), Toast.LENGTH_SHORT).show();
		}
	});
	
	heroView = (ImageView) layout.findViewById(R.id.heroViewIcon);
	heroView.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			mGameMain.openHeroView();	
		}
	});
}

ImageView heroView;
ImageView useItem;
ImageView castSpell;
Dialog itemDialog;
/**
 * Reuses the spell dialog layout. The click handlers re-query getUseableItems(mMode) by position,
 * so the list must not change while the dialog is open.
 */
private void openUseItemDialog() {
	itemDialog = new Dialog(mGameMain);
	itemDialog.setContentView(R.layout.spell_dialog);
	itemDialog.setCancelable(true);
	itemDialog.setTitle("Use Item:");
	TextView txt = (TextView) itemDialog.findViewById(R.id.spellText);
	txt.setText("List of items:");
	ListView list = (ListView) itemDialog.findViewById(R.id.spellListView);
	InventoryAdapter<UseableItem> adapter = new InventoryAdapter<UseableItem>(mGameMain, R.layout.inventory_view, R.id.inventoryName, mGameMain.rpgHero.hero.getUseableItems(mMode));
	adapter.textColor = Color.WHITE;
	list.setAdapter(adapter);
	list.setOnItemClickListener(itemClick);
	list.setOnItemLongClickListener(itemLongClick);
	itemDialog.show();
}

Dialog spellDialog;
/**
 * The header shows current and maximum points, e.g. "Spell Points: 3/10".
 */
private void openCastSpellDialog() {
	spellDialog = new Dialog(mGameMain);
	spellDialog.setContentView(R.layout.spell_dialog);
	spellDialog.setCancelable(true);
	spellDialog.setTitle("Cast Spell:");
	TextView txt = (TextView) spellDialog.findViewById(R.id.spellText);
	txt.setText("Spell Points: " + Integer.toString(mGameMain.rpgHero.hero.spellPoints) + "/" + Integer.toString(mGameMain.rpgHero.hero.maxSpellPoints));
	ListView list = (ListView) spellDialog.findViewById(R.id.spellListView);
	SpellAdapter adapter = new SpellAdapter(mGameMain, R.layout.spell_view, R.id.spellName, mGameMain.rpgHero.hero.getSpells(mMode, mGameMain.mode));
	list.setAdapter(adapter);
	list.setOnItemClickListener(spellClick);
	list.setOnItemLongClickListener(spellLongClick);
	spellDialog.show();
}

/**
 * Shows the spell's description. Returning false reports the long click as not consumed.
 */
private AdapterView.OnItemLongClickListener spellLongClick = new AdapterView.OnItemLongClickListener(){
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Spell selectedSpell = mGameMain.rpgHero.hero.getSpells(mMode, mGameMain.mode).get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(mGameMain);
		builder.setMessage(selectedSpell.description);
		builder.setTitle(selectedSpell.toString());
		builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();  
		alert.show();  
		return false;
	}};
	
/**
 * Same as spellLongClick, but for the usable items list.
 */
private AdapterView.OnItemLongClickListener itemLongClick = new AdapterView.OnItemLongClickListener(){
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		UseableItem selectedItem = mGameMain.rpgHero.hero.getUseableItems(mMode).get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(mGameMain);
		builder.setMessage(selectedItem.description);
		builder.setTitle(selectedItem.toString());
		builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();  
		alert.show();  
		return false;
	}};	
	
/**
 * The dialog is dismissed before the item is used. In battle the result joins the battle log,
 * userClickedAction is reset so processBattle won't reopen a dialog, and the creatures' next turn
 * is skipped. Outside battle, using an item costs a turn like a move: collision, creature update,
 * collision. In both cases the item leaves the inventory and the usage counter rises.
 */
private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		UseableItem selectedItem = mGameMain.rpgHero.hero.getUseableItems(mMode).get(position);			
		itemDialog.dismiss();
		itemDialog = null;
		Action a = selectedItem.Use(mGameMain.rpgHero.hero);
		if(mMode == BATTLE) {
			showAlert(a);
			Toast.makeText(mGameMain, a.message, Toast.LENGTH_SHORT).show();
			userClickedAction = -1;
			battle.actions.add(a);
			battle.skipNextCreatureTurn();
		} else {
			Toast.makeText(mGameMain, a.message, Toast.LENGTH_LONG).show();
			if (!checkForCollision(mView)) {
				updateCreatures();
				checkForCollision(mView);
			}
		}
		mGameMain.rpgHero.hero.items.remove(selectedItem);
		mGameMain.rpgHero.potionUseCount++;
	}
};

/**
 * Dispatches on the spell's display name. Magic Arrow and Paralyze only switch to BATTLE_SELECT
 * with an empty result; processSelect applies them once a target is tapped. Because that switch
 * leaves mMode no longer BATTLE, neither branch below runs for them. Exit leaves the current
 * location when the cast succeeds.
 */
private AdapterView.OnItemClickListener spellClick = new AdapterView.OnItemClickListener() {
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Spell selectedSpell = mGameMain.rpgHero.hero.getSpells(mMode, mGameMain.mode).get(position);
		chosenSpell = selectedSpell;
		if(spellDialog != null && spellDialog.isShowing()) spellDialog.dismiss();
		spellDialog = null;
		SpellResult castResult = null;
		
		if(chosenSpell.displayName == "Heal Wounds") {
			castResult = Spell.Heal(mGameMain.rpgHero.hero, mGameMain.rpgHero.hero);
		} else if (chosenSpell.displayName == "Magic Arrow") {
			setMode(BATTLE_SELECT);
			castResult = new SpellResult();
		} else if (chosenSpell.displayName == "Exit") {
			castResult = Spell.Exit(mGameMain.rpgHero.hero);
			if (castResult.wasSpellCast) {
				mGameMain.exitLocation(location.id);
			}
		} else if (chosenSpell.displayName == "Quake") {
			castResult = Spell.Quake(mGameMain.rpgHero.hero, battle.bad);
		} else if (chosenSpell.displayName == "Paralyze") {
			setMode(BATTLE_SELECT);
			castResult = new SpellResult();
		} else if(chosenSpell.displayName == "Bless") {
			castResult = Spell.Bless(mGameMain.rpgHero.hero);
		} 
		
		if(castResult.wasSpellCast) mGameMain.rpgHero.spellCastCount++;
		
		// A successful cast in battle takes the hero's turn, skips the creatures' next turn and
		// ends the battle if the whole group is defeated. A failed cast is only logged.
		if(mMode == BATTLE) {
			if(castResult.wasSpellCast) {
				Action a = new Action(castResult.actionDescription);
				showAlert(a);
				Toast.makeText(mGameMain, a.message, Toast.LENGTH_SHORT).show();
				userClickedAction = -1;
				battle.actions.add(a);
				battle.skipNextCreatureTurn();
				CreatureGroup enemies;
				if(mGameMain.rpgHero.mode == 2) enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
				else enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
				if (enemies.isDefeated()) endBattle();
			} else {
				Action a = new Action(castResult.actionDescription);
				showAlert(a);
				battle.actions.add(a);
			}
		} else if(mMode != BATTLE_SELECT) {
			if(castResult.wasSpellCast) {
				Toast.makeText(mGameMain, castResult.actionDescription, Toast.LENGTH_LONG).show();
				// Creatures get no turn after Exit, since the hero has just left the location.
				if(chosenSpell.displayName != "Exit") {
					if (!checkForCollision(mView)) {
						updateCreatures();
						checkForCollision(mView);
					}
				}
			} else Toast.makeText(mGameMain, castResult.actionDescription, Toast.LENGTH_LONG).show();
		}
	}
};

/**
 * Records the raw screen position of each ACTION_UP; DOWN and MOVE are only remembered through
 * lastAction. In BATTLE_SELECT the tap is resolved at once through update; otherwise processBattle
 * reads it later. Returning true keeps the view receiving the rest of the gesture.
 */
public View.OnTouchListener onTouch = new View.OnTouchListener() {

	public boolean onTouch(View view, MotionEvent motion) {
	    int action = motion.getAction();
	    int x = (int) motion.getRawX();
	    int y = (int) motion.getRawY();
	    
	    if (action == MotionEvent.ACTION_DOWN) {
	    }
	    else if (action == MotionEvent.ACTION_MOVE) {
	    }
	    else if (action == MotionEvent.ACTION_UP) {
	        if (lastAction == MotionEvent.ACTION_DOWN) {
	            currentAction = action;
	            currentActionX = x;
	            currentActionY = y;
	            if(mMode == BATTLE_SELECT) update();
	        }
	        else {
	            currentAction = action;
	            currentActionX = x;
	            currentActionY = y;
	            if(mMode == BATTLE_SELECT) update();
	        }
	    }
	    lastAction = action;
	    return true;
	}
};

/**
 * Rejects tiles outside the map. In battle positions are screen cells, so they must also lie
 * inside the visible grid; with 8x12 visible tiles, (9,3) fails even on a 50x50 map.
 */
protected boolean isValidPositionForHero(Coordinate c) {
	if (c.x >= mapXSize) return false;
	else if (c.y >= mapYSize)  return false;
	else if (c.x < 0) return false;
	else if (c.y < 0) return false;
	if(mMode == BATTLE) {
		if (c.x >= mXTileCount || c.y >= mYTileCount) return false;
	}
	return true;
}


/**
 * Shows each NPC on the tile its dialog line for the current dialogState. A true result tells
 * processClick not to move the hero there.
 */
protected boolean checkForNpc(Coordinate c) { 
	boolean foundNpc = false;
	for (NPC npc : npcs) {
		if (npc.location.equals(c)) {
			foundNpc = true;
			AlertDialog ad = new AlertDialog.Builder(getContext()).create();  
			ad.setMessage(npc.dialogs.get(npc.dialogState));
			ad.setTitle(npc.name);
			ad.setButton("Ok", new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int which)   { 
					dialog.dismiss(); } } );   
			ad.show();   
		}
	}
	return foundNpc;
}


/**
 * The odds depend on the size of locCreatures: 0 gives 40, 1 gives 20, 2 gives 10, 3 gives 4, and
 * more gives 2.
 */
protected int getOdds(int size) {
	int odds = 0;
	if(mGameMain.rpgHero.locCreatures.size() == 0) odds = 40;
	else if(mGameMain.rpgHero.locCreatures.size() == 1) odds = 20;
	else if(mGameMain.rpgHero.locCreatures.size() == 2) odds = 10;
	else if (mGameMain.rpgHero.locCreatures.size() == 3) odds = 4;
	else odds = 2;
	return odds;
}

/**
 * Does nothing in this class.
 */
protected void addNewCreature() {
		return;
}

/**
 * Each call gives every creature group one step. The spawn roll is 1..100 and must be below odds,
 * so odds of 40 succeed on 39 of 100 rolls. A moveable group whose intelligence beats a 0..11 roll
 * follows a path toward the hero; otherwise it wanders.
 */
protected void updateCreatures() {
	boolean isSeafield = false;
	if(mGameMain.rpgHero.mode == 2) {
		isSeafield = true;
	}
	ArrayList<CreatureGroup> creatures;
	if(isSeafield)creatures = mGameMain.rpgHero.creatures;
	else creatures = mGameMain.rpgHero.locCreatures;
	
	//chance to add new creature
	int odds = getOdds(creatures.size());
	Coordinate heroPosition;
	if(isSeafield) heroPosition = mGameMain.rpgHero.hero.position;
	else heroPosition = mGameMain.rpgHero.hero.locationPosition;
	Random rnd = new Random();
	int roll = rnd.nextInt(100) + 1;
	if (roll < odds) addNewCreature();
	
	Pathfinder pathfinder = new Pathfinder();
	CreatureGroup removeMe = null;
	for(CreatureGroup c : creatures) {
		//check to see if creature is too far away
		if(c.position.x <=mapXSize && c.position.y <= mapYSize) {
			int intel = c.intelligence();
			int chk = rnd.nextInt(12);
			boolean found = false;
			if(c.isMoveable) {
				if(intel > chk) {
					//then he knows location of hero and should move towards him
					if(c.roundsUntilPathUpdate == 0) {
						// A new path is computed only when the countdown reaches zero; in between,
						// steps come from the stored path.
						ArrayList<Coordinate> path = pathfinder.FindPath(c.position, heroPosition, mTileGrid, mapXSize, mapYSize, mGameMain.mode);
						int size = path.size(); 
						// The last element is dropped only when more than one remains; a
						// single-element path is taken as the next position.
						if (size > 1) path.remove(size-1);   //need so next move doesn't put creature on hero
						size = path.size();
						Coordinate nextPosition = path.remove(size-1);
						c.position= nextPosition;
						c.path = path;
						// size counts the step just taken: a 16-element path becomes 15 after the
						// drop, so 14 steps are stored and the countdown is 15/2 = 7 rounds. Fewer
						// than 5 means recompute next round.
						if(size < 5) c.roundsUntilPathUpdate = 0 ;
						else if (size < 10) c.roundsUntilPathUpdate = 1;
						else c.roundsUntilPathUpdate = Math.round(size/2);
					} else {
						int size = c.path.size();
						Coordinate nextP = c.path.remove(size-1);
						c.position= nextP;
						c.roundsUntilPathUpdate--;
					}
				} else {
					//they don't know where he is, so they move randomly
					for (int index = 0; !found && index < 20; ++index) {
						int dir = rnd.nextInt(4);
						Coordinate newC;
						if (dir == 0)
							newC = new Coordinate(c.position.x, c.position.y - 1);
						else if (dir == 1)
							newC = new Coordinate(c.position.x + 1, c.position.y);
						else if (dir == 2)
							newC = new Coordinate(c.position.x, c.position.y + 1);
						else
							newC = new Coordinate(c.position.x - 1, c.position.y);
						if (isValidPositionForCreature(c, newC)) {
							c.position = newC;
							if (c.roundsUntilPathUpdate > 0)
								c.roundsUntilPathUpdate = c.roundsUntilPathUpdate / 2;
							found = true;
						}
					}
				}
			}
		} else {
			removeMe = c;
		}
	
	}
	if(removeMe != null) {
		creatures.remove(removeMe);
	}
}

/**
 * Every position is accepted here, so the first random direction is always taken.
 */
protected boolean isValidPositionForCreature(CreatureGroup c, Coordinate newPos) {
	return true;
}

/**
 * A group on the hero's tile starts a battle and its index is recorded for processBattle and
 * endBattle. Active artifacts on that tile are then handed to foundArtifact and switched off when
 * it returns true. The artifact loop reads location, so location must be set.
 */
protected boolean checkForCollision(View view) {
	boolean collision = false;
	Coordinate position;
	ArrayList<CreatureGroup> creatures;
	if(mGameMain.mode == 2){
		position = mGameMain.rpgHero.hero.position;
		creatures = mGameMain.rpgHero.creatures;
	}
	else {
		position = mGameMain.rpgHero.hero.locationPosition;
		creatures = mGameMain.rpgHero.locCreatures;
	}
	
	for (CreatureGroup c : creatures) {
		if (c.position.x == position.x && c.position.y == position.y) {
			collision = true;
			mCollisionCreature = creatures.indexOf(c);
			setMode(BATTLE);
			showAlert(new Action("BATTLE!!!"));
		}
	}
	for(Artifact art : location.artifacts) {
		if(art.isActive) {
			if(art.location.x == position.x && art.location.y == position.y) {
				boolean remove = foundArtifact(art);
				if (remove) art.isActive = false;
			}
		}
	}
	return collision;
}

/**
 * Finds the enemy at the tapped battle cell; if several match, the last one is used. When the
 * spell uses up the turn, the controls return and the mode goes back to BATTLE. Otherwise the view
 * stays in BATTLE_SELECT so the player can tap again.
 */
public void processSelect(Coordinate clickLocation) {
	Creature clicked = null;
	
	for (Creature creature : battle.bad) {
		if (clickLocation.x == creature.battlePosition.x &&
				clickLocation.y == creature.battlePosition.y) {
			clicked = creature;
		}
	}
	
	if(clicked != null) {
		Action result;
		if(chosenSpell.displayName == "Magic Arrow") {
			result = battle.battleRound(clicked, "Magic Arrow");
		} else if (chosenSpell.displayName == "Paralyze") {
			result = battle.battleRound(clicked, "Paralyze");
		} else {
			result = new Action("Error, unkown battle spell: " + chosenSpell.toString());
		}	
	
		showAlert(result);
		if(result.turnTaken) {
			RelativeLayout layout = mGameMain.gameInfo;
			layout.setVisibility(View.VISIBLE);
			setMode(BATTLE);
		}
	} else Toast.makeText(mGameMain, "You didn't click a creature.", Toast.LENGTH_LONG).show();
}

/**
 * Works on a copy of the hero's coordinate, so the hero's stored position changes only when the
 * move is accepted. Out-of-bounds targets are ignored. lastAttemptedMove is recorded even then.
 */
public void processClick(int direction) {
	Coordinate c;
	if (mMode == BATTLE) {
		if (mGameMain.rpgHero.hero.battlePosition == null) 
			return;
		else c = new Coordinate(mGameMain.rpgHero.hero.battlePosition.x, mGameMain.rpgHero.hero.battlePosition.y);
	} 
	else {
		if (mGameMain.rpgHero.mode == 2)
			c = new Coordinate(mGameMain.rpgHero.hero.position.x, mGameMain.rpgHero.hero.position.y);
		else c = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
	}
	c = getNextPosition(c, direction);
	lastAttemptedMove = new Coordinate(c.x,c.y);
	if (isValidPositionForHero(c)) {
		// In battle the target is only recorded, and only if no earlier press is still pending;
		// processBattle resolves it. For MOVE_SPELL or MOVE_ITEM the target is the hero's own
		// cell.
		if (mMode == BATTLE) {
			if (!userClickedControl) {
				userClickedX = c.x;
				userClickedY = c.y;
				if(direction == MOVE_SPELL) {
					userClickedAction = MOVE_SPELL;
				} else if (direction == MOVE_ITEM) {
					userClickedAction = MOVE_ITEM;
				} else userClickedAction = -1;
				userClickedControl = true;
			}
		} 
		else {
			if (!userClickedControl) {
				boolean cont = true;
				userClickedControl = true;
				if (direction == MOVE_SPELL) {
					cont = false;
					openCastSpellDialog();
				} else if (direction == MOVE_ITEM) {
					cont = false;
					openUseItemDialog();
				}
				if (cont) { //Make sure if it is one of these control clicks that no movement occurs
					if (!checkForNpc(c)) {
						mGameMain.rpgHero.travelCount++;
						// The badge is awarded once, when the counter first reaches 5000.
						if(mGameMain.rpgHero.travelCount >= 5000 && !mGameMain.rpgHero.travelBadgeAwarded) {
							mGameMain.AwardBadge("travelCount", "21927");
							mGameMain.rpgHero.travelBadgeAwarded = true;
						}
						if (mGameMain.rpgHero.mode == 2) 
							mGameMain.rpgHero.hero.position = c;
						else mGameMain.rpgHero.hero.locationPosition = c;
						// Revealing happens before the collision check, so the tiles around the
						// new position are already visible when a battle starts.
						updateViewability(c,true);
						if (!checkForCollision(mView)) {
							updateCreatures();
							checkForCollision(mView);	
						}
					}
				}
				// Released after the whole move, so a second press during the move is dropped.
				userClickedControl = false;
			}
		}
	}
}

/**
 * y grows downward, so MOVE_UP decrements y; (4,4) with MOVE_NE gives (5,3). Any other code, such
 * as MOVE_SPELL, returns an unchanged copy.
 */
public Coordinate getNextPosition(Coordinate c, int direction) {
	Coordinate n = c.copy();
	if (direction == MOVE_UP) n.y = c.y - 1;
	if (direction == MOVE_LEFT) n.x = c.x - 1;
	if (direction == MOVE_DOWN) n.y = c.y + 1;
	if (direction == MOVE_RIGHT) n.x = c.x + 1;
	if (direction == MOVE_NW) {
		n.x = c.x - 1;
		n.y = c.y - 1;
	}
	if (direction == MOVE_NE) {
		n.x = c.x + 1;
		n.y = c.y - 1;
	}
	if (direction == MOVE_SE) {
		n.x = c.x + 1;
		n.y = c.y + 1;
	}
	if (direction == MOVE_SW) {
		n.x = c.x - 1;
		n.y = c.y + 1;
	}
	return n;
}

/**
 * Marks the eight neighbours of c as seen in this view, in the current location and in every hero
 * location of the current mode. One level of recursion from each valid neighbour reveals the 5x5
 * square around the hero. The first neighbour outside the map ends the whole call, so neighbours
 * later in the x-then-y order stay hidden. isViewable must already be allocated.
 */
protected void updateViewability(Coordinate c, boolean recurse) {
	for (int x = -1; x <= 1; ++x) {
		for (int y = -1; y <= 1; ++y) {
			if(x == 0 && y == 0) continue;
			if ((c.x + x >= 0) && (c.x + x < mapXSize) && (c.y + y >= 0) && (c.y + y < mapYSize)) {
				isViewable[c.x + x][c.y + y] = true;
				if (location != null) { 
					location.isViewable[c.x + x][c.y + y] = true;
				}
				for (MapLocation loc : mGameMain.rpgHero.locations) {
					if(loc.mode == mGameMain.mode) {
						if((loc.isViewable != null) && (loc.isViewable.length > c.x + x) && (loc.isViewable[c.x + x].length > c.y + y)) {
							loc.isViewable[c.x + x][c.y + y] = true;
						}
					}
				}
				if (isValidPositionForHero(new Coordinate(c.x + x, c.y + y)) && recurse) {
					updateViewability(new Coordinate(c.x + x, c.y + y), false);
				}
			} else return;
		}
	}
}

/**
 * Runs one step of the current battle. The group's index is lowered by one when it points past the
 * end of the list.
 */
protected void processBattle() {
	CreatureGroup enemies = null;
	if(battle == null || battle.battleStatus != 2) {
		if(mGameMain.rpgHero.mode == 2) {
			if(mCollisionCreature >= mGameMain.rpgHero.creatures.size()) mCollisionCreature--;
			if(mCollisionCreature != NO_COLLISION && (mCollisionCreature < mGameMain.rpgHero.creatures.size())) enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
		} else {
			if(mCollisionCreature >= mGameMain.rpgHero.locCreatures.size()) mCollisionCreature--;
			if(mCollisionCreature != NO_COLLISION && (mCollisionCreature < mGameMain.rpgHero.locCreatures.size())) enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
		}
	}
	// The Battle is created on the first call after a collision. Without an enemy group an
	// analytics event is logged and nothing else happens.
	if (battle == null) {
		ArrayList <Creature> heroes = new ArrayList<Creature>();
		heroes.add(mGameMain.rpgHero.hero); 
		if (enemies == null) {
			Hashtable<String,String> map = new Hashtable<String,String>();
			map.put("Class", this.toString());
			FlurryAgent.onEvent("NULL-ENEMY",map);
			return;
		}
		battle = new Battle(heroes, enemies.creaturesInGroup, mXTileCount, mYTileCount);
	}
	int screenX = -1;
	int screenY = -1;
	// On the hero's turn, a pending button press wins over a tap. A tap counts only if its raw y
	// lies between 1 and 719 pixels and it hits one of the eight cells around the hero. With the
	// hero at (3,5), a tap on cell (4,4) gives difX=-1 and difY=1, so it is accepted.
	if (battle.battleStatus == 1) { // battle in progress
		if (battle.isHeroNext()) {
			if(userClickedControl) {
				heroChoseAction = true;
				screenX = userClickedX;
				screenY = userClickedY;
				userClickedControl = false;
			} else if (currentAction == MotionEvent.ACTION_UP) {
				currentAction = MotionEvent.ACTION_CANCEL;
				if (currentActionY > 0 && currentActionY < 720) {
					screenX = convertScreenPosToTile(currentActionX);
					screenY = convertScreenPosToTile(currentActionY);
					int difX = mGameMain.rpgHero.hero.battlePosition.x - screenX;
					int difY = mGameMain.rpgHero.hero.battlePosition.y - screenY;
					if (Math.abs(difX) <= 1 && Math.abs(difY) <= 1 && !(difX == 0 && difY == 0)) heroChoseAction = true;
				}
			}
		} 
		// Nothing happens until the hero has chosen, unless the creatures act next. A pending
		// spell or item opens its dialog, and that dialog's handler plays the turn.
		if((battle.isHeroNext() && heroChoseAction) || !battle.isHeroNext()) {
			if (heroChoseAction && (userClickedAction != -1)) {
				if(userClickedAction == MOVE_SPELL) {
					openCastSpellDialog();
				} else if (userClickedAction == MOVE_ITEM) {
					openUseItemDialog();
				}
			} else if (heroChoseAction) {
				Action action = battle.battleRound(screenX, screenY);
				showAlert(action);
			}	else {
				Action action = battle.battleRound();
				showAlert(action);
			} 
			heroChoseAction = false;
			// A loss sets status 2 and result 2; the next call then runs the battle-over branch
			// below.
			if(mGameMain.rpgHero.hero.hitPoints <= 0) {
				showAlert(new Action("YOU LOSE", Color.RED));
				battle.battleStatus = 2;
				battle.battleResult = 2;
			} else if (mCollisionCreature != NO_COLLISION && enemies.isDefeated()) {
				endBattle();
			} 
			heroChoseAction = false;
		}
	} else if (battle.battleStatus == 2) { // battle over
		if(battle.battleResult == 1) {
			mMoveDelay = GAME_DELAY;
		}
		battle.battleStatus = 3;
		setMode(RUNNING);
		mGameMain.launchBattleResults(battle);
		battle = null;
		clearTiles();
	}	
}

/**
 * mCollisionCreature must index the defeated group. It grants that group's experience and gold,
 * removes the group and records result 1 with status 2, so the next processBattle call finishes
 * the battle. Rat and goblin counters rise by the number of creatures in the group.
 */
protected void endBattle() {
	showAlert(new Action("YOU WIN", Color.GREEN));
	CreatureGroup enemies = null;
	if(mGameMain.rpgHero.mode == 2) enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
	else enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
	mGameMain.rpgHero.hero.experience += enemies.xpToKill();
	mGameMain.rpgHero.hero.gold += enemies.gpToKill();
	if(mGameMain.rpgHero.mode == 2) mGameMain.rpgHero.creatures.remove(mCollisionCreature);
	else mGameMain.rpgHero.locCreatures.remove(mCollisionCreature);
	mCollisionCreature = NO_COLLISION;
	battle.battleStatus = 2;
	battle.battleResult = 1;
	mGameMain.rpgHero.battleCount++;
	if (enemies.creatureType().equals("Giant Rat")) mGameMain.rpgHero.ratCount+= enemies.creaturesInGroup.size();
	else if (enemies.creatureType().equals("Goblin") || enemies.creatureType().equals("Goblin Wizard")) mGameMain.rpgHero.goblinCount+= enemies.creaturesInGroup.size();
	mGameMain.rpgHero.xpCount += enemies.xpToKill();
}

/**
 * The four latest battle messages, newest first; onDraw passes them to the game on every frame.
 */
protected Action status1 = new Action("");
protected Action status2 = new Action("");
protected Action status3 = new Action("");
protected Action status4 = new Action("");

/**
 * Only acts in BATTLE_SELECT with a pending ACTION_UP. The raw pixel position is divided into tile
 * cells and handed to processSelect.
 */
public void update() {
	if(mMode == BATTLE_SELECT) {
		if(currentAction == MotionEvent.ACTION_UP) {
			int screenX = convertScreenPosToTile(currentActionX);
			int screenY = convertScreenPosToTile(currentActionY);
			processSelect(new Coordinate(screenX,screenY));
			currentAction = MotionEvent.ACTION_CANCEL;
		}
	}
}

/**
 * BATTLE_SELECT hides the whole control panel so taps reach the map, and processSelect shows it
 * again. BATTLE hides only the panel that contains heroView. heroView must already be set by
 * setMoveControl.
 */
public void setMode(int mode) {
	mMode = mode;
	if(mode == BATTLE_SELECT) {
		Toast.makeText(mGameMain, "Select a target.", Toast.LENGTH_LONG).show();
		RelativeLayout layout = mGameMain.gameInfo;
		layout.setVisibility(View.INVISIBLE);
	} else if (mode == BATTLE) {
		((View) heroView.getParent()).setVisibility(View.INVISIBLE);
	} else {
		((View) heroView.getParent()).setVisibility(View.VISIBLE);
	}
}

public void encounterDialogFinished(int result) {
	
}

// Returns the move direction toward a tile within two tiles of the hero, or -1
protected int getDirection(int screenX, int screenY) { 
	// Cells to the left of or above the hero set west or north; e.g. hero at map (10,10) with
	// topLeft (6,4), a tap on cell (5,5) gives difX=-1 and difY=1, so MOVE_NE. A tap on the hero's
	// own cell falls through to MOVE_RIGHT.
	boolean north = false;
	boolean south = false;
	boolean east = false;
	boolean west = false;
	Coordinate cCoord;
	if(mGameMain.mode == 2) cCoord = mGameMain.rpgHero.hero.position;
	else cCoord = mGameMain.rpgHero.hero.locationPosition;
	if (screenY <= mYTileCount) {
		int difX = cCoord.x - topLeftLocation.x - screenX;
		int difY = cCoord.y - topLeftLocation.y - screenY;
		if (Math.abs(difX) <= 2 && Math.abs(difY) <= 2) {
			if (difX == 2) screenX++;
			if (difX == -2) screenX--;
			if (difY == 2) screenY++;
			if (difY == -2) screenY--;
			if (difX == 1 || difX == 2) west = true;
			if (difX == -1 || difX == -2) east = true;
			if (difY == 1 || difY == 2) north = true;
			if (difY == -1 || difY == -2) south = true;
			if (north) {
				if (east)
					return MOVE_NE;
				else if (west)
					return MOVE_NW;
				else return MOVE_UP;
			} else if (south) {
				if (east)
					return MOVE_SE;
				else if (west)
					return MOVE_SW;
				else return MOVE_DOWN;
			} else if (west)
				return MOVE_LEFT;
			else return MOVE_RIGHT;
		}
	}
	return -1;
}

/**
 * Turns a pixel tap into a tile cell and a move; a tap that gives no direction is ignored.
 */
protected void processClick(int x, int y, View view) {
	int screenX = convertScreenPosToTile(x);
	int screenY = convertScreenPosToTile(y);
	int direction = getDirection(screenX, screenY);
	if (direction != -1) processClick(direction);
}

/**
 * The division is done on ints before the cast, so a tile size of 90 maps x=275 to 3. mTileSize
 * must be non-zero, which onSizeChanged ensures.
 */
protected int convertScreenPosToTile(int x) {
	int screenPos;
	float f = x / mTileSize;
	screenPos = (int) f;
	return screenPos;
}

/**
 * Shifts every message down one slot; the oldest in status4 is dropped.
 */
protected void showAlert(Action alert) {
	status4 = status3;
	status3 = status2;
	status2 = status1;
	status1 = alert;
}

/**
 * Type 2000 is handled as a treasure chest: experience, gold and items go to the hero, and a
 * dialog lists the gold and each item. Returning true makes the caller deactivate the artifact.
 * Other types return false and stay active.
 */
protected boolean foundArtifact(Artifact art) {
	if(art.artifactType == 2000) {
		mGameMain.rpgHero.hero.experience += art.xp;
		mGameMain.rpgHero.hero.gold += art.gold;
		String itemDescription = "";
		for(InventoryItem item : art.items) {
			mGameMain.rpgHero.hero.items.add(item);
			itemDescription += "  You found a " + item.toString() + ".";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mGameMain);
		builder.setPositiveButton("Ok", null);
		builder.setIcon(R.drawable.chest1);
		builder.setTitle("Treasure!");
		String message = "You found a treasure chest!  It contains " + Integer.toString(art.gold) + " gold pieces.";
		if (itemDescription != "") message += itemDescription;
		builder.setMessage(message);
		builder.show();
		mGameMain.rpgHero.treasureCount++;
		return true;
	}
	return false;
	}

/**
 * Returns current with the character at index replaced, e.g. ("abc", 1, 'x') gives "axc". It
 * returns current unchanged when the character already matches, and throws from charAt when index
 * is out of range.
 */
public String setEncounter(int index, char newValue, String current) {
	char oldValue = current.charAt(index);
	String v;
	if (oldValue == newValue) return current;
	else if (current.length() == 1) v = new StringBuilder().append(newValue).toString();
	else {
		String before = "";
		String after = "";
		if(index != 0) {
			before = current.substring(0, index);
			if (index != current.length()) after = current.substring(index+1);
		} else after = current.substring(1);
		String value = new StringBuilder().append(before).append(newValue).append(after).toString();
		v = value;
	}
	return v;
	}


/**
 * Allocates empty cache slots for tilecount keys; it must run before loadTile and discards bitmaps
 * loaded earlier.
 */
public void resetTiles(int  tilecount) {
	mTileArray = new Bitmap[tilecount];
	mDrawableArray = new Drawable[tilecount];
	}

/**
 * Either -1 or MOVE_SPELL/MOVE_ITEM; processClick sets it in battle, and processBattle opens the
 * matching dialog.
 */
private int userClickedAction;

@Override
protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	// The view always has 8 columns and as many full rows as fit. w=725, h=1100 gives tiles of 90,
	// 12 rows and a centring offset of 5/2=2.
	mXTileCount = 8;
	mTileSize = (int) Math.floor(w / mXTileCount);
	mYTileCount = (int) Math.floor(h / mTileSize);
	mXOffset = (w - (mTileSize * mXTileCount)) / 2;
	mYOffset = 0;
	mWidth = w;
	mHeight = h;
	// Reallocating drops all tile keys. clearTiles then indexes the map grid with the visible
	// counts, so the map must be at least 8 by mYTileCount tiles.
	mTileGrid = new int[mapXSize][mapYSize];
	mStatusViewTop = mYTileCount * mTileSize + mYOffset;
	clearTiles();
	}

/**
 * Renders the drawable into a square bitmap of the current tile size, so tiles must be loaded
 * after onSizeChanged. A null drawable still caches an empty bitmap and logs an event. On
 * OutOfMemoryError the slot keeps its old contents and the failure is logged.
 */
public void loadTile(int key, Drawable tile) {
	try {
		Bitmap bitmap = Bitmap.createBitmap(mTileSize, mTileSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (tile != null) {
			tile.setBounds(0, 0, mTileSize, mTileSize);
			tile.draw(canvas);

		} else {
			Hashtable<String,String> map = new Hashtable<String,String>();
			map.put("bitmapKey", Integer.toString(key));
			map.put("class",this.getClass().getName());
			FlurryAgent.onEvent("NullTileError",map);
		}
		mTileArray[key] = bitmap;
		mDrawableArray[key] = tile;
	} catch (OutOfMemoryError e) {
		Hashtable<String,String> map = new Hashtable<String,String>();
		map.put("bitmapKey", Integer.toString(key));
		FlurryAgent.onEvent("MemoryError",map);
	}
}

/**
 * Zeroes only the part of the map grid that matches the visible cell counts.
 */
public void clearTiles() {
	for (int x = 0; x < mXTileCount; x++) {
		for (int y = 0; y < mYTileCount; y++) {
			setTile(0, x, y);
		}
	}
}

/**
 * Ignored until the grid exists.
 */
public void setTile(int tileindex, int x, int y) {
	if (mTileGrid != null) {
		mTileGrid[x][y] = tileindex;
	}
}


protected void loadAllTiles() {
	//Override, called from onDraw
}

/**
 * Rebuilds a missing bitmap from its stored drawable; the result is still null if that load
 * failed.
 */
protected Bitmap GetBitmap(int key) {
	Bitmap bitmap;
	if (mTileArray[key] != null) bitmap = mTileArray[key];
	else {	
		loadTile(key, mDrawableArray[key]); 
		bitmap = mTileArray[key]; 
	}
	return bitmap;
}


Coordinate lastAttemptedMove;
protected final Paint mPaint = new Paint();

@Override
public void onDraw(Canvas canvas) {
	// The rat frame is read before mTileCurrent advances, so successive frames use tiles 5, 6, 7,
	// 8, 5 and so on.
	if (!initialized) loadAllTiles();
	int ratTile = 5;
	if(mTileCurrent == 1) ratTile = 5;
	else if(mTileCurrent == 2) ratTile = 6;
	else if(mTileCurrent == 3) ratTile = 7;
	else if(mTileCurrent == 4) ratTile = 8;
	if(mTileCurrent == 4) mTileCurrent = 1;
	else mTileCurrent++;
	int itemX = 0;
	int itemY = 0;
	boolean isSeafield = false;
	if (mGameMain.rpgHero.mode == 2) isSeafield = true;
	Coordinate heroPosition;
	ArrayList<CreatureGroup> creatures;
	if (isSeafield) {
		heroPosition = mGameMain.rpgHero.hero.position;
		creatures = mGameMain.rpgHero.creatures;
	}
	else {
		heroPosition = mGameMain.rpgHero.hero.locationPosition;
		creatures = mGameMain.rpgHero.locCreatures;
	} 
	
	//Set point for location of upper left tile in Landview, outside of battle
	if(mMode != BATTLE && mMode != BATTLE_SELECT) {
		if (heroPosition.x > Math.floor(mXTileCount / 2))
			itemX = heroPosition.x - ((int) Math.floor(mXTileCount / 2));
		
		if (heroPosition.x > (mapXSize - Math.floor(mXTileCount / 2)))
			itemX = mapXSize - mXTileCount;
		
		if (heroPosition.y > Math.floor(mYTileCount / 2))
			itemY = heroPosition.y - ((int) Math.floor(mYTileCount / 2));
		
		if (heroPosition.y > (mapYSize - Math.floor(mYTileCount / 2)))
			itemY = Math.max(0, mapYSize - mYTileCount);
	}
	
	topLeftLocation = new Coordinate(itemX, itemY);
	super.onDraw(canvas);
	for (int x = 0; x < mXTileCount; x++) {
		for (int y = 0; y < mYTileCount; y++) {
			if (((topLeftLocation.y + y) > (mapYSize - 1))
					|| ((topLeftLocation.x + x) > mapXSize - 1))
				continue;
			// Key 0 means an empty cell. Outside battle a tile is drawn only if it has been
			// revealed.
			if (mTileGrid[topLeftLocation.x + x][topLeftLocation.y + y] > 0) {
				//draw tiles
				if(mMode == BATTLE || mMode == BATTLE_SELECT || isViewable[topLeftLocation.x+x][topLeftLocation.y+y])
				canvas.drawBitmap(GetBitmap(mTileGrid[topLeftLocation.x + x][topLeftLocation.y + y]),
						mXOffset + x * mTileSize, mYOffset + y * mTileSize,
						mPaint);
			}
		}
	}

	//draw extras like dungeons/cities on tiles
	if(mMode != BATTLE && mMode != BATTLE_SELECT) {
		// Location icons and active artifacts are drawn only in view and, outside mode 2, only on
		// revealed tiles.
		if(location != null && location.isViewable != null || mGameMain.mode == 2) {
			for (MapLocation loc : locations) {
				if (
						(loc.position.x >= topLeftLocation.x && loc.position.x < topLeftLocation.x + mXTileCount) &&
						(loc.position.y >= topLeftLocation.y && loc.position.y < topLeftLocation.y + mYTileCount) &&
						(mGameMain.mode == 2 || location.isViewable[loc.position.x][loc.position.y])
					)
					canvas.drawBitmap(GetBitmap(loc.icon),
							mXOffset + (loc.position.x - topLeftLocation.x) * mTileSize, mYOffset + ((loc.position.y - topLeftLocation.y) * mTileSize),
							mPaint);
			}
			if(location != null) {
			for(Artifact artifact : location.artifacts) {
				if(artifact.isActive) {
					if((artifact.location.x >= topLeftLocation.x && artifact.location.x < topLeftLocation.x + mXTileCount) && (artifact.location.y >= topLeftLocation.y && artifact.location.y < topLeftLocation.y + mYTileCount)) {
						if(mGameMain.mode == 2 || location.isViewable[artifact.location.x][artifact.location.y]) {
							canvas.drawBitmap(GetBitmap(artifact.icon), mXOffset + (artifact.location.x - topLeftLocation.x) * mTileSize,
									mYOffset + (artifact.location.y - topLeftLocation.y) * mTileSize, mPaint);
						}
					}
				}
			}
			}
		}
	}

	// draw hero
	if((mMode == BATTLE || mMode == BATTLE_SELECT) && mGameMain.rpgHero.hero.battlePosition != null) {
		// Tile key 2 is the hero in both branches; in battle the hero is placed by battlePosition
		// as a screen cell.
		canvas.drawBitmap(GetBitmap(2), mXOffset
				+ mGameMain.rpgHero.hero.battlePosition.x * mTileSize,
				mYOffset + mGameMain.rpgHero.hero.battlePosition.y
						* mTileSize, mPaint);
	} else {
		canvas
			.drawBitmap(
					GetBitmap(2), //hero
					mXOffset + (heroPosition.x - topLeftLocation.x) * mTileSize,
					mYOffset + (heroPosition.y - topLeftLocation.y) * mTileSize,
					mPaint);
	}
	// Draw creature
	if(mCollisionCreature != NO_COLLISION) {
		if(battle != null) {
			if(battle.battleOrder != null) {
				for (Creature c : battle.battleOrder) {
					if(c.battlePosition != null) {
						canvas.drawBitmap(GetBitmap(c.tileNumber),
								mXOffset + c.battlePosition.x * mTileSize,
								mYOffset + c.battlePosition.y * mTileSize,
								mPaint);
					}
				}
			}
		}
	} else {
		if(battle == null || battle != null && battle.battleStatus != 2) {
			for (CreatureGroup c : creatures) {
				if ((c.position.x >= topLeftLocation.x && c.position.x < topLeftLocation.x + mXTileCount) &&
					(c.position.y >= topLeftLocation.y && c.position.y < topLeftLocation.y + mYTileCount)) {
					if (mGameMain.mode == 2 || location.isViewable[c.position.x][c.position.y]) {
						// Giant rats use the animated tile; other groups show their first
						// creature's tile.
						if (c.creatureType().equals("Giant Rat")) {
							canvas.drawBitmap(GetBitmap(ratTile),
									mXOffset
											+ ((c.position.x - topLeftLocation.x) * mTileSize),
									mYOffset
											+ ((c.position.y - topLeftLocation.y) * mTileSize),
									mPaint);
						} else
							canvas.drawBitmap(GetBitmap(c.creaturesInGroup
									.get(0).tileNumber), mXOffset
									+ ((c.position.x - topLeftLocation.x) * mTileSize),
									mYOffset
											+ ((c.position.y - topLeftLocation.y) * mTileSize),
									mPaint);
					}
				}
			}
			for (NPC npc : npcs) {
				if ((npc.location.x >= topLeftLocation.x && npc.location.x < topLeftLocation.x + mXTileCount) &&
					(npc.location.y >= topLeftLocation.y && npc.location.y < topLeftLocation.y + mYTileCount)) {
					if(mGameMain.mode == 2 || location.isViewable[npc.location.x][npc.location.y]) {
						canvas.drawBitmap(GetBitmap(npc.tile), mXOffset
								+ (npc.location.x - topLeftLocation.x) * mTileSize, mYOffset
								+ (npc.location.y - topLeftLocation.y) * mTileSize, mPaint);
					}
				}
			}
			for (ExtraDrawable drawable : extraDrawables) {
				if ((drawable.location.x >= topLeftLocation.x && drawable.location.x < topLeftLocation.x + mXTileCount) &&
					(drawable.location.y >= topLeftLocation.y && drawable.location.y < topLeftLocation.y + mYTileCount)) {
					if(mGameMain.mode == 2 || location.isViewable[drawable.location.x][drawable.location.y]) {
						canvas.drawBitmap(GetBitmap(drawable.tile), mXOffset + (drawable.location.x - topLeftLocation.x) * mTileSize,
								mYOffset + (drawable.location.y - topLeftLocation.y) * mTileSize, mPaint);
					}
				}
			}
		}
	}
	
	mPaint.setColor(Color.WHITE);
	mPaint.setAntiAlias(true);
	
	// Sends the latest messages and the engaged group's index to the game for the status panel.
	mGameMain.updateGameInfo(status1, status2, status3, status4, mCollisionCreature);
	} //end onDraw

/**
 * A tile key drawn at a map coordinate alongside the creatures and NPCs outside battle.
 */
protected class ExtraDrawable {
	Coordinate location;
	int tile;
}


/**
 * Index into creatures or locCreatures, depending on mode, of the group being fought; NO_COLLISION
 * when none.
 */
int mCollisionCreature = NO_COLLISION;
/**
 * Null between fights; processBattle creates it after a collision and clears it once the results
 * are shown.
 */
protected Battle battle = null;
protected boolean heroChoseAction = false;
/**
 * Set when a spell is picked; processSelect reads its name to apply a targeted spell.
 */
protected Spell chosenSpell = null;




}
