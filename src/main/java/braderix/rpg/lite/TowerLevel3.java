/*
 * Runs one 16 by 16 tower floor on top of LandView: the constructor sizes the map and places a
 * stairs drawable, loadAllTiles registers the sprites, and clearTiles paints a fixed layout of
 * floor (15) and wall (16) tiles. Movement checks reject off-map and wall cells, while
 * checkForCollision turns the hero's position into location changes or a quest dialog. setMode
 * drives the states, and modes 2 and 3 keep update() running through RefreshHandler, which calls
 * update() again after mMoveDelay ms. The Wizard Tower quest is cached in the tower field, shared
 * by checkForCollision and setMode.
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

public class TowerLevel3 extends LandView
{
	/**
	 * Wizard Tower quest, fetched once and then reused. checkForCollision loads it from the
	 * database and setMode(2) takes it from the hero, whichever runs first while it is still null.
	 */
	Quest tower = null;
	
	public TowerLevel3(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// update() passes mView to processClick, so it must point at this instance before any
		// touch is handled.
		mView = this;
		
		initSeafieldView();
		
		// Tile 24 is the tower sprite in loadAllTiles. checkForCollision treats the same cell
		// (14,8) as the stairs, so the drawable and the check must move together.
		ExtraDrawable towerLevel2Stairs = new ExtraDrawable();
		towerLevel2Stairs.location = new Coordinate(14,8);
		towerLevel2Stairs.tile = 24;
		
		extraDrawables.add(towerLevel2Stairs);
	}
	
	
	private void initSeafieldView() 
	{
		setFocusable(true);
	
		// 16 by 16 matches clearTiles, which sets every cell for x and y from 0 to 15. The hero
		// bounds check and addNewCreature's random placement also read these sizes.
		mapXSize = 16;
		mapYSize = 16;
		
		// The floor starts fully hidden. initializeTileViewability later copies the saved
		// visibility of the matching location into this array.
		isViewable = new boolean[mapXSize][mapYSize];
		for (int x = 0; x < mapXSize; x++)
		{
			for (int y = 0; y < mapYSize; y++)
				isViewable[x][y] = false;
		}

		setOnTouchListener(onTouch);
	}

	@Override
	protected void loadAllTiles()
	{
		// The flag is set before any drawable is loaded.
		initialized = true;
		
		Resources r = this.getContext().getResources();

		// 27 is one more than the largest tile index loaded below, which is 26.
		resetTiles(27);

		loadTile(2, r.getDrawable(R.drawable.hero5));
		loadTile(5, r.getDrawable(R.drawable.rat));
		// Index 4 uses the same dark brick image as floor tile 15, but setMode(3) paints it over
		// the whole screen for battles.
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
		loadTile(17, r.getDrawable(R.drawable.bear));
		loadTile(25, r.getDrawable(R.drawable.thief));
		loadTile(24, r.getDrawable(R.drawable.tower));
		loadTile(26, r.getDrawable(R.drawable.wizard));
	}
	


	/**
	 * Nothing specific to this level goes into the returned Bundle. restoreState ignores its
	 * argument and only resets the mode to 0.
	 */
	public Bundle saveState() {
		Bundle map = new Bundle();

		return map;
	}

	public void restoreState(Bundle icicle) {
		setMode(0);
	}

	@Override
	public void processClick(int direction)
	{
		if (mMode != 3)
			super.processClick(direction);
		else
			super.processClick(direction);
		
	}

	@Override
	protected boolean checkForNpc(Coordinate c)
	{
		boolean found = super.checkForNpc(c);

		return found;

	}
	/**
	 * Runs three checks in order: location entrances, the stairs, then the quest spot. If any of
	 * them matches, the superclass collision check is skipped and true is returned.
	 */
	@Override
	protected boolean checkForCollision(View view)
	{
		boolean collision = false;
		for (MapLocation l : mGameMain.rpgHero.locations)
		{
			// Only locations whose parent is 16 can be entered from this floor. setMode(6) loads
			// the location at mCollisionLocation, so that index must be set first.
			if (l.position.equals(mGameMain.rpgHero.hero.locationPosition) && l.parent == 16)
			{
				collision = true;
				mCollisionLocation = mGameMain.rpgHero.locations.indexOf(l);
			
				setMode(6);
				showAlert(new Action("Entering " + l.toString()));
			}
		}
		
		// Stairs at (14, 8)
		if (mGameMain.rpgHero.hero.locationPosition.x == 14 && mGameMain.rpgHero.hero.locationPosition.y == 8)
		{
			collision = true;
			
			String strLocation = "";
			// If several locations have mode 15, the last one wins. If none has it, the alert text
			// ends in an empty name and mCollisionLocation keeps its earlier value.
			for (MapLocation ml : mGameMain.rpgHero.locations)
			{
				if (ml.mode == 15)
				{
					mCollisionLocation = mGameMain.rpgHero.locations.indexOf(ml);
					strLocation = ml.toString();
				}
			}
			setMode(6);
			showAlert(new Action("Entering " + strLocation));
		}
		
		String msg = "";
		boolean showDialog = false;
		if (tower == null)
			tower = HeroQueries.LoadQuest("Wizard Tower", mGameMain.getDb());
		
		// The quest fires only at (5,7) while its step is 4. The message is read after
		// completeStep, so it uses whatever step completeStep leaves behind.
		if (mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(5,7)) && tower.step == 4)
		{
			collision = true;
			showDialog = true;
			
			tower.completeStep(mGameMain.rpgHero.hero);
			msg = tower.introductions.get(tower.step);
		}
		
		if (showDialog)
		{
			AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
			ad.setMessage(msg);
			ad.setTitle("Lizard Beast");
			ad.setButton("Ok", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});

			ad.show();
		}
		// The superclass check runs only when none of the checks above matched.
		if (!collision)
			collision = super.checkForCollision(view);
		else
			collision = true;
		return collision;
	}
	/**
	 * super.setMode runs before mMode is stored. Example: setMode(1) stores 1, then calls
	 * setMode(2), which stores 2 and starts the loop. The outer call's later tests compare only
	 * newMode, which is 1, so none of them fire.
	 */
	@Override
	public void setMode(int newMode)
	{
		super.setMode(newMode);
		mMode = newMode;
		if (newMode == 1)
		{
			setMode(2);
		}
		if (newMode == 2)
		{
			// Keep the world moving
			if (tower == null)
			{
				// If the hero has no Wizard Tower quest, exitLocation(14) is called. update()
				// below still runs and starts the refresh loop.
				tower = mGameMain.rpgHero.getQuest("Wizard Tower");
				if (tower == null)
					mGameMain.exitLocation(14);
			}
			update();
		}
		if (newMode == 3)
		{
			// Fills every visible tile with index 4, using the tile counts rather than the map
			// size, to give the battle a plain background.
			for (int y = 0; y < mYTileCount; y++)
			{
				for (int x = 0; x < mXTileCount; x++)
				{
					setTile(4, x, y);
				}
			}
			update();
		}
		
		if (newMode == 6)
		{
			// Loads the location index that checkForCollision chose just before it switched to
			// mode 6.
			mGameMain.LoadLocation(mCollisionLocation);
			update();
		}
	}
	@Override
	protected void endBattle()
	{
		// The group at mCollisionCreature is read before the superclass wrap-up, which runs last.
		CreatureGroup enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
		if (enemies.questName != null)
		{
			if (enemies.questExtra != null)
			{
			}
		}
		String msg = "";
		boolean showDialog = false;
		
		if (showDialog)
		{
			AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
			ad.setMessage(msg);
			ad.setTitle("Lizard Beast");
			ad.setButton("Ok", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});

			ad.show();
		}
		super.endBattle();
	}
	
	
	/**
	 * Only modes 2 and 3 reschedule through mRedrawHandler. In any other mode the
	 * update/invalidate loop stops until setMode starts it again.
	 */
	@Override
	public void update()
	{
		super.update();
		
		long now = System.currentTimeMillis();
		if (mMode == 2)
		{
			if (now - mLastMove > mMoveDelay)
			{
				// A pending touch release is handled at most once per delay period. Setting it to
				// ACTION_CANCEL keeps the same tap from being replayed on the next tick.
				if (currentAction == MotionEvent.ACTION_UP)
				{
					processClick(currentActionX, currentActionY, mView);
					currentAction = MotionEvent.ACTION_CANCEL;
				}
				mLastMove = now;
			}
			mRedrawHandler.sleep(mMoveDelay);
		}
		else if (mMode == 3)
		{
			// Battle ticks are forced to 500 ms. Example: with mLastMove at 1000 and now at 1600,
			// 600 is over 500, so processBattle runs. mLastMove is not updated in this branch.
			mMoveDelay = 500;
			if (now - mLastMove > mMoveDelay)
			{
				processBattle();
			}
			mRedrawHandler.sleep(mMoveDelay);
		}
	}
	
	/**
	 * Maps size to a fixed value: 0 gives 50, 1 gives 30, 2 gives 20, 3 gives 10, and 4 or more
	 * gives 1. A negative size falls through and returns 0.
	 */
	@Override
	protected int getOdds(int size)
	{
		int odds = 0;
		if (size == 0)
			odds = 50;
		if (size == 1)
			odds = 30;
		if (size == 2)
			odds = 20;
		if (size == 3)
			odds = 10;
		if (size >= 4)
			odds = 1;
	
		return odds;
	}
	/**
	 * The superclass verdict is taken first. The bounds test must come before the mTileGrid
	 * lookup, or an off-map coordinate would index past the array. Wall tiles (16) are then
	 * refused.
	 */
	@Override
	protected boolean isValidPositionForHero(Coordinate c)
	{
		boolean isValid = true;
		
		isValid = super.isValidPositionForHero(c);
		if (!isValid)
		{
		}
		// bounds checking
		else if (c.x < 0 || c.y < 0 || c.x >= mapXSize || c.y >= mapYSize)
		{
			isValid = false;
		}
		else
		{
			if (mTileGrid[c.x][c.y] == 16)
			{
				isValid = false;
			}
		}
		
		return isValid;
	}
	/**
	 * Bounds here use the tile counts, not mapXSize and mapYSize. A cell is also refused if it is
	 * a wall or if a different group already stands on it. The group being placed is skipped, so
	 * it never blocks itself.
	 */
	@Override
	protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c)
	{
		boolean isValid = true;
		
		// bounds checking
		if (c.y > mYTileCount -1 || c.x > mXTileCount -1 || c.x < 0 || c.y < 0)
		{
			isValid = false;
		}
		else if (mTileGrid[c.x][c.y] == 16)
		{
			isValid = false;
		}
		else
		{
			for (CreatureGroup g : mGameMain.rpgHero.locCreatures)
			{
				if (!g.equals(group))
				{
					// position already taken by another group
					if (c.x == g.position.x && c.y == g.position.y)
					{
						isValid = false;
						break;
					}	
				}
			}
		}
		
		return isValid;
	}
	
	@Override
	public void addNewCreature()
	{
		Coordinate coord = null;
		Random rnd = new Random();
		// nextInt(100) gives 0 to 99. 0 to 25 picks Kobold Soldier (26 values), 26 to 50 picks
		// Skeleton Warrior, 51 to 75 picks Orc, and 76 to 99 picks Thief (24 values).
		int creatureType = rnd.nextInt(100);
		CreatureGroup g;
		if (creatureType >= 0 && creatureType <= 25)
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold Soldier", mGameMain.getDb());
		}
		else if (creatureType <= 50)
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Skeleton Warrior", mGameMain.getDb());
		}
		else if (creatureType <= 75)
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Orc", mGameMain.getDb());
		}
		else
		{
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Thief", mGameMain.getDb());
		}
		
		boolean found = false;
	
		// The group is built with a null position, then random cells are tried until
		// isValidPositionForCreature accepts one. The position is set before the group joins
		// locCreatures.
		while (!found)
		{
			Coordinate compareCoord = new Coordinate(rnd.nextInt(mapXSize), rnd.nextInt(mapYSize));
			
			if (isValidPositionForCreature(g, compareCoord))
			{
				coord = compareCoord;
				found = true;
			}
		}
		
		g.position = coord;
		mGameMain.rpgHero.locCreatures.add(g);
	}
	
	/**
	 * Uses the last location with mode 16, allocating its array if it has none. Its flags are
	 * copied element by element into this view's own array. updateViewability then applies the
	 * hero's current position.
	 */
	@Override
	protected void initializeTileViewability()
	{
		super.initializeTileViewability();
		MapLocation location = null;
		for (MapLocation loc : mGameMain.rpgHero.locations)
		{
			if (loc.mode == 16)
			{
				location = loc;
			}
		}
		
		if (location != null)
		{
			if (location.isViewable == null)
				location.isViewable = new boolean[mapXSize][mapYSize];
			if (isViewable == null)
				isViewable = new boolean[mapXSize][mapYSize];
			
			for (int x = 0; x < mapXSize; x++)
			{
				for (int y = 0; y < mapYSize; y++)
					isViewable[x][y] = location.isViewable[x][y];
			}
		}
		
		updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
	}
	
	// Create a simple handler that we can use to cause animation to happen.  We set ourselves as a
	// target and we can use the sleep()
	// function to cause an update/invalidate to occur at a later date.
	private RefreshHandler mRedrawHandler = new RefreshHandler();

	/**
	 * handleMessage calls update(), which in modes 2 and 3 calls sleep() again, so the view
	 * redraws in a loop.
	 */
	class RefreshHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			TowerLevel3.this.update();
			TowerLevel3.this.invalidate();
		}

		/**
		 * Removing pending what=0 messages first keeps at most one tick queued, however often
		 * sleep is called.
		 */
		public void sleep(long delayMillis)
		{
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	

	
	/**
	 * Fixed floor layout, with setTile arguments in the order tile, x, y. Walls (16) block both
	 * the hero and creatures in the position checks.
	 */
	@Override
	public void clearTiles()
	{
// Tile 15 = Dark brick floor
// Tile 16 = Wall
		setTile(15, 0, 0);
		setTile(15, 0, 1);
		setTile(15, 0, 2);
		setTile(15, 0, 3);
		setTile(16, 0, 4);
		setTile(16, 0, 5);
		setTile(16, 0, 6);
		setTile(16, 0, 7);
		setTile(16, 0, 8);
		setTile(16, 0, 9);
		setTile(16, 0, 10);
		setTile(16, 0, 11);
		setTile(15, 0, 12);
		setTile(15, 0, 13);
		setTile(15, 0, 14);
		setTile(15, 0, 15);
		setTile(15, 1, 0);
		setTile(15, 1, 1);
		setTile(15, 1, 2);
		setTile(16, 1, 3);
		setTile(16, 1, 4);
		setTile(16, 1, 5);
		setTile(16, 1, 6);
		setTile(15, 1, 7);
		setTile(16, 1, 8);
		setTile(16, 1, 9);
		setTile(16, 1, 10);
		setTile(16, 1, 11);
		setTile(16, 1, 12);
		setTile(15, 1, 13);
		setTile(15, 1, 14);
		setTile(15, 1, 15);
		setTile(15, 2, 0);
		setTile(15, 2, 1);
		setTile(16, 2, 2);
		setTile(16, 2, 3);
		setTile(16, 2, 4);
		setTile(15, 2, 5);
		setTile(15, 2, 6);
		setTile(15, 2, 7);
		setTile(15, 2, 8);
		setTile(15, 2, 9);
		setTile(15, 2, 10);
		setTile(16, 2, 11);
		setTile(16, 2, 12);
		setTile(16, 2, 13);
		setTile(15, 2, 14);
		setTile(15, 2, 15);
		setTile(15, 3, 0);
		setTile(16, 3, 1);
		setTile(16, 3, 2);
		setTile(15, 3, 3);
		setTile(15, 3, 4);
		setTile(15, 3, 5);
		setTile(15, 3, 6);
		setTile(15, 3, 7);
		setTile(15, 3, 8);
		setTile(15, 3, 9);
		setTile(15, 3, 10);
		setTile(15, 3, 11);
		setTile(15, 3, 12);
		setTile(16, 3, 13);
		setTile(16, 3, 14);
		setTile(15, 3, 15);
		setTile(16, 4, 0);
		setTile(16, 4, 1);
		setTile(16, 4, 2);
		setTile(15, 4, 3);
		setTile(15, 4, 4);
		setTile(15, 4, 5);
		setTile(15, 4, 6);
		setTile(15, 4, 7);
		setTile(15, 4, 8);
		setTile(15, 4, 9);
		setTile(15, 4, 10);
		setTile(15, 4, 11);
		setTile(15, 4, 12);
		setTile(16, 4, 13);
		setTile(16, 4, 14);
		setTile(16, 4, 15);
		setTile(16, 5, 0);
		setTile(16, 5, 1);
		setTile(16, 5, 2);
		setTile(16, 5, 3);
		setTile(16, 5, 4);
		setTile(16, 5, 5);
		setTile(16, 5, 6);
		// (5,7) is the only floor cell in column 5, and it is the cell checkForCollision watches
		// for the quest step.
		setTile(15, 5, 7);
		setTile(16, 5, 8);
		setTile(16, 5, 9);
		setTile(16, 5, 10);
		setTile(16, 5, 11);
		setTile(16, 5, 12);
		setTile(16, 5, 13);
		setTile(16, 5, 14);
		setTile(16, 5, 15);
		setTile(16, 6, 0);
		setTile(16, 6, 1);
		setTile(15, 6, 2);
		setTile(15, 6, 3);
		setTile(15, 6, 4);
		setTile(15, 6, 5);
		setTile(15, 6, 6);
		setTile(15, 6, 7);
		setTile(15, 6, 8);
		setTile(15, 6, 9);
		setTile(15, 6, 10);
		setTile(15, 6, 11);
		setTile(15, 6, 12);
		setTile(15, 6, 13);
		setTile(16, 6, 14);
		setTile(16, 6, 15);
		setTile(16, 7, 0);
		setTile(16, 7, 1);
		setTile(15, 7, 2);
		setTile(16, 7, 3);
		setTile(15, 7, 4);
		setTile(16, 7, 5);
		setTile(16, 7, 6);
		setTile(16, 7, 7);
		setTile(16, 7, 8);
		setTile(16, 7, 9);
		setTile(16, 7, 10);
		setTile(15, 7, 11);
		setTile(16, 7, 12);
		setTile(15, 7, 13);
		setTile(16, 7, 14);
		setTile(16, 7, 15);
		setTile(16, 8, 0);
		setTile(16, 8, 1);
		setTile(15, 8, 2);
		setTile(16, 8, 3);
		setTile(15, 8, 4);
		setTile(16, 8, 5);
		setTile(15, 8, 6);
		setTile(15, 8, 7);
		setTile(15, 8, 8);
		setTile(15, 8, 9);
		setTile(15, 8, 10);
		setTile(15, 8, 11);
		setTile(16, 8, 12);
		setTile(15, 8, 13);
		setTile(16, 8, 14);
		setTile(16, 8, 15);
		setTile(16, 9, 0);
		setTile(16, 9, 1);
		setTile(15, 9, 2);
		setTile(16, 9, 3);
		setTile(15, 9, 4);
		setTile(16, 9, 5);
		setTile(15, 9, 6);
		setTile(16, 9, 7);
		setTile(15, 9, 8);
		setTile(16, 9, 9);
		setTile(15, 9, 10);
		setTile(15, 9, 11);
		setTile(16, 9, 12);
		setTile(15, 9, 13);
		setTile(16, 9, 14);
		setTile(16, 9, 15);
		setTile(16, 10, 0);
		setTile(16, 10, 1);
		setTile(15, 10, 2);
		setTile(16, 10, 3);
		setTile(15, 10, 4);
		setTile(16, 10, 5);
		setTile(15, 10, 6);
		setTile(16, 10, 7);
		setTile(15, 10, 8);
		setTile(16, 10, 9);
		setTile(15, 10, 10);
		setTile(15, 10, 11);
		setTile(16, 10, 12);
		setTile(15, 10, 13);
		setTile(16, 10, 14);
		setTile(16, 10, 15);
		setTile(16, 11, 0);
		setTile(16, 11, 1);
		setTile(16, 11, 2);
		setTile(16, 11, 3);
		setTile(15, 11, 4);
		setTile(16, 11, 5);
		setTile(15, 11, 6);
		setTile(16, 11, 7);
		setTile(15, 11, 8);
		setTile(16, 11, 9);
		setTile(15, 11, 10);
		setTile(15, 11, 11);
		setTile(16, 11, 12);
		setTile(16, 11, 13);
		setTile(16, 11, 14);
		setTile(16, 11, 15);
		setTile(15, 12, 0);
		setTile(16, 12, 1);
		setTile(16, 12, 2);
		setTile(15, 12, 3);
		setTile(15, 12, 4);
		setTile(15, 12, 5);
		setTile(15, 12, 6);
		setTile(16, 12, 7);
		setTile(15, 12, 8);
		setTile(16, 12, 9);
		setTile(15, 12, 10);
		setTile(15, 12, 11);
		setTile(15, 12, 12);
		setTile(16, 12, 13);
		setTile(16, 12, 14);
		setTile(15, 12, 15);
		setTile(15, 13, 0);
		setTile(15, 13, 1);
		setTile(16, 13, 2);
		setTile(16, 13, 3);
		setTile(16, 13, 4);
		setTile(15, 13, 5);
		setTile(15, 13, 6);
		setTile(16, 13, 7);
		setTile(15, 13, 8);
		setTile(16, 13, 9);
		setTile(15, 13, 10);
		setTile(15, 13, 11);
		setTile(16, 13, 12);
		setTile(16, 13, 13);
		setTile(16, 13, 14);
		setTile(15, 13, 15);
		setTile(15, 14, 0);
		setTile(15, 14, 1);
		setTile(15, 14, 2);
		setTile(16, 14, 3);
		setTile(16, 14, 4);
		setTile(16, 14, 5);
		setTile(16, 14, 6);
		setTile(16, 14, 7);
		// (14,8) is floor, so the hero can reach the stairs cell that checkForCollision tests.
		setTile(15, 14, 8);
		setTile(16, 14, 9);
		setTile(16, 14, 10);
		setTile(16, 14, 11);
		setTile(16, 14, 12);
		setTile(16, 14, 13);
		setTile(15, 14, 14);
		setTile(15, 14, 15);
		setTile(15, 15, 0);
		setTile(15, 15, 1);
		setTile(15, 15, 2);
		setTile(15, 15, 3);
		setTile(16, 15, 4);
		setTile(16, 15, 5);
		setTile(16, 15, 6);
		setTile(16, 15, 7);
		setTile(16, 15, 8);
		setTile(16, 15, 9);
		setTile(16, 15, 10);
		setTile(16, 15, 11);
		setTile(15, 15, 12);
		setTile(15, 15, 13);
		setTile(15, 15, 14);
		setTile(15, 15, 15);
	}
}
