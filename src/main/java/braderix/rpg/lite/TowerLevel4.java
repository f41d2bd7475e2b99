/*
 * Runs one fixed 12x12 tower floor: it draws walls and floor, keeps a quest called "Wizard Tower"
 * in step with where the hero walks, and starts a boss fight there. The mode set through setMode
 * decides the screen: mode 2 walks the map, mode 3 fights, and mode 6 loads another location. A
 * RefreshHandler keeps calling update, which handles queued taps or battle rounds and then
 * schedules the next call. checkForCollision and endBattle share the cached quest and the creature
 * index mCollisionCreature, and both move the quest forward before showing its text in a dialog.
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

import java.util.Iterator;
import java.util.Random;

public class TowerLevel4 extends LandView {

	/**
	 * Cached quest, loaded lazily: from the database in checkForCollision, or from the hero in
	 * setMode(2). Both places load it only while it is still null.
	 */
	Quest tower = null;

	public TowerLevel4(Context context, AttributeSet attrs) {
		super(context, attrs);
		mView = this;

		initSeafieldView();
		
		// Tile 24 is the tower image, placed on the floor square (1,6). Stepping on that square
		// leaves the floor in checkForCollision.
		ExtraDrawable towerLevel1Stairs = new ExtraDrawable();
		towerLevel1Stairs.location = new Coordinate(1, 6);
		towerLevel1Stairs.tile = 24;
		
		extraDrawables.add(towerLevel1Stairs);
	}
	
	private void initSeafieldView() {
		setFocusable(true);

		// The map is a fixed 12x12 grid that matches the layout hard-coded in clearTiles. Every
		// square starts unseen until initializeTileViewability fills it in.
		mapXSize = 12;
		mapYSize = 12;
		isViewable = new boolean[mapXSize][mapYSize];
		for (int curX=0; curX < mapXSize; curX++)
		{
			for (int curY=0; curY < mapYSize; curY++)
			{
				isViewable[curX][curY] = false;
			}
		}

		setOnTouchListener(onTouch);
	}

	@Override
	protected void loadAllTiles() {
		initialized = true;
		
		Resources r = this.getContext().getResources();

		// REMEMBER TO INCREMENT TOTAL NUMBER OF TILES
		resetTiles(27);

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
		loadTile(18, r.getDrawable(R.drawable.orc));
		loadTile(22, r.getDrawable(R.drawable.chest1));
		loadTile(20, r.getDrawable(R.drawable.ettin));
		loadTile(17, r.getDrawable(R.drawable.bear));
		loadTile(25, r.getDrawable(R.drawable.thief));
		loadTile(24, r.getDrawable(R.drawable.tower));
		loadTile(26, r.getDrawable(R.drawable.wizard));
	}

	/**
	 * Saves nothing. restoreState ignores the bundle and only resets the mode, so no map state
	 * survives through these two methods.
	 */
	public Bundle saveState() {
		Bundle map = new Bundle();
		return map;

	}

	public void restoreState(Bundle icicle) {
		setMode(0);
	}

	public void processClick(int dir) {
		super.processClick(dir);
	}

	protected boolean checkForNpc(Coordinate tileMoving) {
		boolean collision = super.checkForNpc(tileMoving);
		return collision;
	}

	/**
	 * Checks for events in a fixed order: entry points onto other locations, the stairs square,
	 * the boss trigger squares, and finally the inherited creature and NPC collision. That last
	 * check runs only when nothing earlier matched. Any hit returns true, and the quest text is
	 * shown in a single dialog at the end.
	 */
	protected boolean checkForCollision(View view) {
		boolean collision = false;
		
		for (MapLocation l : mGameMain.rpgHero.locations) {
			if (l.position.equals(mGameMain.rpgHero.hero.locationPosition))
			{
				// Only locations whose parent is 17 are checked here. Standing on one records its
				// index, and mode 6 then loads that location.
				if (l.parent == 17)
				{
					collision = true;
					mCollisionLocation = mGameMain.rpgHero.locations.indexOf(l);
					setMode(6);
					showAlert(new Action("Entering " + l.toString()));
				}
			}
		}
	
		// (1,6) is the stairs square. The last location with mode 16 becomes the target. If no
		// location has mode 16, mCollisionLocation keeps its old value and the alert reads
		// "Entering " with no name.
		if (mGameMain.rpgHero.hero.locationPosition.x == 1 && mGameMain.rpgHero.hero.locationPosition.y == 6)
		{	
			collision = true;
			String strLocation = "";
			for (MapLocation ml : mGameMain.rpgHero.locations) {
				if (ml.mode == 16)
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
		if (tower == null)
			tower = HeroQueries.LoadQuest("Wizard Tower", mGameMain.getDb());

		// The three floor squares at x=2 next to the stairs start the boss encounter, but only
		// while the quest is exactly at step 5. The step is completed first, so the message shown
		// is the introduction for the new step.
		if ((mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(2,5)) ||
				mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(2,6)) ||
				mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(2,7))) && tower.step == 5) {
			collision = true;
			showDialog = true;
			tower.completeStep(this.mGameMain.rpgHero.hero);
			msg = tower.introductions.get(tower.step);
			setupBossBattle(6);
		}
		
		if (!collision) {
			collision = super.checkForCollision(view);
			if (collision) {
				CreatureGroup enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
	
				// A group is a quest enemy only when both questName and questExtra are set, as
				// setupBossBattle does for the wizard. The dialog shows the introduction one step
				// ahead, because the step itself only moves in endBattle.
				boolean hasQuestEnemy = enemies.questName != null && enemies.questExtra != null;
	
				if (hasQuestEnemy) {
					// Triggered quest step.
					showDialog = true;
					msg = tower.introductions.get(tower.step+1);				
				}

			}
		}

		if (showDialog)
		{
			AlertDialog ad = new AlertDialog.Builder(getContext()).create();  
			ad.setMessage(msg);  
			ad.setTitle("Wizard Tower");  
	  
			ad.setButton("Ok", new DialogInterface.OnClickListener() {  
			    public void onClick(DialogInterface dialog, int which) {  
			        dialog.dismiss();  
			    } });  
			
			ad.show();  
		}
		return collision;
	}

	/**
	 * super.setMode runs first, and then the mode is also stored in mMode for update. Mode 1
	 * simply goes on to mode 2, and the nested call sets mMode to 2.
	 */
	public void setMode(int newMode) {
		super.setMode(newMode);
		mMode = newMode;

		if (newMode == 1)
		{
			setMode(2); 
		}

		if (newMode == 2) {
			// If the hero has no such quest, exitLocation(14) is called, and the step check below
			// still runs.
			if (tower == null) {
				tower = mGameMain.rpgHero.getQuest("Wizard Tower");
				if (tower == null) {
					mGameMain.exitLocation(14);
				}
			}

			// At step 6 or 7 the boss group is added again when the floor is entered.
			// _finalBattleSetup stops it being added twice by the same view.
			if (tower.step == 6 || tower.step == 7)
				setupBossBattle(6);

			update();
		}

		if (newMode == 3) {
			// Mode 3 covers every visible tile with tile 4 as a plain background before the fight
			// loop starts.
			for (int y=0; y < mYTileCount; y++)
			{
				for (int x=0; x < mXTileCount; x++)
				{
					setTile(4, x, y);
				}
			}			
			update();
		}

		if (newMode == 6) {
			mGameMain.LoadLocation(mCollisionLocation);
			update();
		}

	}
	
	/**
	 * Set once the wizard group has been added, so the boss exists at most once for each instance
	 * of this view.
	 */
	private boolean _finalBattleSetup = false;
	
	private void setupBossBattle(int battleId)
	{
		if (!_finalBattleSetup && battleId == 6) {
			Coordinate coord = new Coordinate(5, 6);

			// The boss is a level-10 "Evil Wizard" group at (5,6), a floor square. It is tagged
			// with the quest name and the extra value "6", which makes checkForCollision and
			// endBattle treat it as a quest enemy.
			CreatureGroup cg = Creature.GetGroup(10, coord, "Evil Wizard", mGameMain.getDb(), 3);
			cg.questName = "Wizard Tower";
			cg.questExtra = "6";
			
			mGameMain.rpgHero.locCreatures.add(cg);
			
			_finalBattleSetup = true;
		}		
	}
	
	/**
	 * The defeated group is looked up before super.endBattle runs. If it carries quest tags, the
	 * quest step is completed twice and the introduction for the resulting step is shown.
	 */
	protected void endBattle() {
		CreatureGroup enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
		boolean hasQuestEnemy = enemies.questName != null && enemies.questExtra != null; 

		boolean showDialog = false;
		String msg = "";
		if (hasQuestEnemy)
		{
			// Show dialog after having defeated an enemy of a quest.
			showDialog = true;
			tower.completeStep(this.mGameMain.rpgHero.hero);
			tower.completeStep(this.mGameMain.rpgHero.hero);
			msg = tower.introductions.get(tower.step);
		}

		if (showDialog)
		{
			AlertDialog ad = new AlertDialog.Builder(getContext()).create();  
			ad.setMessage(msg);  
			ad.setTitle("Wizard Tower");  
	  
			ad.setButton("Ok", new DialogInterface.OnClickListener() {  
			    public void onClick(DialogInterface dialog, int which) {  
			        dialog.dismiss();  
			    } });  
			
			ad.show();  
		}

		super.endBattle();
	}

	/**
	 * Only modes 2 and 3 schedule another call through mRedrawHandler. Any other mode lets the
	 * refresh loop stop until setMode calls update again.
	 */
	public void update() {
		super.update();

		long now = System.currentTimeMillis();

		if (mMode == 2) {
			if ((now - mLastMove) > mMoveDelay)
			{
				// A tap is acted on only once mMoveDelay has passed since the last move. Marking
				// it ACTION_CANCEL afterwards means one tap moves the hero once.
				if (currentAction == MotionEvent.ACTION_UP) {
					this.processClick(currentActionX, currentActionY, mView);
					currentAction = MotionEvent.ACTION_CANCEL;
				}
				mLastMove = now;
			}
			mRedrawHandler.sleep(mMoveDelay);
		}
		else if (mMode == 3)
		{
			// The battle pace is fixed at 500 ms. This also changes mMoveDelay for walking after
			// the fight.
			mMoveDelay = 500;
			if ((now - mLastMove) > mMoveDelay)
				processBattle();
			mRedrawHandler.sleep(mMoveDelay);
		}
	}

	/**
	 * Maps the given size to a fixed value: 0 gives 15, 1 gives 5, 2 gives 2, 3 gives 1, and any
	 * other size gives 0.
	 */
	protected int getOdds(int size) {
		int odds = 0;

		if (size == 0)
			odds = 15;
		if (size == 1)
			odds = 5;
		if (size == 2)
			odds = 2;
		if (size == 3)
			odds = 1;

		return odds;
	}

	/**
	 * A square is valid for the hero only if the inherited check passes, it lies inside the 12x12
	 * map, and it is not tile 16.
	 */
	protected boolean isValidPositionForHero(Coordinate c) {
		boolean isValid = true;

		if (!super.isValidPositionForHero(c))
			isValid = false;
		else if (c.x >= 0 && c.y >= 0 && c.x < mapXSize && c.y < mapYSize)
		{
			// 16 is the wall tile
			if (mTileGrid[c.x][c.y] == 16)
				isValid = false;
		}
		else
			isValid = false;

		return isValid;
	}


	protected boolean isValidPositionForCreature(CreatureGroup group,
			Coordinate c) {
		boolean result = true;

		// Bounds are checked against the view's tile counts, not mapXSize and mapYSize. Negative
		// coordinates are rejected before the grid is indexed.
		if (c.y >= mYTileCount || c.x >= mXTileCount)
			result = false;
		else if (c.y < 0 || c.x < 0)
			result = false;
		else if (mTileGrid[c.x][c.y] == 16)
			result = false;
		else
		{
			for (Iterator<CreatureGroup> i = mGameMain.rpgHero.locCreatures.iterator(); i.hasNext();) {
				CreatureGroup g = i.next();
				// The group being moved is skipped, so it never blocks its own square. Any other
				// group on the square makes the square invalid.
				if (!g.equals(group))
				{
					if (c.x == g.position.x && c.y == g.position.y) {
						result = false;
						break;
					}
				}
			}
		}

		return result;
	}

	public void addNewCreature()
	{
		Random rnd = new Random();
		Coordinate coord = null;

		CreatureGroup g;
		// nextInt(100) gives 0 to 99. The split gives 26 values to Kobold Soldier (0 to 25), 25
		// each to Skeleton Warrior and Orc, and 24 to Thief (76 to 99). The group is built at the
		// hero's level with no position yet.
		int creatureType = rnd.nextInt(100);

		if (creatureType >= 0 && creatureType <= 25)
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold Soldier", this.mGameMain.getDb());
		else if (creatureType <= 50)
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Skeleton Warrior", this.mGameMain.getDb());
		else if (creatureType <= 75)
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Orc", this.mGameMain.getDb());
		else
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Thief", this.mGameMain.getDb());

		boolean found = false;
		// Random squares are drawn until isValidPositionForCreature accepts one, with no limit on
		// the number of tries.
		while (!found)
		{
			coord = new Coordinate(rnd.nextInt(mapXSize), rnd.nextInt(mapYSize));
			if (isValidPositionForCreature(g, coord))
				found = true;
		}
		g.position = coord;
		mGameMain.rpgHero.locCreatures.add(g);
	}	
	
	protected void initializeTileViewability() {
		super.initializeTileViewability();
		
		MapLocation location = null;
		
		// If more than one location has mode 17, the last one in the list is used.
		for (MapLocation loc : mGameMain.rpgHero.locations) {
			if (loc.mode == 17)
				location = loc;
		}

		if (location != null)
		{
			// A location with no saved visibility gets an all-false grid. The values are copied
			// square by square, so later changes to this view's grid are not written back here.
			if (location.isViewable == null) {
				location.isViewable = new boolean[mapXSize][mapYSize];
			}			
			if (isViewable == null)
				isViewable = new boolean[mapXSize][mapYSize];
			
			for (int curX=0; curX < mapXSize; curX++)
			{
				for (int curY=0; curY < mapYSize; curY++)
				{
					isViewable[curX][curY] = location.isViewable[curX][curY];
				}
			}
		}
		
		// Uncovers the area around the hero's current square after the saved grid has been
		// restored.
		updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
	}	

	// Wizard tower
	@Override
	public void clearTiles() {
		// Lays out the fixed floor plan, using 16 for wall and 15 for floor. The outer ring is
		// wall except where the stairs square (1,6) opens onto the open area. The squares (2,5) to
		// (2,7) and the boss square (5,6) are all floor.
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
		setTile(16, 1, 0);
		setTile(16, 1, 1);
		setTile(16, 1, 2);
		setTile(16, 1, 3);
		setTile(16, 1, 4);
		setTile(16, 1, 5);
		setTile(15, 1, 6);
		setTile(16, 1, 7);
		setTile(16, 1, 8);
		setTile(16, 1, 9);
		setTile(16, 1, 10);
		setTile(16, 1, 11);
		setTile(16, 2, 0);
		setTile(16, 2, 1);
		setTile(16, 2, 2);
		setTile(15, 2, 3);
		setTile(15, 2, 4);
		setTile(15, 2, 5);
		setTile(15, 2, 6);
		setTile(15, 2, 7);
		setTile(15, 2, 8);
		setTile(16, 2, 9);
		setTile(16, 2, 10);
		setTile(16, 2, 11);
		setTile(16, 3, 0);
		setTile(16, 3, 1);
		setTile(15, 3, 2);
		setTile(15, 3, 3);
		setTile(15, 3, 4);
		setTile(15, 3, 5);
		setTile(15, 3, 6);
		setTile(15, 3, 7);
		setTile(15, 3, 8);
		setTile(15, 3, 9);
		setTile(16, 3, 10);
		setTile(16, 3, 11);
		setTile(16, 4, 0);
		setTile(15, 4, 1);
		setTile(15, 4, 2);
		setTile(15, 4, 3);
		setTile(15, 4, 4);
		setTile(15, 4, 5);
		setTile(15, 4, 6);
		setTile(15, 4, 7);
		setTile(15, 4, 8);
		setTile(15, 4, 9);
		setTile(16, 4, 10);
		setTile(16, 4, 11);
		setTile(16, 5, 0);
		setTile(15, 5, 1);
		setTile(15, 5, 2);
		setTile(15, 5, 3);
		setTile(15, 5, 4);
		setTile(15, 5, 5);
		setTile(15, 5, 6);
		setTile(15, 5, 7);
		setTile(15, 5, 8);
		setTile(15, 5, 9);
		setTile(15, 5, 10);
		setTile(16, 5, 11);
		setTile(16, 6, 0);
		setTile(15, 6, 1);
		setTile(15, 6, 2);
		setTile(15, 6, 3);
		setTile(15, 6, 4);
		setTile(15, 6, 5);
		setTile(15, 6, 6);
		setTile(15, 6, 7);
		setTile(15, 6, 8);
		setTile(15, 6, 9);
		setTile(15, 6, 10);
		setTile(16, 6, 11);
		setTile(16, 7, 0);
		setTile(15, 7, 1);
		setTile(15, 7, 2);
		setTile(15, 7, 3);
		setTile(15, 7, 4);
		setTile(15, 7, 5);
		setTile(15, 7, 6);
		setTile(16, 7, 7);
		setTile(16, 7, 8);
		setTile(15, 7, 9);
		setTile(16, 7, 10);
		setTile(16, 7, 11);
		setTile(16, 8, 0);
		setTile(16, 8, 1);
		setTile(16, 8, 2);
		setTile(16, 8, 3);
		setTile(16, 8, 4);
		setTile(16, 8, 5);
		setTile(16, 8, 6);
		setTile(16, 8, 7);
		setTile(15, 8, 8);
		setTile(15, 8, 9);
		setTile(16, 8, 10);
		setTile(16, 8, 11);
		setTile(16, 9, 0);
		setTile(16, 9, 1);
		setTile(16, 9, 2);
		setTile(16, 9, 3);
		setTile(16, 9, 4);
		setTile(16, 9, 5);
		setTile(15, 9, 6);
		setTile(15, 9, 7);
		setTile(15, 9, 8);
		setTile(16, 9, 9);
		setTile(16, 9, 10);
		setTile(16, 9, 11);
		setTile(16, 10, 0);
		setTile(16, 10, 1);
		setTile(16, 10, 2);
		setTile(16, 10, 3);
		setTile(16, 10, 4);
		setTile(16, 10, 5);
		setTile(15, 10, 6);
		setTile(16, 10, 7);
		setTile(16, 10, 8);
		setTile(16, 10, 9);
		setTile(16, 10, 10);
		setTile(16, 10, 11);
		setTile(16, 11, 0);
		setTile(16, 11, 1);
		setTile(16, 11, 2);
		setTile(16, 11, 3);
		setTile(16, 11, 4);
		setTile(16, 11, 5);
		setTile(16, 11, 6);
		setTile(16, 11, 7);
		setTile(16, 11, 8);
		setTile(16, 11, 9);
		setTile(16, 11, 10);
		setTile(16, 11, 11);
	}

	/**
	 * Created with the view, so it is bound to the Looper of the thread that builds the view. Its
	 * messages call update on that thread.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();

	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			TowerLevel4.this.update();
			TowerLevel4.this.invalidate();
		}

		public void sleep(long delayMillis) {
			// Any pending message 0 is removed before a new one is posted, so at most one refresh
			// is queued even when update is called from several places.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	
}
