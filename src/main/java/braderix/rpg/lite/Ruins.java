/*
 * Runs one dungeon map for a tile-based role-playing game as a custom Android view: a fixed 30 by
 * 30 layout of wall and floor tiles, wandering creatures, artifacts and a staged quest named "The
 * Ruins". A Handler-driven loop repeatedly calls update and invalidate, and each update
 * reschedules the next one while the view is in mode 2 (walking) or mode 3 (battle). setMode
 * switches the board between these states, checkForCollision turns a hero step into a battle, an
 * artifact pickup or a quest step, and processBattle detects the quest's final orc fight. The
 * quest object is fetched lazily by title and cached in a field shared by all of these methods.
 */
package braderix.rpg.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Map view for the ruins location, built on LandView, which supplies the tile grid, hero movement,
 * battle handling and drawing that these overrides extend or narrow.
 */
public class Ruins extends LandView {
	/**
	 * Cached quest found by title on first use; it stays null while the hero has no such quest,
	 * and each quest check then looks it up again.
	 */
	private Quest ruins;
	/**
	 * Each pair of coordinates names two neighbouring floor cells, either of which advances the
	 * quest from a given step. This pair acts on step 1 or step 5, the next on step 2 and the last
	 * on step 3.
	 */
	private Coordinate RuinsStepTwoSixA = new Coordinate(4, 23);
	private Coordinate RuinsStepTwoSixB = new Coordinate(5, 23);
	private Coordinate RuinsStepThreeA = new Coordinate(26,4);
	private Coordinate RuinsStepThreeB = new Coordinate(27, 4);
	private Coordinate RuinsStepFourA = new Coordinate(16,2);
	private Coordinate RuinsStepFourB = new Coordinate(16,3);
	/**
	 * Drives the update loop; each posted message runs one update and redraw, and update posts the
	 * next one.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();

	/**
	 * Runs on the thread that created the view, so update and invalidate are called on the UI
	 * thread without extra locking.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// update runs before invalidate so that the redraw shows the state this tick has just
			// computed.
			Ruins.this.update();
			Ruins.this.invalidate();
		}

		/**
		 * Removing any pending message first keeps at most one tick queued, so calling sleep twice
		 * in a row does not make the loop run twice as fast.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	public Ruins(Context context) {
		super(context);
	}

	/**
	 * Only this constructor, the one used when inflating from a layout, records the view in mView
	 * and sets the map size and touch listener.
	 */
	public Ruins(Context context, AttributeSet attrs) {
		super(context, attrs);
		mView = this;
		initSeafieldView();
	}

	public Ruins(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initSeafieldView() {
		setFocusable(true);
		// Must match the bounds used by clearTiles and the position checks: valid coordinates run
		// from 0 to 29 on each axis.
		mapXSize = 30;
		mapYSize = 30;
		// The listener is supplied by LandView; taps are stored there and consumed later by update
		// in mode 2.
		setOnTouchListener(onTouch);
	}

	@Override
	protected void loadAllTiles() {
		// Marks loading as done before the bitmaps are read, so the flag is set even if a later
		// resource lookup throws.
		initialized = true;
		Resources r = this.getContext().getResources();

		// Allocates 24 tile slots; the indexes used here go up to 22, and slots left unloaded stay
		// empty.
		resetTiles(24);
		loadTile(2, r.getDrawable(R.drawable.hero5));
		loadTile(5, r.getDrawable(R.drawable.rat));
		// Index 4 is the battle backdrop painted by setMode(3), and index 15 is walkable floor;
		// both use the same dark brick image but are kept as separate indexes because only the
		// grid value is checked for blocking.
		loadTile(4, r.getDrawable(R.drawable.brick_tile_dark));
		loadTile(6, r.getDrawable(R.drawable.rat2));
		loadTile(7, r.getDrawable(R.drawable.rat3));
		loadTile(8, r.getDrawable(R.drawable.rat4));
		loadTile(10, r.getDrawable(R.drawable.skeleton2));
		loadTile(13, r.getDrawable(R.drawable.goblin));
		loadTile(19, r.getDrawable(R.drawable.spider));
		loadTile(14, r.getDrawable(R.drawable.cave));
		loadTile(15, r.getDrawable(R.drawable.brick_tile_dark));
		// Index 16 is the only value the hero and creature position checks treat as blocking.
		loadTile(16, r.getDrawable(R.drawable.wall));
		loadTile(17, r.getDrawable(R.drawable.bear));
		loadTile(21, r.getDrawable(R.drawable.kobold));
		loadTile(18, r.getDrawable(R.drawable.orc2));
		loadTile(22, r.getDrawable(R.drawable.chest1));
		loadTile(20, r.getDrawable(R.drawable.ettin));
	}

	public Bundle saveState() {
		Bundle map = new Bundle();

		return map;
	}

	public void restoreState(Bundle icicle) {
		setMode(0);
	}

	@Override
	protected boolean checkForCollision(View view) {
		// Returns true only for a creature collision; quest steps and artifact pickups found on
		// the same move do not change the result.
		boolean collision = false;
		
		// Every group is checked; if more than one shares the hero's cell, the index of the last
		// one found is kept and the battle alert is shown again for each match.
		for (CreatureGroup c : this.mGameMain.rpgHero.locCreatures) {
			if (c.position.x == this.mGameMain.rpgHero.hero.locationPosition.x &&
					c.position.y == this.mGameMain.rpgHero.hero.locationPosition.y) {
				collision = true;
				// Stores the list index, not the group, so processBattle relies on locCreatures
				// keeping its order until the fight is handled.
				this.mCollisionCreature = this.mGameMain.rpgHero.locCreatures.indexOf(c);
				setMode(3);
				showAlert(new Action("BATTLE!!!"));
			}
		}
		
		// The quest may be granted after this view is built, so the lookup is repeated each move
		// until it succeeds.
		if (ruins == null) {
			ruins = this.mGameMain.rpgHero.getQuest("The Ruins");			
		}
		
		if (ruins != null) {
			boolean moveToNextStep = false;
			Coordinate pos = this.mGameMain.rpgHero.hero.locationPosition;
			// Example: with step 2 the hero must stand on (26,4) or (27,4); standing on (4,23)
			// then does nothing, because that cell only triggers on step 1 or step 5.
			if ((ruins.step == 1 || ruins.step == 5) && (pos.equals(RuinsStepTwoSixA) || pos.equals(RuinsStepTwoSixB))) {
				moveToNextStep = true;				
			} else if (ruins.step == 2 && (pos.equals(RuinsStepThreeA) || pos.equals(RuinsStepThreeB))) {
				moveToNextStep = true;
			} else if (ruins.step == 3 && (pos.equals(RuinsStepFourA) || pos.equals(this.RuinsStepFourB))) {
				moveToNextStep = true;
			}
			if (moveToNextStep) {
				// The dialog text is read after completeStep, so it shows the introduction indexed
				// by the step value completeStep leaves behind.
				ruins.completeStep(this.mGameMain.rpgHero.hero);
				AlertDialog ad = new AlertDialog.Builder(this.mGameMain).create();
				ad.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				ad.setTitle("Kobolds!");
				// introductions is indexed directly by step, so it needs an entry for every step
				// value reached here.
				ad.setMessage(ruins.introductions.get(ruins.step));
				ad.show();
				// Reaching step 4 places the boss group at once; setupBossBattle skips this if the
				// tagged orc is already on the map.
				if (ruins.step == 4) {
					setupBossBattle();			
				}
			}
		}
		// Runs even after a battle has started on this move, so an artifact on the same cell is
		// still picked up.
		for (Artifact art : this.location.artifacts) {
			if (art.isActive && art.location.x == this.mGameMain.rpgHero.hero.locationPosition.x &&
					art.location.y == this.mGameMain.rpgHero.hero.locationPosition.y) {
				boolean remove = foundArtifact(art);
				// An artifact stays active, and can trigger again on a later visit, unless
				// foundArtifact returns true.
				if (remove) {
					art.isActive = false;
				}
			}
		}
		return collision;
	}

	/**
	 * Spawns three kobolds and a quest-tagged orc on four floor cells at the corners of the square
	 * from (11,7) to (13,9). It is called both from checkForCollision and from setMode(2), so the
	 * scan for an existing tagged orc is what stops a second set from being added.
	 */
	private void setupBossBattle() {
		boolean createBoss = true;
		for (CreatureGroup c : this.mGameMain.rpgHero.locCreatures) {
			// Only the orc carries the quest name and the "5" tag; the kobolds are plain groups,
			// so defeating them does not count as the boss fight.
			if ("The Ruins".equals(c.questName) && "5".equals(c.questExtra)) {
				createBoss = false;
			}
		}
		if (createBoss) {
			// Groups are scaled to the hero's current level at the moment of spawning, not when
			// the fight starts.
			CreatureGroup k1 = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, new Coordinate(11,7), "Kobold", this.mGameMain.getDb());
			CreatureGroup k2 = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, new Coordinate(13,7), "Kobold", this.mGameMain.getDb());
			CreatureGroup k3 = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, new Coordinate(13,9), "Kobold", this.mGameMain.getDb());
			CreatureGroup orc = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, new Coordinate(11,9), "Orc", this.mGameMain.getDb());
			orc.questName = "The Ruins";
			orc.questExtra = "5";
			this.mGameMain.rpgHero.locCreatures.add(k1);
			this.mGameMain.rpgHero.locCreatures.add(k2);
			this.mGameMain.rpgHero.locCreatures.add(k3);
			this.mGameMain.rpgHero.locCreatures.add(orc);
		}	
	}
	
	@Override
	public void setMode(int newMode) {
		// The base class handles the mode change first; the branches below then add this map's own
		// behaviour for modes 1, 2, 3 and 6.
		super.setMode(newMode);
		int oldMode = mMode;
		mMode = newMode;
		// Mode 1 is never kept: it is turned straight into mode 2 through a recursive call, which
		// runs the mode 2 branch below.
		if (newMode == 1) {
			setMode(2);
		}

		if (newMode == 2) {
			if (ruins == null) {
				ruins = this.mGameMain.rpgHero.getQuest("The Ruins");			
			}
			// The oldMode check keeps the quest dialogs from repeating when play returns to
			// walking after a battle.
			if (ruins != null && !ruins.isComplete() && oldMode != 3) {
				// Step 0 means the hero has the quest but has not yet entered the ruins; the first
				// entry moves it on and shows the next introduction.
				if (ruins.step == 0) {
					AlertDialog ad = new AlertDialog.Builder(this.mGameMain).create();
					ad.setButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ad.setTitle("Ruins Found");
					ruins.completeStep(this.mGameMain.rpgHero.hero);
					ad.setMessage(ruins.introductions.get(ruins.step));
					ad.show();
				}
				// Covers re-entering the map at step 4, so the boss group is placed even if the
				// step was reached on an earlier visit.
				if (ruins.step == 4) {
					setupBossBattle();			
				}
			}
			// Calling update here restarts the tick loop, which only reschedules itself in modes 2
			// and 3.
			update();
		}

		if (newMode == 3) {
			// Paints every visible cell with the plain backdrop tile for the battle screen; uses
			// the visible tile counts rather than the 30 by 30 map size.
			for (int y = 0; y < mYTileCount; y++) {
				for (int x = 0; x < mXTileCount; x++) {
					setTile(4, x, y);
				}
			}

			update();
		}
		if (newMode == 6) {
			// Bitmaps are recycled before the next location loads, since a recycled bitmap can no
			// longer be drawn by this view.
			recycleImages();
			// mCollisionLocation is the location value held by LandView; this class never sets it.
			this.mGameMain.LoadLocation(mCollisionLocation);

			update();
		}

	}

	/**
	 * Frees the native memory of every loaded tile bitmap; after this the view must not draw its
	 * tiles again.
	 */
	private void recycleImages() {
		// recycle the tiles
		for (Bitmap bmp : this.mTileArray) {
			if (bmp != null) {
				bmp.recycle();
			}
		}

		// Only asks the VM to collect; the call does not guarantee that a collection runs.
		System.gc();
	}

	@Override
	public void update() {
		super.update();
		long now = System.currentTimeMillis();

		// Movement is throttled: the hero and any pending tap are handled only once more than
		// mMoveDelay milliseconds have passed since the last handled tick.
		if (mMode == 2) {
			if (now - mLastMove > mMoveDelay) {
				updateHero();
				// A stored ACTION_UP tap is processed once and then set to ACTION_CANCEL, so the
				// same tap is not replayed on the next tick.
				if (currentAction == MotionEvent.ACTION_UP) {
					processClick(currentActionX,currentActionY,mView);
					currentAction = MotionEvent.ACTION_CANCEL;
				}

				mLastMove = now;
			}
			// Rescheduling happens on every mode 2 tick, even when the delay has not yet passed,
			// which keeps the loop alive.
			mRedrawHandler.sleep(mMoveDelay);
		} else if (mMode == 3) {
			// Battle ticks use a fixed 500 ms delay, and this value stays in mMoveDelay after the
			// battle ends.
			mMoveDelay = 500;
			if (now - mLastMove > mMoveDelay) {
				// This branch does not reset mLastMove itself, so how often rounds run depends on
				// what processBattle and the base class do with it.
				processBattle();
			}
			mRedrawHandler.sleep(mMoveDelay);
		}

	}

	@Override
	protected void processBattle() {
		// The boss test reads the fought group before the base battle step runs, so the result
		// does not depend on what that step does to the list or to the index.
		boolean isBossFight = false;
		// An index of -1 or one beyond the list leaves isBossFight false, so an ordinary battle
		// result follows.
		if (mCollisionCreature != -1 && mCollisionCreature < this.mGameMain.rpgHero.locCreatures.size()) {
			CreatureGroup enemies = this.mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
			if (enemies.questName != null && enemies.questName.equals("The Ruins") && enemies.questExtra != null && enemies.questExtra.equals("5")) {
				isBossFight = true;
			} else {
				isBossFight = false;
			}
		}
		
		// Gaining experience during the base battle step is the only signal taken here that the
		// hero won.
		int heroXp =  this.mGameMain.rpgHero.hero.experience;
		super.processBattle();
		// Example: experience 120 before and 150 after a round against the tagged orc shows the
		// quest ending; a round that leaves 120 unchanged shows nothing.
		if (isBossFight && this.mGameMain.rpgHero.hero.experience > heroXp) {
			// Tells the main activity to skip its own battle-result message, so only the quest
			// dialog appears.
			this.mGameMain.suppressBattleResult = true;
			// The step is read before completeStep, so finishText is indexed by the step at which
			// the orc was beaten.
			int step = ruins.step;
			AlertDialog ad = new AlertDialog.Builder(getContext()).create();
			ad.setMessage(ruins.finishText.get(step));
			ad.setTitle("Orc Defeated!");
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}});
			ad.show();
			ruins.completeStep(this.mGameMain.rpgHero.hero);
		}
	}
	
	@Override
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

	@Override
	public void addNewCreature() {
		Random rnd = new Random();
		Coordinate coord = null;
		CreatureGroup g;

		// pick a random creature
		int creatureType = rnd.nextInt(100);
		// nextInt(100) yields 0 to 99, so Giant Rat covers 26 values, Goblin and Kobold 25 each,
		// and Skeleton the remaining 24.
		if (creatureType >= 0 && creatureType <= 25)
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Giant Rat", this.mGameMain.getDb());
		else if (creatureType <= 50)
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin", this.mGameMain.getDb());
		else if (creatureType <= 75)
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Kobold", this.mGameMain.getDb());
		else
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Skeleton", this.mGameMain.getDb());
		// ensure that the position is valid for the creature
		boolean found = false;
		// Keeps drawing random cells until one is in bounds, not a wall and not taken by another
		// creature group or artifact.
		while (found == false) {
			coord = new Coordinate(rnd.nextInt(mapXSize), rnd.nextInt(mapYSize));
			if (isValidPositionForCreature(g, coord))
				found = true;
		}
		// The group is built with a null position and only gets its real coordinate here, after
		// the check passes.
		g.position = coord;
		this.mGameMain.rpgHero.locCreatures.add(g);
	}

	private void updateHero() {
		// Creates a level 1 hero only when none exists and marks its starting cell with the hero
		// tile, index 2.
		if (this.mGameMain.rpgHero.hero == null) {
			this.mGameMain.rpgHero.hero = new Hero(1);
			setTile(2, this.mGameMain.rpgHero.hero.locationPosition.x,
					this.mGameMain.rpgHero.hero.locationPosition.y);
		}
	}

	@Override
	public void clearTiles() {
		// Columns 0, 1, 28 and 29 and rows 0 and 1 are wall all the way along, which forms the
		// outer frame.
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
		setTile(16, 0, 18);
		setTile(16, 0, 19);
		setTile(16, 0, 20);
		setTile(16, 0, 21);
		setTile(16, 0, 22);
		setTile(16, 0, 23);
		setTile(16, 0, 24);
		setTile(16, 0, 25);
		setTile(16, 0, 26);
		setTile(16, 0, 27);
		setTile(16, 0, 28);
		setTile(16, 0, 29);
		setTile(16, 1, 0);
		setTile(16, 1, 1);
		setTile(16, 1, 2);
		setTile(16, 1, 3);
		setTile(16, 1, 4);
		setTile(16, 1, 5);
		setTile(16, 1, 6);
		setTile(16, 1, 7);
		setTile(16, 1, 8);
		setTile(16, 1, 9);
		setTile(16, 1, 10);
		setTile(16, 1, 11);
		setTile(16, 1, 12);
		setTile(16, 1, 13);
		setTile(16, 1, 14);
		setTile(16, 1, 15);
		setTile(16, 1, 16);
		setTile(16, 1, 17);
		setTile(16, 1, 18);
		setTile(16, 1, 19);
		setTile(16, 1, 20);
		setTile(16, 1, 21);
		setTile(16, 1, 22);
		setTile(16, 1, 23);
		setTile(16, 1, 24);
		setTile(16, 1, 25);
		setTile(16, 1, 26);
		setTile(16, 1, 27);
		setTile(16, 1, 28);
		setTile(16, 1, 29);
		setTile(16, 2, 0);
		setTile(16, 2, 1);
		setTile(15, 2, 2);
		setTile(15, 2, 3);
		setTile(15, 2, 4);
		setTile(15, 2, 5);
		setTile(15, 2, 6);
		setTile(15, 2, 7);
		setTile(15, 2, 8);
		setTile(15, 2, 9);
		setTile(15, 2, 10);
		setTile(15, 2, 11);
		setTile(15, 2, 12);
		setTile(15, 2, 13);
		setTile(15, 2, 14);
		setTile(15, 2, 15);
		setTile(15, 2, 16);
		setTile(15, 2, 17);
		setTile(15, 2, 18);
		setTile(15, 2, 19);
		setTile(15, 2, 20);
		setTile(15, 2, 21);
		setTile(16, 2, 22);
		setTile(16, 2, 23);
		setTile(15, 2, 24);
		setTile(15, 2, 25);
		setTile(15, 2, 26);
		setTile(15, 2, 27);
		setTile(16, 2, 28);
		setTile(16, 2, 29);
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
		setTile(15, 3, 10);
		setTile(15, 3, 11);
		setTile(15, 3, 12);
		setTile(15, 3, 13);
		setTile(15, 3, 14);
		setTile(15, 3, 15);
		setTile(15, 3, 16);
		setTile(15, 3, 17);
		setTile(15, 3, 18);
		setTile(15, 3, 19);
		setTile(15, 3, 20);
		setTile(15, 3, 21);
		setTile(16, 3, 22);
		setTile(16, 3, 23);
		setTile(15, 3, 24);
		setTile(15, 3, 25);
		setTile(15, 3, 26);
		setTile(15, 3, 27);
		setTile(16, 3, 28);
		setTile(16, 3, 29);
		setTile(16, 4, 0);
		setTile(16, 4, 1);
		setTile(15, 4, 2);
		setTile(15, 4, 3);
		setTile(16, 4, 4);
		setTile(16, 4, 5);
		setTile(16, 4, 6);
		setTile(16, 4, 7);
		setTile(16, 4, 8);
		setTile(16, 4, 9);
		setTile(16, 4, 10);
		setTile(16, 4, 11);
		setTile(16, 4, 12);
		setTile(16, 4, 13);
		setTile(16, 4, 14);
		setTile(16, 4, 15);
		setTile(15, 4, 16);
		setTile(15, 4, 17);
		setTile(16, 4, 18);
		setTile(16, 4, 19);
		setTile(15, 4, 20);
		setTile(15, 4, 21);
		setTile(15, 4, 22);
		setTile(15, 4, 23);
		setTile(15, 4, 24);
		setTile(15, 4, 25);
		setTile(15, 4, 26);
		setTile(15, 4, 27);
		setTile(16, 4, 28);
		setTile(16, 4, 29);
		setTile(16, 5, 0);
		setTile(16, 5, 1);
		setTile(15, 5, 2);
		setTile(15, 5, 3);
		setTile(16, 5, 4);
		setTile(16, 5, 5);
		setTile(16, 5, 6);
		setTile(16, 5, 7);
		setTile(16, 5, 8);
		setTile(16, 5, 9);
		setTile(16, 5, 10);
		setTile(16, 5, 11);
		setTile(16, 5, 12);
		setTile(16, 5, 13);
		setTile(16, 5, 14);
		setTile(16, 5, 15);
		setTile(15, 5, 16);
		setTile(15, 5, 17);
		setTile(16, 5, 18);
		setTile(16, 5, 19);
		setTile(15, 5, 20);
		setTile(15, 5, 21);
		setTile(15, 5, 22);
		setTile(15, 5, 23);
		setTile(15, 5, 24);
		setTile(15, 5, 25);
		setTile(15, 5, 26);
		setTile(15, 5, 27);
		setTile(16, 5, 28);
		setTile(16, 5, 29);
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
		setTile(15, 6, 16);
		setTile(15, 6, 17);
		setTile(16, 6, 18);
		setTile(16, 6, 19);
		setTile(15, 6, 20);
		setTile(15, 6, 21);
		setTile(16, 6, 22);
		setTile(16, 6, 23);
		setTile(15, 6, 24);
		setTile(15, 6, 25);
		setTile(15, 6, 26);
		setTile(15, 6, 27);
		setTile(16, 6, 28);
		setTile(16, 6, 29);
		setTile(16, 7, 0);
		setTile(16, 7, 1);
		setTile(15, 7, 2);
		setTile(15, 7, 3);
		setTile(15, 7, 4);
		setTile(15, 7, 5);
		setTile(15, 7, 6);
		setTile(15, 7, 7);
		setTile(15, 7, 8);
		setTile(15, 7, 9);
		setTile(15, 7, 10);
		setTile(15, 7, 11);
		setTile(15, 7, 12);
		setTile(15, 7, 13);
		setTile(16, 7, 14);
		setTile(16, 7, 15);
		setTile(15, 7, 16);
		setTile(15, 7, 17);
		setTile(16, 7, 18);
		setTile(16, 7, 19);
		setTile(15, 7, 20);
		setTile(15, 7, 21);
		setTile(16, 7, 22);
		setTile(16, 7, 23);
		setTile(15, 7, 24);
		setTile(15, 7, 25);
		setTile(15, 7, 26);
		setTile(15, 7, 27);
		setTile(16, 7, 28);
		setTile(16, 7, 29);
		setTile(16, 8, 0);
		setTile(16, 8, 1);
		setTile(16, 8, 2);
		setTile(16, 8, 3);
		setTile(16, 8, 4);
		setTile(16, 8, 5);
		setTile(16, 8, 6);
		setTile(16, 8, 7);
		setTile(16, 8, 8);
		setTile(16, 8, 9);
		setTile(16, 8, 10);
		setTile(16, 8, 11);
		setTile(15, 8, 12);
		setTile(15, 8, 13);
		setTile(16, 8, 14);
		setTile(16, 8, 15);
		setTile(15, 8, 16);
		setTile(15, 8, 17);
		setTile(16, 8, 18);
		setTile(16, 8, 19);
		setTile(15, 8, 20);
		setTile(15, 8, 21);
		setTile(16, 8, 22);
		setTile(16, 8, 23);
		setTile(15, 8, 24);
		setTile(15, 8, 25);
		setTile(15, 8, 26);
		setTile(15, 8, 27);
		setTile(16, 8, 28);
		setTile(16, 8, 29);
		setTile(16, 9, 0);
		setTile(16, 9, 1);
		setTile(16, 9, 2);
		setTile(16, 9, 3);
		setTile(16, 9, 4);
		setTile(16, 9, 5);
		setTile(16, 9, 6);
		setTile(16, 9, 7);
		setTile(16, 9, 8);
		setTile(16, 9, 9);
		setTile(16, 9, 10);
		setTile(16, 9, 11);
		setTile(15, 9, 12);
		setTile(15, 9, 13);
		setTile(16, 9, 14);
		setTile(16, 9, 15);
		setTile(15, 9, 16);
		setTile(15, 9, 17);
		setTile(16, 9, 18);
		setTile(16, 9, 19);
		setTile(15, 9, 20);
		setTile(15, 9, 21);
		setTile(16, 9, 22);
		setTile(16, 9, 23);
		setTile(15, 9, 24);
		setTile(15, 9, 25);
		setTile(15, 9, 26);
		setTile(15, 9, 27);
		setTile(16, 9, 28);
		setTile(16, 9, 29);
		setTile(16, 10, 0);
		setTile(16, 10, 1);
		setTile(15, 10, 2);
		setTile(15, 10, 3);
		setTile(15, 10, 4);
		setTile(15, 10, 5);
		setTile(15, 10, 6);
		setTile(15, 10, 7);
		setTile(15, 10, 8);
		setTile(15, 10, 9);
		setTile(16, 10, 10);
		setTile(16, 10, 11);
		setTile(15, 10, 12);
		setTile(15, 10, 13);
		setTile(16, 10, 14);
		setTile(16, 10, 15);
		setTile(15, 10, 16);
		setTile(15, 10, 17);
		setTile(16, 10, 18);
		setTile(16, 10, 19);
		setTile(15, 10, 20);
		setTile(15, 10, 21);
		setTile(16, 10, 22);
		setTile(16, 10, 23);
		setTile(16, 10, 24);
		setTile(16, 10, 25);
		setTile(16, 10, 26);
		setTile(16, 10, 27);
		setTile(16, 10, 28);
		setTile(16, 10, 29);
		setTile(16, 11, 0);
		setTile(16, 11, 1);
		setTile(15, 11, 2);
		setTile(15, 11, 3);
		setTile(15, 11, 4);
		setTile(15, 11, 5);
		setTile(15, 11, 6);
		setTile(15, 11, 7);
		setTile(15, 11, 8);
		setTile(15, 11, 9);
		setTile(16, 11, 10);
		setTile(16, 11, 11);
		setTile(15, 11, 12);
		setTile(15, 11, 13);
		setTile(16, 11, 14);
		setTile(16, 11, 15);
		setTile(15, 11, 16);
		setTile(15, 11, 17);
		setTile(16, 11, 18);
		setTile(16, 11, 19);
		setTile(15, 11, 20);
		setTile(15, 11, 21);
		setTile(16, 11, 22);
		setTile(16, 11, 23);
		setTile(16, 11, 24);
		setTile(16, 11, 25);
		setTile(16, 11, 26);
		setTile(16, 11, 27);
		setTile(16, 11, 28);
		setTile(16, 11, 29);
		setTile(16, 12, 0);
		setTile(16, 12, 1);
		setTile(15, 12, 2);
		setTile(15, 12, 3);
		setTile(15, 12, 4);
		setTile(15, 12, 5);
		setTile(15, 12, 6);
		setTile(15, 12, 7);
		setTile(15, 12, 8);
		setTile(15, 12, 9);
		setTile(16, 12, 10);
		setTile(16, 12, 11);
		setTile(15, 12, 12);
		setTile(15, 12, 13);
		setTile(15, 12, 14);
		setTile(15, 12, 15);
		setTile(15, 12, 16);
		setTile(15, 12, 17);
		setTile(15, 12, 18);
		setTile(15, 12, 19);
		setTile(15, 12, 20);
		setTile(15, 12, 21);
		setTile(15, 12, 22);
		setTile(15, 12, 23);
		setTile(15, 12, 24);
		setTile(15, 12, 25);
		setTile(15, 12, 26);
		setTile(15, 12, 27);
		setTile(15, 12, 28);
		setTile(15, 12, 29);
		setTile(16, 13, 0);
		setTile(16, 13, 1);
		setTile(15, 13, 2);
		setTile(15, 13, 3);
		setTile(15, 13, 4);
		setTile(15, 13, 5);
		setTile(15, 13, 6);
		setTile(15, 13, 7);
		setTile(15, 13, 8);
		setTile(15, 13, 9);
		setTile(16, 13, 10);
		setTile(16, 13, 11);
		setTile(15, 13, 12);
		setTile(15, 13, 13);
		setTile(15, 13, 14);
		setTile(15, 13, 15);
		setTile(15, 13, 16);
		setTile(15, 13, 17);
		setTile(15, 13, 18);
		setTile(15, 13, 19);
		setTile(15, 13, 20);
		setTile(15, 13, 21);
		setTile(15, 13, 22);
		setTile(15, 13, 23);
		setTile(15, 13, 24);
		setTile(15, 13, 25);
		setTile(15, 13, 26);
		setTile(15, 13, 27);
		setTile(15, 13, 28);
		setTile(15, 13, 29);
		setTile(16, 14, 0);
		setTile(16, 14, 1);
		setTile(15, 14, 2);
		setTile(15, 14, 3);
		setTile(15, 14, 4);
		setTile(15, 14, 5);
		setTile(15, 14, 6);
		setTile(15, 14, 7);
		setTile(15, 14, 8);
		setTile(15, 14, 9);
		setTile(16, 14, 10);
		setTile(16, 14, 11);
		setTile(15, 14, 12);
		setTile(15, 14, 13);
		setTile(16, 14, 14);
		setTile(16, 14, 15);
		setTile(15, 14, 16);
		setTile(15, 14, 17);
		setTile(16, 14, 18);
		setTile(16, 14, 19);
		setTile(16, 14, 20);
		setTile(16, 14, 21);
		setTile(16, 14, 22);
		setTile(16, 14, 23);
		setTile(16, 14, 24);
		setTile(16, 14, 25);
		setTile(16, 14, 26);
		setTile(16, 14, 27);
		setTile(16, 14, 28);
		setTile(16, 14, 29);
		setTile(16, 15, 0);
		setTile(16, 15, 1);
		setTile(15, 15, 2);
		setTile(15, 15, 3);
		setTile(15, 15, 4);
		setTile(15, 15, 5);
		setTile(15, 15, 6);
		setTile(15, 15, 7);
		setTile(15, 15, 8);
		setTile(15, 15, 9);
		setTile(16, 15, 10);
		setTile(16, 15, 11);
		setTile(15, 15, 12);
		setTile(15, 15, 13);
		setTile(16, 15, 14);
		setTile(16, 15, 15);
		setTile(15, 15, 16);
		setTile(15, 15, 17);
		setTile(16, 15, 18);
		setTile(16, 15, 19);
		setTile(16, 15, 20);
		setTile(16, 15, 21);
		setTile(16, 15, 22);
		setTile(16, 15, 23);
		setTile(16, 15, 24);
		setTile(16, 15, 25);
		setTile(16, 15, 26);
		setTile(16, 15, 27);
		setTile(16, 15, 28);
		setTile(16, 15, 29);
		setTile(16, 16, 0);
		setTile(16, 16, 1);
		setTile(15, 16, 2);
		setTile(15, 16, 3);
		setTile(16, 16, 4);
		setTile(16, 16, 5);
		setTile(16, 16, 6);
		setTile(16, 16, 7);
		setTile(16, 16, 8);
		setTile(16, 16, 9);
		setTile(16, 16, 10);
		setTile(16, 16, 11);
		setTile(15, 16, 12);
		setTile(15, 16, 13);
		setTile(16, 16, 14);
		setTile(16, 16, 15);
		setTile(15, 16, 16);
		setTile(15, 16, 17);
		setTile(15, 16, 18);
		setTile(15, 16, 19);
		setTile(15, 16, 20);
		setTile(15, 16, 21);
		setTile(15, 16, 22);
		setTile(15, 16, 23);
		setTile(16, 16, 24);
		setTile(16, 16, 25);
		setTile(15, 16, 26);
		setTile(15, 16, 27);
		setTile(16, 16, 28);
		setTile(16, 16, 29);
		setTile(16, 17, 0);
		setTile(16, 17, 1);
		setTile(15, 17, 2);
		setTile(15, 17, 3);
		setTile(16, 17, 4);
		setTile(16, 17, 5);
		setTile(16, 17, 6);
		setTile(16, 17, 7);
		setTile(16, 17, 8);
		setTile(16, 17, 9);
		setTile(16, 17, 10);
		setTile(16, 17, 11);
		setTile(15, 17, 12);
		setTile(15, 17, 13);
		setTile(16, 17, 14);
		setTile(16, 17, 15);
		setTile(15, 17, 16);
		setTile(15, 17, 17);
		setTile(15, 17, 18);
		setTile(15, 17, 19);
		setTile(15, 17, 20);
		setTile(15, 17, 21);
		setTile(15, 17, 22);
		setTile(15, 17, 23);
		setTile(16, 17, 24);
		setTile(16, 17, 25);
		setTile(15, 17, 26);
		setTile(15, 17, 27);
		setTile(16, 17, 28);
		setTile(16, 17, 29);
		setTile(16, 18, 0);
		setTile(16, 18, 1);
		setTile(15, 18, 2);
		setTile(15, 18, 3);
		setTile(16, 18, 4);
		setTile(16, 18, 5);
		setTile(15, 18, 6);
		setTile(15, 18, 7);
		setTile(15, 18, 8);
		setTile(15, 18, 9);
		setTile(15, 18, 10);
		setTile(15, 18, 11);
		setTile(15, 18, 12);
		setTile(15, 18, 13);
		setTile(16, 18, 14);
		setTile(16, 18, 15);
		setTile(15, 18, 16);
		setTile(15, 18, 17);
		setTile(15, 18, 18);
		setTile(15, 18, 19);
		setTile(16, 18, 20);
		setTile(16, 18, 21);
		setTile(15, 18, 22);
		setTile(15, 18, 23);
		setTile(16, 18, 24);
		setTile(16, 18, 25);
		setTile(15, 18, 26);
		setTile(15, 18, 27);
		setTile(16, 18, 28);
		setTile(16, 18, 29);
		setTile(16, 19, 0);
		setTile(16, 19, 1);
		setTile(15, 19, 2);
		setTile(15, 19, 3);
		setTile(16, 19, 4);
		setTile(16, 19, 5);
		setTile(15, 19, 6);
		setTile(15, 19, 7);
		setTile(15, 19, 8);
		setTile(15, 19, 9);
		setTile(15, 19, 10);
		setTile(15, 19, 11);
		setTile(15, 19, 12);
		setTile(15, 19, 13);
		setTile(16, 19, 14);
		setTile(16, 19, 15);
		setTile(15, 19, 16);
		setTile(15, 19, 17);
		setTile(15, 19, 18);
		setTile(15, 19, 19);
		setTile(16, 19, 20);
		setTile(16, 19, 21);
		setTile(15, 19, 22);
		setTile(15, 19, 23);
		setTile(16, 19, 24);
		setTile(16, 19, 25);
		setTile(15, 19, 26);
		setTile(15, 19, 27);
		setTile(16, 19, 28);
		setTile(16, 19, 29);
		setTile(16, 20, 0);
		setTile(16, 20, 1);
		setTile(15, 20, 2);
		setTile(15, 20, 3);
		setTile(16, 20, 4);
		setTile(16, 20, 5);
		setTile(15, 20, 6);
		setTile(15, 20, 7);
		setTile(16, 20, 8);
		setTile(16, 20, 9);
		setTile(16, 20, 10);
		setTile(16, 20, 11);
		setTile(16, 20, 12);
		setTile(16, 20, 13);
		setTile(16, 20, 14);
		setTile(16, 20, 15);
		setTile(16, 20, 16);
		setTile(16, 20, 17);
		setTile(16, 20, 18);
		setTile(16, 20, 19);
		setTile(16, 20, 20);
		setTile(16, 20, 21);
		setTile(15, 20, 22);
		setTile(15, 20, 23);
		setTile(16, 20, 24);
		setTile(16, 20, 25);
		setTile(15, 20, 26);
		setTile(15, 20, 27);
		setTile(16, 20, 28);
		setTile(16, 20, 29);
		setTile(16, 21, 0);
		setTile(16, 21, 1);
		setTile(15, 21, 2);
		setTile(15, 21, 3);
		setTile(16, 21, 4);
		setTile(16, 21, 5);
		setTile(15, 21, 6);
		setTile(15, 21, 7);
		setTile(16, 21, 8);
		setTile(16, 21, 9);
		setTile(16, 21, 10);
		setTile(16, 21, 11);
		setTile(16, 21, 12);
		setTile(16, 21, 13);
		setTile(16, 21, 14);
		setTile(16, 21, 15);
		setTile(16, 21, 16);
		setTile(16, 21, 17);
		setTile(16, 21, 18);
		setTile(16, 21, 19);
		setTile(16, 21, 20);
		setTile(16, 21, 21);
		setTile(15, 21, 22);
		setTile(15, 21, 23);
		setTile(16, 21, 24);
		setTile(16, 21, 25);
		setTile(15, 21, 26);
		setTile(15, 21, 27);
		setTile(16, 21, 28);
		setTile(16, 21, 29);
		setTile(16, 22, 0);
		setTile(16, 22, 1);
		setTile(15, 22, 2);
		setTile(15, 22, 3);
		setTile(16, 22, 4);
		setTile(16, 22, 5);
		setTile(15, 22, 6);
		setTile(15, 22, 7);
		setTile(16, 22, 8);
		setTile(16, 22, 9);
		setTile(15, 22, 10);
		setTile(15, 22, 11);
		setTile(15, 22, 12);
		setTile(15, 22, 13);
		setTile(15, 22, 14);
		setTile(15, 22, 15);
		setTile(15, 22, 16);
		setTile(15, 22, 17);
		setTile(15, 22, 18);
		setTile(15, 22, 19);
		setTile(16, 22, 20);
		setTile(16, 22, 21);
		setTile(15, 22, 22);
		setTile(15, 22, 23);
		setTile(15, 22, 24);
		setTile(15, 22, 25);
		setTile(15, 22, 26);
		setTile(15, 22, 27);
		setTile(16, 22, 28);
		setTile(16, 22, 29);
		setTile(16, 23, 0);
		setTile(16, 23, 1);
		setTile(15, 23, 2);
		setTile(15, 23, 3);
		setTile(16, 23, 4);
		setTile(16, 23, 5);
		setTile(15, 23, 6);
		setTile(15, 23, 7);
		setTile(16, 23, 8);
		setTile(16, 23, 9);
		setTile(15, 23, 10);
		setTile(15, 23, 11);
		setTile(15, 23, 12);
		setTile(15, 23, 13);
		setTile(15, 23, 14);
		setTile(15, 23, 15);
		setTile(15, 23, 16);
		setTile(15, 23, 17);
		setTile(15, 23, 18);
		setTile(15, 23, 19);
		setTile(16, 23, 20);
		setTile(16, 23, 21);
		setTile(15, 23, 22);
		setTile(15, 23, 23);
		setTile(15, 23, 24);
		setTile(15, 23, 25);
		setTile(15, 23, 26);
		setTile(15, 23, 27);
		setTile(16, 23, 28);
		setTile(16, 23, 29);
		setTile(16, 24, 0);
		setTile(16, 24, 1);
		setTile(15, 24, 2);
		setTile(15, 24, 3);
		setTile(16, 24, 4);
		setTile(16, 24, 5);
		setTile(15, 24, 6);
		setTile(15, 24, 7);
		setTile(16, 24, 8);
		setTile(16, 24, 9);
		setTile(15, 24, 10);
		setTile(15, 24, 11);
		setTile(15, 24, 12);
		setTile(15, 24, 13);
		setTile(16, 24, 14);
		setTile(16, 24, 15);
		setTile(16, 24, 16);
		setTile(16, 24, 17);
		setTile(15, 24, 18);
		setTile(15, 24, 19);
		setTile(16, 24, 20);
		setTile(16, 24, 21);
		setTile(15, 24, 22);
		setTile(15, 24, 23);
		setTile(16, 24, 24);
		setTile(16, 24, 25);
		setTile(16, 24, 26);
		setTile(16, 24, 27);
		setTile(16, 24, 28);
		setTile(16, 24, 29);
		setTile(16, 25, 0);
		setTile(16, 25, 1);
		setTile(15, 25, 2);
		setTile(15, 25, 3);
		setTile(16, 25, 4);
		setTile(16, 25, 5);
		setTile(15, 25, 6);
		setTile(15, 25, 7);
		setTile(16, 25, 8);
		setTile(16, 25, 9);
		setTile(15, 25, 10);
		setTile(15, 25, 11);
		setTile(15, 25, 12);
		setTile(15, 25, 13);
		setTile(16, 25, 14);
		setTile(16, 25, 15);
		setTile(16, 25, 16);
		setTile(16, 25, 17);
		setTile(15, 25, 18);
		setTile(15, 25, 19);
		setTile(16, 25, 20);
		setTile(16, 25, 21);
		setTile(15, 25, 22);
		setTile(15, 25, 23);
		setTile(16, 25, 24);
		setTile(16, 25, 25);
		setTile(16, 25, 26);
		setTile(16, 25, 27);
		setTile(16, 25, 28);
		setTile(16, 25, 29);
		setTile(16, 26, 0);
		setTile(16, 26, 1);
		setTile(15, 26, 2);
		setTile(15, 26, 3);
		setTile(15, 26, 4);
		setTile(15, 26, 5);
		setTile(15, 26, 6);
		setTile(15, 26, 7);
		setTile(16, 26, 8);
		setTile(16, 26, 9);
		setTile(15, 26, 10);
		setTile(15, 26, 11);
		setTile(15, 26, 12);
		setTile(15, 26, 13);
		setTile(15, 26, 14);
		setTile(15, 26, 15);
		setTile(16, 26, 16);
		setTile(16, 26, 17);
		setTile(15, 26, 18);
		setTile(15, 26, 19);
		setTile(15, 26, 20);
		setTile(15, 26, 21);
		setTile(15, 26, 22);
		setTile(15, 26, 23);
		setTile(15, 26, 24);
		setTile(15, 26, 25);
		setTile(15, 26, 26);
		setTile(15, 26, 27);
		setTile(16, 26, 28);
		setTile(16, 26, 29);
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
		setTile(15, 27, 10);
		setTile(15, 27, 11);
		setTile(15, 27, 12);
		setTile(15, 27, 13);
		setTile(15, 27, 14);
		setTile(15, 27, 15);
		setTile(16, 27, 16);
		setTile(16, 27, 17);
		setTile(15, 27, 18);
		setTile(15, 27, 19);
		setTile(15, 27, 20);
		setTile(15, 27, 21);
		setTile(15, 27, 22);
		setTile(15, 27, 23);
		setTile(15, 27, 24);
		setTile(15, 27, 25);
		setTile(15, 27, 26);
		setTile(15, 27, 27);
		setTile(16, 27, 28);
		setTile(16, 27, 29);
		setTile(16, 28, 0);
		setTile(16, 28, 1);
		setTile(16, 28, 2);
		setTile(16, 28, 3);
		setTile(16, 28, 4);
		setTile(16, 28, 5);
		setTile(16, 28, 6);
		setTile(16, 28, 7);
		setTile(16, 28, 8);
		setTile(16, 28, 9);
		setTile(16, 28, 10);
		setTile(16, 28, 11);
		setTile(16, 28, 12);
		setTile(16, 28, 13);
		setTile(16, 28, 14);
		setTile(16, 28, 15);
		setTile(16, 28, 16);
		setTile(16, 28, 17);
		setTile(16, 28, 18);
		setTile(16, 28, 19);
		setTile(16, 28, 20);
		setTile(16, 28, 21);
		setTile(16, 28, 22);
		setTile(16, 28, 23);
		setTile(16, 28, 24);
		setTile(16, 28, 25);
		setTile(16, 28, 26);
		setTile(16, 28, 27);
		setTile(16, 28, 28);
		setTile(16, 28, 29);
		// Row 29 is wall except at x 12 and 13, the only floor cells on the bottom edge;
		// processClick treats moves there as leaving the ruins.
		setTile(16, 29, 0);
		setTile(16, 29, 1);
		setTile(16, 29, 2);
		setTile(16, 29, 3);
		setTile(16, 29, 4);
		setTile(16, 29, 5);
		setTile(16, 29, 6);
		setTile(16, 29, 7);
		setTile(16, 29, 8);
		setTile(16, 29, 9);
		setTile(16, 29, 10);
		setTile(16, 29, 11);
		setTile(16, 29, 12);
		setTile(16, 29, 13);
		setTile(16, 29, 14);
		setTile(16, 29, 15);
		setTile(16, 29, 16);
		setTile(16, 29, 17);
		setTile(16, 29, 18);
		setTile(16, 29, 19);
		setTile(16, 29, 20);
		setTile(16, 29, 21);
		setTile(16, 29, 22);
		setTile(16, 29, 23);
		setTile(16, 29, 24);
		setTile(16, 29, 25);
		setTile(16, 29, 26);
		setTile(16, 29, 27);
		setTile(16, 29, 28);
		setTile(16, 29, 29);
	}

	@Override
	public void processClick(int direction) {
		// Moves off the bottom of the map open an exit prompt instead of moving: direction 501
		// from any cell in row 28, 507 only from (13,28), 506 only from (12,28). Any other
		// direction or position goes to the base handler.
		if ((direction == 501 && this.mGameMain.rpgHero.hero.locationPosition.y == 28)||
				(direction == 507 && this.mGameMain.rpgHero.hero.locationPosition.y == 28 && this.mGameMain.rpgHero.hero.locationPosition.x == 13) ||
				(direction == 506 && this.mGameMain.rpgHero.hero.locationPosition.y == 28 && this.mGameMain.rpgHero.hero.locationPosition.x == 12)) {
			AlertDialog ad = new AlertDialog.Builder(this.mGameMain).create();
			ad.setTitle("Exit?");
			ad.setMessage("Would you like to exit the ruins?");
			ad.setButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Leaves with value 10, the same mode value initializeTileViewability uses to
					// find this location's record.
					mGameMain.exitLocation(10);
					dialog.dismiss();
				}
			});
			// Choosing No only closes the dialog; the hero stays on row 28.
			ad.setButton2("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			ad.show();
		} else {
			super.processClick(direction);
		}
	}

	@Override
	protected boolean isValidPositionForHero(Coordinate c) {
		if (!super.isValidPositionForHero(c))
			return false;
		if (c.x >= mapXSize)
			return false;
		if (c.y >= mapYSize)
			return false;
		if (c.x < 0)
			return false;
		if (c.y < 0)
			return false;
		// Only tile 16 blocks; floor 15 and the battle backdrop 4 are both passable.
		if (mTileGrid[c.x][c.y] == 16)
			return false;
		return true;
	}
	
	@Override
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
		
		// check for other objects in the world
		for (CreatureGroup g : this.mGameMain.rpgHero.locCreatures) {
			// Skips the group being placed, so a group is never rejected for standing on its own
			// cell.
			if (g.equals(group))
				continue;
			if (c.x == g.position.x && c.y == g.position.y) {
				return false;
			}
		}
		// Every artifact blocks its cell here, whether or not it is still active.
		for (Artifact a : this.location.artifacts) {
			if (a.location.x == c.x && a.location.y == c.y) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void initializeTileViewability() {
		super.initializeTileViewability();
		MapLocation location = null;
		// If several records have mode 10, the last one in the list is used.
		for (MapLocation loc : this.mGameMain.rpgHero.locations) {
			if (loc.mode == 10) {
				location = loc;
			}
		}
		if (location != null) {
			if (location.isViewable == null) {
				// Both arrays are created lazily at the full 30 by 30 map size so the copy below
				// never runs out of range.
				location.isViewable = new boolean[mapXSize][mapYSize];
			}
			if (isViewable == null) {
				isViewable = new boolean[mapXSize][mapYSize];
			}
			
			// Values are copied cell by cell into the view's own array rather than sharing the
			// location's array.
			for (int x = 0; x < mapXSize; x++) {
				for (int y = 0; y < mapYSize; y++) {
					isViewable[x][y] = location.isViewable[x][y];
				}
			}
		}
		// Runs even when no record was found, revealing the cells around the hero's current
		// position.
		updateViewability(this.mGameMain.rpgHero.hero.locationPosition, true);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
