/*
 * Runs one tile-map area of a 60 by 20 grid on top of LandView. clearTiles lays out wall and floor
 * tiles, loadAllTiles binds tile numbers to drawables, and hero and creature moves are checked
 * against walls, creatures and artifacts. On each collision check the hero's position is compared
 * with fixed coordinates for two quests, "Passage to Athenos" and "Hidden Treasure". Reaching the
 * right coordinate at the right step completes that step and shows a dialog; some steps also add a
 * quest-tagged creature group at the hero's tile, which endBattle later recognises so it can
 * advance or report the quest. The cached passage and treasure quests are read lazily from
 * mGameMain.rpgHero and shared by the collision, battle, mode and click handlers. A RefreshHandler
 * reposts itself while in mode 2 or 3, and the two map exits prompt the player before exitLocation
 * is called.
 */
package braderix.rpg.lite;

import braderix.rpg.data.HeroQueries;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Relies on inherited state that is not declared here, such as mTileGrid, mMode, location,
 * mGameMain, mLastMove and mMoveDelay, and overrides LandView's hooks for collisions, battle end,
 * mode changes and map layout.
 */
public class Passage extends LandView {

	/**
	 * Plain constructor: it neither stores mView nor calls initSeafieldView, so map size, focus
	 * and the touch listener are not set by this path.
	 */
	public Passage(Context context) {
		super(context);
	}

	/**
	 * Android uses this constructor when it inflates the view from a layout with attributes.
	 */
	public Passage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mView is later passed to processClick by update when a stored touch release is replayed,
		// so it must be set before the update loop runs.
		mView = this;
		initSeafieldView();
	}

	/**
	 * Three-argument constructor; like the one-argument form it skips mView and initSeafieldView.
	 */
	public Passage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Makes the view focusable, fixes the map size and installs the inherited onTouch listener.
	 */
	private void initSeafieldView() {
		setFocusable(true);
		
		// 60 columns by 20 rows matches the x range 0–59 and y range 0–19 written by clearTiles;
		// every bounds check and the random placement in addNewCreature use these two values.
		mapXSize = 60;
		mapYSize = 20;
		
		setOnTouchListener(onTouch);
	}
	
	/**
	 * Quest objects cached from the hero's quest list. Both may still be null when the view
	 * starts, because the quests may not have been started yet, so each user looks them up again
	 * while the field is null.
	 */
	private Quest passage;
	private Quest treasure;
	/**
	 * Hero positions that advance "Passage to Athenos" when reached at steps 2, 3 and 4
	 * respectively; other steps advance in setMode and endBattle.
	 */
	private Coordinate PassageStepTwo = new Coordinate(44,14);
	private Coordinate PassageStepThree = new Coordinate(32,15);
	private Coordinate PassageStepFour = new Coordinate(2,18);
	/**
	 * Positions for "Hidden Treasure": step 0 completes at (19,16), which is also where the quest
	 * is started, and step 1 completes at (3,2).
	 */
	private Coordinate TreasureStepOne = new Coordinate(19,16);
	private Coordinate TreasureStepTwo = new Coordinate(3,2);

	/**
	 * After the base class binds the game, caches the treasure quest and, if the hero has not
	 * started it, deactivates every artifact at (1,1). checkForCollision turns them back on when
	 * treasure step 0 completes at TreasureStepOne.
	 */
	@Override
	public void setGame(GameMain gMain) {
		super.setGame(gMain);
		treasure = mGameMain.rpgHero.getQuest("Hidden Treasure");
		if (treasure == null) {
    		for (Artifact a: location.artifacts)
    			if (a.location.equals(new Coordinate(1,1)))
    				a.isActive = false;
		}
	}
	
    /**
     * Binds tile numbers to drawables in a table of 27 slots (0–26) created by resetTiles, so any
     * new tile number must stay below 27 unless the size grows. Tiles 4 and 15 share the dark
     * brick drawable: clearTiles writes 15 as floor and mode 3 fills the grid with 4, while 16 is
     * the wall that both position checks reject.
     */
    @Override
    protected void loadAllTiles() {
    	initialized = true;
        Resources r = this.getContext().getResources();

        // resetTiles runs before any loadTile so that every number used here fits in the fresh
        // table.
        resetTiles(27);

        // Tile 2 is the image updateHero places at the hero's position.
        loadTile(2, r.getDrawable(R.drawable.hero5));
        loadTile(5, r.getDrawable(R.drawable.rat));
        loadTile(4, r.getDrawable(R.drawable.brick_tile_dark));
        loadTile(6, r.getDrawable(R.drawable.rat2));
        loadTile(7, r.getDrawable(R.drawable.rat3));
        loadTile(8, r.getDrawable(R.drawable.rat4));

        loadTile(10, r.getDrawable(R.drawable.skeleton2));
        loadTile(13, r.getDrawable(R.drawable.goblin));
        loadTile(19, r.getDrawable(R.drawable.spider));

        loadTile(14, r.getDrawable(R.drawable.cave));
        loadTile(15, r.getDrawable(R.drawable.brick_tile_dark));
        loadTile(16, r.getDrawable(R.drawable.wall));
        loadTile(21, r.getDrawable(R.drawable.kobold));
        loadTile(18, r.getDrawable(R.drawable.orc2));
        loadTile(22, r.getDrawable(R.drawable.chest1));
        loadTile(20, r.getDrawable(R.drawable.ettin));
    	loadTile(25, r.getDrawable(R.drawable.thief));
    	loadTile(26, r.getDrawable(R.drawable.wizard));
    }

    /**
     * Returns a new, empty Bundle, so this view writes nothing into saved state. Every quest and
     * creature change it makes is made on mGameMain.rpgHero.
     */
    public Bundle saveState() {
        Bundle map = new Bundle();

        return map;
    }

    /**
     * Ignores the given Bundle and calls setMode(0). That value matches none of setMode's own
     * branches, so only super.setMode and the mMode assignment take effect.
     */
    public void restoreState(Bundle icicle) {
        setMode(0);
    }
    
    /**
     * Runs the quest triggers for the hero's current tile and then defers to LandView's collision
     * handling, whose result is returned unchanged. Passage steps are tested first, then the
     * treasure quest is started or refreshed and its steps tested, so one call can advance both
     * quests. setupBossBattle re-enters this method right after it adds a boss group at the hero's
     * tile.
     */
    @Override
    protected boolean checkForCollision(View view) {
    	// pos refers to the hero's own Coordinate object; equals compares it with the fixed step
    	// coordinates.
    	Coordinate pos = mGameMain.rpgHero.hero.locationPosition;
		// Lazy lookup: the field stays null until the hero has the passage quest, so no passage
		// trigger fires before then.
		if (passage == null)
			passage = mGameMain.rpgHero.getQuest("Passage to Athenos");

    	if (passage != null) {
    		// At most one of the three checks can match because each needs a different step value;
    		// for example, step 3 with the hero at (32,15) completes step 3, while the same tile
    		// at step 2 does nothing.
    		boolean moveToNextStep = false; 
			if (passage.step == 2 && pos.equals(PassageStepTwo))
				moveToNextStep = true;
			else if (passage.step == 3 && pos.equals(PassageStepThree))
				moveToNextStep = true;
			else if (passage.step == 4 && pos.equals(PassageStepFour))
				moveToNextStep = true;
				
			if (moveToNextStep) {
				// completeStep runs before the dialog text is read, so the message is the
				// introduction indexed by the step value completeStep leaves behind.
				passage.completeStep(mGameMain.rpgHero.hero);
				AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
	    		// OK only dismisses the dialog; the step is already recorded by then.
	    		ad.setButton("Ok", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	    			}
	            });
	    		
	    		ad.setTitle("Passage to Athenos");
	    		ad.setMessage(passage.introductions.get(passage.step));
	    		ad.show();
	    		// These tests read the step after completeStep, so they test the new value. The
	    		// boss group is placed at the hero's tile, and setupBossBattle calls back into
	    		// this method.
	    		if (passage.step == 2)
	    			setupBossBattle("Passage to Athenos");
	    		if (passage.step == 4)
	    			setupBossBattle("Passage to Athenos");
			}
    	}

    	// The treasure quest is loaded from the database and appended to the hero's quests only
    	// when the field is null, the hero stands on (19,16), "Passage to Athenos" is started and
    	// "Hidden Treasure" is not. On any other tile the field is re-read from the hero, which
    	// picks up a quest that is already on the hero's list.
    	if (treasure == null) {
			if (pos.equals(TreasureStepOne)) {
    			// Both quests are checked, so the treasure quest is added only while the passage
    			// quest has been started, and never while the hero already has it.
    			if (mGameMain.rpgHero.startedQuest("Passage to Athenos") && !mGameMain.rpgHero.startedQuest("Hidden Treasure")) {
    				// LoadQuest reads the quest through mGameMain.getDb(). The returned object is
    				// both put on the hero and cached here, so later checks and endBattle share
    				// the same instance.
    				Quest pQuest = HeroQueries.LoadQuest("Hidden Treasure", mGameMain.getDb());
    				mGameMain.rpgHero.quests.add(pQuest);
    				treasure = pQuest;
    			}
			} else
				treasure = mGameMain.rpgHero.getQuest("Hidden Treasure");
		}

		// If a freshly loaded quest starts at step 0, this same call completes step 0 at once,
		// because the hero is still on TreasureStepOne.
		if (treasure != null) {
    		boolean moveToNextStep = false; 
			// Completing step 0 sets isActive again on the artifacts at (1,1) that setGame
			// switched off.
			if (treasure.step == 0 && pos.equals(TreasureStepOne)) {
				moveToNextStep = true;
	    		for (Artifact a: location.artifacts)
	    			if (a.location.equals(new Coordinate(1,1)))
	    				a.isActive = true;
			}
			// Step 1 completes at (3,2). No position triggers steps 2 and later here; they are
			// finished through endBattle.
			if (treasure.step == 1 && pos.equals(TreasureStepTwo))
				moveToNextStep = true;
				
			if (moveToNextStep) {
				treasure.completeStep(mGameMain.rpgHero.hero);
				AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
	    		ad.setButton("Ok", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	    			}
	            });
	    		
	    		ad.setTitle("Treaure in Passage to Athenos");
	    		// The message index is step-1 read after completeStep, whereas the passage dialog
	    		// above uses step itself, so the text is the entry one below the step completeStep
	    		// leaves.
	    		ad.setMessage(treasure.introductions.get(treasure.step-1));
	    		ad.show();
	    		// A step value of 2 after completion spawns the Ettin group tagged "Hidden
	    		// Treasure" with extra "2".
	    		if (treasure.step == 2)
	    			setupBossBattle("Hidden Treasure");
			}
    	}

        // Base collision handling runs after all quest updates, including any boss group added
        // above.
        return super.checkForCollision(view);
    }

    
    /**
     * Adds a quest-tagged creature group at the hero's current position and then re-runs
     * checkForCollision so the base handling meets it on the hero's tile. For "Passage to Athenos"
     * it builds a Skeleton group when passage.step is 1 and a Thief group otherwise, tagged with
     * the current step as text. Any other name gets an Ettin group tagged "Hidden Treasure" and
     * "2". endBattle uses these tags to tell quest fights from ordinary ones.
     */
    private void setupBossBattle(String quest) {
    	boolean createBoss = true;
    	// createBoss is cleared when a location group's questName and questExtra compare equal by
    	// == to quest and "2".
    	for (CreatureGroup c: mGameMain.rpgHero.locCreatures)
    		if (c.questName == quest) 
        		if (c.questExtra == "2")
        			createBoss = false;
    	
    	// Nothing is added and nothing is re-checked when createBoss was cleared.
    	if (createBoss) {
	    	if (quest.equals("Passage to Athenos")) {
	    		CreatureGroup k1;
	    		// passage.step is read after the caller's completeStep: setMode calls this after
	    		// completing step 0, and checkForCollision calls it after completing steps 2 and
	    		// 4.
	    		if (passage.step == 1)
	    			k1 = Creature.GetGroup(mGameMain.rpgHero.hero.level, new Coordinate(mGameMain.rpgHero.hero.locationPosition.x,mGameMain.rpgHero.hero.locationPosition.y), "Skeleton", mGameMain.getDb());
	    		else 
	    			k1 = Creature.GetGroup(mGameMain.rpgHero.hero.level, new Coordinate(mGameMain.rpgHero.hero.locationPosition.x,mGameMain.rpgHero.hero.locationPosition.y), "Thief", mGameMain.getDb());
	    		// The tags mark the group as a passage boss; questExtra stores the step at
	    		// creation as text, for example "3", and endBattle only checks that it is
	    		// non-null.
	    		k1.questName = "Passage to Athenos";
	    		k1.questExtra = Integer.valueOf(passage.step).toString();
	       		// The position is a new Coordinate built from the hero's x and y, so later hero
	       		// moves do not move the group.
	       		mGameMain.rpgHero.locCreatures.add(k1);
	       		// Re-entering checkForCollision puts the hero and the new group on the same tile;
	       		// the quest triggers run again with the updated steps, so a trigger fires again
	       		// only if the hero already stands on the next step's coordinate.
	       		checkForCollision(this);
	    	} else {
	    		// Any name other than the passage quest gets the Ettin group, built the same way
	    		// at a copy of the hero's position.
	    		CreatureGroup k2 = Creature.GetGroup(mGameMain.rpgHero.hero.level, new Coordinate(mGameMain.rpgHero.hero.locationPosition.x,mGameMain.rpgHero.hero.locationPosition.y), "Ettin", mGameMain.getDb());
	    		k2.questName = "Hidden Treasure";
	    		k2.questExtra = "2";
	       		mGameMain.rpgHero.locCreatures.add(k2);
	       		// Same re-entry as the passage branch; treasure has no trigger for step 2, so the
	       		// quest checks do not fire again here.
	       		checkForCollision(this);
	    	}
    	}
    }
    
    /**
     * Before LandView finishes the battle, checks whether the defeated group carries quest tags.
     * If it does, it advances the matching quest and builds a dialog with the next introduction.
     * super.endBattle is called last for quest fights and ordinary ones alike.
     */
    @Override
    protected void endBattle() {
        CreatureGroup enemies;
    	// mCollisionCreature indexes the hero's creatures list in mode 2 and locCreatures
    	// otherwise, so it must come from the same list the collision used.
    	if (mGameMain.rpgHero.mode == 2)
    		enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
    	else
    		enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
    	
        // In this class only setupBossBattle sets both tags, so a group counts as a boss here when
        // both are non-null.
        boolean isBossFight = enemies.questName != null && enemies.questExtra != null;
    	if (isBossFight) {
        	// suppressBattleResult is raised for every boss fight; only the passage branch lowers
        	// it again, at step 4.
        	mGameMain.suppressBattleResult = true;
        	Quest currentQuest = null;
        	
    		if (enemies.questName.equals("Hidden Treasure"))
    			currentQuest = treasure;
    		else if (enemies.questName.equals("Passage to Athenos")) {
    			// Passage bosses advance the quest here, before the dialog text is read. At step 4
    			// nothing is completed and suppressBattleResult goes back to false.
    			currentQuest = passage;
    			
    			// For example, a boss defeated at step 1 completes step 1, and the message below
    			// comes from whatever step completeStep leaves.
    			if (currentQuest.step != 4)
    				currentQuest.completeStep(mGameMain.rpgHero.hero);
    			else
                    mGameMain.suppressBattleResult = false;
    		}
    			
    		// The dialog is built for every boss fight and its message is read now. Treasure text
    		// therefore comes from the step before its completeStep below, and passage text from
    		// the step after its completeStep above.
    		AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
    		ad.setMessage(currentQuest.introductions.get(currentQuest.step));
    		ad.setTitle("Monsters Defeated!");
    		ad.setButton("Ok", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
    			}
            });
    		
    		// Treasure is completed only after its message was fixed, so a fight ending at step 2
    		// shows entry 2 and then advances.
    		if (enemies.questName.equals("Hidden Treasure"))
    			currentQuest.completeStep(mGameMain.rpgHero.hero);
    		// The dialog is shown unless this is a passage boss at step 4, the same case in which
    		// suppressBattleResult was lowered.
    		if (!enemies.questName.equals("Passage to Athenos") || currentQuest.step != 4)
    			ad.show();
    	}
    	super.endBattle();
    }
    
	/**
	 * Applies the base mode change, records the previous mMode and stores the new one, then acts
	 * on some mode numbers. Mode 1 is redirected to 2, mode 2 may open the passage discovery
	 * dialog, mode 3 paints the grid with tile 4, and mode 6 loads mCollisionLocation. Each
	 * handled branch ends with update(), which restarts the RefreshHandler loop for modes 2 and 3.
	 */
	@Override
	public void setMode(int newMode) {
		super.setMode(newMode);

        // oldMode is read after super.setMode, so it holds whatever mMode is at that point; a
        // value of 3 suppresses the discovery dialog below.
        int oldMode = mMode;
        mMode = newMode;

        // The recursive call runs the whole method again for mode 2, including super.setMode(2).
        // Afterwards mMode stays 2 and no other branch matches the outer value 1.
        if (newMode == 1)
            setMode(2);
        
        if (newMode == 2) {
			if (passage == null)
				passage = mGameMain.rpgHero.getQuest("Passage to Athenos");
	    	// Discovery fires only for a started, incomplete passage at step 0 when oldMode is not
	    	// 3. It completes step 0 at once and spawns the first passage boss when the player
	    	// presses OK.
	    	if (passage != null && !passage.isComplete() && oldMode != 3)
	    		if (passage.step == 0) {
					// final lets the anonymous listener capture the dialog.
					final AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
		    		ad.setButton("Ok", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		                    // setupBossBattle runs from the dialog callback, after the
		                    // completeStep below has run, so it sees the step after completion; if
		                    // that step is 1 the group is a Skeleton group.
		                    setupBossBattle("Passage to Athenos");
		    			}
		            });
		    		
		    		ad.setTitle("Passage to Athenos Found");
		    		// completeStep is called before setMessage, so the text shown is the
		    		// introduction for the step it leaves.
		    		passage.completeStep(mGameMain.rpgHero.hero);
		    		ad.setMessage(passage.introductions.get(passage.step));
		    		ad.show();
	    		}
	    	// Starts the mode-2 update loop whether or not a dialog appeared.
	    	update();
	    }
	    if (newMode == 3) {
	    	// Overwrites every cell in mXTileCount by mYTileCount with tile 4; the layout
	    	// clearTiles wrote is replaced in the grid itself.
	    	for(int y = 0; y < mYTileCount; y++) {
				for (int x = 0; x < mXTileCount; x++) {
					setTile(4, x, y);
				}
	    	}
	    	update();
        }
	    // Mode 6 hands control to mGameMain.LoadLocation with the location recorded at collision
	    // time.
	    if (newMode == 6) {
	    	mGameMain.LoadLocation(mCollisionLocation);
	    	update();
	    }
	}
	
    /**
     * One tick of the loop driven by RefreshHandler. After LandView's update, modes 2 and 3 do
     * their work only when more than mMoveDelay milliseconds have passed since mLastMove, and both
     * always schedule the next tick mMoveDelay later. Other modes post no message, so the loop
     * stops until update is called again, for example by setMode.
     */
    @Override
    public void update() {
        super.update();

        long now = System.currentTimeMillis();
        
        // In mode 2 a tick creates the hero if needed and replays any pending touch release.
        if (mMode == 2) {
	        if (now - mLastMove > mMoveDelay) {
	        	updateHero();
	        	// A release stored since the last tick is replayed as a click at its position,
	        	// then currentAction becomes ACTION_CANCEL so the same release is processed only
	        	// once.
	        	if (currentAction == MotionEvent.ACTION_UP) {
	        		processClick(currentActionX, currentActionY, mView);
	        		currentAction = MotionEvent.ACTION_CANCEL;
	        	}
	            // mLastMove advances only when a tick did work; with a 500 ms delay, a tick
	            // arriving 300 ms after the last move only reschedules.
	            mLastMove = now;
	        }
	        mRedrawHandler.sleep(mMoveDelay);
        } else if (mMode == 3) {
            // Mode 3 sets mMoveDelay to 500 ms on every tick, so both the work check and the
            // repost use that delay.
            mMoveDelay = 500;
	        if (now - mLastMove > mMoveDelay) {
	        	processBattle();
	        }
	        mRedrawHandler.sleep(mMoveDelay);
        }
    }
    
    /**
     * Delegates straight to LandView.processBattle with no changes.
     */
    protected void processBattle() {
    	super.processBattle();
    }

    /**
     * Maps a size to a value that drops by 15 per step, from 90 at size 0 to 15 at size 5, then
     * stays at 5 for any size of 6 or more; for example, size 3 gives 45. A negative size matches
     * no branch and returns 0.
     */
    protected int getOdds(int size) {
    	int odds = 0;
    	if (size == 0)
    		odds = 90;
    	if (size == 1)
    		odds = 75;
    	if (size == 2)
    		odds = 60;
    	if (size == 3)
    		odds = 45;
    	if (size == 4)
    		odds = 30;
    	if (size == 5)
    		odds = 15;
    	if (size >= 6)
    		odds = 5;
    	return odds;
    }

    /**
     * Builds one random group scaled by the hero's level, places it on a random free cell and adds
     * it to locCreatures. rnd.nextInt(100) gives 0–99: 0–25 (26 values) picks Giant Rat, 26–50
     * Goblin, 51–75 Kobold and 76–99 (24 values) Skeleton.
     */
    public void addNewCreature() {
    	Coordinate coord = null;
    	CreatureGroup g;
    	Random rnd = new Random();
    	
    	int creatureType = rnd.nextInt(100); 
    	if (creatureType >= 0 && creatureType <= 25) {
        	// coord is still null when the group is built; the real position is chosen below and
        	// written to g.position.
        	g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Giant Rat", mGameMain.getDb());
    	} else if (creatureType <= 50) {
    		g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Goblin", mGameMain.getDb());
    	} else if (creatureType <= 75) {
    		g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold", mGameMain.getDb());
    	} else {
    		g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Skeleton", mGameMain.getDb());
    	}

        // Draws random cells from the 1200 on the map until isValidPositionForCreature accepts
        // one. The loop ends only when it lands on a non-wall cell with no other group and no
        // artifact.
        boolean found = false;
    	while (!found) {
	    	int x = rnd.nextInt(mapXSize);
	    	int y = rnd.nextInt(mapYSize);
	    	coord = new Coordinate(x,y);
	    	if (isValidPositionForCreature(g, coord))
	    		found = true;
    	}
    	// The new group is not in locCreatures during the search, so no cell is rejected because
    	// of the group itself; it is added only after its position is fixed.
    	g.position = coord;

    	mGameMain.rpgHero.locCreatures.add(g);
    }
    
    /**
     * Creates a Hero(1) when none exists and draws tile 2 at its starting position. An existing
     * hero is left untouched, so only the first tick after the hero is cleared does any work.
     */
    private void updateHero() {
    	if (mGameMain.rpgHero.hero == null) {
    		mGameMain.rpgHero.hero = new Hero(1);
    		setTile(2, mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
    	}
    }
    
    /**
     * Despite its name, writes the fixed map layout, one call per cell: column by column from x 0
     * to 59, and within each column from y 0 to 19. Each cell gets either tile 16 (the wall
     * drawable, refused by both position checks) or tile 15 (the dark brick floor). All 1200 cells
     * are written once, so changing the map means editing the matching (x, y) call.
     */
    @Override
	public void clearTiles() {
        // Column 0 is wall along its whole length except y = 18, next to the west exit that
        // processClick checks at (1,18).
        setTile(16, 0, 0);
        setTile(16, 0, 1);
        setTile(16, 0, 2);
        setTile(16, 0, 3);
        setTile(16, 0, 4);
        setTile(16, 0, 5);
        setTile(16, 0, 6);
        setTile(16, 0, 7);
        setTile(16, 0, 8);
        setTile(16, 0, 9);
        setTile(16, 0, 10);
        setTile(16, 0, 11);
        setTile(16, 0, 12);
        setTile(16, 0, 13);
        setTile(16, 0, 14);
        setTile(16, 0, 15);
        setTile(16, 0, 16);
        setTile(16, 0, 17);
        // (0,18) is the only floor cell in column 0.
        setTile(15, 0, 18);
        setTile(16, 0, 19);
        setTile(16, 1, 0);
        // (1,1) is floor; setGame and checkForCollision toggle the artifacts at this coordinate.
        setTile(15, 1, 1);
        setTile(16, 1, 2);
        setTile(15, 1, 3);
        setTile(15, 1, 4);
        setTile(15, 1, 5);
        setTile(15, 1, 6);
        setTile(15, 1, 7);
        setTile(16, 1, 8);
        setTile(15, 1, 9);
        setTile(15, 1, 10);
        setTile(15, 1, 11);
        setTile(15, 1, 12);
        setTile(15, 1, 13);
        setTile(15, 1, 14);
        setTile(16, 1, 15);
        setTile(16, 1, 16);
        setTile(16, 1, 17);
        setTile(15, 1, 18);
        setTile(16, 1, 19);
        setTile(16, 2, 0);
        setTile(15, 2, 1);
        setTile(16, 2, 2);
        setTile(15, 2, 3);
        setTile(15, 2, 4);
        setTile(15, 2, 5);
        setTile(16, 2, 6);
        setTile(15, 2, 7);
        setTile(16, 2, 8);
        setTile(15, 2, 9);
        setTile(15, 2, 10);
        setTile(15, 2, 11);
        setTile(15, 2, 12);
        setTile(15, 2, 13);
        setTile(15, 2, 14);
        setTile(16, 2, 15);
        setTile(16, 2, 16);
        setTile(16, 2, 17);
        // (2,18) is floor and is PassageStepFour.
        setTile(15, 2, 18);
        setTile(16, 2, 19);
        setTile(16, 3, 0);
        setTile(15, 3, 1);
        // (3,2) is floor and is TreasureStepTwo.
        setTile(15, 3, 2);
        setTile(15, 3, 3);
        setTile(15, 3, 4);
        setTile(15, 3, 5);
        setTile(16, 3, 6);
        setTile(15, 3, 7);
        setTile(16, 3, 8);
        setTile(15, 3, 9);
        setTile(15, 3, 10);
        setTile(15, 3, 11);
        setTile(15, 3, 12);
        setTile(15, 3, 13);
        setTile(15, 3, 14);
        setTile(15, 3, 15);
        setTile(15, 3, 16);
        setTile(15, 3, 17);
        setTile(15, 3, 18);
        setTile(16, 3, 19);
        setTile(16, 4, 0);
        setTile(16, 4, 1);
        setTile(16, 4, 2);
        setTile(16, 4, 3);
        setTile(16, 4, 4);
        setTile(16, 4, 5);
        setTile(16, 4, 6);
        setTile(15, 4, 7);
        setTile(16, 4, 8);
        setTile(15, 4, 9);
        setTile(15, 4, 10);
        setTile(16, 4, 11);
        setTile(16, 4, 12);
        setTile(16, 4, 13);
        setTile(16, 4, 14);
        setTile(16, 4, 15);
        setTile(16, 4, 16);
        setTile(16, 4, 17);
        setTile(16, 4, 18);
        setTile(16, 4, 19);
        setTile(16, 5, 0);
        setTile(15, 5, 1);
        setTile(15, 5, 2);
        setTile(15, 5, 3);
        setTile(15, 5, 4);
        setTile(15, 5, 5);
        setTile(16, 5, 6);
        setTile(15, 5, 7);
        setTile(16, 5, 8);
        setTile(15, 5, 9);
        setTile(16, 5, 10);
        setTile(16, 5, 11);
        setTile(16, 5, 12);
        setTile(15, 5, 13);
        setTile(15, 5, 14);
        setTile(15, 5, 15);
        setTile(15, 5, 16);
        setTile(15, 5, 17);
        setTile(15, 5, 18);
        setTile(16, 5, 19);
        setTile(16, 6, 0);
        setTile(15, 6, 1);
        setTile(15, 6, 2);
        setTile(15, 6, 3);
        setTile(15, 6, 4);
        setTile(15, 6, 5);
        setTile(16, 6, 6);
        setTile(15, 6, 7);
        setTile(16, 6, 8);
        setTile(15, 6, 9);
        setTile(16, 6, 10);
        setTile(15, 6, 11);
        setTile(16, 6, 12);
        setTile(15, 6, 13);
        setTile(15, 6, 14);
        setTile(15, 6, 15);
        setTile(15, 6, 16);
        setTile(15, 6, 17);
        setTile(15, 6, 18);
        setTile(16, 6, 19);
        setTile(16, 7, 0);
        setTile(15, 7, 1);
        setTile(15, 7, 2);
        setTile(15, 7, 3);
        setTile(15, 7, 4);
        setTile(15, 7, 5);
        setTile(16, 7, 6);
        setTile(15, 7, 7);
        setTile(16, 7, 8);
        setTile(15, 7, 9);
        setTile(15, 7, 10);
        setTile(15, 7, 11);
        setTile(16, 7, 12);
        setTile(15, 7, 13);
        setTile(15, 7, 14);
        setTile(15, 7, 15);
        setTile(15, 7, 16);
        setTile(15, 7, 17);
        setTile(15, 7, 18);
        setTile(16, 7, 19);
        setTile(16, 8, 0);
        setTile(15, 8, 1);
        setTile(15, 8, 2);
        setTile(15, 8, 3);
        setTile(15, 8, 4);
        setTile(15, 8, 5);
        setTile(16, 8, 6);
        setTile(15, 8, 7);
        setTile(16, 8, 8);
        setTile(15, 8, 9);
        setTile(16, 8, 10);
        setTile(15, 8, 11);
        setTile(16, 8, 12);
        setTile(15, 8, 13);
        setTile(15, 8, 14);
        setTile(15, 8, 15);
        setTile(15, 8, 16);
        setTile(15, 8, 17);
        setTile(15, 8, 18);
        setTile(16, 8, 19);
        setTile(16, 9, 0);
        setTile(15, 9, 1);
        setTile(15, 9, 2);
        setTile(15, 9, 3);
        setTile(15, 9, 4);
        setTile(15, 9, 5);
        setTile(16, 9, 6);
        setTile(15, 9, 7);
        setTile(15, 9, 8);
        setTile(15, 9, 9);
        setTile(16, 9, 10);
        setTile(15, 9, 11);
        setTile(16, 9, 12);
        setTile(15, 9, 13);
        setTile(15, 9, 14);
        setTile(15, 9, 15);
        setTile(16, 9, 16);
        setTile(15, 9, 17);
        setTile(15, 9, 18);
        setTile(16, 9, 19);
        setTile(16, 10, 0);
        setTile(16, 10, 1);
        setTile(16, 10, 2);
        setTile(16, 10, 3);
        setTile(15, 10, 4);
        setTile(16, 10, 5);
        setTile(16, 10, 6);
        setTile(16, 10, 7);
        setTile(16, 10, 8);
        setTile(16, 10, 9);
        setTile(16, 10, 10);
        setTile(15, 10, 11);
        setTile(16, 10, 12);
        setTile(15, 10, 13);
        setTile(15, 10, 14);
        setTile(16, 10, 15);
        setTile(16, 10, 16);
        setTile(15, 10, 17);
        setTile(15, 10, 18);
        setTile(16, 10, 19);
        setTile(16, 11, 0);
        setTile(16, 11, 1);
        setTile(16, 11, 2);
        setTile(15, 11, 3);
        setTile(15, 11, 4);
        setTile(15, 11, 5);
        setTile(15, 11, 6);
        setTile(16, 11, 7);
        setTile(16, 11, 8);
        setTile(16, 11, 9);
        setTile(16, 11, 10);
        setTile(15, 11, 11);
        setTile(16, 11, 12);
        setTile(15, 11, 13);
        setTile(15, 11, 14);
        setTile(16, 11, 15);
        setTile(16, 11, 16);
        setTile(15, 11, 17);
        setTile(15, 11, 18);
        setTile(16, 11, 19);
        setTile(16, 12, 0);
        setTile(16, 12, 1);
        setTile(15, 12, 2);
        setTile(15, 12, 3);
        setTile(15, 12, 4);
        setTile(15, 12, 5);
        setTile(15, 12, 6);
        setTile(15, 12, 7);
        setTile(16, 12, 8);
        setTile(16, 12, 9);
        setTile(16, 12, 10);
        setTile(15, 12, 11);
        setTile(16, 12, 12);
        setTile(15, 12, 13);
        setTile(16, 12, 14);
        setTile(16, 12, 15);
        setTile(16, 12, 16);
        setTile(15, 12, 17);
        setTile(15, 12, 18);
        setTile(16, 12, 19);
        setTile(16, 13, 0);
        setTile(15, 13, 1);
        setTile(15, 13, 2);
        setTile(15, 13, 3);
        setTile(15, 13, 4);
        setTile(15, 13, 5);
        setTile(15, 13, 6);
        setTile(15, 13, 7);
        setTile(15, 13, 8);
        setTile(16, 13, 9);
        setTile(16, 13, 10);
        setTile(15, 13, 11);
        setTile(16, 13, 12);
        setTile(15, 13, 13);
        setTile(16, 13, 14);
        setTile(16, 13, 15);
        setTile(16, 13, 16);
        setTile(16, 13, 17);
        setTile(15, 13, 18);
        setTile(16, 13, 19);
        setTile(16, 14, 0);
        setTile(15, 14, 1);
        setTile(15, 14, 2);
        setTile(15, 14, 3);
        setTile(15, 14, 4);
        setTile(15, 14, 5);
        setTile(15, 14, 6);
        setTile(15, 14, 7);
        setTile(15, 14, 8);
        setTile(16, 14, 9);
        setTile(15, 14, 10);
        setTile(15, 14, 11);
        setTile(16, 14, 12);
        setTile(15, 14, 13);
        setTile(15, 14, 14);
        setTile(15, 14, 15);
        setTile(15, 14, 16);
        setTile(16, 14, 17);
        setTile(15, 14, 18);
        setTile(16, 14, 19);
        setTile(16, 15, 0);
        setTile(15, 15, 1);
        setTile(15, 15, 2);
        setTile(15, 15, 3);
        setTile(15, 15, 4);
        setTile(15, 15, 5);
        setTile(15, 15, 6);
        setTile(15, 15, 7);
        setTile(15, 15, 8);
        setTile(16, 15, 9);
        setTile(15, 15, 10);
        setTile(15, 15, 11);
        setTile(16, 15, 12);
        setTile(15, 15, 13);
        setTile(15, 15, 14);
        setTile(15, 15, 15);
        setTile(15, 15, 16);
        setTile(16, 15, 17);
        setTile(15, 15, 18);
        setTile(16, 15, 19);
        setTile(16, 16, 0);
        setTile(15, 16, 1);
        setTile(15, 16, 2);
        setTile(15, 16, 3);
        setTile(15, 16, 4);
        setTile(15, 16, 5);
        setTile(15, 16, 6);
        setTile(15, 16, 7);
        setTile(15, 16, 8);
        setTile(16, 16, 9);
        setTile(15, 16, 10);
        setTile(15, 16, 11);
        setTile(16, 16, 12);
        setTile(16, 16, 13);
        setTile(16, 16, 14);
        setTile(16, 16, 15);
        setTile(15, 16, 16);
        setTile(16, 16, 17);
        setTile(15, 16, 18);
        setTile(16, 16, 19);
        setTile(16, 17, 0);
        setTile(16, 17, 1);
        setTile(15, 17, 2);
        setTile(15, 17, 3);
        setTile(15, 17, 4);
        setTile(15, 17, 5);
        setTile(15, 17, 6);
        setTile(15, 17, 7);
        setTile(16, 17, 8);
        setTile(16, 17, 9);
        setTile(15, 17, 10);
        setTile(15, 17, 11);
        setTile(15, 17, 12);
        setTile(15, 17, 13);
        setTile(15, 17, 14);
        setTile(16, 17, 15);
        setTile(15, 17, 16);
        setTile(16, 17, 17);
        setTile(16, 17, 18);
        setTile(16, 17, 19);
        setTile(16, 18, 0);
        setTile(16, 18, 1);
        setTile(16, 18, 2);
        setTile(15, 18, 3);
        setTile(15, 18, 4);
        setTile(15, 18, 5);
        setTile(15, 18, 6);
        setTile(16, 18, 7);
        setTile(16, 18, 8);
        setTile(16, 18, 9);
        setTile(15, 18, 10);
        setTile(15, 18, 11);
        setTile(15, 18, 12);
        setTile(15, 18, 13);
        setTile(15, 18, 14);
        setTile(16, 18, 15);
        setTile(15, 18, 16);
        setTile(15, 18, 17);
        setTile(15, 18, 18);
        setTile(16, 18, 19);
        setTile(16, 19, 0);
        setTile(16, 19, 1);
        setTile(16, 19, 2);
        setTile(16, 19, 3);
        setTile(15, 19, 4);
        setTile(16, 19, 5);
        setTile(16, 19, 6);
        setTile(16, 19, 7);
        setTile(16, 19, 8);
        setTile(16, 19, 9);
        setTile(15, 19, 10);
        setTile(15, 19, 11);
        setTile(15, 19, 12);
        setTile(15, 19, 13);
        setTile(15, 19, 14);
        setTile(16, 19, 15);
        // (19,16) is floor and is TreasureStepOne, where the treasure quest can start.
        setTile(15, 19, 16);
        setTile(16, 19, 17);
        setTile(15, 19, 18);
        setTile(16, 19, 19);
        setTile(16, 20, 0);
        setTile(15, 20, 1);
        setTile(15, 20, 2);
        setTile(15, 20, 3);
        setTile(15, 20, 4);
        setTile(16, 20, 5);
        setTile(15, 20, 6);
        setTile(15, 20, 7);
        setTile(15, 20, 8);
        setTile(15, 20, 9);
        setTile(15, 20, 10);
        setTile(15, 20, 11);
        setTile(15, 20, 12);
        setTile(15, 20, 13);
        setTile(15, 20, 14);
        setTile(16, 20, 15);
        setTile(15, 20, 16);
        setTile(16, 20, 17);
        setTile(15, 20, 18);
        setTile(16, 20, 19);
        setTile(16, 21, 0);
        setTile(15, 21, 1);
        setTile(16, 21, 2);
        setTile(16, 21, 3);
        setTile(15, 21, 4);
        setTile(16, 21, 5);
        setTile(15, 21, 6);
        setTile(15, 21, 7);
        setTile(15, 21, 8);
        setTile(15, 21, 9);
        setTile(15, 21, 10);
        setTile(15, 21, 11);
        setTile(15, 21, 12);
        setTile(15, 21, 13);
        setTile(15, 21, 14);
        setTile(15, 21, 15);
        setTile(15, 21, 16);
        setTile(16, 21, 17);
        setTile(15, 21, 18);
        setTile(16, 21, 19);
        setTile(16, 22, 0);
        setTile(15, 22, 1);
        setTile(15, 22, 2);
        setTile(15, 22, 3);
        setTile(15, 22, 4);
        setTile(16, 22, 5);
        setTile(16, 22, 6);
        setTile(15, 22, 7);
        setTile(15, 22, 8);
        setTile(15, 22, 9);
        setTile(15, 22, 10);
        setTile(15, 22, 11);
        setTile(15, 22, 12);
        setTile(15, 22, 13);
        setTile(15, 22, 14);
        setTile(15, 22, 15);
        setTile(15, 22, 16);
        setTile(16, 22, 17);
        setTile(15, 22, 18);
        setTile(16, 22, 19);
        setTile(16, 23, 0);
        setTile(15, 23, 1);
        setTile(15, 23, 2);
        setTile(15, 23, 3);
        setTile(15, 23, 4);
        setTile(15, 23, 5);
        setTile(16, 23, 6);
        setTile(16, 23, 7);
        setTile(15, 23, 8);
        setTile(15, 23, 9);
        setTile(15, 23, 10);
        setTile(15, 23, 11);
        setTile(15, 23, 12);
        setTile(15, 23, 13);
        setTile(15, 23, 14);
        setTile(15, 23, 15);
        setTile(15, 23, 16);
        setTile(16, 23, 17);
        setTile(15, 23, 18);
        setTile(16, 23, 19);
        setTile(16, 24, 0);
        setTile(16, 24, 1);
        setTile(15, 24, 2);
        setTile(15, 24, 3);
        setTile(15, 24, 4);
        setTile(15, 24, 5);
        setTile(15, 24, 6);
        setTile(16, 24, 7);
        setTile(15, 24, 8);
        setTile(15, 24, 9);
        setTile(15, 24, 10);
        setTile(15, 24, 11);
        setTile(15, 24, 12);
        setTile(15, 24, 13);
        setTile(15, 24, 14);
        setTile(15, 24, 15);
        setTile(15, 24, 16);
        setTile(16, 24, 17);
        setTile(15, 24, 18);
        setTile(16, 24, 19);
        setTile(16, 25, 0);
        setTile(16, 25, 1);
        setTile(15, 25, 2);
        setTile(15, 25, 3);
        setTile(15, 25, 4);
        setTile(15, 25, 5);
        setTile(15, 25, 6);
        setTile(16, 25, 7);
        setTile(16, 25, 8);
        setTile(15, 25, 9);
        setTile(15, 25, 10);
        setTile(15, 25, 11);
        setTile(15, 25, 12);
        setTile(15, 25, 13);
        setTile(15, 25, 14);
        setTile(15, 25, 15);
        setTile(15, 25, 16);
        setTile(16, 25, 17);
        setTile(15, 25, 18);
        setTile(16, 25, 19);
        setTile(16, 26, 0);
        setTile(16, 26, 1);
        setTile(15, 26, 2);
        setTile(15, 26, 3);
        setTile(15, 26, 4);
        setTile(15, 26, 5);
        setTile(15, 26, 6);
        setTile(15, 26, 7);
        setTile(16, 26, 8);
        setTile(15, 26, 9);
        setTile(15, 26, 10);
        setTile(15, 26, 11);
        setTile(15, 26, 12);
        setTile(15, 26, 13);
        setTile(15, 26, 14);
        setTile(15, 26, 15);
        setTile(15, 26, 16);
        setTile(16, 26, 17);
        setTile(15, 26, 18);
        setTile(16, 26, 19);
        setTile(16, 27, 0);
        setTile(16, 27, 1);
        setTile(15, 27, 2);
        setTile(15, 27, 3);
        setTile(15, 27, 4);
        setTile(15, 27, 5);
        setTile(15, 27, 6);
        setTile(15, 27, 7);
        setTile(16, 27, 8);
        setTile(16, 27, 9);
        setTile(16, 27, 10);
        setTile(15, 27, 11);
        setTile(15, 27, 12);
        setTile(15, 27, 13);
        setTile(15, 27, 14);
        setTile(15, 27, 15);
        setTile(15, 27, 16);
        setTile(16, 27, 17);
        setTile(15, 27, 18);
        setTile(16, 27, 19);
        setTile(16, 28, 0);
        setTile(16, 28, 1);
        setTile(15, 28, 2);
        setTile(15, 28, 3);
        setTile(15, 28, 4);
        setTile(15, 28, 5);
        setTile(15, 28, 6);
        setTile(15, 28, 7);
        setTile(16, 28, 8);
        setTile(15, 28, 9);
        setTile(16, 28, 10);
        setTile(16, 28, 11);
        setTile(16, 28, 12);
        setTile(15, 28, 13);
        setTile(15, 28, 14);
        setTile(15, 28, 15);
        setTile(15, 28, 16);
        setTile(16, 28, 17);
        setTile(15, 28, 18);
        setTile(16, 28, 19);
        setTile(16, 29, 0);
        setTile(15, 29, 1);
        setTile(15, 29, 2);
        setTile(15, 29, 3);
        setTile(15, 29, 4);
        setTile(15, 29, 5);
        setTile(15, 29, 6);
        setTile(15, 29, 7);
        setTile(16, 29, 8);
        setTile(15, 29, 9);
        setTile(15, 29, 10);
        setTile(15, 29, 11);
        setTile(16, 29, 12);
        setTile(16, 29, 13);
        setTile(16, 29, 14);
        setTile(15, 29, 15);
        setTile(15, 29, 16);
        setTile(16, 29, 17);
        setTile(15, 29, 18);
        setTile(16, 29, 19);
        setTile(16, 30, 0);
        setTile(15, 30, 1);
        setTile(15, 30, 2);
        setTile(15, 30, 3);
        setTile(15, 30, 4);
        setTile(15, 30, 5);
        setTile(16, 30, 6);
        setTile(16, 30, 7);
        setTile(16, 30, 8);
        setTile(15, 30, 9);
        setTile(15, 30, 10);
        setTile(15, 30, 11);
        setTile(15, 30, 12);
        setTile(15, 30, 13);
        setTile(16, 30, 14);
        setTile(16, 30, 15);
        setTile(16, 30, 16);
        setTile(16, 30, 17);
        setTile(15, 30, 18);
        setTile(16, 30, 19);
        setTile(16, 31, 0);
        setTile(15, 31, 1);
        setTile(15, 31, 2);
        setTile(15, 31, 3);
        setTile(15, 31, 4);
        setTile(15, 31, 5);
        setTile(16, 31, 6);
        setTile(15, 31, 7);
        setTile(16, 31, 8);
        setTile(15, 31, 9);
        setTile(15, 31, 10);
        setTile(15, 31, 11);
        setTile(15, 31, 12);
        setTile(15, 31, 13);
        setTile(15, 31, 14);
        setTile(15, 31, 15);
        setTile(15, 31, 16);
        setTile(15, 31, 17);
        setTile(15, 31, 18);
        setTile(16, 31, 19);
        setTile(16, 32, 0);
        setTile(15, 32, 1);
        setTile(15, 32, 2);
        setTile(15, 32, 3);
        setTile(16, 32, 4);
        setTile(16, 32, 5);
        setTile(16, 32, 6);
        setTile(15, 32, 7);
        setTile(16, 32, 8);
        setTile(15, 32, 9);
        setTile(15, 32, 10);
        setTile(15, 32, 11);
        setTile(15, 32, 12);
        setTile(15, 32, 13);
        setTile(16, 32, 14);
        // (32,15) is floor and is PassageStepThree.
        setTile(15, 32, 15);
        setTile(16, 32, 16);
        setTile(15, 32, 17);
        setTile(15, 32, 18);
        setTile(16, 32, 19);
        setTile(16, 33, 0);
        setTile(15, 33, 1);
        setTile(16, 33, 2);
        setTile(15, 33, 3);
        setTile(16, 33, 4);
        setTile(16, 33, 5);
        setTile(16, 33, 6);
        setTile(15, 33, 7);
        setTile(16, 33, 8);
        setTile(15, 33, 9);
        setTile(16, 33, 10);
        setTile(15, 33, 11);
        setTile(16, 33, 12);
        setTile(15, 33, 13);
        setTile(16, 33, 14);
        setTile(15, 33, 15);
        setTile(16, 33, 16);
        setTile(16, 33, 17);
        setTile(15, 33, 18);
        setTile(16, 33, 19);
        setTile(16, 34, 0);
        setTile(15, 34, 1);
        setTile(15, 34, 2);
        setTile(15, 34, 3);
        setTile(15, 34, 4);
        setTile(15, 34, 5);
        setTile(16, 34, 6);
        setTile(15, 34, 7);
        setTile(16, 34, 8);
        setTile(15, 34, 9);
        setTile(15, 34, 10);
        setTile(15, 34, 11);
        setTile(15, 34, 12);
        setTile(15, 34, 13);
        setTile(16, 34, 14);
        setTile(15, 34, 15);
        setTile(16, 34, 16);
        setTile(15, 34, 17);
        setTile(15, 34, 18);
        setTile(16, 34, 19);
        setTile(16, 35, 0);
        setTile(15, 35, 1);
        setTile(15, 35, 2);
        setTile(15, 35, 3);
        setTile(15, 35, 4);
        setTile(15, 35, 5);
        setTile(16, 35, 6);
        setTile(15, 35, 7);
        setTile(16, 35, 8);
        setTile(15, 35, 9);
        setTile(16, 35, 10);
        setTile(15, 35, 11);
        setTile(16, 35, 12);
        setTile(15, 35, 13);
        setTile(16, 35, 14);
        setTile(15, 35, 15);
        setTile(16, 35, 16);
        setTile(15, 35, 17);
        setTile(16, 35, 18);
        setTile(16, 35, 19);
        setTile(16, 36, 0);
        setTile(15, 36, 1);
        setTile(15, 36, 2);
        setTile(15, 36, 3);
        setTile(15, 36, 4);
        setTile(15, 36, 5);
        setTile(16, 36, 6);
        setTile(15, 36, 7);
        setTile(16, 36, 8);
        setTile(15, 36, 9);
        setTile(15, 36, 10);
        setTile(15, 36, 11);
        setTile(15, 36, 12);
        setTile(15, 36, 13);
        setTile(16, 36, 14);
        setTile(15, 36, 15);
        setTile(16, 36, 16);
        setTile(15, 36, 17);
        setTile(15, 36, 18);
        setTile(16, 36, 19);
        setTile(16, 37, 0);
        setTile(15, 37, 1);
        setTile(15, 37, 2);
        setTile(16, 37, 3);
        setTile(15, 37, 4);
        setTile(16, 37, 5);
        setTile(16, 37, 6);
        setTile(15, 37, 7);
        setTile(16, 37, 8);
        setTile(16, 37, 9);
        setTile(16, 37, 10);
        setTile(16, 37, 11);
        setTile(16, 37, 12);
        setTile(15, 37, 13);
        setTile(16, 37, 14);
        setTile(15, 37, 15);
        setTile(16, 37, 16);
        setTile(16, 37, 17);
        setTile(15, 37, 18);
        setTile(16, 37, 19);
        setTile(16, 38, 0);
        setTile(15, 38, 1);
        setTile(15, 38, 2);
        setTile(16, 38, 3);
        setTile(15, 38, 4);
        setTile(16, 38, 5);
        setTile(16, 38, 6);
        setTile(15, 38, 7);
        setTile(15, 38, 8);
        setTile(15, 38, 9);
        setTile(15, 38, 10);
        setTile(16, 38, 11);
        setTile(16, 38, 12);
        setTile(15, 38, 13);
        setTile(16, 38, 14);
        setTile(15, 38, 15);
        setTile(16, 38, 16);
        setTile(15, 38, 17);
        setTile(15, 38, 18);
        setTile(16, 38, 19);
        setTile(16, 39, 0);
        setTile(15, 39, 1);
        setTile(15, 39, 2);
        setTile(16, 39, 3);
        setTile(15, 39, 4);
        setTile(16, 39, 5);
        setTile(16, 39, 6);
        setTile(15, 39, 7);
        setTile(15, 39, 8);
        setTile(15, 39, 9);
        setTile(15, 39, 10);
        setTile(16, 39, 11);
        setTile(16, 39, 12);
        setTile(16, 39, 13);
        setTile(16, 39, 14);
        setTile(15, 39, 15);
        setTile(16, 39, 16);
        setTile(15, 39, 17);
        setTile(15, 39, 18);
        setTile(16, 39, 19);
        setTile(16, 40, 0);
        setTile(16, 40, 1);
        setTile(16, 40, 2);
        setTile(16, 40, 3);
        setTile(15, 40, 4);
        setTile(16, 40, 5);
        setTile(16, 40, 6);
        setTile(15, 40, 7);
        setTile(16, 40, 8);
        setTile(16, 40, 9);
        setTile(15, 40, 10);
        setTile(16, 40, 11);
        setTile(16, 40, 12);
        setTile(16, 40, 13);
        setTile(16, 40, 14);
        setTile(15, 40, 15);
        setTile(16, 40, 16);
        setTile(16, 40, 17);
        setTile(16, 40, 18);
        setTile(16, 40, 19);
        setTile(16, 41, 0);
        setTile(15, 41, 1);
        setTile(15, 41, 2);
        setTile(15, 41, 3);
        setTile(15, 41, 4);
        setTile(16, 41, 5);
        setTile(16, 41, 6);
        setTile(15, 41, 7);
        setTile(16, 41, 8);
        setTile(16, 41, 9);
        setTile(15, 41, 10);
        setTile(15, 41, 11);
        setTile(16, 41, 12);
        setTile(16, 41, 13);
        setTile(16, 41, 14);
        setTile(15, 41, 15);
        setTile(16, 41, 16);
        setTile(16, 41, 17);
        setTile(16, 41, 18);
        setTile(16, 41, 19);
        setTile(16, 42, 0);
        setTile(15, 42, 1);
        setTile(15, 42, 2);
        setTile(15, 42, 3);
        setTile(15, 42, 4);
        setTile(15, 42, 5);
        setTile(16, 42, 6);
        setTile(15, 42, 7);
        setTile(16, 42, 8);
        setTile(16, 42, 9);
        setTile(15, 42, 10);
        setTile(15, 42, 11);
        setTile(16, 42, 12);
        setTile(16, 42, 13);
        setTile(16, 42, 14);
        setTile(15, 42, 15);
        setTile(15, 42, 16);
        setTile(15, 42, 17);
        setTile(15, 42, 18);
        setTile(16, 42, 19);
        setTile(16, 43, 0);
        setTile(15, 43, 1);
        setTile(16, 43, 2);
        setTile(16, 43, 3);
        setTile(16, 43, 4);
        setTile(16, 43, 5);
        setTile(16, 43, 6);
        setTile(15, 43, 7);
        setTile(16, 43, 8);
        setTile(16, 43, 9);
        setTile(15, 43, 10);
        setTile(15, 43, 11);
        setTile(15, 43, 12);
        setTile(16, 43, 13);
        setTile(16, 43, 14);
        setTile(15, 43, 15);
        setTile(15, 43, 16);
        setTile(15, 43, 17);
        setTile(15, 43, 18);
        setTile(16, 43, 19);
        setTile(16, 44, 0);
        setTile(15, 44, 1);
        setTile(16, 44, 2);
        setTile(16, 44, 3);
        setTile(15, 44, 4);
        setTile(15, 44, 5);
        setTile(15, 44, 6);
        setTile(15, 44, 7);
        setTile(16, 44, 8);
        setTile(16, 44, 9);
        setTile(16, 44, 10);
        setTile(16, 44, 11);
        setTile(15, 44, 12);
        setTile(15, 44, 13);
        // (44,14) is floor and is PassageStepTwo.
        setTile(15, 44, 14);
        setTile(15, 44, 15);
        setTile(16, 44, 16);
        setTile(16, 44, 17);
        setTile(15, 44, 18);
        setTile(16, 44, 19);
        setTile(16, 45, 0);
        setTile(15, 45, 1);
        setTile(16, 45, 2);
        setTile(16, 45, 3);
        setTile(15, 45, 4);
        setTile(15, 45, 5);
        setTile(15, 45, 6);
        setTile(15, 45, 7);
        setTile(16, 45, 8);
        setTile(16, 45, 9);
        setTile(16, 45, 10);
        setTile(16, 45, 11);
        setTile(16, 45, 12);
        setTile(16, 45, 13);
        setTile(16, 45, 14);
        setTile(16, 45, 15);
        setTile(16, 45, 16);
        setTile(16, 45, 17);
        setTile(15, 45, 18);
        setTile(16, 45, 19);
        setTile(16, 46, 0);
        setTile(15, 46, 1);
        setTile(15, 46, 2);
        setTile(15, 46, 3);
        setTile(15, 46, 4);
        setTile(15, 46, 5);
        setTile(16, 46, 6);
        setTile(15, 46, 7);
        setTile(16, 46, 8);
        setTile(16, 46, 9);
        setTile(16, 46, 10);
        setTile(16, 46, 11);
        setTile(16, 46, 12);
        setTile(16, 46, 13);
        setTile(16, 46, 14);
        setTile(16, 46, 15);
        setTile(15, 46, 16);
        setTile(15, 46, 17);
        setTile(15, 46, 18);
        setTile(16, 46, 19);
        setTile(16, 47, 0);
        setTile(15, 47, 1);
        setTile(15, 47, 2);
        setTile(15, 47, 3);
        setTile(15, 47, 4);
        setTile(16, 47, 5);
        setTile(16, 47, 6);
        setTile(15, 47, 7);
        setTile(16, 47, 8);
        setTile(16, 47, 9);
        setTile(16, 47, 10);
        setTile(15, 47, 11);
        setTile(15, 47, 12);
        setTile(15, 47, 13);
        setTile(15, 47, 14);
        setTile(15, 47, 15);
        setTile(15, 47, 16);
        setTile(15, 47, 17);
        setTile(15, 47, 18);
        setTile(16, 47, 19);
        setTile(16, 48, 0);
        setTile(15, 48, 1);
        setTile(15, 48, 2);
        setTile(16, 48, 3);
        setTile(16, 48, 4);
        setTile(16, 48, 5);
        setTile(16, 48, 6);
        setTile(15, 48, 7);
        setTile(16, 48, 8);
        setTile(16, 48, 9);
        setTile(16, 48, 10);
        setTile(15, 48, 11);
        setTile(15, 48, 12);
        setTile(15, 48, 13);
        setTile(15, 48, 14);
        setTile(16, 48, 15);
        setTile(16, 48, 16);
        setTile(16, 48, 17);
        setTile(15, 48, 18);
        setTile(16, 48, 19);
        setTile(16, 49, 0);
        setTile(15, 49, 1);
        setTile(15, 49, 2);
        setTile(16, 49, 3);
        setTile(16, 49, 4);
        setTile(16, 49, 5);
        setTile(16, 49, 6);
        setTile(15, 49, 7);
        setTile(15, 49, 8);
        setTile(16, 49, 9);
        setTile(16, 49, 10);
        setTile(15, 49, 11);
        setTile(15, 49, 12);
        setTile(16, 49, 13);
        setTile(15, 49, 14);
        setTile(16, 49, 15);
        setTile(16, 49, 16);
        setTile(16, 49, 17);
        setTile(15, 49, 18);
        setTile(16, 49, 19);
        setTile(16, 50, 0);
        setTile(15, 50, 1);
        setTile(15, 50, 2);
        setTile(16, 50, 3);
        setTile(16, 50, 4);
        setTile(16, 50, 5);
        setTile(16, 50, 6);
        setTile(15, 50, 7);
        setTile(15, 50, 8);
        setTile(16, 50, 9);
        setTile(16, 50, 10);
        setTile(16, 50, 11);
        setTile(16, 50, 12);
        setTile(16, 50, 13);
        setTile(16, 50, 14);
        setTile(16, 50, 15);
        setTile(16, 50, 16);
        setTile(16, 50, 17);
        setTile(15, 50, 18);
        setTile(16, 50, 19);
        setTile(16, 51, 0);
        setTile(15, 51, 1);
        setTile(15, 51, 2);
        setTile(16, 51, 3);
        setTile(16, 51, 4);
        setTile(16, 51, 5);
        setTile(15, 51, 6);
        setTile(15, 51, 7);
        setTile(15, 51, 8);
        setTile(16, 51, 9);
        setTile(16, 51, 10);
        setTile(16, 51, 11);
        setTile(16, 51, 12);
        setTile(15, 51, 13);
        setTile(16, 51, 14);
        setTile(16, 51, 15);
        setTile(15, 51, 16);
        setTile(15, 51, 17);
        setTile(15, 51, 18);
        setTile(16, 51, 19);
        setTile(16, 52, 0);
        setTile(15, 52, 1);
        setTile(15, 52, 2);
        setTile(16, 52, 3);
        setTile(16, 52, 4);
        setTile(16, 52, 5);
        setTile(15, 52, 6);
        setTile(15, 52, 7);
        setTile(15, 52, 8);
        setTile(15, 52, 9);
        setTile(16, 52, 10);
        setTile(16, 52, 11);
        setTile(15, 52, 12);
        setTile(15, 52, 13);
        setTile(15, 52, 14);
        setTile(15, 52, 15);
        setTile(15, 52, 16);
        setTile(15, 52, 17);
        setTile(15, 52, 18);
        setTile(16, 52, 19);
        setTile(16, 53, 0);
        setTile(15, 53, 1);
        setTile(16, 53, 2);
        setTile(16, 53, 3);
        setTile(16, 53, 4);
        setTile(16, 53, 5);
        setTile(15, 53, 6);
        setTile(15, 53, 7);
        setTile(15, 53, 8);
        setTile(15, 53, 9);
        setTile(16, 53, 10);
        setTile(16, 53, 11);
        setTile(15, 53, 12);
        setTile(15, 53, 13);
        setTile(15, 53, 14);
        setTile(15, 53, 15);
        setTile(15, 53, 16);
        setTile(15, 53, 17);
        setTile(15, 53, 18);
        setTile(16, 53, 19);
        setTile(16, 54, 0);
        setTile(15, 54, 1);
        setTile(16, 54, 2);
        setTile(16, 54, 3);
        setTile(16, 54, 4);
        setTile(16, 54, 5);
        setTile(15, 54, 6);
        setTile(15, 54, 7);
        setTile(15, 54, 8);
        setTile(15, 54, 9);
        setTile(16, 54, 10);
        setTile(16, 54, 11);
        setTile(15, 54, 12);
        setTile(15, 54, 13);
        setTile(15, 54, 14);
        setTile(15, 54, 15);
        setTile(15, 54, 16);
        setTile(15, 54, 17);
        setTile(15, 54, 18);
        setTile(16, 54, 19);
        setTile(16, 55, 0);
        setTile(15, 55, 1);
        setTile(16, 55, 2);
        setTile(16, 55, 3);
        setTile(16, 55, 4);
        setTile(16, 55, 5);
        setTile(16, 55, 6);
        setTile(15, 55, 7);
        setTile(15, 55, 8);
        setTile(16, 55, 9);
        setTile(16, 55, 10);
        setTile(16, 55, 11);
        setTile(15, 55, 12);
        setTile(15, 55, 13);
        setTile(15, 55, 14);
        setTile(15, 55, 15);
        setTile(15, 55, 16);
        setTile(15, 55, 17);
        setTile(15, 55, 18);
        setTile(16, 55, 19);
        setTile(16, 56, 0);
        setTile(15, 56, 1);
        setTile(15, 56, 2);
        setTile(16, 56, 3);
        setTile(16, 56, 4);
        setTile(16, 56, 5);
        setTile(16, 56, 6);
        setTile(15, 56, 7);
        setTile(15, 56, 8);
        setTile(16, 56, 9);
        setTile(16, 56, 10);
        setTile(16, 56, 11);
        setTile(15, 56, 12);
        setTile(15, 56, 13);
        setTile(15, 56, 14);
        setTile(15, 56, 15);
        setTile(15, 56, 16);
        setTile(15, 56, 17);
        setTile(15, 56, 18);
        setTile(16, 56, 19);
        setTile(16, 57, 0);
        setTile(15, 57, 1);
        setTile(15, 57, 2);
        setTile(15, 57, 3);
        setTile(15, 57, 4);
        setTile(16, 57, 5);
        setTile(16, 57, 6);
        setTile(15, 57, 7);
        setTile(15, 57, 8);
        setTile(16, 57, 9);
        setTile(16, 57, 10);
        setTile(15, 57, 11);
        setTile(15, 57, 12);
        setTile(15, 57, 13);
        setTile(15, 57, 14);
        setTile(15, 57, 15);
        setTile(15, 57, 16);
        setTile(15, 57, 17);
        setTile(15, 57, 18);
        setTile(16, 57, 19);
        // Column 58 is wall except y = 7 and 8; processClick offers the east exit when the hero is
        // at x = 58 and moves with direction 503, 505 or 506.
        setTile(16, 58, 0);
        setTile(16, 58, 1);
        setTile(16, 58, 2);
        setTile(16, 58, 3);
        setTile(16, 58, 4);
        setTile(16, 58, 5);
        setTile(16, 58, 6);
        setTile(15, 58, 7);
        setTile(15, 58, 8);
        setTile(16, 58, 9);
        setTile(16, 58, 10);
        setTile(16, 58, 11);
        setTile(16, 58, 12);
        setTile(16, 58, 13);
        setTile(16, 58, 14);
        setTile(16, 58, 15);
        setTile(16, 58, 16);
        setTile(16, 58, 17);
        setTile(16, 58, 18);
        setTile(16, 58, 19);
        // Last column, x = 59 = mapXSize - 1; as in column 58, only y = 7 and 8 are floor.
        setTile(16, 59, 0);
        setTile(16, 59, 1);
        setTile(16, 59, 2);
        setTile(16, 59, 3);
        setTile(16, 59, 4);
        setTile(16, 59, 5);
        setTile(16, 59, 6);
        setTile(15, 59, 7);
        setTile(15, 59, 8);
        setTile(16, 59, 9);
        setTile(16, 59, 10);
        setTile(16, 59, 11);
        setTile(16, 59, 12);
        setTile(16, 59, 13);
        setTile(16, 59, 14);
        setTile(16, 59, 15);
        setTile(16, 59, 16);
        setTile(16, 59, 17);
        setTile(16, 59, 18);
        setTile(16, 59, 19);
	}

    /**
     * Handles a direction code from input. In modes 3 and 7 it defers to LandView at once;
     * otherwise it checks the two exits before allowing the normal move. Every exit prompt ends in
     * a return, so on that click the hero moves only if the final super call is reached.
     */
    public void processClick(int direction) {
        boolean askToLeave = false;
    	// Modes 3 and 7 bypass the exit checks entirely.
    	if (mMode == 3 || mMode == 7) {
    		super.processClick(direction);
    		return;
    	}
    	
    	// Any of the direction codes 503, 505 or 506 from column 58 asks to leave. The hero's y is
    	// not checked, but only y 7 and 8 are floor in that column.
    	if (
    			(direction == 503 && mGameMain.rpgHero.hero.locationPosition.x == 58) ||
    			(direction == 505 && mGameMain.rpgHero.hero.locationPosition.x == 58) ||
    			(direction == 506 && mGameMain.rpgHero.hero.locationPosition.x == 58)
    		)
    		askToLeave = true;
      
    	// The west exit needs direction 502 at exactly (1,18).
    	if (direction == 502 && mGameMain.rpgHero.hero.locationPosition.x == 1 && mGameMain.rpgHero.hero.locationPosition.y == 18) {
    		if (passage == null)
    			passage = mGameMain.rpgHero.getQuest("Passage to Athenos");
    		// Without the passage quest the player gets a blocking message and the method returns
    		// before the base move; with the quest, the exit prompt below is shown.
    		if (passage == null) {
    			final AlertDialog ad2 = new AlertDialog.Builder(mGameMain).create();
    			ad2.setButton("Ok", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
    				}
    	        });
    			ad2.setTitle("Passage Blocked");
    			ad2.setMessage("The exit on this side of the passage is overflowing with monsters.  You decide to turn back.  You should go back to town and see if there is work to do at the town hall.");
    			ad2.show();
    			return;
    		} else
    			askToLeave = true;
    	}
    	
    	// The prompt replaces the move for this click; the base processClick is not reached on
    	// this path.
    	if (askToLeave)	{
			final AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
    		ad.setTitle("Exit?");
    		ad.setMessage("Would you like to exit the passage to Athenos?");
    		ad.setButton("Yes", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				// The exit target depends on the hero's x when Yes is pressed: x = 1 (west
    				// exit) passes 12 and 7 to exitLocation, and any other x, such as column 58,
    				// passes 12 and 3.
    				if (mGameMain.rpgHero.hero.locationPosition.x == 1)
    					mGameMain.exitLocation(12, 7);
    				else
    					mGameMain.exitLocation(12, 3);
                    dialog.dismiss();
    			}
            });

    		// No only dismisses; the method has already returned, so the declined move is not
    		// performed.
    		ad.setButton2("No", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    			}
            });
    		
    		ad.show();
    		
    		return;
    	}
    	
		super.processClick(direction);
	}
    
    /**
     * Bounds are checked before mTileGrid is indexed, so off-map coordinates such as x = 60 or y =
     * -1 return false instead of throwing.
     */
    protected boolean isValidPositionForHero(Coordinate c) {
    	if (c.x >= mapXSize)
    		return false;
    	if (c.y >= mapYSize)
    		return false;
    	if (c.x < 0)
    		return false;
    	if (c.y < 0)
    		return false;
    	// mTileGrid is indexed [x][y]. Only tile 16 blocks the hero here, so floor 15 and the
    	// mode-3 fill tile 4 both pass on to the base check.
    	if (mTileGrid[c.x][c.y] == 16)
    		return false;
    	return super.isValidPositionForHero(c);
    }
    
    /**
     * Accepts a cell only if it is on the map, not a wall, not occupied by another group and not
     * on any artifact; unlike the hero check it does not consult LandView.
     */
    protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c) {
    	if (c.y >= mapYSize)
    		return false;
    	if (c.x >= mapXSize)
    		return false;
    	if (c.y < 0)
    		return false;
    	if (c.x < 0)
    		return false;
    	if (mTileGrid[c.x][c.y] == 16)
    		return false;
    	// The group being placed is skipped through equals, so a group re-checking its own
    	// position is not blocked by itself; any other group with the same x and y rejects the
    	// cell.
    	for (CreatureGroup g: mGameMain.rpgHero.locCreatures) {
    		if (g.equals(group))
    			continue;
    		if (c.x == g.position.x)
    			if (c.y == g.position.y)
    				return false;
    	}
    	// Artifacts block creatures whether or not isActive is set, so the hidden ones at (1,1)
    	// still keep creatures off that cell.
    	for (Artifact a: location.artifacts) {
    		if ((a.location.x == c.x) && (a.location.y == c.y))
    			return false;
    	}
    	return true;
    }
    
    /**
     * After the base initialisation, copies the viewability flags stored on the hero's MapLocation
     * whose mode is 12 into this view's isViewable, then updates viewability from the hero's
     * position.
     */
    @Override
	protected void initializeTileViewability() {
    	super.initializeTileViewability();
    	
    	
    	// This local hides the inherited location field used elsewhere; if several MapLocations
    	// have mode 12, the last one in the list wins.
    	MapLocation location = null;
    	for (MapLocation loc: mGameMain.rpgHero.locations)
    		if (loc.mode == 12)
    			location = loc;
    	
    	if (location != null) {
    		// Either array is allocated as mapXSize by mapYSize (60 by 20) when missing, so the
    		// copy loop fits a freshly made array.
    		if (location.isViewable == null)
    			location.isViewable = new boolean[mapXSize][mapYSize];
        	if (isViewable == null)
            	isViewable = new boolean[mapXSize][mapYSize];
        	
        	// Values are copied cell by cell into this view's own array; the location's array
        	// object is not shared with the view.
        	for (int x = 0; x < mapXSize; x++)
    			for (int y = 0; y < mapYSize; y++)
    				isViewable[x][y] = location.isViewable[x][y];
    	}
    	
    	// Runs even when no mode-12 location is found, in which case isViewable is left as the
    	// base initialisation made it.
    	updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
    }

	/**
	 * Only forwards to LandView.onDraw; the invalidate in RefreshHandler triggers a redraw after
	 * each tick.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

    /**
     * Drives the update loop on the thread whose Looper the handler was created on. Each delivered
     * message runs update and invalidate, and update posts the next message through sleep while in
     * mode 2 or 3.
     */
    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
        	// Passage.this reaches the enclosing view, since this handler is an inner class.
        	Passage.this.update();
        	Passage.this.invalidate();
        }

        public void sleep(long delayMillis) {
        	// Removing pending what=0 messages first keeps at most one tick queued, so repeated
        	// sleep calls reset the delay instead of stacking ticks.
        	this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
    
    /**
     * Created along with the view; Handler's no-argument constructor binds it to the Looper of the
     * thread that constructs the view.
     */
    private RefreshHandler mRedrawHandler = new RefreshHandler();

}
