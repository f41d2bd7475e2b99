/*
 * Runs one 20 by 20 tower floor as a LandView. It builds a fixed wall and floor grid, loads the
 * tile images, and drives the Lizard Beast quest as the hero steps on set squares. After each
 * move, checkForCollision can load another location (mode 6, then LoadLocation), show quest
 * dialogs and spawn tagged boss groups. When a tagged group is beaten, endBattle advances the
 * quest. setMode chains mode 1 into mode 2, and update re-arms RefreshHandler in modes 2 and 3, so
 * a delayed message keeps calling update and redrawing.
 */
package braderix.rpg.lite;

import braderix.rpg.data.HeroQueries;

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

import java.util.Random;

public class TowerLevel2 extends LandView
{
	/**
	 * Cached "Wizard Tower" quest, looked up by setMode(2); it stays null while the hero does not
	 * hold it, so the lookup repeats on each entry to mode 2.
	 */
	Quest tower = null;
	/**
	 * Cached Lizard Beast quest, taken from the hero's quests or, on first reaching (7,8), loaded
	 * from the database.
	 */
	Quest lizardQuest = null;
	
	public TowerLevel2(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		// update passes mView to processClick when it replays a stored tap.
		mView = this;
		initSeafieldView();
		
		// The marker sits at (9,1), the same square checkForCollision treats as the way back down;
		// tile 24 is the tower image loaded in loadAllTiles.
		ExtraDrawable towerLevel1Stairs = new ExtraDrawable();
		towerLevel1Stairs.location = new Coordinate(9,1);
		towerLevel1Stairs.tile = 24;
		extraDrawables.add(towerLevel1Stairs);
	}
	
    /**
     * Sets the map to 20 by 20, starts with no square viewable and attaches the touch listener;
     * initializeTileViewability later overwrites isViewable from saved location data.
     */
    private void initSeafieldView()
    {
        setFocusable(true);
        mapXSize = 20;
        mapYSize = 20;
        isViewable = new boolean[mapXSize][mapYSize];
        for (int x = 0; x < mapXSize; x++)
        {
        	for (int y = 0; y < mapYSize; y++)
        	{
        		isViewable[x][y] = false;
        	}
        }
        
        this.setOnTouchListener(onTouch);    
    }
    
    @Override
    protected void loadAllTiles()
    {
    	// The flag is set before any tile is loaded.
    	initialized = true;
    	
        Resources r = this.getContext().getResources();
  
        // 27 is one more than the highest tile index loaded below (26, the wizard).
        resetTiles(27);
        loadTile(2, r.getDrawable(R.drawable.hero5));
        loadTile(5, r.getDrawable(R.drawable.rat));
        // Tiles 4 and 15 use the same dark brick image: setMode(3) fills the screen with 4, and
        // clearTiles uses 15 as floor, with 16 as wall.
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
        loadTile(18, r.getDrawable(R.drawable.orc));
        loadTile(22, r.getDrawable(R.drawable.chest1));
        loadTile(20, r.getDrawable(R.drawable.ettin));
        loadTile(17, r.getDrawable(R.drawable.dragon));
        loadTile(25, r.getDrawable(R.drawable.thief));
        loadTile(24, r.getDrawable(R.drawable.tower));
        loadTile(26, r.getDrawable(R.drawable.wizard));
     }
    
    
    /**
     * Returns an empty state bundle.
     */
    public Bundle saveState() 
    {
    	Bundle map = new Bundle();

        return map;
    }

    /**
     * Resets the view mode; the bundle is not read.
     */
    public void restoreState(Bundle icicle) 
    {
    	// Mode 0 matches none of the branches in this class's setMode, so only LandView's setMode
    	// runs.
    	setMode(0);
    }
    
    public void processClick(int direction)
    {
    	// Both branches forward the direction unchanged to LandView, so mode 3 makes no difference
    	// here.
    	if (this.mMode != 3)
    	{
    		super.processClick(direction);
    	}
    	else
    	{
    		super.processClick(direction);
    	}
    }
    
    protected boolean checkForNpc(Coordinate c)
    {
    	// Check for NPC
		boolean found = super.checkForNpc(c);
    	return found;
    }
    
    /**
     * Tests, in order: location entrances of mode 16 under the hero, the stairs at (9,1), then the
     * Lizard Beast squares. Only the first two set collision. Quest dialogs and spawns still let
     * the superclass check run afterwards.
     */
    protected boolean checkForCollision(View view) 
    {
		boolean collision = false;
		// Check locations
	  	for(MapLocation l : mGameMain.rpgHero.locations)
	  	{
				// Records the entrance's list index before setMode(6), because mode 6 loads the
				// location at mCollisionLocation straight away.
				if ((l.position.equals(mGameMain.rpgHero.hero.locationPosition)) && (l.mode == 16))
				{
					collision = true;
					mCollisionLocation = mGameMain.rpgHero.locations.indexOf(l);
					setMode(6);
					showAlert(new Action("Entering " + l.toString()));
				}
		}
		
		// Check for back up stairs
		if ((mGameMain.rpgHero.hero.locationPosition.x == 9) && (mGameMain.rpgHero.hero.locationPosition.y == 1))
		{
			collision = true;
			String strLocation = "";
		  	for(MapLocation ml : mGameMain.rpgHero.locations)
		  	{
		  		if (ml.mode == 14)
		  		{
		  			mCollisionLocation = mGameMain.rpgHero.locations.indexOf(ml);
		  			strLocation = ml.toString();
		  		}
		  	}

			setMode(6);
			showAlert(new Action("Entering " + strLocation));
		}
		
		boolean showDialog = false;
		String msg = "";
		
		// Lizard quest
		if (lizardQuest == null)
		{
			lizardQuest = mGameMain.rpgHero.getQuest("Lizard Beast");
		}
		// The quest's step is checked against 0 at (7,8), 1 at (13,9) and 3 at (13,12). No trigger
		// here tests step 2; the only other completeStep calls are in endBattle.
		if ((mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(7,8))))
		{
			if (lizardQuest == null)
			{
				// Only the (7,8) trigger may load the quest from the database; the other triggers
				// need it to be held already.
				lizardQuest = HeroQueries.LoadQuest("Lizard Beast", mGameMain.getDb());
			}
			if (lizardQuest.step == 0)
			{
				showDialog = true;
				msg = lizardQuest.introductions.get(0);
				lizardQuest.completeStep(mGameMain.rpgHero.hero);
				// Adding it to the hero's quests list is what lets later getQuest calls find it.
				mGameMain.rpgHero.quests.add(lizardQuest);
			}
		}
		else if ((lizardQuest != null) && (lizardQuest.step == 1) && (mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(13, 9))))
		{
			showDialog = true;
			msg = lizardQuest.introductions.get(1);
			lizardQuest.completeStep(mGameMain.rpgHero.hero);
			this.setupBossBattle(2);
		}
		else if ((lizardQuest != null) && (lizardQuest.step == 3) && (mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(13, 12))) && (!isGreenDragonSetup()))
		{
			showDialog = true;
			msg = lizardQuest.introductions.get(lizardQuest.step);
			this.setupBossBattle(4);
		}
			
		// By this point setupBossBattle has already run its nested collision check, so the dialog
		// appears after the boss is placed.
		if (showDialog)
		{
			AlertDialog ad = (new AlertDialog.Builder(this.getContext())).create();
			ad.setMessage(msg);
			ad.setTitle("Lizard Beast");
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				} } );
			ad.show();	  		
		}
		
		// Entering a location or the stairs skips the superclass collision check.
		return (collision ? true : super.checkForCollision(view));
    }
    
    /**
     * True if any current location group has questExtra "4"; questName is not checked.
     */
    private boolean isGreenDragonSetup()
    {
    	boolean isBoss = false;
    	
	  	for(CreatureGroup cg : mGameMain.rpgHero.locCreatures)
	  	{
				if ((cg.questExtra != null) && cg.questExtra.equals("4"))
				{
					isBoss = true;
				}
		}

		return isBoss;
    }
    
    public void setMode(int newMode)
    {
    	// super.setMode runs first and mMode is set next, so every branch below and later update
    	// calls see the new mode.
    	super.setMode(newMode);
    	mMode = newMode;
    	
    	
    	if (newMode == 1)
    	{
    		// Mode 1 recurses into mode 2, so LandView's setMode runs for both 1 and 2, and mMode
    		// ends as 2.
    		this.setMode(2);
    	}

    	if (newMode == 2)
    	{
    		// If the hero lacks the Wizard Tower quest, exitLocation(14) is called; update still
    		// runs after it.
    		if (tower == null)
    		{
	    		tower = mGameMain.rpgHero.getQuest("Wizard Tower");
	    		if (tower == null)
	    		{
	    			mGameMain.exitLocation(14);
	    		}
    		}

        	this.update();
    	}

    	if (newMode == 3)
    	{
    		// Turn everything black
            for (int y = 0; y < mYTileCount; y++)
            {
            	for (int x = 0; x < mXTileCount; x++)
            	{
            		setTile(4, x, y);
            	}
            }

            this.update();
    	}
    	
		if (newMode == 6)
		{
			// mCollisionLocation must already be set by checkForCollision, or the previous index
			// is loaded.
			mGameMain.LoadLocation(mCollisionLocation);
		}
    }
    
	/**
	 * Value 2 spawns a Kobold Soldier group and value 4 spawns a non-moving Small Green Dragon
	 * group, each on the hero's square. The questName and questExtra tags are what endBattle and
	 * isGreenDragonSetup read.
	 */
	private void setupBossBattle(int i)
    {
		if (i == 2)
		{
			// Copies x and y into a new Coordinate so the group does not share the hero's position
			// object.
			Coordinate coord = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
	  		CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold Soldier", mGameMain.getDb());
	  		cg.questName = "Lizard Beast";
	  		cg.questExtra = "2";
	  		mGameMain.rpgHero.locCreatures.add(cg);
	  		
	  		// Runs the collision check again so the group just placed on the hero's square is met
	  		// by the superclass check.
	  		this.checkForCollision(this);
		}
		else if (i == 4)
		{
			Coordinate coord = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
	  		CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Small Green Dragon", mGameMain.getDb(), 1);
	  		cg.questName = "Lizard Beast";
	  		cg.questExtra = "4";
	  		cg.isMoveable = false;
	  		mGameMain.rpgHero.locCreatures.add(cg);
	  		
	  		// In this nested call the step 3 branch cannot fire again, because the group tagged
	  		// "4" is already in the list.
	  		this.checkForCollision(this);
		}
    }

    /**
     * Takes the group at mCollisionCreature. It counts as a boss only when both quest tags are
     * set. A "2" group shows introductions.get(step - 1) after completing the step, and a "4"
     * group shows introductions.get(step). super.endBattle always runs last.
     */
    protected void endBattle()
    {    	
    	CreatureGroup enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
    	
    	// Both branches overwrite this starting value.
    	boolean isBossFight = true;
    	if ((enemies.questName != null) && (enemies.questExtra != null))
    	{
    		isBossFight = true;
    	}
    	else
    	{
    		isBossFight = false;
    	}
    	
		boolean showDialog = false;
		String msg = "";
    	if (isBossFight)
    	{
    		if (enemies.questExtra.equals("2") && enemies.questName.equals("Lizard Beast"))
    		{
    			showDialog = true;
    			lizardQuest.completeStep(mGameMain.rpgHero.hero);
    			msg = lizardQuest.introductions.get(lizardQuest.step - 1);
    		}    
    		else if (enemies.questExtra.equals("4") && enemies.questName.equals("Lizard Beast"))
    		{
    			showDialog = true;
    			lizardQuest.completeStep(mGameMain.rpgHero.hero);
    			msg = lizardQuest.introductions.get(lizardQuest.step);
    		}		
    	}
    	
    	if (showDialog)
    	{
			AlertDialog ad = (new AlertDialog.Builder(this.getContext())).create();
			ad.setMessage(msg);
			ad.setTitle("Lizard Beast");
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				} } );
			ad.show();	  		
    	}

    	super.endBattle();
    }

	public void update() 
    {
    	super.update();
    	
        // Runs after super.update on each refresh tick; this override re-arms the timer only in
        // modes 2 and 3.
        long now = System.currentTimeMillis();

        if (mMode == 2)
        {
        	if (now - mLastMove > mMoveDelay)
        	{
	        	// One stored tap is replayed at most once per mMoveDelay. Changing it to
	        	// ACTION_CANCEL consumes it, so one tap gives one move.
	        	if (currentAction == MotionEvent.ACTION_UP)
		        {
		    		processClick(currentActionX, currentActionY, mView);
		            currentAction = MotionEvent.ACTION_CANCEL;
		        }
        		// mLastMove advances each interval even with no tap, so a tap waits at most one
        		// delay.
        		mLastMove = now;
        	}
            mRedrawHandler.sleep(mMoveDelay);
        }
        else if (mMode == 3)
        {
        	// Battle steps no faster than every mMoveDelay milliseconds
        	mMoveDelay = 500;
        	// For example, with mLastMove at 1000 and now at 1600, 600 > 500, so processBattle
        	// runs; at 1400 it waits for a later tick.
        	if (now - mLastMove > mMoveDelay)
    		{
        		processBattle();
    		}
            mRedrawHandler.sleep(mMoveDelay);
        }
    }
    
	/**
	 * Maps a size to a percentage: 0 gives 90, 2 gives 45, 4 gives 5, and any size of 5 or more
	 * gives 1. A negative size matches no test and gives 0.
	 */
	protected int getOdds(int size)
	{
		int odds = 0;
		if (size == 0) odds = 90;
		if (size == 1) odds = 70;
		if (size == 2) odds = 45;
		if (size == 3) odds = 25;
		if (size == 4) odds = 5;
		if (size >= 5) odds = 1;
				
		return odds;
	}
	
	protected boolean isValidPositionForHero(Coordinate c)
	{
		boolean isValid = true;
		
		// The superclass check runs first. The bounds test must come before the mTileGrid lookup
		// so out-of-range squares never index the array.
		if (!super.isValidPositionForHero(c))
		{
			isValid = false;
		}
		else if ((c.x < 0) || (c.y < 0) || (c.x >= this.mapXSize) || (c.y >= mapYSize))
		{
			isValid = false;
		}
		else if (mTileGrid[c.x][c.y] == 16)
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	/**
	 * Checks bounds against the visible tile counts, not the map size, then walls, then other
	 * groups. The group itself is skipped via equals, so it does not block its own square. The
	 * hero's square is not tested here.
	 */
	protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c)
	{
		if (c.y >= this.mYTileCount)
		{
			return false;
		}
		else if (c.x >= this.mXTileCount)
		{
			return false;
		}
		else if ((c.y < 0) || (c.x < 0))
		{
			return false;
		}
		else if (mTileGrid[c.x][c.y] == 16)
		{
			return false;
		}
		
		// Check other creatures
	  	for(CreatureGroup g : mGameMain.rpgHero.locCreatures)
	  	{
			if (g.equals(group))
			{
				continue;
			}
			else if ((c.x == g.position.x) && (c.y == g.position.y))
			{
				return false;
			}
	  	}
		
		return true;
	}

	public void addNewCreature()
	{
		Random rnd = new Random();
		Coordinate coord = null;
		// Gives 0 to 99: 0..25 is Goblin (26 values), 26..50 Skeleton (25), 51..75 Orc (25) and
		// 76..99 Ettin (24).
		int creatureType = rnd.nextInt(100);
		
		CreatureGroup g;
		if ((creatureType >= 0) && (creatureType <= 25))
		{
			// coord is still null here; the position is assigned only after a free square is
			// found.
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Goblin", mGameMain.getDb());
		}
		else if (creatureType <= 50)
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Skeleton", mGameMain.getDb());
		}
		else if (creatureType <= 75)
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Orc", mGameMain.getDb());
		}
		else
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Ettin", mGameMain.getDb());
		}
		
		boolean found = false;
		while (!found)
		{
			// Squares are drawn over the full map size. Any square outside the visible tile counts
			// fails isValidPositionForCreature and is drawn again.
			coord = new Coordinate(rnd.nextInt(this.mapXSize), rnd.nextInt(this.mapYSize));
			if (this.isValidPositionForCreature(g, coord))
			{
				found = true;
			}
		}
		
		g.position = coord;
		mGameMain.rpgHero.locCreatures.add(g);
	}
	
	
	/**
	 * Copies the stored viewability of the last location with mode 15 into this view, allocating
	 * either array if missing. It then reveals the area around the hero. If no mode-15 location
	 * exists, the superclass values are kept.
	 */
	protected void initializeTileViewability()
	{
		super.initializeTileViewability();
		
		MapLocation location = null;
		for (MapLocation loc : mGameMain.rpgHero.locations)
		{
			if (loc.mode == 15)
			{
				location = loc;
			}
		}
		
		if (location != null)
		{
			if (location.isViewable == null)
			{
				// A newly allocated array is all false, so the first visit starts fully hidden.
				location.isViewable = new boolean[mapXSize][mapYSize];
			}
			
			if (this.isViewable == null)
			{
				isViewable = new boolean[mapXSize][mapYSize];
			}
			
			for (int x = 0; x < mapXSize; x++)
			{
				for(int y=0; y < mapYSize; y++)
				{
					this.isViewable[x][y] = location.isViewable[x][y];
				}
			}
		}
		
		updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
	}
	
	/**
	 * Lays out the fixed 20 by 20 floor column by column (x outer, y inner), with 16 as wall and
	 * 15 as floor. The outer ring is all wall. The stairs (9,1) and the quest squares (7,8),
	 * (13,9) and (13,12) are all floor.
	 */
	@Override
	public void clearTiles()
	{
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
		setTile(16,1,0);
		setTile(16,1,1);
		setTile(16,1,2);
		setTile(16,1,3);
		setTile(16,1,4);
		setTile(16,1,5);
		setTile(16,1,6);
		setTile(15,1,7);
		setTile(15,1,8);
		setTile(15,1,9);
		setTile(15,1,10);
		setTile(15,1,11);
		setTile(15,1,12);
		setTile(16,1,13);
		setTile(16,1,14);
		setTile(16,1,15);
		setTile(16,1,16);
		setTile(16,1,17);
		setTile(16,1,18);
		setTile(16,1,19);
		setTile(16,2,0);
		setTile(16,2,1);
		setTile(16,2,2);
		setTile(16,2,3);
		setTile(16,2,4);
		setTile(15,2,5);
		setTile(15,2,6);
		setTile(15,2,7);
		setTile(15,2,8);
		setTile(15,2,9);
		setTile(15,2,10);
		setTile(15,2,11);
		setTile(15,2,12);
		setTile(16,2,13);
		setTile(15,2,14);
		setTile(16,2,15);
		setTile(16,2,16);
		setTile(16,2,17);
		setTile(16,2,18);
		setTile(16,2,19);
		setTile(16,3,0);
		setTile(16,3,1);
		setTile(16,3,2);
		setTile(16,3,3);
		setTile(15,3,4);
		setTile(15,3,5);
		setTile(16,3,6);
		setTile(15,3,7);
		setTile(15,3,8);
		setTile(15,3,9);
		setTile(15,3,10);
		setTile(15,3,11);
		setTile(15,3,12);
		setTile(16,3,13);
		setTile(15,3,14);
		setTile(15,3,15);
		setTile(16,3,16);
		setTile(16,3,17);
		setTile(16,3,18);
		setTile(16,3,19);
		setTile(16,4,0);
		setTile(16,4,1);
		setTile(16,4,2);
		setTile(15,4,3);
		setTile(15,4,4);
		setTile(16,4,5);
		setTile(16,4,6);
		setTile(15,4,7);
		setTile(15,4,8);
		setTile(15,4,9);
		setTile(15,4,10);
		setTile(15,4,11);
		setTile(15,4,12);
		setTile(16,4,13);
		setTile(15,4,14);
		setTile(15,4,15);
		setTile(15,4,16);
		setTile(16,4,17);
		setTile(16,4,18);
		setTile(16,4,19);
		setTile(16,5,0);
		setTile(16,5,1);
		setTile(15,5,2);
		setTile(15,5,3);
		setTile(16,5,4);
		setTile(16,5,5);
		setTile(16,5,6);
		setTile(15,5,7);
		setTile(15,5,8);
		setTile(15,5,9);
		setTile(15,5,10);
		setTile(15,5,11);
		setTile(15,5,12);
		setTile(16,5,13);
		setTile(15,5,14);
		setTile(15,5,15);
		setTile(15,5,16);
		setTile(15,5,17);
		setTile(16,5,18);
		setTile(16,5,19);
		setTile(16,6,0);
		setTile(16,6,1);
		setTile(15,6,2);
		setTile(16,6,3);
		setTile(16,6,4);
		setTile(15,6,5);
		setTile(16,6,6);
		setTile(15,6,7);
		setTile(15,6,8);
		setTile(15,6,9);
		setTile(15,6,10);
		setTile(15,6,11);
		setTile(15,6,12);
		setTile(16,6,13);
		setTile(15,6,14);
		setTile(15,6,15);
		setTile(15,6,16);
		setTile(15,6,17);
		setTile(16,6,18);
		setTile(16,6,19);
		setTile(16,7,0);
		setTile(16,7,1);
		setTile(15,7,2);
		setTile(16,7,3);
		setTile(15,7,4);
		setTile(15,7,5);
		setTile(16,7,6);
		setTile(16,7,7);
		setTile(15,7,8);
		setTile(16,7,9);
		setTile(16,7,10);
		setTile(16,7,11);
		setTile(16,7,12);
		setTile(16,7,13);
		setTile(15,7,14);
		setTile(15,7,15);
		setTile(15,7,16);
		setTile(15,7,17);
		setTile(15,7,18);
		setTile(16,7,19);
		setTile(16,8,0);
		setTile(16,8,1);
		setTile(15,8,2);
		setTile(16,8,3);
		setTile(15,8,4);
		setTile(15,8,5);
		setTile(15,8,6);
		setTile(15,8,7);
		setTile(15,8,8);
		setTile(15,8,9);
		setTile(15,8,10);
		setTile(16,8,11);
		setTile(15,8,12);
		setTile(15,8,13);
		setTile(15,8,14);
		setTile(15,8,15);
		setTile(15,8,16);
		setTile(15,8,17);
		setTile(15,8,18);
		setTile(16,8,19);
		setTile(16,9,0);
		setTile(15,9,1);
		setTile(15,9,2);
		setTile(16,9,3);
		setTile(15,9,4);
		setTile(15,9,5);
		setTile(15,9,6);
		setTile(16,9,7);
		setTile(15,9,8);
		setTile(15,9,9);
		setTile(15,9,10);
		setTile(16,9,11);
		setTile(15,9,12);
		setTile(15,9,13);
		setTile(15,9,14);
		setTile(15,9,15);
		setTile(15,9,16);
		setTile(15,9,17);
		setTile(15,9,18);
		setTile(16,9,19);
		setTile(16,10,0);
		setTile(16,10,1);
		setTile(16,10,2);
		setTile(16,10,3);
		setTile(16,10,4);
		setTile(16,10,5);
		setTile(16,10,6);
		setTile(16,10,7);
		setTile(15,10,8);
		setTile(15,10,9);
		setTile(15,10,10);
		setTile(15,10,11);
		setTile(15,10,12);
		setTile(15,10,13);
		setTile(15,10,14);
		setTile(15,10,15);
		setTile(15,10,16);
		setTile(15,10,17);
		setTile(15,10,18);
		setTile(16,10,19);
		setTile(16,11,0);
		setTile(16,11,1);
		setTile(15,11,2);
		setTile(15,11,3);
		setTile(15,11,4);
		setTile(15,11,5);
		setTile(15,11,6);
		setTile(16,11,7);
		setTile(15,11,8);
		setTile(15,11,9);
		setTile(15,11,10);
		setTile(16,11,11);
		setTile(16,11,12);
		setTile(16,11,13);
		setTile(16,11,14);
		setTile(16,11,15);
		setTile(15,11,16);
		setTile(16,11,17);
		setTile(16,11,18);
		setTile(16,11,19);
		setTile(16,12,0);
		setTile(16,12,1);
		setTile(15,12,2);
		setTile(15,12,3);
		setTile(15,12,4);
		setTile(15,12,5);
		setTile(15,12,6);
		setTile(15,12,7);
		setTile(15,12,8);
		setTile(15,12,9);
		setTile(15,12,10);
		setTile(16,12,11);
		setTile(15,12,12);
		setTile(16,12,13);
		setTile(15,12,14);
		setTile(16,12,15);
		setTile(15,12,16);
		setTile(15,12,17);
		setTile(15,12,18);
		setTile(16,12,19);
		setTile(16,13,0);
		setTile(16,13,1);
		setTile(15,13,2);
		setTile(15,13,3);
		setTile(15,13,4);
		setTile(15,13,5);
		setTile(15,13,6);
		setTile(16,13,7);
		setTile(16,13,8);
		setTile(15,13,9);
		setTile(16,13,10);
		setTile(16,13,11);
		setTile(15,13,12);
		setTile(16,13,13);
		setTile(15,13,14);
		setTile(16,13,15);
		setTile(15,13,16);
		setTile(15,13,17);
		setTile(16,13,18);
		setTile(16,13,19);
		setTile(16,14,0);
		setTile(16,14,1);
		setTile(15,14,2);
		setTile(15,14,3);
		setTile(15,14,4);
		setTile(15,14,5);
		setTile(15,14,6);
		setTile(15,14,7);
		setTile(16,14,8);
		setTile(15,14,9);
		setTile(15,14,10);
		setTile(15,14,11);
		setTile(15,14,12);
		setTile(16,14,13);
		setTile(15,14,14);
		setTile(16,14,15);
		setTile(15,14,16);
		setTile(15,14,17);
		setTile(16,14,18);
		setTile(16,14,19);
		setTile(16,15,0);
		setTile(16,15,1);
		setTile(16,15,2);
		setTile(15,15,3);
		setTile(15,15,4);
		setTile(15,15,5);
		setTile(15,15,6);
		setTile(15,15,7);
		setTile(16,15,8);
		setTile(16,15,9);
		setTile(16,15,10);
		setTile(16,15,11);
		setTile(16,15,12);
		setTile(16,15,13);
		setTile(15,15,14);
		setTile(15,15,15);
		setTile(15,15,16);
		setTile(16,15,17);
		setTile(16,15,18);
		setTile(16,15,19);
		setTile(16,16,0);
		setTile(16,16,1);
		setTile(16,16,2);
		setTile(16,16,3);
		setTile(15,16,4);
		setTile(15,16,5);
		setTile(15,16,6);
		setTile(15,16,7);
		setTile(16,16,8);
		setTile(15,16,9);
		setTile(15,16,10);
		setTile(15,16,11);
		setTile(15,16,12);
		setTile(15,16,13);
		setTile(15,16,14);
		setTile(15,16,15);
		setTile(16,16,16);
		setTile(16,16,17);
		setTile(16,16,18);
		setTile(16,16,19);
		setTile(16,17,0);
		setTile(16,17,1);
		setTile(16,17,2);
		setTile(16,17,3);
		setTile(16,17,4);
		setTile(15,17,5);
		setTile(15,17,6);
		setTile(15,17,7);
		setTile(16,17,8);
		setTile(15,17,9);
		setTile(15,17,10);
		setTile(15,17,11);
		setTile(15,17,12);
		setTile(15,17,13);
		setTile(15,17,14);
		setTile(16,17,15);
		setTile(16,17,16);
		setTile(16,17,17);
		setTile(16,17,18);
		setTile(16,17,19);
		setTile(16,18,0);
		setTile(16,18,1);
		setTile(16,18,2);
		setTile(16,18,3);
		setTile(16,18,4);
		setTile(16,18,5);
		setTile(16,18,6);
		setTile(16,18,7);
		setTile(16,18,8);
		setTile(16,18,9);
		setTile(15,18,10);
		setTile(16,18,11);
		setTile(16,18,12);
		setTile(16,18,13);
		setTile(16,18,14);
		setTile(16,18,15);
		setTile(16,18,16);
		setTile(16,18,17);
		setTile(16,18,18);
		setTile(16,18,19);
		setTile(16,19,0);
		setTile(16,19,1);
		setTile(16,19,2);
		setTile(16,19,3);
		setTile(16,19,4);
		setTile(16,19,5);
		setTile(16,19,6);
		setTile(16,19,7);
		setTile(16,19,8);
		setTile(16,19,9);
		setTile(16,19,10);
		setTile(16,19,11);
		setTile(16,19,12);
		setTile(16,19,13);
		setTile(16,19,14);
		setTile(16,19,15);
		setTile(16,19,16);
		setTile(16,19,17);
		setTile(16,19,18);
		setTile(16,19,19);
	}
	
	/**
     * Updates and redraws the view after a delay.
     */
    class RefreshHandler extends Handler
    {
    	@Override
    	public void handleMessage(Message msg) 
    	{
    		// Each delayed message runs one update step and then requests a redraw.
    		TowerLevel2.this.update();
    		TowerLevel2.this.invalidate();
    	}
    	
    	public void sleep(long delayMillis)
    	{
        	// Removing any pending message 0 first keeps at most one refresh queued, so repeated
        	// sleep calls do not stack.
        	this.removeMessages(0);
        	this.sendMessageDelayed(obtainMessage(0), delayMillis);
    	}
    };
    
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * view, and update runs on that thread.
     */
    private RefreshHandler mRedrawHandler = new RefreshHandler();
}
