/*
 * Drives one 36 by 36 dungeon level of a tile RPG: it lays out walls and floor, loads the tile
 * images, places stairs and a pond marker, spawns random monster groups and runs three scripted
 * question encounters. Each encounter has a '1' or '0' flag in the location.encounters string,
 * read by position in checkForCollision and cleared by encounterDialogFinished. checkForCollision
 * records the pending encounter in _encounter so that encounterDialogFinished knows how to read
 * the answer. setMode switches between walking, battle and location loading, and the walking and
 * battle modes run through update, which the RefreshHandler calls again after each delay. The
 * stairs at (17,18) ask before loading the location whose mode is 22.
 */
package braderix.rpg.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.Random;

/**
 * Builds on LandView: base-class fields such as location, mTileGrid, mMode and mGameMain are read
 * and written here directly, so the base class and this class share that state.
 */
public class GoblinLevel2 extends LandView {
 
	
	/**
	 * Filled on first entry into mode 2 and then kept, so the quest lookup by name happens once
	 * per view instance.
	 */
	Quest goblinQuest = null;	 

		
	
	/**
	 * Its sleep method posts the next update tick. Because it first removes any pending message 0,
	 * repeated update calls leave at most one tick queued.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();
   

    /**
     * After sizing the map, registers two overlays that live in extraDrawables rather than in the
     * tile grid. Their cells stay tile 15 floor, so they do not block movement.
     */
    public GoblinLevel2(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	// Kept so that update can pass this view to processClick when it replays a queued touch.
    	mView = this;
    	
    	initSeafieldView();
    	
    	// Tile 14 is loaded with the cave image in loadAllTiles. This cell is the same (17,18)
    	// that processClick tests before offering to go up a level.
    	ExtraDrawable goblinLevel1Stairs = new ExtraDrawable();
    	goblinLevel1Stairs.location = new Coordinate(17, 18);
    	goblinLevel1Stairs.tile = 14;
    	extraDrawables.add(goblinLevel1Stairs);
    	  
    	    
    	// Tile 32 is loaded with the fountain_cure image, and (21,31) is the cell that opens
    	// encounter 3 in checkForCollision.
    	ExtraDrawable pond = new ExtraDrawable();
    	pond.location = new Coordinate(21, 31);
    	pond.tile = 32;
    	extraDrawables.add(pond);
	}
	 
	/**
	 * Fixes the map at 36 by 36 cells and marks every cell as unseen, so nothing is shown until
	 * initializeTileViewability copies the saved flags and reveals the cells around the hero.
	 */
	private void initSeafieldView() {
		 	setFocusable(true);
	        // These two sizes bound the hero and creature position checks, the random spawn
	        // coordinates and both viewability arrays. clearTiles writes exactly this many cells,
	        // 36 times 36.
	        mapXSize = 36;
	        mapYSize = 36;
	    	isViewable = new boolean[mapXSize][mapYSize];
	        for(int x=0; x<mapXSize; x++)
	        	for(int y=0; y<mapYSize; y++)
	        		isViewable[x][y] = false;
	        
	   		 
	     
	        // Touch input comes in through the inherited onTouch listener. update then reads
	        // currentAction and acts on a released touch once the move delay has passed.
	        setOnTouchListener(onTouch);
	}
	
	/**
	 * super.setGame runs first so that mGameMain is set, and location is expected to be set by
	 * then as well, because initializeEncounters reads location.encounters right away.
	 */
	@Override
	public void setGame(GameMain gMain) {
		super.setGame(gMain);
		initializeEncounters();		 
	}
	
	/**
	 * encounter1 is built once, in setGame. encounter2 and encounter3 are rebuilt each time their
	 * cell is stepped on, just before their question is shown.
	 */
	QuestionGroup encounter1;
	QuestionGroup encounter2;
	QuestionGroup encounter3;
	
	
	 
	
	/**
	 * Builds the two-question dialog for encounter 1 from string resources. encounter1 must exist
	 * before checkForCollision can reach the cells (29,12) or (30,12).
	 */
	protected void initializeEncounters() {
		// A missing string, or one shorter than four characters, is replaced by three '1' flags.
		// checkForCollision later widens any string shorter than six characters to six '1' flags
		// before it reads positions 0 to 2.
		if(location.encounters == null || location.encounters.length() < 4)
			location.encounters = "111";
		
		Resources res = getResources();
		encounter1 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter1.new Question();
		q1.text = res.getString(R.string.goblinL2_1_Q1);
		// The first answer has index 1, which is q2's position in Questions because q2 is added
		// second. It sets no result.
		QuestionGroup.Answer q1a1 = encounter1.new Answer();
		q1a1.text = res.getString(R.string.goblinL2_1_Q1A1);
		q1a1.index = 1;
		QuestionGroup.Answer q1a2 = encounter1.new Answer();
		q1a2.text = res.getString(R.string.goblinL2_1_Q1A2);
		// Result 1 is the value encounterDialogFinished treats as the start of the boss fight for
		// encounter 1.
		q1a2.index = -1;
		q1a2.result = 1;
		
		q1.answers.add(q1a1);
		q1.answers.add(q1a2);
		
		// The follow-up question has a single answer that also yields result 1, so both answer
		// paths of encounter 1 end on the same boss-fight result.
		QuestionGroup.Question q2 = encounter1.new Question();
		q2.text = res.getString(R.string.goblinL2_1_Q2);
		QuestionGroup.Answer q2a1 = encounter1.new Answer();
		q2a1.text = res.getString(R.string.goblinL2_1_Q2A1);
		q2a1.index = -1;
		q2a1.result = 1;
		q2.answers.add(q2a1);
		
		encounter1.Questions.add(q1);
		encounter1.Questions.add(q2);
		 
		 
	}
	
	/**
	 * Encounter 2 is a one-answer message. Its result of 0 does not matter, because
	 * encounterDialogFinished clears flag 1 for encounter 2 whatever the result is.
	 */
	public void setupEncounter2() {
		Resources res = getResources();
		encounter2 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter2.new Question();
		q1.text = res.getString(R.string.goblinL2_2_Q1);
		
		QuestionGroup.Answer q3a1 = encounter2.new Answer();
		q3a1.text = res.getString(R.string.goblinL2_2_Q1A1);
		q3a1.index = -1;
		q3a1.result = 0;
		q1.answers.add(q3a1);
		
		encounter2.Questions.add(q1);
		
	}
	
	/**
	 * The pond question gives two choices. encounterDialogFinished tells them apart by their
	 * results, 3 for yes and 4 for no.
	 */
	public void setupEncounter3() {
		Resources res = getResources();
		encounter3 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter3.new Question();
		q1.text = res.getString(R.string.goblinL2_3_Q1);
		
		QuestionGroup.Answer q1a1 = encounter3.new Answer();
		q1a1.text = res.getString(R.string.answer_yes);
		q1a1.index = -1;
		// Result 3 is the only value that restores the hero's hit points and spell points in
		// encounterDialogFinished.
		q1a1.result = 3;
		
		QuestionGroup.Answer q1a2 = encounter3.new Answer();
		q1a2.text = res.getString(R.string.answer_no);
		q1a2.index = -1;
		// Any result other than 3 takes the "Not Thirsty" branch, so 4 works here only because it
		// differs from 3.
		q1a2.result = 4;
		
		q1.answers.add(q1a1); 
		q1.answers.add(q1a2);
		
		encounter3.Questions.add(q1);
		
	}
	
	
	/**
	 * Encounter number awaiting its dialog result: 0 at start, then 1, 2 or 3 as set in
	 * checkForCollision. It is set back to -1 after encounters 1 and 2 finish, while the branch
	 * for encounter 3 leaves it at 3.
	 */
	private int _encounter = 0;
	
	/**
	 * Called with the result of the last answer chosen. The reaction depends on _encounter, so
	 * checkForCollision must set _encounter for the dialog it opens. A result that arrives while
	 * _encounter is 0 or -1 does nothing.
	 */
	@Override
	public void encounterDialogFinished(int result) {
		if(_encounter == 1) {
			if(result == 1) {
				// Adds the Goblin Soldier group at the hero's cell before the collision check
				// below, so that check can find the new group.
				setupBossBattle(_encounter);
				// Encounter n uses flag position n-1, so encounter 1 writes '0' at position 0.
				// That is the character checkForCollision tests before opening this dialog again.
				location.encounters = setEncounter(_encounter-1, '0', location.encounters);
				// Runs the collision test again at the hero's current cell now that the flag is
				// written. Any other answer result leaves the flag and adds no enemies.
				checkForCollision(this);
			}
			
			_encounter = -1;
		} else if(_encounter == 2) {
			// Encounter 2 writes '0' at flag position 1 whatever the answer was, so the message at
			// (10,22) appears once per flag string.
			location.encounters = setEncounter(_encounter-1, '0', location.encounters);
			_encounter = -1;
			
			checkForCollision(this);
		} else if(_encounter == 3) {
			// The dialog is built on mGameMain, so the activity is its context. Nothing in this
			// branch writes flag position 2.
			AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
			if(result == 3) {
				ad.setTitle("Refreshing!");
				ad.setMessage(getResources().getString(R.string.goblinL2_3_result_yes));
				// Sets hit points and spell points straight to their maximums, whatever they were
				// before.
				mGameMain.rpgHero.hero.hitPoints = mGameMain.rpgHero.hero.maxHitPoints;
				mGameMain.rpgHero.hero.spellPoints = mGameMain.rpgHero.hero.maxSpellPoints;
			} else {
				ad.setTitle("Not Thirsty");
				ad.setMessage(getResources().getString(R.string.goblinL2_3_result_no));
			}
			
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface di, int which) {					
					di.dismiss();		
				}				
			});
			ad.show();		
		}
	}
	
	/**
	 * Marks the view as initialized and fills the tile slots this map draws with. The grid values
	 * written by clearTiles and setMode refer to these slots.
	 */
	@Override
	protected void loadAllTiles() {
		initialized = true;
		Resources r = getContext().getResources();
		// 33 slots cover tile ids 0 through 32, and 32, the fountain_cure pond marker, is the
		// highest id loaded below.
		resetTiles(33);
		loadTile(5, r.getDrawable(R.drawable.rat));
		loadTile(6, r.getDrawable(R.drawable.rat2));
		loadTile(7, r.getDrawable(R.drawable.rat3));
		loadTile(8, r.getDrawable(R.drawable.rat4));
		loadTile(2, r.getDrawable(R.drawable.hero5));
		
		// Tiles 4 and 15 use the same dark brick image. 15 is the floor in clearTiles, and 4 is
		// the tile that setMode(3) writes over the whole visible grid.
		loadTile(4, r.getDrawable(R.drawable.brick_tile_dark));
	    loadTile(10, r.getDrawable(R.drawable.skeleton2));
	    loadTile(13, r.getDrawable(R.drawable.goblin));
	    loadTile(15, r.getDrawable(R.drawable.brick_tile_dark));
	    // Tile 16 is the wall. Both position checks refuse cells holding 16, and clearTiles uses
	    // it for every border cell.
	    loadTile(16, r.getDrawable(R.drawable.wall)); 
	    loadTile(21, r.getDrawable(R.drawable.cave));
	    loadTile(18, r.getDrawable(R.drawable.orc));
	    loadTile(22, r.getDrawable(R.drawable.chest1));
	    loadTile(20, r.getDrawable(R.drawable.ettin));	    
	    loadTile(24, r.getDrawable(R.drawable.tower));
	    // Tiles 14 and 21 both use the cave image, and 14 is the stairs overlay placed at (17,18).
	    loadTile(14, r.getDrawable(R.drawable.cave));
	    loadTile(29, r.getDrawable(R.drawable.fountain_strength));
	    loadTile(30, r.getDrawable(R.drawable.fountain_poison));
	    loadTile(32, r.getDrawable(R.drawable.fountain_cure));
	}
	
	
	 

	/**
     * Returns an empty bundle; this level keeps no extra state.
     */
    public Bundle saveState() {
        Bundle map = new Bundle();
        
        return map;
    }
    /**
     * Pauses the view; nothing is read from the bundle.
     * @param icicle
     */
    public void restoreState(Bundle icicle) {
        
    	// Mode 0 is neither 2 nor 3, so update schedules no further tick and the move and battle
    	// loop stops until setMode moves it on.
    	setMode(0);    	
    }
    
    /**
     * Outside battle mode 3, a step toward the stairs cell at (17,18) also brings up a yes/no
     * prompt to go up a level. In every branch the move itself goes on to the base class.
     */
    @Override
    public void processClick(int direction) {
    	if(this.mMode != 3) {
    		// Looks one step ahead from the hero's position in the given direction, so the prompt
    		// appears as the hero heads onto the stairs.
    		Coordinate n = getNextPosition(mGameMain.rpgHero.hero.locationPosition, direction);
    		if(n.y == 18 && n.x == 17) {    			 
    			AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
				ad.setTitle("Up?");
				ad.setMessage("Would you like to go up a level?");
		    	ad.setButton("Yes", new DialogInterface.OnClickListener() {		    		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String strLocation = "";
						// Searches the hero's locations for the one whose mode is 22. If several
						// match, the last one wins. If none match, mCollisionLocation keeps its
						// old value and the message names an empty location.
						for(MapLocation ml : mGameMain.rpgHero.locations) {
				    		if(ml.mode == 22) {
				    			mCollisionLocation = mGameMain.rpgHero.locations.indexOf(ml);			    			
				    			strLocation = ml.toString();
				    		}
				    	} 
						
						// Mode 6 loads the location at mCollisionLocation, so this index must be
						// set before the mode change.
						GoblinLevel2.this.setMode(6);
						showAlert(new Action("Entering " + strLocation));
						dialog.dismiss();
					}
				});		    	
		    	ad.setButton2("No", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}					
				});		    	
		    	ad.show();
    			
    			// The dialog does not wait for an answer, so the base class handles the step while
    			// the prompt is still open.
    			super.processClick(direction);
    			
    		} else {
	    		 
	    		super.processClick(direction);
    		}
    	} else {
    		super.processClick(direction);
    	}
    }
    
    /**
     * Adds nothing to the base check and returns exactly what LandView reports for the cell.
     */
    @Override
    protected boolean checkForNpc(Coordinate c) {
    	boolean found = super.checkForNpc(c);
    	return found;
    }
    
    /**
     * Checks, in order, for nested locations at the hero's cell, then for the three encounter
     * cells. The base-class collision check runs only if none of these matched, so an encounter
     * takes priority over whatever LandView would do on that cell.
     */
    @Override
    protected boolean checkForCollision(View view) {
    	// Any string shorter than six characters is replaced as a whole by six '1' flags. This
    	// keeps charAt(0) through charAt(4), used here and in GetEncounterState, in range.
    	if(location.encounters.length() < 6)
    		location.encounters = "111111";
    	
    	boolean collision = false;
    	
    	 
    	Coordinate current = mGameMain.rpgHero.hero.locationPosition;
    	
    	// Locations whose parent is 23 sit inside this level: initializeTileViewability takes the
    	// location with mode 23 as this level's own. Each match sets mode 6 and names the location
    	// in an alert.
    	for(MapLocation l : mGameMain.rpgHero.locations) {
    		if(l.position.equals(mGameMain.rpgHero.hero.locationPosition) && l.parent == 23) {
    			collision = true;
    			mCollisionLocation = mGameMain.rpgHero.locations.indexOf(l);    			
    			setMode(6);
    			showAlert(new Action("Entering " + l.toString()));
    			 
    		}
    	}
    	
    	// Encounter 1 is triggered from either of two floor cells next to each other, (29,12) and
    	// (30,12), and only while flag 0 is still '1'.
    	Coordinate encounter1Location = new Coordinate(29, 12);
    	Coordinate e1l2 = new Coordinate(30, 12);
    	if(current.equals(encounter1Location) || current.equals(e1l2)) {
    		if(location.encounters.charAt(0) == '1') {
    			collision = true;
    			// encounter1 is reused here as built in setGame rather than rebuilt, and
    			// _encounter is set right after the question is requested.
    			this.encounter1.getNextQuestion(mGameMain);
    			this._encounter = 1;
    		}    		 
    	}
    	
    	// Encounter 2 is at (10,22) and is guarded by flag 1. Its question group is built fresh
    	// just before it is shown.
    	Coordinate e2 = new Coordinate(10, 22);
    	if(current.equals(e2)) {
    		if(location.encounters.charAt(1) == '1') {
    			collision = true;
    			this.setupEncounter2();
    			this._encounter = 2;
    			encounter2.getNextQuestion(mGameMain);
    		}
    	}
    	
    	// Encounter 3 is the pond cell (21,31), guarded by flag 2. Nothing in this class writes
    	// '0' there, so the question stays available while that flag is '1'.
    	Coordinate e3 = new Coordinate(21, 31);
    	if(current.equals(e3)) {
    		if(location.encounters.charAt(2) == '1') {
    			collision = true;
    			this.setupEncounter3();
    			this._encounter = 3;
    			encounter3.getNextQuestion(mGameMain);
    		}    		 
    	}
    	 
    	if(!collision)
    		collision = super.checkForCollision(view);
    	
    	return collision;
    }
    
    /**
     * Counts how many of the fourth and fifth encounter flags are cleared.
     */
    public int GetEncounterState() {
    	// Gives 0, 1 or 2. For example, flags "111001" count one cleared flag at position 4. The
    	// string needs at least five characters: the six-flag form from checkForCollision meets
    	// this, but a three-character default would make charAt(3) throw.
    	int count = 0;
    	if(location.encounters.charAt(3) == '0')
    		count++;
    	if(location.encounters.charAt(4) == '0')
    		count++;
    	return count;
    }
    
    /**
     * Runs the base mode change, then sets mMode itself and carries out the extra work of this
     * level for modes 1, 2, 3 and 6.
     */
    @Override
    public void setMode(int newMode) {
    	super.setMode(newMode);
     	this.mMode = newMode;
    	// Mode 1 goes straight on to mode 2 through a recursive call, so mMode ends at 2. The
    	// outer call then skips the later branches, because its newMode is still 1.
    	if(newMode == 1)
    		setMode(2);
    	
    	if(newMode == 2) {    		
    		
    		// Looked up by the name "Goblin Caves" the first time mode 2 is entered, then read
    		// from the field.
    		if(goblinQuest == null)
    			goblinQuest = mGameMain.rpgHero.getQuest("Goblin Caves");
    		// Only when the quest is at step 2 does entering walking mode complete that step. The
    		// dialog then shows the description at the new step index, read after completeStep has
    		// run.
    		if(goblinQuest.step == 2) {    			
	    		
    			goblinQuest.completeStep(mGameMain.rpgHero.hero);
    			AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
    			ad.setMessage(goblinQuest.descriptions.get(goblinQuest.step));
    			ad.setTitle("Goblin Caves");
    			ad.setButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}    				
    			});
    			ad.show();
	    		 
	    		
    		}
	    	 
    		// Starts the walking loop: update handles the first tick and, while mMode stays 2,
    		// queues the next one through mRedrawHandler.
    		this.update();
    	}
    	
    	if(newMode == 3) {
	    	// Covers the whole visible grid, mXTileCount by mYTileCount, with tile 4, the dark
	    	// brick, as the backdrop for battle.
	    	for(int y=0; y<mYTileCount; y++)
	    		for(int x=0;x<mXTileCount; x++) {
	    			setTile(4, x, y);
	    		}    	
	    	this.update();
    	}
    	
    	// Loads the location whose index was stored in mCollisionLocation by the stairs prompt or
    	// by checkForCollision.
    	if(newMode == 6) {
    		this.mGameMain.LoadLocation(mCollisionLocation);
    		this.update();
    	}
    }
    
    /**
     * Only encounter 1 has a boss fight. Any other number adds nothing.
     */
    private void setupBossBattle(int encounter) {
    	if(encounter == 1) { 
    		
    		// The group is placed at a copy() of the hero's position, the cell where encounter 1
    		// was triggered.
    		Coordinate coord = this.mGameMain.rpgHero.hero.locationPosition.copy();    		
    		// The group is created from the database at the hero's level. It receives the extra
    		// argument 4, which the ordinary spawns in addNewCreature do not pass.
    		CreatureGroup cg = Creature.GetGroup(
						this.mGameMain.rpgHero.hero.level, 
						coord, 
						"Goblin Soldier", 
						mGameMain.getDb(),
						4);
    				 
    		// Added to locCreatures, the same list that isValidPositionForCreature checks for
    		// occupied cells.
    		mGameMain.rpgHero.locCreatures.add(cg);
    	}
    }
    
    
    /**
     * Before the base class finishes the battle, a group that carries both questName and
     * questExtra gets its own story message in place of the standard battle result.
     */
    @Override
    protected void endBattle() {
    	CreatureGroup enemies;
    	
    	// The hero's own mode field, not this view's mMode, chooses which list mCollisionCreature
    	// indexes: creatures when it is 2, locCreatures otherwise.
    	if(mGameMain.rpgHero.mode == 2)
    		enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
    	else
    		enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature); 
    
    	boolean isBossFight = false;
    	// A group counts as a boss fight only if both quest fields are non-null. A group with just
    	// one of them gets the normal battle result.
    	if(enemies.questName != null && enemies.questExtra != null)
    		isBossFight = true;
    		
    	if(isBossFight) {
    		// Set before super.endBattle runs, so the base class can skip its usual result message
    		// for this battle.
    		mGameMain.suppressBattleResult = true;    		
    		AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
    		String msg = "";
    		// Maps questExtra to a message: "3" gives goblin3_result2, "2" gives goblin3_result1,
    		// "4" and "5" give their own strings, and any other value leaves the message empty.
    		if(enemies.questExtra.equals("3"))
    			msg = this.getResources().getString(R.string.goblin3_result2);
    		else if(enemies.questExtra.equals("2"))
    			msg = this.getResources().getString(R.string.goblin3_result1);
    		else if(enemies.questExtra.equals("4"))
    			msg = this.getResources().getString(R.string.goblin4_result);
    		else if(enemies.questExtra.equals("5"))
    			msg = this.getResources().getString(R.string.goblin5_result);
    		
    		ad.setMessage(msg);
    		ad.setTitle("Goblins Defeated!");
				
    		ad.setButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}				
    		});    		 
    		ad.show();
	}
    	   	 
		// Runs for every battle, boss fight or not, after any story dialog has been queued.
		super.endBattle();
    }
    
    /**
     * Called once by setMode and then by RefreshHandler. This override queues the next tick only
     * in modes 2 and 3, so in any other mode the loop stops after the current tick.
     */
    @Override
	public void update() {
		// The base update runs first on every tick, whatever the mode.
		super.update();
		
		long now = System.currentTimeMillis();   

	    // In walking mode, a released touch waits until more than mMoveDelay milliseconds have
	    // passed since the last move. It is then replayed once as a click.
	    if(mMode == 2) {
	    	if (now - mLastMove > mMoveDelay) {	    		
	    		if(currentAction == MotionEvent.ACTION_UP) {		    		 
		    		processClick(currentActionX, currentActionY, mView);
		    		// Setting the action to cancel marks the touch as handled, so later ticks do
		    		// not replay the same release again.
		    		currentAction = MotionEvent.ACTION_CANCEL;
		    	}
	    		// The time stamp is updated whenever the delay has passed, even if no touch was
	    		// waiting, so a touch that comes in just after waits up to one full delay.
	    		mLastMove = now;	            
	    	}	    
	        mRedrawHandler.sleep(mMoveDelay);
	    } else if(mMode == 3) {
	    	// Battle mode runs at a fixed 500 ms pace. Nothing in this class resets mMoveDelay, so
	    	// later walking ticks also use 500 ms.
	    	mMoveDelay = 500;
	    	// processBattle runs once the time since mLastMove passes 500 ms. This branch does not
	    	// change mLastMove itself.
	    	if(now - mLastMove > mMoveDelay) {
	    		processBattle();
	    	}
	    	mRedrawHandler.sleep(mMoveDelay);
	    }
	}
    
    /**
     * Gets the odds of combat for this level
     */
    @Override
    protected int getOdds(int size) {
    	// Takes a count and gives a percentage that falls by 10 for each step from 90 at 0 down to
    	// 50 at 4. It then drops to 25 at 5, falls by 5 a step to 10 at 8, and stays at 5 for 9
    	// and above.
    	int odds = 0;
  		if(size==0)
  			odds = 90;
  		if(size==1)
  			odds = 80;
  		if(size==2)
  			odds = 70;
  		if(size==3)
  			odds = 60;
  		if(size==4)
  			odds = 50; 
  		if(size==5)
  			odds = 25;
  		if(size==6)
  			odds = 20;
  		if(size==7)
  			odds = 15;
  		if(size==8)
  			odds = 10;
  		// The table covers only counts from 0 up, so a negative size leaves odds at 0.
  		if(size>=9)
  			odds = 5;
  		return odds;
    }
    
    /**
     * Checks to make sure this is a valid position for the hero.
     */
    @Override
    protected boolean isValidPositionForHero(Coordinate c) {
        boolean isValid = true;
        // The base-class rule is applied first. This level then refuses cells outside the 36 by 36
        // grid and wall cells holding tile 16.
        if(!super.isValidPositionForHero(c))
        	isValid=  false;
        else if(c.x<0 || c.y<0 || c.x>=mapXSize || c.y>=mapYSize) { 
        	isValid = false;
        } else if(mTileGrid[c.x][c.y] == 16)
        	isValid = false; 
        return isValid;
	}
    
    @Override
    protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c) {
		// Both bounds checks come before the mTileGrid lookup so the array is never indexed with
		// an out-of-range coordinate.
		if(c.y >= this.mapYSize || c.x >= this.mapXSize) return false;
        if(c.y < 0 || c.x < 0) return false;
        if(mTileGrid[c.x][c.y] == 16)
        	return false;
        Iterator<CreatureGroup> iterator = mGameMain.rpgHero.locCreatures.iterator();
        while(iterator.hasNext()) {
        	CreatureGroup g = iterator.next();
        	// The group being placed is skipped by equals, so a group that is already in the list
        	// is not blocked by its own position.
        	if(!g.equals(group)) {
		        if(c.x == g.position.x && c.y == g.position.y) 
		        	return false;
        	}
        }
        
        return true;
	}
    
    @Override
    public void addNewCreature() {
    	Random rnd = new Random();
		// Still null when the group is created. Its real position is given only after a free cell
		// has been found.
		Coordinate coord = null;
		
		// Rolls 0 to 50 give a Goblin group (51 of 100), 51 to 75 a Skeleton group (25), 76 to 88
		// an Orc group (13), and 89 to 99 an Ettin group (11).
		int creatureType = rnd.nextInt(100);
		CreatureGroup g;
		if(creatureType >= 0 && creatureType <= 50) {
			g = Creature.GetGroup(
					this.mGameMain.rpgHero.hero.level, 
					coord, 
					"Goblin", 
					mGameMain.getDb());
		} else if(creatureType <= 75) {
			g = Creature.GetGroup(
					this.mGameMain.rpgHero.hero.level, 
					coord, 
					"Skeleton", 
					mGameMain.getDb());
		} else if(creatureType <= 88) {
			g = Creature.GetGroup(
					this.mGameMain.rpgHero.hero.level, 
					coord, 
					"Orc", 
					mGameMain.getDb());
		} else {
			g = Creature.GetGroup(
					this.mGameMain.rpgHero.hero.level, 
					coord, 
					"Ettin", 
					mGameMain.getDb());
		}
		
		boolean found = false;
		// Keeps trying random cells with no limit on attempts, so it ends only when it draws a
		// floor cell free of other groups.
		while(!found) {
			coord = new Coordinate(rnd.nextInt(mapXSize), rnd.nextInt(mapYSize));
	        if(isValidPositionForCreature(g, coord))
	        	found = true;
		}
		
		// The group is checked before it is added to the list, so the occupancy test compares it
		// only with the groups already there.
		g.position = coord;			
		mGameMain.rpgHero.locCreatures.add(g);
    }
    
    @Override
    protected void initializeTileViewability() {
        super.initializeTileViewability();
       
        // If several locations have mode 23, the last one wins. If none does, location keeps the
        // value it already had.
        for(MapLocation loc : mGameMain.rpgHero.locations) {
        	if(loc.mode == 23) {
        		location = loc;
        	}
        }
        
        // When there is still no location, no copy is made, and only the hero's surroundings are
        // marked below.
        if(location != null) {
        	// An unsaved level gets a fresh location array of mapXSize by mapYSize, all false,
        	// which makes the copy below mark every cell unseen.
        	if(location.isViewable == null) {
	        	location.isViewable = new boolean[mapXSize][mapYSize];
        	}
	        	if(isViewable == null) {
		        	isViewable = new boolean[mapXSize][mapYSize];
	        	}
        	
        	// Copied cell by cell, so the view's array and the location's array remain two
        	// separate objects.
        	for(int x=0; x<mapXSize; x++)
        		for(int y=0; y<mapYSize; y++)
        			isViewable[x][y] = location.isViewable[x][y];
        }
        // Runs even when no location was found, so the hero's neighbourhood is always shown after
        // initialization.
        updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
    }
    
    @Override
    public void clearTiles() {
    	// The whole x=0 column is wall, as are x=34 and x=35, the y=0 and y=35 cells of every
    	// column, and so the map is closed on all sides.
    	setTile(16,0,0); 
        setTile(16,0,1); 
        setTile(16,0,2); 
        setTile(16,0,3); 
        setTile(16,0,4); 
        setTile(16,0,5); 
        setTile(16,0,6); 
        setTile(16,0,7); 
        setTile(16,0,8); 
        setTile(16,0,9); 
        setTile(16,0,10); 
        setTile(16,0,11); 
        setTile(16,0,12); 
        setTile(16,0,13); 
        setTile(16,0,14); 
        setTile(16,0,15); 
        setTile(16,0,16); 
        setTile(16,0,17); 
        setTile(16,0,18); 
        setTile(16,0,19); 
        setTile(16,0,20); 
        setTile(16,0,21); 
        setTile(16,0,22); 
        setTile(16,0,23); 
        setTile(16,0,24); 
        setTile(16,0,25); 
        setTile(16,0,26); 
        setTile(16,0,27); 
        setTile(16,0,28); 
        setTile(16,0,29); 
        setTile(16,0,30); 
        setTile(16,0,31); 
        setTile(16,0,32); 
        setTile(16,0,33); 
        setTile(16,0,34); 
        setTile(16,0,35); 
        // At x=1, only y=4 to 7 are floor.
        setTile(16,1,0); 
        setTile(16,1,1); 
        setTile(16,1,2); 
        setTile(16,1,3); 
        setTile(15,1,4); 
        setTile(15,1,5); 
        setTile(15,1,6); 
        setTile(15,1,7); 
        setTile(16,1,8); 
        setTile(16,1,9); 
        setTile(16,1,10); 
        setTile(16,1,11); 
        setTile(16,1,12); 
        setTile(16,1,13); 
        setTile(16,1,14); 
        setTile(16,1,15); 
        setTile(16,1,16); 
        setTile(16,1,17); 
        setTile(16,1,18); 
        setTile(16,1,19); 
        setTile(16,1,20); 
        setTile(16,1,21); 
        setTile(16,1,22); 
        setTile(16,1,23); 
        setTile(16,1,24); 
        setTile(16,1,25); 
        setTile(16,1,26); 
        setTile(16,1,27); 
        setTile(16,1,28); 
        setTile(16,1,29); 
        setTile(16,1,30); 
        setTile(16,1,31); 
        setTile(16,1,32); 
        setTile(16,1,33); 
        setTile(16,1,34); 
        setTile(16,1,35); 
        setTile(16,2,0); 
        setTile(16,2,1); 
        setTile(16,2,2); 
        setTile(16,2,3); 
        setTile(16,2,4); 
        setTile(16,2,5); 
        setTile(15,2,6); 
        setTile(15,2,7); 
        setTile(15,2,8); 
        setTile(15,2,9); 
        setTile(15,2,10); 
        setTile(15,2,11); 
        setTile(16,2,12); 
        setTile(15,2,13); 
        setTile(16,2,14); 
        setTile(16,2,15); 
        setTile(16,2,16); 
        setTile(16,2,17); 
        setTile(16,2,18); 
        setTile(16,2,19); 
        setTile(16,2,20); 
        setTile(16,2,21); 
        setTile(16,2,22); 
        setTile(16,2,23); 
        setTile(16,2,24); 
        setTile(16,2,25); 
        setTile(16,2,26); 
        setTile(15,2,27); 
        setTile(15,2,28); 
        setTile(16,2,29); 
        setTile(16,2,30); 
        setTile(16,2,31); 
        setTile(16,2,32); 
        setTile(16,2,33); 
        setTile(16,2,34); 
        setTile(16,2,35); 
        setTile(16,3,0); 
        setTile(16,3,1); 
        setTile(15,3,2); 
        setTile(15,3,3); 
        setTile(15,3,4); 
        setTile(16,3,5); 
        setTile(16,3,6); 
        setTile(15,3,7); 
        setTile(15,3,8); 
        setTile(16,3,9); 
        setTile(16,3,10); 
        setTile(16,3,11); 
        setTile(16,3,12); 
        setTile(15,3,13); 
        setTile(15,3,14); 
        setTile(16,3,15); 
        setTile(16,3,16); 
        setTile(16,3,17); 
        setTile(16,3,18); 
        setTile(16,3,19); 
        setTile(16,3,20); 
        setTile(16,3,21); 
        setTile(16,3,22); 
        setTile(16,3,23); 
        setTile(16,3,24); 
        setTile(15,3,25); 
        setTile(15,3,26); 
        setTile(15,3,27); 
        setTile(15,3,28); 
        setTile(15,3,29); 
        setTile(15,3,30); 
        setTile(16,3,31); 
        setTile(16,3,32); 
        setTile(16,3,33); 
        setTile(16,3,34); 
        setTile(16,3,35); 
        setTile(16,4,0); 
        setTile(16,4,1); 
        setTile(15,4,2); 
        setTile(15,4,3); 
        setTile(15,4,4); 
        setTile(15,4,5); 
        setTile(16,4,6); 
        setTile(16,4,7); 
        setTile(15,4,8); 
        setTile(16,4,9); 
        setTile(16,4,10); 
        setTile(16,4,11); 
        setTile(15,4,12); 
        setTile(15,4,13); 
        setTile(15,4,14); 
        setTile(15,4,15); 
        setTile(15,4,16); 
        setTile(16,4,17); 
        setTile(16,4,18); 
        setTile(16,4,19); 
        setTile(16,4,20); 
        setTile(16,4,21); 
        setTile(16,4,22); 
        setTile(16,4,23); 
        setTile(15,4,24); 
        setTile(15,4,25); 
        setTile(15,4,26); 
        setTile(15,4,27); 
        setTile(15,4,28); 
        setTile(15,4,29); 
        setTile(15,4,30); 
        setTile(15,4,31); 
        setTile(16,4,32); 
        setTile(16,4,33); 
        setTile(16,4,34); 
        setTile(16,4,35); 
        setTile(16,5,0); 
        setTile(15,5,1); 
        setTile(15,5,2); 
        setTile(15,5,3); 
        setTile(15,5,4); 
        setTile(15,5,5); 
        setTile(16,5,6); 
        setTile(16,5,7); 
        setTile(15,5,8); 
        setTile(16,5,9); 
        setTile(16,5,10); 
        setTile(16,5,11); 
        setTile(15,5,12); 
        setTile(15,5,13); 
        setTile(15,5,14); 
        setTile(15,5,15); 
        setTile(15,5,16); 
        setTile(15,5,17); 
        setTile(15,5,18); 
        setTile(15,5,19); 
        setTile(15,5,20); 
        setTile(15,5,21); 
        setTile(15,5,22); 
        setTile(15,5,23); 
        setTile(15,5,24); 
        setTile(15,5,25); 
        setTile(15,5,26); 
        setTile(15,5,27); 
        setTile(15,5,28); 
        setTile(15,5,29); 
        setTile(15,5,30); 
        setTile(15,5,31); 
        setTile(15,5,32); 
        setTile(16,5,33); 
        setTile(16,5,34); 
        setTile(16,5,35); 
        setTile(16,6,0); 
        setTile(15,6,1); 
        setTile(15,6,2); 
        setTile(15,6,3); 
        setTile(15,6,4); 
        setTile(15,6,5); 
        setTile(16,6,6); 
        setTile(15,6,7); 
        setTile(15,6,8); 
        setTile(16,6,9); 
        setTile(16,6,10); 
        setTile(15,6,11); 
        setTile(15,6,12); 
        setTile(15,6,13); 
        setTile(15,6,14); 
        setTile(15,6,15); 
        setTile(15,6,16); 
        setTile(15,6,17); 
        setTile(15,6,18); 
        setTile(15,6,19); 
        setTile(15,6,20); 
        setTile(15,6,21); 
        setTile(15,6,22); 
        setTile(15,6,23); 
        setTile(15,6,24); 
        setTile(15,6,25); 
        setTile(15,6,26); 
        setTile(15,6,27); 
        setTile(15,6,28); 
        setTile(15,6,29); 
        setTile(15,6,30); 
        setTile(15,6,31); 
        setTile(15,6,32); 
        setTile(16,6,33); 
        setTile(16,6,34); 
        setTile(16,6,35); 
        setTile(16,7,0); 
        setTile(15,7,1); 
        setTile(15,7,2); 
        setTile(15,7,3); 
        setTile(15,7,4); 
        setTile(16,7,5); 
        setTile(16,7,6); 
        setTile(15,7,7); 
        setTile(16,7,8); 
        setTile(16,7,9); 
        setTile(16,7,10); 
        setTile(16,7,11); 
        setTile(15,7,12); 
        setTile(15,7,13); 
        setTile(15,7,14); 
        setTile(15,7,15); 
        setTile(15,7,16); 
        setTile(15,7,17); 
        setTile(15,7,18); 
        setTile(15,7,19); 
        setTile(15,7,20); 
        setTile(15,7,21); 
        setTile(15,7,22); 
        setTile(15,7,23); 
        setTile(15,7,24); 
        setTile(15,7,25); 
        setTile(15,7,26); 
        setTile(15,7,27); 
        setTile(15,7,28); 
        setTile(15,7,29); 
        setTile(15,7,30); 
        setTile(15,7,31); 
        setTile(15,7,32); 
        setTile(15,7,33); 
        setTile(16,7,34); 
        setTile(16,7,35); 
        setTile(16,8,0); 
        setTile(15,8,1); 
        setTile(15,8,2); 
        setTile(15,8,3); 
        setTile(15,8,4); 
        setTile(16,8,5); 
        setTile(15,8,6); 
        setTile(15,8,7); 
        setTile(16,8,8); 
        setTile(16,8,9); 
        setTile(16,8,10); 
        setTile(16,8,11); 
        setTile(15,8,12); 
        setTile(15,8,13); 
        setTile(15,8,14); 
        setTile(15,8,15); 
        setTile(15,8,16); 
        setTile(15,8,17); 
        setTile(15,8,18); 
        setTile(15,8,19); 
        setTile(15,8,20); 
        setTile(15,8,21); 
        setTile(15,8,22); 
        setTile(16,8,23); 
        setTile(16,8,24); 
        setTile(16,8,25); 
        setTile(16,8,26); 
        setTile(15,8,27); 
        setTile(15,8,28); 
        setTile(15,8,29); 
        setTile(15,8,30); 
        setTile(15,8,31); 
        setTile(15,8,32); 
        setTile(15,8,33); 
        setTile(16,8,34); 
        setTile(16,8,35); 
        setTile(16,9,0); 
        setTile(15,9,1); 
        setTile(15,9,2); 
        setTile(15,9,3); 
        setTile(15,9,4); 
        setTile(16,9,5); 
        setTile(16,9,6); 
        setTile(15,9,7); 
        setTile(15,9,8); 
        setTile(16,9,9); 
        setTile(16,9,10); 
        setTile(16,9,11); 
        setTile(16,9,12); 
        setTile(15,9,13); 
        setTile(15,9,14); 
        setTile(15,9,15); 
        setTile(15,9,16); 
        setTile(15,9,17); 
        setTile(16,9,18); 
        setTile(16,9,19); 
        setTile(16,9,20); 
        setTile(16,9,21); 
        setTile(16,9,22); 
        setTile(16,9,23); 
        setTile(15,9,24); 
        setTile(15,9,25); 
        setTile(16,9,26); 
        setTile(16,9,27); 
        setTile(16,9,28); 
        setTile(15,9,29); 
        setTile(15,9,30); 
        setTile(15,9,31); 
        setTile(15,9,32); 
        setTile(15,9,33); 
        setTile(16,9,34); 
        setTile(16,9,35); 
        setTile(16,10,0); 
        setTile(15,10,1); 
        setTile(15,10,2); 
        setTile(15,10,3); 
        setTile(15,10,4); 
        setTile(15,10,5); 
        setTile(16,10,6); 
        setTile(16,10,7); 
        setTile(15,10,8); 
        setTile(15,10,9); 
        setTile(15,10,10); 
        setTile(16,10,11); 
        setTile(16,10,12); 
        setTile(15,10,13); 
        setTile(15,10,14); 
        setTile(15,10,15); 
        setTile(15,10,16); 
        setTile(16,10,17); 
        setTile(16,10,18); 
        setTile(15,10,19); 
        setTile(15,10,20); 
        setTile(15,10,21); 
        // Floor at (10,22), the cell that starts encounter 2.
        setTile(15,10,22); 
        setTile(15,10,23); 
        setTile(15,10,24); 
        setTile(15,10,25); 
        setTile(15,10,26); 
        setTile(15,10,27); 
        setTile(16,10,28); 
        setTile(16,10,29); 
        setTile(16,10,30); 
        setTile(16,10,31); 
        setTile(15,10,32); 
        setTile(15,10,33); 
        setTile(16,10,34); 
        setTile(16,10,35); 
        setTile(16,11,0); 
        setTile(15,11,1); 
        setTile(15,11,2); 
        setTile(15,11,3); 
        setTile(16,11,4); 
        setTile(15,11,5); 
        setTile(15,11,6); 
        setTile(16,11,7); 
        setTile(16,11,8); 
        setTile(15,11,9); 
        setTile(15,11,10); 
        setTile(15,11,11); 
        setTile(16,11,12); 
        setTile(16,11,13); 
        setTile(16,11,14); 
        setTile(16,11,15); 
        setTile(16,11,16); 
        setTile(16,11,17); 
        setTile(15,11,18); 
        setTile(15,11,19); 
        setTile(15,11,20); 
        setTile(16,11,21); 
        setTile(16,11,22); 
        setTile(16,11,23); 
        setTile(16,11,24); 
        setTile(16,11,25); 
        setTile(16,11,26); 
        setTile(15,11,27); 
        setTile(15,11,28); 
        setTile(15,11,29); 
        setTile(16,11,30); 
        setTile(16,11,31); 
        setTile(16,11,32); 
        setTile(15,11,33); 
        setTile(16,11,34); 
        setTile(16,11,35); 
        setTile(16,12,0); 
        setTile(15,12,1); 
        setTile(15,12,2); 
        setTile(15,12,3); 
        setTile(16,12,4); 
        setTile(16,12,5); 
        setTile(15,12,6); 
        setTile(15,12,7); 
        setTile(16,12,8); 
        setTile(16,12,9); 
        setTile(15,12,10); 
        setTile(15,12,11); 
        setTile(15,12,12); 
        setTile(16,12,13); 
        setTile(16,12,14); 
        setTile(15,12,15); 
        setTile(15,12,16); 
        setTile(15,12,17); 
        setTile(15,12,18); 
        setTile(15,12,19); 
        setTile(16,12,20); 
        setTile(16,12,21); 
        setTile(15,12,22); 
        setTile(15,12,23); 
        setTile(15,12,24); 
        setTile(15,12,25); 
        setTile(16,12,26); 
        setTile(16,12,27); 
        setTile(16,12,28); 
        setTile(15,12,29); 
        setTile(15,12,30); 
        setTile(15,12,31); 
        setTile(16,12,32); 
        setTile(15,12,33); 
        setTile(16,12,34); 
        setTile(16,12,35); 
        setTile(16,13,0); 
        setTile(15,13,1); 
        setTile(15,13,2); 
        setTile(16,13,3); 
        setTile(16,13,4); 
        setTile(16,13,5); 
        setTile(16,13,6); 
        setTile(15,13,7); 
        setTile(15,13,8); 
        setTile(16,13,9); 
        setTile(16,13,10); 
        setTile(15,13,11); 
        setTile(15,13,12); 
        setTile(15,13,13); 
        setTile(15,13,14); 
        setTile(15,13,15); 
        setTile(16,13,16); 
        setTile(16,13,17); 
        setTile(16,13,18); 
        setTile(16,13,19); 
        setTile(16,13,20); 
        setTile(15,13,21); 
        setTile(15,13,22); 
        setTile(16,13,23); 
        setTile(16,13,24); 
        setTile(15,13,25); 
        setTile(15,13,26); 
        setTile(15,13,27); 
        setTile(16,13,28); 
        setTile(16,13,29); 
        setTile(16,13,30); 
        setTile(15,13,31); 
        setTile(15,13,32); 
        setTile(15,13,33); 
        setTile(15,13,34); 
        setTile(16,13,35); 
        setTile(16,14,0); 
        setTile(15,14,1); 
        setTile(16,14,2); 
        setTile(16,14,3); 
        setTile(15,14,4); 
        setTile(16,14,5); 
        setTile(16,14,6); 
        setTile(16,14,7); 
        setTile(15,14,8); 
        setTile(15,14,9); 
        setTile(16,14,10); 
        setTile(16,14,11); 
        setTile(16,14,12); 
        setTile(15,14,13); 
        setTile(15,14,14); 
        setTile(16,14,15); 
        setTile(16,14,16); 
        setTile(15,14,17); 
        setTile(15,14,18); 
        setTile(15,14,19); 
        setTile(16,14,20); 
        setTile(16,14,21); 
        setTile(15,14,22); 
        setTile(15,14,23); 
        setTile(16,14,24); 
        setTile(16,14,25); 
        setTile(15,14,26); 
        setTile(15,14,27); 
        setTile(15,14,28); 
        setTile(15,14,29); 
        setTile(16,14,30); 
        setTile(16,14,31); 
        setTile(15,14,32); 
        setTile(15,14,33); 
        setTile(15,14,34); 
        setTile(16,14,35); 
        setTile(16,15,0); 
        setTile(16,15,1); 
        setTile(16,15,2); 
        setTile(15,15,3); 
        setTile(15,15,4); 
        setTile(15,15,5); 
        setTile(16,15,6); 
        setTile(16,15,7); 
        setTile(16,15,8); 
        setTile(15,15,9); 
        setTile(15,15,10); 
        setTile(15,15,11); 
        setTile(16,15,12); 
        setTile(16,15,13); 
        setTile(16,15,14); 
        setTile(16,15,15); 
        setTile(15,15,16); 
        setTile(15,15,17); 
        setTile(15,15,18); 
        setTile(15,15,19); 
        setTile(15,15,20); 
        setTile(16,15,21); 
        setTile(15,15,22); 
        setTile(15,15,23); 
        setTile(15,15,24); 
        setTile(16,15,25); 
        setTile(16,15,26); 
        setTile(16,15,27); 
        setTile(15,15,28); 
        setTile(15,15,29); 
        setTile(15,15,30); 
        setTile(16,15,31); 
        setTile(16,15,32); 
        setTile(15,15,33); 
        setTile(15,15,34); 
        setTile(16,15,35); 
        setTile(16,16,0); 
        setTile(16,16,1); 
        setTile(15,16,2); 
        setTile(15,16,3); 
        setTile(15,16,4); 
        setTile(15,16,5); 
        setTile(15,16,6); 
        setTile(16,16,7); 
        setTile(16,16,8); 
        setTile(16,16,9); 
        setTile(16,16,10); 
        setTile(15,16,11); 
        setTile(15,16,12); 
        setTile(16,16,13); 
        setTile(16,16,14); 
        setTile(15,16,15); 
        setTile(15,16,16); 
        setTile(15,16,17); 
        setTile(15,16,18); 
        setTile(15,16,19); 
        setTile(15,16,20); 
        setTile(16,16,21); 
        setTile(16,16,22); 
        setTile(15,16,23); 
        setTile(15,16,24); 
        setTile(15,16,25); 
        setTile(15,16,26); 
        setTile(16,16,27); 
        setTile(16,16,28); 
        setTile(16,16,29); 
        setTile(15,16,30); 
        setTile(15,16,31); 
        setTile(16,16,32); 
        setTile(15,16,33); 
        setTile(15,16,34); 
        setTile(16,16,35); 
        setTile(16,17,0); 
        setTile(16,17,1); 
        setTile(15,17,2); 
        setTile(15,17,3); 
        setTile(15,17,4); 
        setTile(15,17,5); 
        setTile(15,17,6); 
        setTile(15,17,7); 
        setTile(16,17,8); 
        setTile(16,17,9); 
        setTile(16,17,10); 
        setTile(16,17,11); 
        setTile(15,17,12); 
        setTile(15,17,13); 
        setTile(15,17,14); 
        setTile(15,17,15); 
        setTile(15,17,16); 
        setTile(15,17,17); 
        // Floor at (17,18), under the stairs overlay. Because the tile is 15, the hero can walk
        // onto it.
        setTile(15,17,18); 
        setTile(15,17,19); 
        setTile(15,17,20); 
        setTile(15,17,21); 
        setTile(16,17,22); 
        setTile(15,17,23); 
        setTile(15,17,24); 
        setTile(15,17,25); 
        setTile(15,17,26); 
        setTile(15,17,27); 
        setTile(15,17,28); 
        setTile(16,17,29); 
        setTile(16,17,30); 
        setTile(15,17,31); 
        setTile(15,17,32); 
        setTile(15,17,33); 
        setTile(16,17,34); 
        setTile(16,17,35); 
        setTile(16,18,0); 
        setTile(16,18,1); 
        setTile(15,18,2); 
        setTile(15,18,3); 
        setTile(15,18,4); 
        setTile(15,18,5); 
        setTile(15,18,6); 
        setTile(15,18,7); 
        setTile(16,18,8); 
        setTile(16,18,9); 
        setTile(15,18,10); 
        setTile(15,18,11); 
        setTile(15,18,12); 
        setTile(16,18,13); 
        setTile(16,18,14); 
        setTile(16,18,15); 
        setTile(15,18,16); 
        setTile(15,18,17); 
        setTile(15,18,18); 
        setTile(15,18,19); 
        setTile(15,18,20); 
        setTile(16,18,21); 
        setTile(16,18,22); 
        setTile(15,18,23); 
        setTile(15,18,24); 
        setTile(15,18,25); 
        setTile(15,18,26); 
        setTile(15,18,27); 
        setTile(15,18,28); 
        setTile(15,18,29); 
        setTile(16,18,30); 
        setTile(16,18,31); 
        setTile(15,18,32); 
        setTile(15,18,33); 
        setTile(16,18,34); 
        setTile(16,18,35); 
        setTile(16,19,0); 
        setTile(16,19,1); 
        setTile(15,19,2); 
        setTile(15,19,3); 
        setTile(15,19,4); 
        setTile(15,19,5); 
        setTile(15,19,6); 
        setTile(16,19,7); 
        setTile(16,19,8); 
        setTile(15,19,9); 
        setTile(15,19,10); 
        setTile(15,19,11); 
        setTile(16,19,12); 
        setTile(16,19,13); 
        setTile(16,19,14); 
        setTile(16,19,15); 
        setTile(15,19,16); 
        setTile(15,19,17); 
        setTile(15,19,18); 
        setTile(15,19,19); 
        setTile(15,19,20); 
        setTile(16,19,21); 
        setTile(16,19,22); 
        setTile(16,19,23); 
        setTile(16,19,24); 
        setTile(16,19,25); 
        setTile(16,19,26); 
        setTile(16,19,27); 
        setTile(15,19,28); 
        setTile(15,19,29); 
        setTile(15,19,30); 
        setTile(16,19,31); 
        setTile(16,19,32); 
        setTile(15,19,33); 
        setTile(16,19,34); 
        setTile(16,19,35); 
        setTile(16,20,0); 
        setTile(16,20,1); 
        setTile(15,20,2); 
        setTile(15,20,3); 
        setTile(15,20,4); 
        setTile(16,20,5); 
        setTile(16,20,6); 
        setTile(16,20,7); 
        setTile(15,20,8); 
        setTile(15,20,9); 
        setTile(15,20,10); 
        setTile(16,20,11); 
        setTile(16,20,12); 
        setTile(16,20,13); 
        setTile(16,20,14); 
        setTile(16,20,15); 
        setTile(15,20,16); 
        setTile(15,20,17); 
        setTile(15,20,18); 
        setTile(15,20,19); 
        setTile(16,20,20); 
        setTile(16,20,21); 
        setTile(16,20,22); 
        setTile(16,20,23); 
        setTile(16,20,24); 
        setTile(16,20,25); 
        setTile(16,20,26); 
        setTile(16,20,27); 
        setTile(16,20,28); 
        setTile(16,20,29); 
        setTile(15,20,30); 
        setTile(15,20,31); 
        setTile(16,20,32); 
        setTile(15,20,33); 
        setTile(15,20,34); 
        setTile(16,20,35); 
        setTile(16,21,0); 
        setTile(16,21,1); 
        setTile(15,21,2); 
        setTile(15,21,3); 
        setTile(16,21,4); 
        setTile(16,21,5); 
        setTile(15,21,6); 
        setTile(15,21,7); 
        setTile(15,21,8); 
        setTile(16,21,9); 
        setTile(16,21,10); 
        setTile(16,21,11); 
        setTile(16,21,12); 
        setTile(15,21,13); 
        setTile(15,21,14); 
        setTile(16,21,15); 
        setTile(16,21,16); 
        setTile(15,21,17); 
        setTile(16,21,18); 
        setTile(16,21,19); 
        setTile(16,21,20); 
        setTile(15,21,21); 
        setTile(15,21,22); 
        setTile(15,21,23); 
        setTile(15,21,24); 
        setTile(15,21,25); 
        setTile(15,21,26); 
        setTile(16,21,27); 
        setTile(16,21,28); 
        setTile(16,21,29); 
        setTile(16,21,30); 
        // Floor at (21,31), under the pond overlay, where encounter 3 starts.
        setTile(15,21,31); 
        setTile(16,21,32); 
        setTile(15,21,33); 
        setTile(15,21,34); 
        setTile(16,21,35); 
        setTile(16,22,0); 
        setTile(16,22,1); 
        setTile(15,22,2); 
        setTile(16,22,3); 
        setTile(16,22,4); 
        setTile(15,22,5); 
        setTile(15,22,6); 
        setTile(15,22,7); 
        setTile(16,22,8); 
        setTile(16,22,9); 
        setTile(16,22,10); 
        setTile(16,22,11); 
        setTile(15,22,12); 
        setTile(15,22,13); 
        setTile(15,22,14); 
        setTile(16,22,15); 
        setTile(16,22,16); 
        setTile(16,22,17); 
        setTile(16,22,18); 
        setTile(15,22,19); 
        setTile(15,22,20); 
        setTile(15,22,21); 
        setTile(15,22,22); 
        setTile(15,22,23); 
        setTile(15,22,24); 
        setTile(15,22,25); 
        setTile(15,22,26); 
        setTile(15,22,27); 
        setTile(15,22,28); 
        setTile(16,22,29); 
        setTile(16,22,30); 
        setTile(16,22,31); 
        setTile(16,22,32); 
        setTile(15,22,33); 
        setTile(15,22,34); 
        setTile(16,22,35); 
        setTile(16,23,0); 
        setTile(15,23,1); 
        setTile(15,23,2); 
        setTile(15,23,3); 
        setTile(15,23,4); 
        setTile(15,23,5); 
        setTile(15,23,6); 
        setTile(16,23,7); 
        setTile(16,23,8); 
        setTile(16,23,9); 
        setTile(16,23,10); 
        setTile(15,23,11); 
        setTile(15,23,12); 
        setTile(15,23,13); 
        setTile(15,23,14); 
        setTile(16,23,15); 
        setTile(15,23,16); 
        setTile(15,23,17); 
        setTile(15,23,18); 
        setTile(15,23,19); 
        setTile(15,23,20); 
        setTile(15,23,21); 
        setTile(15,23,22); 
        setTile(15,23,23); 
        setTile(15,23,24); 
        setTile(15,23,25); 
        setTile(15,23,26); 
        setTile(15,23,27); 
        setTile(15,23,28); 
        setTile(16,23,29); 
        setTile(16,23,30); 
        setTile(16,23,31); 
        setTile(16,23,32); 
        setTile(15,23,33); 
        setTile(15,23,34); 
        setTile(16,23,35); 
        setTile(16,24,0); 
        setTile(15,24,1); 
        setTile(15,24,2); 
        setTile(15,24,3); 
        setTile(15,24,4); 
        setTile(15,24,5); 
        setTile(16,24,6); 
        setTile(16,24,7); 
        setTile(16,24,8); 
        setTile(15,24,9); 
        setTile(15,24,10); 
        setTile(15,24,11); 
        setTile(15,24,12); 
        setTile(15,24,13); 
        setTile(15,24,14); 
        setTile(16,24,15); 
        setTile(15,24,16); 
        setTile(15,24,17); 
        setTile(15,24,18); 
        setTile(15,24,19); 
        setTile(15,24,20); 
        setTile(15,24,21); 
        setTile(15,24,22); 
        setTile(15,24,23); 
        setTile(15,24,24); 
        setTile(15,24,25); 
        setTile(15,24,26); 
        setTile(15,24,27); 
        setTile(15,24,28); 
        setTile(15,24,29); 
        setTile(15,24,30); 
        setTile(15,24,31); 
        setTile(16,24,32); 
        setTile(16,24,33); 
        setTile(15,24,34); 
        setTile(16,24,35); 
        setTile(16,25,0); 
        setTile(15,25,1); 
        setTile(15,25,2); 
        setTile(15,25,3); 
        setTile(16,25,4); 
        setTile(16,25,5); 
        setTile(16,25,6); 
        setTile(16,25,7); 
        setTile(16,25,8); 
        setTile(15,25,9); 
        setTile(15,25,10); 
        setTile(15,25,11); 
        setTile(15,25,12); 
        setTile(15,25,13); 
        setTile(15,25,14); 
        setTile(16,25,15); 
        setTile(15,25,16); 
        setTile(15,25,17); 
        setTile(15,25,18); 
        setTile(15,25,19); 
        setTile(15,25,20); 
        setTile(15,25,21); 
        setTile(15,25,22); 
        setTile(15,25,23); 
        setTile(15,25,24); 
        setTile(15,25,25); 
        setTile(15,25,26); 
        setTile(15,25,27); 
        setTile(15,25,28); 
        setTile(15,25,29); 
        setTile(15,25,30); 
        setTile(15,25,31); 
        setTile(16,25,32); 
        setTile(16,25,33); 
        setTile(15,25,34); 
        setTile(16,25,35); 
        setTile(16,26,0); 
        setTile(16,26,1); 
        setTile(15,26,2); 
        setTile(15,26,3); 
        setTile(16,26,4); 
        setTile(16,26,5); 
        setTile(16,26,6); 
        setTile(16,26,7); 
        setTile(15,26,8); 
        setTile(15,26,9); 
        setTile(15,26,10); 
        setTile(15,26,11); 
        setTile(15,26,12); 
        setTile(15,26,13); 
        setTile(15,26,14); 
        setTile(16,26,15); 
        setTile(16,26,16); 
        setTile(15,26,17); 
        setTile(15,26,18); 
        setTile(15,26,19); 
        setTile(15,26,20); 
        setTile(15,26,21); 
        setTile(15,26,22); 
        setTile(15,26,23); 
        setTile(15,26,24); 
        setTile(15,26,25); 
        setTile(15,26,26); 
        setTile(15,26,27); 
        setTile(15,26,28); 
        setTile(15,26,29); 
        setTile(15,26,30); 
        setTile(15,26,31); 
        setTile(16,26,32); 
        setTile(16,26,33); 
        setTile(15,26,34); 
        setTile(16,26,35); 
        setTile(16,27,0); 
        setTile(16,27,1); 
        setTile(16,27,2); 
        setTile(15,27,3); 
        setTile(15,27,4); 
        setTile(16,27,5); 
        setTile(16,27,6); 
        setTile(16,27,7); 
        setTile(15,27,8); 
        setTile(15,27,9); 
        setTile(15,27,10); 
        setTile(15,27,11); 
        setTile(15,27,12); 
        setTile(15,27,13); 
        setTile(15,27,14); 
        setTile(15,27,15); 
        setTile(16,27,16); 
        setTile(15,27,17); 
        setTile(15,27,18); 
        setTile(15,27,19); 
        setTile(15,27,20); 
        setTile(15,27,21); 
        setTile(15,27,22); 
        setTile(15,27,23); 
        setTile(15,27,24); 
        setTile(15,27,25); 
        setTile(15,27,26); 
        setTile(15,27,27); 
        setTile(15,27,28); 
        setTile(15,27,29); 
        setTile(15,27,30); 
        setTile(15,27,31); 
        setTile(15,27,32); 
        setTile(15,27,33); 
        setTile(15,27,34); 
        setTile(16,27,35); 
        setTile(16,28,0); 
        setTile(16,28,1); 
        setTile(16,28,2); 
        setTile(15,28,3); 
        setTile(15,28,4); 
        setTile(15,28,5); 
        setTile(15,28,6); 
        setTile(16,28,7); 
        setTile(16,28,8); 
        setTile(16,28,9); 
        setTile(16,28,10); 
        setTile(15,28,11); 
        setTile(15,28,12); 
        setTile(15,28,13); 
        setTile(15,28,14); 
        setTile(15,28,15); 
        setTile(16,28,16); 
        setTile(15,28,17); 
        setTile(15,28,18); 
        setTile(15,28,19); 
        setTile(15,28,20); 
        setTile(15,28,21); 
        setTile(15,28,22); 
        setTile(15,28,23); 
        setTile(15,28,24); 
        setTile(15,28,25); 
        setTile(15,28,26); 
        setTile(15,28,27); 
        setTile(15,28,28); 
        setTile(15,28,29); 
        setTile(15,28,30); 
        setTile(15,28,31); 
        setTile(15,28,32); 
        setTile(16,28,33); 
        setTile(15,28,34); 
        setTile(16,28,35); 
        setTile(16,29,0); 
        setTile(16,29,1); 
        setTile(16,29,2); 
        setTile(16,29,3); 
        setTile(15,29,4); 
        setTile(15,29,5); 
        setTile(15,29,6); 
        setTile(15,29,7); 
        setTile(15,29,8); 
        setTile(15,29,9); 
        setTile(16,29,10); 
        setTile(16,29,11); 
        // Floor at (29,12), the first of the two cells that start encounter 1.
        setTile(15,29,12); 
        setTile(15,29,13); 
        setTile(15,29,14); 
        setTile(15,29,15); 
        setTile(16,29,16); 
        setTile(16,29,17); 
        setTile(15,29,18); 
        setTile(15,29,19); 
        setTile(15,29,20); 
        setTile(15,29,21); 
        setTile(15,29,22); 
        setTile(15,29,23); 
        setTile(15,29,24); 
        setTile(15,29,25); 
        setTile(15,29,26); 
        setTile(15,29,27); 
        setTile(15,29,28); 
        setTile(15,29,29); 
        setTile(15,29,30); 
        setTile(15,29,31); 
        setTile(15,29,32); 
        setTile(16,29,33); 
        setTile(16,29,34); 
        setTile(16,29,35); 
        setTile(16,30,0); 
        setTile(16,30,1); 
        setTile(15,30,2); 
        setTile(16,30,3); 
        setTile(16,30,4); 
        setTile(16,30,5); 
        setTile(15,30,6); 
        setTile(15,30,7); 
        setTile(15,30,8); 
        setTile(15,30,9); 
        setTile(15,30,10); 
        setTile(15,30,11); 
        // Floor at (30,12), the second encounter 1 cell.
        setTile(15,30,12); 
        setTile(15,30,13); 
        setTile(15,30,14); 
        setTile(15,30,15); 
        setTile(15,30,16); 
        setTile(15,30,17); 
        setTile(15,30,18); 
        setTile(15,30,19); 
        setTile(15,30,20); 
        setTile(15,30,21); 
        setTile(15,30,22); 
        setTile(15,30,23); 
        setTile(15,30,24); 
        setTile(15,30,25); 
        setTile(15,30,26); 
        setTile(15,30,27); 
        setTile(15,30,28); 
        setTile(15,30,29); 
        setTile(15,30,30); 
        setTile(15,30,31); 
        setTile(15,30,32); 
        setTile(16,30,33); 
        setTile(16,30,34); 
        setTile(16,30,35); 
        setTile(16,31,0); 
        setTile(16,31,1); 
        setTile(15,31,2); 
        setTile(15,31,3); 
        setTile(15,31,4); 
        setTile(16,31,5); 
        setTile(16,31,6); 
        setTile(16,31,7); 
        setTile(15,31,8); 
        setTile(15,31,9); 
        setTile(15,31,10); 
        setTile(16,31,11); 
        setTile(16,31,12); 
        setTile(16,31,13); 
        setTile(16,31,14); 
        setTile(16,31,15); 
        setTile(16,31,16); 
        setTile(16,31,17); 
        setTile(16,31,18); 
        setTile(15,31,19); 
        setTile(15,31,20); 
        setTile(15,31,21); 
        setTile(15,31,22); 
        setTile(15,31,23); 
        setTile(15,31,24); 
        setTile(15,31,25); 
        setTile(15,31,26); 
        setTile(15,31,27); 
        setTile(15,31,28); 
        setTile(15,31,29); 
        setTile(15,31,30); 
        setTile(16,31,31); 
        setTile(16,31,32); 
        setTile(16,31,33); 
        setTile(16,31,34); 
        setTile(16,31,35); 
        setTile(16,32,0); 
        setTile(16,32,1); 
        setTile(15,32,2); 
        setTile(15,32,3); 
        setTile(15,32,4); 
        setTile(15,32,5); 
        setTile(15,32,6); 
        setTile(15,32,7); 
        setTile(15,32,8); 
        setTile(15,32,9); 
        setTile(16,32,10); 
        setTile(16,32,11); 
        setTile(16,32,12); 
        setTile(16,32,13); 
        setTile(16,32,14); 
        setTile(16,32,15); 
        setTile(16,32,16); 
        setTile(16,32,17); 
        setTile(16,32,18); 
        setTile(16,32,19); 
        setTile(16,32,20); 
        setTile(16,32,21); 
        setTile(15,32,22); 
        setTile(15,32,23); 
        setTile(15,32,24); 
        setTile(15,32,25); 
        setTile(15,32,26); 
        setTile(15,32,27); 
        setTile(16,32,28); 
        setTile(16,32,29); 
        setTile(16,32,30); 
        setTile(16,32,31); 
        setTile(16,32,32); 
        setTile(16,32,33); 
        setTile(16,32,34); 
        setTile(16,32,35); 
        setTile(16,33,0); 
        setTile(16,33,1); 
        setTile(16,33,2); 
        setTile(15,33,3); 
        setTile(15,33,4); 
        setTile(15,33,5); 
        setTile(15,33,6); 
        setTile(15,33,7); 
        setTile(15,33,8); 
        setTile(16,33,9); 
        setTile(16,33,10); 
        setTile(16,33,11); 
        setTile(16,33,12); 
        setTile(16,33,13); 
        setTile(16,33,14); 
        setTile(16,33,15); 
        setTile(16,33,16); 
        setTile(16,33,17); 
        setTile(16,33,18); 
        setTile(16,33,19); 
        setTile(16,33,20); 
        setTile(16,33,21); 
        setTile(16,33,22); 
        setTile(15,33,23); 
        setTile(15,33,24); 
        setTile(15,33,25); 
        setTile(16,33,26); 
        setTile(16,33,27); 
        setTile(16,33,28); 
        setTile(16,33,29); 
        setTile(16,33,30); 
        setTile(16,33,31); 
        setTile(16,33,32); 
        setTile(16,33,33); 
        setTile(16,33,34); 
        setTile(16,33,35); 
        // The x=34 column is solid wall like the two outer edge columns, so the playable area ends
        // at x=33.
        setTile(16,34,0); 
        setTile(16,34,1); 
        setTile(16,34,2); 
        setTile(16,34,3); 
        setTile(16,34,4); 
        setTile(16,34,5); 
        setTile(16,34,6); 
        setTile(16,34,7); 
        setTile(16,34,8); 
        setTile(16,34,9); 
        setTile(16,34,10); 
        setTile(16,34,11); 
        setTile(16,34,12); 
        setTile(16,34,13); 
        setTile(16,34,14); 
        setTile(16,34,15); 
        setTile(16,34,16); 
        setTile(16,34,17); 
        setTile(16,34,18); 
        setTile(16,34,19); 
        setTile(16,34,20); 
        setTile(16,34,21); 
        setTile(16,34,22); 
        setTile(16,34,23); 
        setTile(16,34,24); 
        setTile(16,34,25); 
        setTile(16,34,26); 
        setTile(16,34,27); 
        setTile(16,34,28); 
        setTile(16,34,29); 
        setTile(16,34,30); 
        setTile(16,34,31); 
        setTile(16,34,32); 
        setTile(16,34,33); 
        setTile(16,34,34); 
        setTile(16,34,35); 
        // Last column, x=35, also all wall, closing the map at its far edge.
        setTile(16,35,0); 
        setTile(16,35,1); 
        setTile(16,35,2); 
        setTile(16,35,3); 
        setTile(16,35,4); 
        setTile(16,35,5); 
        setTile(16,35,6); 
        setTile(16,35,7); 
        setTile(16,35,8); 
        setTile(16,35,9); 
        setTile(16,35,10); 
        setTile(16,35,11); 
        setTile(16,35,12); 
        setTile(16,35,13); 
        setTile(16,35,14); 
        setTile(16,35,15); 
        setTile(16,35,16); 
        setTile(16,35,17); 
        setTile(16,35,18); 
        setTile(16,35,19); 
        setTile(16,35,20); 
        setTile(16,35,21); 
        setTile(16,35,22); 
        setTile(16,35,23); 
        setTile(16,35,24); 
        setTile(16,35,25); 
        setTile(16,35,26); 
        setTile(16,35,27); 
        setTile(16,35,28); 
        setTile(16,35,29); 
        setTile(16,35,30); 
        setTile(16,35,31); 
        setTile(16,35,32); 
        setTile(16,35,33); 
        setTile(16,35,34); 
        setTile(16,35,35);
    }
    
    /**
     * Each posted message makes the view update and then redraw, and update decides whether
     * another message is posted.
     */
    class RefreshHandler extends Handler {
    	 @Override
		 public void handleMessage(Message msg) {
			// update runs before invalidate, so the redraw shows the state after the tick's move
			// or battle step.
			update();
			invalidate();
	     } 

	     public void sleep(long delayMillis) { 
	     	// Removing the pending message 0 first means repeated calls to sleep, for example from
	     	// setMode then update, leave only one tick due at the latest delay.
	     	this.removeMessages(0);
	    	sendMessageDelayed(obtainMessage(0), delayMillis);
	     }
    }
}
