/*
 * Runs the cave map: a fixed 24 by 24 grid of wall and floor tiles laid out by clearTiles, on
 * which the hero moves, random Giant Rat, Kobold or Giant Spider groups are placed, and a
 * stationary bear is added for the "Dangerous Bear" quest. setMode drives the screen: mode 1 is
 * turned into mode 2 (exploring), mode 3 is battle, and mode 6 frees the tile bitmaps and loads
 * another location. Modes 2, 3 and 6 each end by calling update, and update reschedules itself
 * through RefreshHandler while the mode is 2 or 3, so every tick runs update and then invalidate.
 * checkForCollision switches to battle when the hero shares a square with a creature group. Wall
 * tile 16 blocks both hero and creatures, and creature groups also block each other.
 */
package braderix.rpg.lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class CaveView extends LandView {
	/**
	 * Drives the tick loop; update calls its sleep in modes 2 and 3, so the loop stops as soon as
	 * the mode is anything else.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();
	
	/**
	 * Square where the quest bear is placed; clearTiles makes (20,9) a floor tile (15), so
	 * creature placement there is not rejected as a wall.
	 */
	private Coordinate bearLocation = new Coordinate(20, 9);
	
	class RefreshHandler extends Handler {

        /**
         * Each delayed message runs one tick: update advances game state and may schedule the next
         * message, then invalidate asks the view to redraw with the new tiles.
         */
        @Override 

        public void handleMessage(Message msg) {
            CaveView.this.update();
            CaveView.this.invalidate();
        }

        public void sleep(long delayMillis) {
        	// Dropping any pending message first keeps at most one tick queued, so calling sleep
        	// from several paths, such as setMode and update, does not speed up the loop.
        	this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };
	
	public CaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mView is passed back to processClick when update replays a pending touch.
		mView = this;
		initSeafieldView();
	}
	
	/**
	 * Setup that must run before any drawing: the map size fixes the bounds used by
	 * isValidPositionForHero and by addNewCreature's random coordinates.
	 */
	private void initSeafieldView() {
        //focusable so that it can handle input
        setFocusable(true);
        mapXSize = 24;
        mapYSize = 24;
        // Every square starts hidden; initializeTileViewability later copies the saved visibility
        // of the cave location over these values.
        isViewable = new boolean[mapXSize][mapYSize];
        for (int x = 0; x < mapXSize; x++) {
        	for (int y = 0; y < mapYSize; y++) {
        		isViewable[x][y] = false;
        	}
        }
        // onTouch is the inherited listener; update later replays its pending ACTION_UP through
        // processClick.
        this.setOnTouchListener(onTouch);
    }	
	
	/**
	 * Marks tiles as loaded and fills slots 0 to 23 of the tile array with drawables; every index
	 * used in this class (2 to 22) fits in those 24 slots, and slots 4 and 15 share the same
	 * drawable.
	 */
	@Override
	protected void loadAllTiles() {
		initialized = true;
		Resources r = this.getContext().getResources();
		resetTiles(24);
		//creature tiles
		loadTile(2, r.getDrawable(R.drawable.hero5));
		loadTile(5, r.getDrawable(R.drawable.rat));				
		loadTile(4, r.getDrawable(R.drawable.brick_tile_dark));
		loadTile(6, r.getDrawable(R.drawable.rat2));
		loadTile(7, r.getDrawable(R.drawable.rat3));
		loadTile(8, r.getDrawable(R.drawable.rat4));
		loadTile(19, r.getDrawable(R.drawable.spider));	
		loadTile(14, r.getDrawable(R.drawable.cave));
		loadTile(15, r.getDrawable(R.drawable.brick_tile_dark));
		loadTile(16, r.getDrawable(R.drawable.wall));
		loadTile(17, r.getDrawable(R.drawable.bear));
		loadTile(21, r.getDrawable(R.drawable.kobold));
		loadTile(22, r.getDrawable(R.drawable.chest1));	
	}    


	
	
	/**
	 * Returns an empty Bundle; no cave state is written into it.
	 */
	public Bundle saveState() {
		Bundle map = new Bundle();
		return map;
	}
	
	/**
	 * Ignores the bundle and sets mode 0, which none of this class's mode branches handle, so
	 * update is not called from here.
	 */
	public void restoreState(Bundle icicle) {
		setMode(0);
	}
	
	
	/**
	 * The exit prompt appears only for action 501 or 506 on square (2,22) and for 501 or 507 on
	 * square (3,22); for example action 507 on (2,22) falls through to the inherited handling. Any
	 * other action or square is passed to the superclass unchanged.
	 */
	@Override
	public void processClick (int newAction) {
		if (newAction == 501 || newAction == 507 || newAction == 506) {
			// the cave exit is at (2,22) and (3,22)
			if ((mGameMain.rpgHero.hero.locationPosition.x == 2 && mGameMain.rpgHero.hero.locationPosition.y == 22 && (newAction == 501 || newAction == 506))					
					|| (mGameMain.rpgHero.hero.locationPosition.x == 3 && mGameMain.rpgHero.hero.locationPosition.y == 22 && (newAction == 501 || newAction == 507))) {
				// The dialog is built on mGameMain rather than this view's context; the hero does
				// not move for this action.
				AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
				ad.setTitle( "Exit?" );
				ad.setMessage("Would you like to exit the cave?" );
				ad.setButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Leaving the cave is handed to mGameMain with 7, the same value
						// initializeTileViewability uses to find this cave's MapLocation.
						mGameMain.exitLocation(7);
						dialog.dismiss();				   
					}
				});
				ad.setButton2("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();                    
					}
				});
				ad.show();	
			} else {
				super.processClick(newAction);
			}			
		} else {
			super.processClick(newAction);
		}
	}
	
    /**
     * Returns true if any creature group stands on the hero's square, and as a side effect picks
     * up every active artifact on that square.
     */
    @Override
    protected boolean checkForCollision(View view) {
    	boolean collision = false;
    	for (CreatureGroup c : mGameMain.rpgHero.locCreatures) {
        	if (c.position.x == mGameMain.rpgHero.hero.locationPosition.x && c.position.y == mGameMain.rpgHero.hero.locationPosition.y) {
        		collision = true;        		
        		// If several groups share the hero's square, each match calls setMode(3) and the
        		// alert again, and mCollisionCreature ends up holding the index of the last one in
        		// the list.
        		mCollisionCreature = mGameMain.rpgHero.locCreatures.indexOf(c);
        		setMode(3);
        		showAlert(new Action("BATTLE!!!"));	
        	}
        }
        // this.location is the MapLocation chosen in initializeTileViewability, so that must have
        // run and found a mode 7 location before collisions are checked.
        for (Artifact art : this.location.artifacts) {
        	if (art.isActive && art.location.x == mGameMain.rpgHero.hero.locationPosition.x && art.location.y == mGameMain.rpgHero.hero.locationPosition.y) {
        		boolean remove = foundArtifact(art);
        		if (remove) {
        			// Only artifacts for which foundArtifact returns true are switched off; the
        			// rest stay active and are offered again the next time the hero steps here.
        			art.isActive = false;
        		}
        	} 
        }
       
        return collision;
    }

	
	/**
	 * Runs the superclass mode change, then this cave's extra handling for modes 1, 2, 3 and 6.
	 */
	@Override
	public void setMode(int newMode) {
		// The previous mode must be read before super.setMode and the assignment below overwrite
		// mMode, because the bear logic depends on whether the player is coming back from battle
		// (mode 3).
		int oldMode = mMode;
		super.setMode(newMode);
		
		mMode = newMode;
		// Mode 1 reruns setMode with 2, and in that inner call oldMode is 1, so the bear defeat
		// branch, which needs oldMode 3, cannot fire on this path.
		if (newMode == 1) {
			setMode(2);
		}
		if (newMode == 2) {
			// see if we've defeated a bear
			Quest bear = mGameMain.rpgHero.getQuest("Dangerous Bear");
			// Quest step 2 counts as finished only when returning from battle with no "Bear" group
			// left in locCreatures; for example if the hero fled and the bear still stands,
			// nothing is shown.
			if (bear != null && oldMode == 3 && bear.step == 2 && ! this.isBearPresent()) {
				int step = bear.step;
				final AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();					
				ad.setMessage(bear.finishText.get(step));
				ad.setTitle("Bear Defeated!");
				ad.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();				   
					}
				});
				ad.show();
				// completeStep runs after the dialog is shown but before it is dismissed, since
				// show does not block.
				bear.completeStep(mGameMain.rpgHero.hero);
			} 	
			// we've found it but we haven't cleared it
			if (bear != null && ! bear.isComplete() && oldMode != 3 && (bear.step == 1 || bear.step == 2)) {							
				//if it we haven't encountered creature then add it
				if (! isBearPresent()) {
					// add a new creature (bear) and put him at a specific coordinate
					CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, bearLocation, "Bear", mGameMain.getDb(), 1);
					// The bear is marked not moveable so it stays on bearLocation; isBearPresent
					// stops a second bear being added when mode 2 is entered again.
					cg.isMoveable = false;
					mGameMain.rpgHero.locCreatures.add(cg);
				}
				// if it is the first time, the show the text
				if (bear.step == 1) {
					// At step 1 the found text is shown once, and completeStep then moves the
					// quest on, so later entries into mode 2 only re-add a missing bear.
					final AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
					ad.setButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();				   
						}
					});
					ad.setTitle("Bear Cave Found");
					ad.setMessage(bear.finishText.get(bear.step));
					ad.show();
					bear.completeStep(mGameMain.rpgHero.hero);
				}
			}
			// Starts or continues the mode 2 tick loop.
			this.update();
		}
		if (newMode == 3) {
			// Battle paints every visible tile, mXTileCount by mYTileCount, with tile 4; the cave
			// layout returns only when clearTiles is run again.
			for (int y = 0; y < mYTileCount; y++) {
				for (int x = 0; x < mXTileCount; x++) {
					setTile(4, x, y);
				}
			}
			this.update();
		}
		if (newMode == 6) {
			// Bitmaps are freed before LoadLocation switches to mCollisionLocation; once recycled
			// they cannot be drawn, so this step belongs only right before leaving the view.
			recycleImages();
			this.mGameMain.LoadLocation(this.mCollisionLocation);
			
			this.update();
		}
	}
	
	/**
	 * Recycles each non-null tile bitmap, then asks the JVM for a garbage collection so the native
	 * pixel memory can be reclaimed before the next location loads its own tiles.
	 */
	private void recycleImages() {
		for (Bitmap bmp : mTileArray) {
			if (bmp != null) {
				bmp.recycle();
			}
		}	
		System.gc();
	}
	
	/**
	 * Scans the whole creature list and returns true if any group's type is exactly "Bear"; an
	 * empty list gives false.
	 */
	private boolean isBearPresent() {
		boolean found = false;
		for (CreatureGroup c : mGameMain.rpgHero.locCreatures) {
			if (c.creatureType().equals("Bear")) {
				found = true;
			}
		}
		return found; 
	}
	
	/**
	 * One tick: in mode 2 hero and touch handling run at most once per mMoveDelay, in mode 3 a
	 * battle step runs once that delay has passed, and both modes queue the next tick. For example
	 * with mMoveDelay 500 and mLastMove 1000, a tick at 1400 only reschedules, while one at 1600
	 * does the work.
	 */
	public void update() {
		super.update();
		long now = System.currentTimeMillis();
		if (mMode == 2) {
        	if (now - mLastMove > mMoveDelay) {                   	
        		updateHero();
        		// A touch released since the last move is handled here, inside the tick, rather
        		// than in the listener.
        		if (currentAction == MotionEvent.ACTION_UP) {
        			processClick(currentActionX, currentActionY, mView);
        			// Resetting to ACTION_CANCEL makes sure the same release is processed only
        			// once.
        			currentAction = MotionEvent.ACTION_CANCEL;
        		}
        		mLastMove = now;
        	}
        	mRedrawHandler.sleep(mMoveDelay);
        } else if (mMode == 3) {
        	// Battle forces a 500 ms delay; mMoveDelay is not restored here, so it stays 500 when
        	// exploring resumes.
        	mMoveDelay = 500;
        	if (now - mLastMove > mMoveDelay) {
        		// mLastMove is not updated in this branch, so whether processBattle runs on each
        		// tick depends on what processBattle does with it.
        		processBattle();
        	}
    		mRedrawHandler.sleep(mMoveDelay);
    		
        }
	}
	
	/**
	 * Adds nothing to the inherited creature update.
	 */
	protected void updateCreatures () {
		super.updateCreatures();
	}
	
	/**
	 * Picks a creature type from one roll of 0 to 99: 0 to 33 (34 values) gives Giant Rat, 34 to
	 * 66 gives Kobold and 67 to 99 gives Giant Spider; for example a roll of 50 gives a Kobold
	 * group. The group is built before its square is known.
	 */
	@Override
    protected void addNewCreature() {    	        	
        // add the creature
        Random rnd = new Random();
		Coordinate coord = null;
        CreatureGroup group;
		//randomly determine what creature
		int creatureType = rnd.nextInt(100);
		if (creatureType >= 0 && creatureType <= 33) {
			group = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Giant Rat", mGameMain.getDb());
		} else if (creatureType <= 66) {
			group = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold", mGameMain.getDb());
		} else {
			group = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Giant Spider", mGameMain.getDb());
		} 
		boolean found = false;
        // Draws random squares until isValidPositionForCreature accepts one, so it keeps looping
        // for as long as no free floor square exists.
        while (! found) {
        	coord = new Coordinate(rnd.nextInt(mapXSize), rnd.nextInt(mapYSize));
        	if (isValidPositionForCreature(group, coord)) {
        		group.position = coord;	
        		found = true;
        	}
        }
		// The group joins the shared creature list used by collisions, bear checks and placement.
		mGameMain.rpgHero.locCreatures.add(group);	
		
    }
	
	/**
	 * If there is no hero yet, a level 1 hero is created and drawn with tile 2 at its starting
	 * square.
	 */
	private void updateHero() {
		if (mGameMain.rpgHero.hero == null) {
			mGameMain.rpgHero.hero = new Hero(1);
			setTile(2, mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
		}
	}
	
	/**
	 * Lays out the fixed cave as setTile(tile, x, y) calls: 16 is wall, which blocks movement, and
	 * 15 is floor. The outer columns x 0 and 23 and row y 0 are all wall, and floor reaches the
	 * bottom edge only at (2,23) and (3,23), below the exit squares checked in processClick.
	 */
	@Override	
	public void clearTiles() {																							
		setTile(16, 0, 0);setTile(16, 0, 1);setTile(16, 0, 2);setTile(16, 0, 3);setTile(16, 0, 4);																				
		setTile(16, 0, 5);setTile(16, 0, 6);setTile(16, 0, 7);setTile(16, 0, 8);setTile(16, 0, 9);																				
		setTile(16, 0, 10);setTile(16, 0, 11);setTile(16, 0, 12);setTile(16, 0, 13);setTile(16, 0, 14);																				
		setTile(16, 0, 15);setTile(16, 0, 16);setTile(16, 0, 17);setTile(16, 0, 18);setTile(16, 0, 19);																				
		setTile(16, 0, 20);setTile(16, 0, 21);setTile(16, 0, 22);setTile(16, 0, 23);setTile(16, 1, 0);																				
		setTile(15, 1, 1);setTile(16, 1, 2);setTile(16, 1, 3);setTile(16, 1, 4);setTile(16, 1, 5);																				
		setTile(16, 1, 6);setTile(16, 1, 7);setTile(16, 1, 8);setTile(16, 1, 9);setTile(16, 1, 10);																				
		setTile(16, 1, 11);setTile(16, 1, 12);setTile(16, 1, 13);setTile(16, 1, 14);setTile(16, 1, 15);														
		setTile(16, 1, 16);setTile(16, 1, 17);setTile(15, 1, 18);setTile(15, 1, 19);setTile(15, 1, 20);																				
		setTile(15, 1, 21);setTile(16, 1, 22);setTile(16, 1, 23);setTile(16, 2, 0);setTile(15, 2, 1);																				
		setTile(16, 2, 2);setTile(16, 2, 3);setTile(16, 2, 4);setTile(16, 2, 5);setTile(16, 2, 6);																				
		setTile(16, 2, 7);setTile(16, 2, 8);setTile(16, 2, 9);setTile(16, 2, 10);setTile(16, 2, 11);																	
		setTile(16, 2, 12);setTile(16, 2, 13);setTile(16, 2, 14);setTile(16, 2, 15);setTile(16, 2, 16);																				
		setTile(16, 2, 17);setTile(15, 2, 18);setTile(15, 2, 19);setTile(15, 2, 20);setTile(15, 2, 21);																	
		setTile(15, 2, 22);setTile(15, 2, 23);setTile(16, 3, 0);setTile(15, 3, 1);setTile(16, 3, 2);														
		setTile(16, 3, 3);setTile(16, 3, 4);setTile(16, 3, 5);setTile(16, 3, 6);setTile(16, 3, 7);												
		setTile(16, 3, 8);setTile(16, 3, 9);setTile(16, 3, 10);setTile(16, 3, 11);setTile(16, 3, 12);															
		setTile(16, 3, 13);setTile(16, 3, 14);setTile(16, 3, 15);setTile(16, 3, 16);setTile(15, 3, 17);														
		setTile(15, 3, 18);setTile(16, 3, 19);setTile(16, 3, 20);setTile(15, 3, 21);setTile(15, 3, 22);														
		setTile(15, 3, 23);setTile(16, 4, 0);setTile(15, 4, 1);setTile(16, 4, 2);setTile(16, 4, 3);														
		setTile(16, 4, 4);setTile(16, 4, 5);setTile(16, 4, 6);setTile(16, 4, 7);setTile(16, 4, 8);												
		setTile(16, 4, 9);setTile(16, 4, 10);setTile(16, 4, 11);setTile(16, 4, 12);setTile(16, 4, 13);															
		setTile(16, 4, 14);setTile(16, 4, 15);setTile(16, 4, 16);setTile(15, 4, 17);setTile(15, 4, 18);														
		setTile(16, 4, 19);setTile(16, 4, 20);setTile(16, 4, 21);setTile(16, 4, 22);setTile(16, 4, 23);														
		setTile(16, 5, 0);setTile(15, 5, 1);setTile(15, 5, 2);setTile(16, 5, 3);setTile(16, 5, 4);														
		setTile(16, 5, 5);setTile(16, 5, 6);setTile(16, 5, 7);setTile(16, 5, 8);setTile(16, 5, 9);										
		setTile(16, 5, 10);setTile(16, 5, 11);setTile(16, 5, 12);setTile(16, 5, 13);setTile(16, 5, 14);																
		setTile(16, 5, 15);setTile(16, 5, 16);setTile(15, 5, 17);setTile(15, 5, 18);setTile(15, 5, 19);																	
		setTile(16, 5, 20);setTile(16, 5, 21);setTile(16, 5, 22);setTile(16, 5, 23);setTile(16, 6, 0);																			
		setTile(15, 6, 1);setTile(15, 6, 2);setTile(16, 6, 3);setTile(16, 6, 4);setTile(16, 6, 5);																								
		setTile(16, 6, 6);setTile(15, 6, 7);setTile(15, 6, 8);setTile(15, 6, 9);setTile(16, 6, 10);																				
		setTile(16, 6, 11);setTile(16, 6, 12);setTile(16, 6, 13);setTile(16, 6, 14);setTile(16, 6, 15);																			
		setTile(16, 6, 16);setTile(15, 6, 17);setTile(15, 6, 18);setTile(15, 6, 19);setTile(16, 6, 20);														
		setTile(16, 6, 21);setTile(16, 6, 22);setTile(16, 6, 23);setTile(16, 7, 0);setTile(15, 7, 1);														
		setTile(15, 7, 2);setTile(15, 7, 3);setTile(16, 7, 4);setTile(15, 7, 5);setTile(15, 7, 6);												
		setTile(15, 7, 7);setTile(15, 7, 8);setTile(15, 7, 9);setTile(15, 7, 10);setTile(15, 7, 11);															
		setTile(16, 7, 12);setTile(16, 7, 13);setTile(16, 7, 14);setTile(16, 7, 15);setTile(16, 7, 16);															
		setTile(15, 7, 17);setTile(15, 7, 18);setTile(15, 7, 19);setTile(15, 7, 20);setTile(16, 7, 21);													
		setTile(16, 7, 22);setTile(16, 7, 23);setTile(16, 8, 0);setTile(16, 8, 1);setTile(15, 8, 2);								
		setTile(15, 8, 3);setTile(15, 8, 4);setTile(15, 8, 5);setTile(15, 8, 6);setTile(16, 8, 7);								
		setTile(15, 8, 8);setTile(16, 8, 9);setTile(15, 8, 10);setTile(15, 8, 11);setTile(15, 8, 12);													
		setTile(16, 8, 13);setTile(16, 8, 14);setTile(16, 8, 15);setTile(16, 8, 16);setTile(16, 8, 17);												
		setTile(16, 8, 18);setTile(15, 8, 19);setTile(15, 8, 20);setTile(16, 8, 21);setTile(16, 8, 22);												
		setTile(16, 8, 23);setTile(16, 9, 0);setTile(16, 9, 1);setTile(16, 9, 2);setTile(15, 9, 3);								
		setTile(15, 9, 4);setTile(15, 9, 5);setTile(16, 9, 6);setTile(16, 9, 7);setTile(15, 9, 8);									
		setTile(16, 9, 9);setTile(16, 9, 10);setTile(16, 9, 11);setTile(15, 9, 12);setTile(15, 9, 13);										
		setTile(16, 9, 14);setTile(16, 9, 15);setTile(16, 9, 16);setTile(16, 9, 17);setTile(16, 9, 18);											
		setTile(15, 9, 19);setTile(15, 9, 20);setTile(16, 9, 21);setTile(16, 9, 22);setTile(16, 9, 23);											
		setTile(16, 10, 0);setTile(16, 10, 1);setTile(16, 10, 2);setTile(16, 10, 3);setTile(16, 10, 4);													
		setTile(16, 10, 5);setTile(16, 10, 6);setTile(15, 10, 7);setTile(15, 10, 8);setTile(16, 10, 9);													
		setTile(16, 10, 10);setTile(16, 10, 11);setTile(16, 10, 12);setTile(15, 10, 13);setTile(16, 10, 14);											
		setTile(16, 10, 15);setTile(16, 10, 16);setTile(16, 10, 17);setTile(16, 10, 18);setTile(16, 10, 19);														
		setTile(15, 10, 20);setTile(16, 10, 21);setTile(16, 10, 22);setTile(16, 10, 23);setTile(16, 11, 0);											
		setTile(16, 11, 1);setTile(16, 11, 2);setTile(16, 11, 3);setTile(15, 11, 4);setTile(15, 11, 5);												
		setTile(15, 11, 6);setTile(15, 11, 7);setTile(15, 11, 8);setTile(16, 11, 9);setTile(16, 11, 10);												
		setTile(16, 11, 11);setTile(16, 11, 12);setTile(15, 11, 13);setTile(16, 11, 14);setTile(16, 11, 15);											
		setTile(16, 11, 16);setTile(16, 11, 17);setTile(16, 11, 18);setTile(15, 11, 19);setTile(15, 11, 20);												
		setTile(15, 11, 21);setTile(16, 11, 22);setTile(16, 11, 23);setTile(16, 12, 0);setTile(16, 12, 1);											
		setTile(16, 12, 2);setTile(15, 12, 3);setTile(15, 12, 4);setTile(15, 12, 5);setTile(15, 12, 6);												
		setTile(15, 12, 7);setTile(16, 12, 8);setTile(16, 12, 9);setTile(16, 12, 10);setTile(16, 12, 11);													
		setTile(15, 12, 12);setTile(15, 12, 13);setTile(15, 12, 14);setTile(16, 12, 15);setTile(16, 12, 16);											
		setTile(16, 12, 17);setTile(16, 12, 18);setTile(16, 12, 19);setTile(15, 12, 20);setTile(15, 12, 21);												
		setTile(16, 12, 22);setTile(16, 12, 23);setTile(16, 13, 0);setTile(16, 13, 1);setTile(15, 13, 2);											
		setTile(15, 13, 3);setTile(15, 13, 4);setTile(15, 13, 5);setTile(15, 13, 6);setTile(15, 13, 7);											
		setTile(15, 13, 8);setTile(16, 13, 9);setTile(16, 13, 10);setTile(16, 13, 11);setTile(16, 13, 12);												
		setTile(15, 13, 13);setTile(15, 13, 14);setTile(15, 13, 15);setTile(16, 13, 16);setTile(16, 13, 17);											
		setTile(16, 13, 18);setTile(16, 13, 19);setTile(15, 13, 20);setTile(15, 13, 21);setTile(16, 13, 22);											
		setTile(16, 13, 23);setTile(16, 14, 0);setTile(16, 14, 1);setTile(15, 14, 2);setTile(15, 14, 3);											
		setTile(15, 14, 4);setTile(15, 14, 5);setTile(15, 14, 6);setTile(15, 14, 7);setTile(15, 14, 8);												
		setTile(16, 14, 9);setTile(16, 14, 10);setTile(16, 14, 11);setTile(16, 14, 12);setTile(16, 14, 13);											
		setTile(15, 14, 14);setTile(15, 14, 15);setTile(15, 14, 16);setTile(15, 14, 17);setTile(16, 14, 18);											
		setTile(16, 14, 19);setTile(15, 14, 20);setTile(15, 14, 21);setTile(16, 14, 22);setTile(16, 14, 23);											
		setTile(16, 15, 0);setTile(15, 15, 1);setTile(15, 15, 2);setTile(15, 15, 3);setTile(15, 15, 4);												
		setTile(15, 15, 5);setTile(15, 15, 6);setTile(15, 15, 7);setTile(15, 15, 8);setTile(16, 15, 9);											
		setTile(16, 15, 10);setTile(16, 15, 11);setTile(16, 15, 12);setTile(16, 15, 13);setTile(15, 15, 14);														
		setTile(15, 15, 15);setTile(15, 15, 16);setTile(15, 15, 17);setTile(15, 15, 18);setTile(16, 15, 19);										
		setTile(15, 15, 20);setTile(15, 15, 21);setTile(16, 15, 22);setTile(16, 15, 23);setTile(16, 16, 0);										
		setTile(15, 16, 1);setTile(15, 16, 2);setTile(15, 16, 3);setTile(15, 16, 4);setTile(15, 16, 5);												
		setTile(15, 16, 6);setTile(15, 16, 7);setTile(15, 16, 8);setTile(16, 16, 9);setTile(16, 16, 10);												
		setTile(16, 16, 11);setTile(16, 16, 12);setTile(16, 16, 13);setTile(16, 16, 14);setTile(16, 16, 15);									
		setTile(16, 16, 16);setTile(15, 16, 17);setTile(15, 16, 18);setTile(15, 16, 19);setTile(15, 16, 20);										
		setTile(15, 16, 21);setTile(16, 16, 22);setTile(16, 16, 23);setTile(16, 17, 0);setTile(16, 17, 1);										
		setTile(15, 17, 2);setTile(15, 17, 3);setTile(15, 17, 4);setTile(15, 17, 5);setTile(15, 17, 6);												
		setTile(15, 17, 7);setTile(15, 17, 8);setTile(16, 17, 9);setTile(16, 17, 10);setTile(16, 17, 11);													
		setTile(16, 17, 12);setTile(16, 17, 13);setTile(16, 17, 14);setTile(16, 17, 15);setTile(15, 17, 16);											
		setTile(15, 17, 17);setTile(15, 17, 18);setTile(15, 17, 19);setTile(15, 17, 20);setTile(15, 17, 21);												
		setTile(16, 17, 22);setTile(16, 17, 23);setTile(16, 18, 0);setTile(15, 18, 1);setTile(15, 18, 2);											
		setTile(15, 18, 3);setTile(15, 18, 4);setTile(15, 18, 5);setTile(15, 18, 6);setTile(15, 18, 7);											
		setTile(15, 18, 8);setTile(16, 18, 9);setTile(16, 18, 10);setTile(16, 18, 11);setTile(16, 18, 12);												
		setTile(16, 18, 13);setTile(16, 18, 14);setTile(15, 18, 15);setTile(15, 18, 16);setTile(15, 18, 17);											
		setTile(16, 18, 18);setTile(16, 18, 19);setTile(15, 18, 20);setTile(15, 18, 21);setTile(16, 18, 22);											
		setTile(16, 18, 23);setTile(16, 19, 0);setTile(15, 19, 1);setTile(15, 19, 2);setTile(15, 19, 3);											
		setTile(15, 19, 4);setTile(15, 19, 5);setTile(15, 19, 6);setTile(15, 19, 7);setTile(15, 19, 8);												
		setTile(16, 19, 9);setTile(16, 19, 10);setTile(16, 19, 11);setTile(16, 19, 12);setTile(16, 19, 13);											
		setTile(15, 19, 14);setTile(15, 19, 15);setTile(16, 19, 16);setTile(16, 19, 17);setTile(16, 19, 18);											
		setTile(16, 19, 19);setTile(15, 19, 20);setTile(16, 19, 21);setTile(16, 19, 22);setTile(16, 19, 23);											
		setTile(16, 20, 0);setTile(16, 20, 1);setTile(15, 20, 2);setTile(15, 20, 3);setTile(15, 20, 4);											
		setTile(15, 20, 5);setTile(15, 20, 6);setTile(15, 20, 7);setTile(15, 20, 8);setTile(15, 20, 9);												
		setTile(16, 20, 10);setTile(16, 20, 11);setTile(16, 20, 12);setTile(15, 20, 13);setTile(15, 20, 14);											
		setTile(16, 20, 15);setTile(16, 20, 16);setTile(16, 20, 17);setTile(16, 20, 18);setTile(16, 20, 19);											
		setTile(15, 20, 20);setTile(16, 20, 21);setTile(16, 20, 22);setTile(16, 20, 23);setTile(16, 21, 0);											
		setTile(16, 21, 1);setTile(16, 21, 2);setTile(15, 21, 3);setTile(15, 21, 4);setTile(15, 21, 5);												
		setTile(15, 21, 6);setTile(15, 21, 7);setTile(15, 21, 8);setTile(16, 21, 9);setTile(16, 21, 10);												
		setTile(16, 21, 11);setTile(15, 21, 12);setTile(15, 21, 13);setTile(15, 21, 14);setTile(16, 21, 15);											
		setTile(16, 21, 16);setTile(16, 21, 17);setTile(16, 21, 18);setTile(16, 21, 19);setTile(15, 21, 20);												
		setTile(16, 21, 21);setTile(16, 21, 22);setTile(16, 21, 23);setTile(16, 22, 0);setTile(16, 22, 1);										
		setTile(16, 22, 2);setTile(16, 22, 3);setTile(15, 22, 4);setTile(15, 22, 5);setTile(15, 22, 6);												
		setTile(15, 22, 7);setTile(16, 22, 8);setTile(16, 22, 9);setTile(16, 22, 10);setTile(16, 22, 11);												
		setTile(15, 22, 12);setTile(15, 22, 13);setTile(15, 22, 14);setTile(16, 22, 15);setTile(16, 22, 16);										
		setTile(16, 22, 17);setTile(16, 22, 18);setTile(15, 22, 19);setTile(15, 22, 20);setTile(16, 22, 21);											
		setTile(16, 22, 22);setTile(16, 22, 23);setTile(16, 23, 0);setTile(16, 23, 1);setTile(16, 23, 2);								
		setTile(16, 23, 3);setTile(16, 23, 4);setTile(16, 23, 5);setTile(16, 23, 6);setTile(16, 23, 7);					
		setTile(16, 23, 8);setTile(16, 23, 9);setTile(16, 23, 10);setTile(16, 23, 11);setTile(16, 23, 12);											
		setTile(16, 23, 13);setTile(16, 23, 14);setTile(16, 23, 15);setTile(16, 23, 16);setTile(16, 23, 17);										
		setTile(16, 23, 18);setTile(16, 23, 19);setTile(16, 23, 20);setTile(16, 23, 21);setTile(16, 23, 22);										
		setTile(16, 23, 23);																														
	}
	
	/**
	 * Rejects squares outside the 24 by 24 map, for example (24,5), and wall tiles; creatures are
	 * not checked, so the hero may step onto one and checkForCollision then starts a battle.
	 */
	@Override
	protected boolean isValidPositionForHero (Coordinate c) {
		if (c.x < 0 || c.y < 0 || c.x >= this.mapXSize || c.y >= this.mapYSize) {
			return false;
		}
		return mTileGrid[c.x][c.y] != 16;
	}
	
	@Override
	protected boolean isValidPositionForCreature (CreatureGroup group, Coordinate c) {
		// Creature bounds use the visible tile counts, not mapXSize and mapYSize as the hero check
		// does.
		if (c.y >= mYTileCount || c.x >= mXTileCount) {
			return false;
		}
		if (c.y < 0 || c.x < 0) {
			return false;
		}
		// see if the creature can move here
		int tile = mTileGrid[c.x][c.y];
		if (tile == 16) {//wall, we can't go
			return false;
		}				
				
		// see if any other creature is located at position
		for (CreatureGroup creature : mGameMain.rpgHero.locCreatures) {
			// The group itself is skipped, so a group's current square still counts as free for
			// it; the hero's square is not checked here.
			if (!creature.equals(group)) {
				if (c.x == creature.position.x && c.y == creature.position.y) {
					return false;
				}
			}    				
		}
		return true;
	}
	
	@Override
	protected void initializeTileViewability () {
		super.initializeTileViewability();
		// setup viewable tile
		for (MapLocation loc : mGameMain.rpgHero.locations) {
			// The last location in the list with mode 7 becomes this view's location, which
			// checkForCollision later reads for artifacts.
			if (loc.mode == 7) {
				this.location = loc;
			}
		}
		if (this.location != null) {
			// The array is allocated on first visit and stored on the location, so squares
			// revealed here persist on that object after the view is gone.
			if (this.location.isViewable == null) {
				this.location.isViewable = new boolean[mapXSize][mapYSize];
			}
			for (int x = 0; x < mapXSize; x++) {
	        	for (int y = 0; y < mapYSize; y++) {
	        		// Copies the saved values into the view's own array, overwriting the all-false
	        		// values set in initSeafieldView.
	        		isViewable[x][y] = this.location.isViewable[x][y];
	        	}
	        }
		}
		// Runs whether or not a location was found, so the hero's surroundings are always
		// revealed.
		this.updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
	}
	
}
