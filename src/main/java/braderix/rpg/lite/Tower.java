/*
 * Draws and runs a 28 by 28 tower interior as a LandView subclass. clearTiles lays out walls (tile
 * 16) and open cells (tile 15), loadAllTiles binds drawables to those indices, and the hero and
 * creature position checks reject tile 16. Movement and battle are driven by update, which queues
 * its own next call through RefreshHandler while mMode is 2 or 3. The Wizard Tower quest is held
 * in the tower field and shared by setMode, which advances step 1 on entry, and processClick,
 * which advances step 2 at one spot and spawns a tagged group through setupBossBattle. endBattle
 * advances the quest again when a tagged group is beaten, and checkForCollision hands off to
 * nested locations whose parent is 14.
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

public class Tower extends LandView {
	/**
	 * Wizard Tower quest, null until first needed. setMode fills it from the hero's quests and
	 * processClick from the database through HeroQueries.LoadQuest, whichever runs first; every
	 * later call reuses that same object.
	 */
	Quest tower = null;
	/**
	 * Drives the redraw loop: each update call in mode 2 or 3 queues one delayed message here, and
	 * handling that message calls update again.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();

	public Tower(Context context, AttributeSet attrs) {	
		super (context, attrs);
		// mView is set so that update can pass this view to processClick(x, y, view) when it
		// replays a queued touch.
		mView = this;

	    initSeafieldView();
	}
	/**
	 * Sets the map size to 28 by 28 before building the viewability grid, because the array size
	 * and the later bounds checks both read mapXSize and mapYSize.
	 */
	private void initSeafieldView() {
	    setFocusable(true);
	    mapXSize = 28;
		mapYSize = 28;
	    isViewable = new boolean[mapXSize][mapYSize];
		// A new boolean array in Java is already all false, so this loop only makes the fully
		// hidden starting state explicit.
		for (int x = 0; x < mapXSize; x++) {
			for (int y = 0; y < mapYSize; y++) {
				isViewable[x][y] = false;
			}
		}

	    setOnTouchListener(onTouch);
	}	
	@Override
	protected void loadAllTiles() {
		initialized = true;
	    Resources r = this.getContext().getResources();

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
	    loadTile(25, r.getDrawable(R.drawable.thief));
	    loadTile(24, r.getDrawable(R.drawable.tower));
	    loadTile(26, r.getDrawable(R.drawable.wizard));
	 
	}
    /**
     * Returns an empty Bundle, so none of this view's state is stored here; restoreState likewise
     * ignores its bundle and only sets mode 0.
     */
    public Bundle saveState() {
        Bundle map = new Bundle();
        return map;
    }
    public void restoreState(Bundle icicle) {
    	setMode(0);
    }	

	@Override
	public void processClick(int direction) {
    	// In mode 3 every click goes straight to the parent handler, so neither the exit prompt
    	// nor the quest trigger can fire during a battle.
    	if (mMode != 3) {
	    	// Direction 501 on row 26 asks before leaving. The hero is not moved by this click,
	    	// and only the Yes button calls exitLocation(14); No just closes the dialog.
	    	if (mGameMain.rpgHero.hero.locationPosition.y == 26 && direction == 501) {
				AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
				ad.setTitle("Exit?");
				ad.setMessage("Would you like to exit the Tower?");
				ad.setButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mGameMain.exitLocation(14);
						dialog.dismiss();						
					}
				});
				ad.setButton2("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}
				});
				ad.show();	    		
	    	} else if (((mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(15, 3)) && direction == 502)
	    			|| (mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(15, 2)) && direction == 507))) {
	    		// If setMode has not filled the field yet, the quest is read from the database
	    		// here instead.
	    		if (tower == null) tower = HeroQueries.LoadQuest("Wizard Tower", mGameMain.getDb());
		    	// Only step 2 reacts at this spot; on any other step the click is handled as
		    	// ordinary movement by the parent.
		    	if (tower.step == 2) {
	    			tower.completeStep(mGameMain.rpgHero.hero);
					AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
					// The text is read with step minus one after completeStep, so it matches the
					// step the quest now reports; for example, if step reads 3 afterwards, entry 2
					// of introductions is shown.
					ad.setMessage(tower.introductions.get(tower.step - 1));
					ad.setTitle("Wizard Tower"); 
					ad.setButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ad.show(); 
					
					// show does not wait for Ok, so the group is spawned while the dialog is still
					// open. setupBossBattle gets the step read after completeStep; only 3 or 7
					// spawn a group, and any other value adds nothing.
					setupBossBattle(tower.step);
		    	} else {
		    		super.processClick(direction);	   
		    	}
    		
   			} else {
				super.processClick(direction);
			}
    	} else {
			super.processClick(direction);
    	}
	}	
	@Override
	protected boolean checkForNpc(Coordinate c) {
		return super.checkForNpc(c);
	}	
	@Override
	protected boolean checkForCollision(View view) {
		boolean collision = false;

		for (MapLocation l : mGameMain.rpgHero.locations) {
			if (l.position.equals(mGameMain.rpgHero.hero.locationPosition) && l.parent == 14) {
				collision = true;
				// indexOf finds the first element equal to l. mCollisionLocation must be set
				// before setMode(6), which reads it to pick the location to load.
				mCollisionLocation = mGameMain.rpgHero.locations.indexOf(l);
				setMode(6);
				showAlert(new Action("Entering " + l.toString())); 
			}
		}		
		// With no entrance at the hero's cell, the parent's collision check decides.
		return collision ? true : super.checkForCollision(view);
	}	
	@Override
	public void setMode(int newMode) {
		super.setMode(newMode);
		mMode = newMode;
		if (newMode == 1) setMode(2);
    	if (newMode == 2) {
    		// On the first entry into mode 2 the quest comes from the hero. If the hero has none,
    		// exitLocation(14) runs, a dialog explains why, and the method returns before update,
    		// so the redraw loop is not started for this view.
    		if (tower == null) {
    			tower = mGameMain.rpgHero.getQuest("Wizard Tower");
    			if (tower == null) {
    				mGameMain.exitLocation(14);
    				AlertDialog ad1 = new AlertDialog.Builder(this.getContext()).create();
    				ad1.setMessage("You are unable to find a way into the tower.  Perhaps someone in Athenos knows how to get in.");
    				ad1.setTitle("Tower"); 
    				ad1.setButton("Ok", new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    						dialog.dismiss();
    					}
    				});
    				ad1.show();
    				return;
    			}
    		
    		}
			int step = tower.step;
			// Entering while the quest is on step 1 completes that step and shows an introduction.
			// step is read again after completeStep so the dialog index uses the quest's current
			// step, not the old one.
			if (step == 1) {
				tower.completeStep(mGameMain.rpgHero.hero);			
				step = tower.step;
		    	AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
		    	ad.setMessage(tower.introductions.get(step - 1));
		    	ad.setTitle("Athenos"); 
				ad.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				ad.show(); 				
			}
	    	// Starts the timed loop for mode 2; later ticks come from RefreshHandler.
	    	update();
    	}
    	// Mode 3 covers the visible tile grid, sized by mXTileCount and mYTileCount rather than
    	// the 28 by 28 map, with tile 4, then starts the battle loop.
    	if (newMode == 3) {
        	for (int y = 0; y < mYTileCount; y++) {
        		for (int x = 0; x < mXTileCount; x++) {
        			setTile(4, x, y);
        		}
        	}
    		update();
    	}
    	// Mode 6 loads the location chosen by checkForCollision through mCollisionLocation.
    	if (newMode == 6) {
    		mGameMain.LoadLocation(mCollisionLocation);
    		update();
    	}
    }	
	/**
	 * Spawns one quest-tagged group at a fresh copy of the hero's coordinate, so later moves of
	 * the hero do not move the group. Step 3 adds an "Evil Wizard" group and step 7 a "Kobold
	 * Soldier" group, with a last GetGroup argument of 2 and 4. questName and questExtra are what
	 * endBattle tests to recognise a quest fight. checkForCollision runs right away, so the new
	 * group on the hero's cell is checked at once.
	 */
	private void setupBossBattle(int step) {
		if (step == 3) {
			Coordinate coord = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
			CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Evil Wizard", mGameMain.getDb(), 2);
			cg.questName = "Wizard Tower";
			cg.questExtra = "2";
			mGameMain.rpgHero.locCreatures.add(cg);  
			checkForCollision(this);
		}
		if (step == 7) {
			Coordinate coord = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
			CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold Soldier", mGameMain.getDb(), 4);
			cg.questName = "Passage to Athenos";
			cg.questExtra = "7";
			mGameMain.rpgHero.locCreatures.add(cg);  
			checkForCollision(this);
		}
	}
	@Override
	protected void endBattle() {
		Quest currentQuest;	
		CreatureGroup enemies;
		if (mGameMain.rpgHero.mode == 2) {
			enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
		} else {
			enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
		}
		boolean questCreature = (enemies.questName != null && enemies.questExtra != null);
		if (questCreature) {
			// The flag is raised before super.endBattle, which runs in both cases. The Wizard
			// Tower quest advances once per quest-group defeat, and the dialog shows the
			// introduction for the step it reports after completeStep.
			mGameMain.suppressBattleResult = true;
			currentQuest = mGameMain.rpgHero.getQuest("Wizard Tower");
			currentQuest.completeStep(mGameMain.rpgHero.hero);
			AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
			ad.setMessage(currentQuest.introductions.get(currentQuest.step - 1));
			ad.setTitle("Monsters Defeated!"); 
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			ad.show(); 
		}
		super.endBattle();
	}
	@Override
    public void update() {
    	super.update();
    	long now = System.currentTimeMillis();
       	if (mMode == 2) {
       		if (now - mLastMove > mMoveDelay) {
       			if (currentAction == MotionEvent.ACTION_UP) {
       				processClick(currentActionX, currentActionY, mView);
           			currentAction = MotionEvent.ACTION_CANCEL;
       			}
           		// mLastMove moves forward at each elapsed interval even with no touch waiting, so
           		// a tap is handled on the next interval boundary: with mMoveDelay 200 and
           		// mLastMove 1000, a tap at 1050 is replayed on the first tick after 1200.
           		mLastMove = now;
           	}
       		mRedrawHandler.sleep(mMoveDelay);  
    	} else if (mMode == 3) {
    		mMoveDelay = 500L;
       		if (now - mLastMove > mMoveDelay) {
           		processBattle();
           	}
   		    mRedrawHandler.sleep(mMoveDelay);
    	}
	}	
	@Override
	protected int getOdds(int size) {
    	int odds = 0;
    	if (size == 0) odds = 90;   	
    	if (size == 1) odds = 70;
    	if (size == 2) odds = 50;
    	if (size == 3) odds = 35;
    	if (size == 4) odds = 20;
    	if (size >= 5) odds = 5;
    	return odds;
    }
	@Override
	protected boolean isValidPositionForHero(Coordinate c) {	
		boolean isValid = true;
		if (!super.isValidPositionForHero(c)) {
			isValid = false;
		} else if (c.x >= 0 && c.y >= 0 && c.x < mapXSize && c.y < mapYSize) {	
			if (mTileGrid[c.x][c.y] == 16) {
				isValid = false;
			}
		} else {		
			isValid = false;
		}				
		return isValid;
	}
	
	@Override
	protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c) {	
		boolean isValid = true;
		if (c.y < this.mYTileCount && c.x < this.mXTileCount && c.y >= 0 && c.x >= 0) {
			if (mTileGrid[c.x][c.y] == 16) { 
				isValid = false;
			} else {
				Iterator<CreatureGroup> iterator = mGameMain.rpgHero.locCreatures.iterator();
				while (iterator.hasNext()){
					CreatureGroup g = iterator.next();
					if (!g.equals(group) && c.x == g.position.x && c.y == g.position.y)  {
						isValid = false;
						break;
					}
				}		
			}
		} else {
			isValid = false;
		}		
		return isValid;
	}	
	
	@Override
	public void addNewCreature() {
		Random rnd = new Random();	
		Coordinate coord = null;
		CreatureGroup g;
		int creatureType = rnd.nextInt(100);
		if (creatureType >= 0 && creatureType <= 25) {
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Goblin", mGameMain.getDb());
		} else if (creatureType <= 50) {
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Skeleton", mGameMain.getDb());
		} else if (creatureType <= 75) {
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Orc", mGameMain.getDb());
		} else {
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Ettin", mGameMain.getDb());
		}
		boolean found = false;
		while (!found) {		
			coord = new Coordinate(rnd.nextInt(mapXSize), rnd.nextInt(mapYSize));		
			found = isValidPositionForCreature(g, coord);
		}
		g.position = coord;
		mGameMain.rpgHero.locCreatures.add(g);
	}
	@Override
	protected void initializeTileViewability() {
		super.initializeTileViewability();		
		MapLocation location = null;
		for (MapLocation loc : mGameMain.rpgHero.locations) {
			if (loc.mode == 14) {
				location = loc;
			}
		}
		if (location != null) {
			// The new array is stored on the location itself, so later reads of
			// location.isViewable find it instead of null.
			if (location.isViewable == null) location.isViewable = new boolean[mapXSize][mapYSize];			
			if (isViewable == null) isViewable = new boolean[mapXSize][mapYSize];
			for (int x = 0; x < mapXSize; x++) {
				for (int y = 0; y < mapYSize; y++) {
					// Values are copied one by one into this view's own array rather than sharing
					// the location's array.
					isViewable[x][y] = location.isViewable[x][y];
				}
			}		
		} 
		updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
	}
	@Override
	public void clearTiles() {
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
		setTile(16, 2, 0);
		setTile(16, 2, 1);
		setTile(16, 2, 2);
		setTile(16, 2, 3);
		setTile(16, 2, 4);
		setTile(16, 2, 5);
		setTile(16, 2, 6);
		setTile(16, 2, 7);
		setTile(16, 2, 8);
		setTile(16, 2, 9);
		setTile(16, 2, 10);
		// Column 2 is open only from row 11 through row 18; its other rows are wall.
		setTile(15, 2, 11);
		setTile(15, 2, 12);
		setTile(15, 2, 13);
		setTile(15, 2, 14);
		setTile(15, 2, 15);
		setTile(15, 2, 16);
		setTile(15, 2, 17);
		setTile(15, 2, 18);
		setTile(16, 2, 19);
		setTile(16, 2, 20);
		setTile(16, 2, 21);
		setTile(16, 2, 22);
		setTile(16, 2, 23);
		setTile(16, 2, 24);
		setTile(16, 2, 25);
		setTile(16, 2, 26);
		setTile(16, 2, 27);
		setTile(16, 3, 0);
		setTile(16, 3, 1);
		setTile(16, 3, 2);
		setTile(16, 3, 3);
		setTile(16, 3, 4);
		setTile(16, 3, 5);
		setTile(16, 3, 6);
		setTile(16, 3, 7);
		setTile(16, 3, 8);
		setTile(16, 3, 9);
		setTile(16, 3, 10);
		setTile(15, 3, 11);
		setTile(15, 3, 12);
		setTile(15, 3, 13);
		setTile(15, 3, 14);
		setTile(15, 3, 15);
		setTile(15, 3, 16);
		setTile(15, 3, 17);
		setTile(15, 3, 18);
		setTile(16, 3, 19);
		setTile(16, 3, 20);
		setTile(16, 3, 21);
		setTile(16, 3, 22);
		setTile(16, 3, 23);
		setTile(16, 3, 24);
		setTile(16, 3, 25);
		setTile(16, 3, 26);
		setTile(16, 3, 27);
		setTile(16, 4, 0);
		setTile(16, 4, 1);
		setTile(16, 4, 2);
		setTile(16, 4, 3);
		setTile(16, 4, 4);
		setTile(16, 4, 5);
		setTile(16, 4, 6);
		setTile(16, 4, 7);
		setTile(16, 4, 8);
		setTile(16, 4, 9);
		setTile(16, 4, 10);
		setTile(15, 4, 11);
		setTile(15, 4, 12);
		setTile(15, 4, 13);
		setTile(15, 4, 14);
		setTile(15, 4, 15);
		setTile(15, 4, 16);
		setTile(15, 4, 17);
		setTile(15, 4, 18);
		setTile(16, 4, 19);
		setTile(16, 4, 20);
		setTile(15, 4, 21);
		setTile(16, 4, 22);
		setTile(16, 4, 23);
		setTile(16, 4, 24);
		setTile(16, 4, 25);
		setTile(16, 4, 26);
		setTile(16, 4, 27);
		setTile(16, 5, 0);
		setTile(16, 5, 1);
		setTile(16, 5, 2);
		setTile(16, 5, 3);
		setTile(16, 5, 4);
		setTile(15, 5, 5);
		setTile(15, 5, 6);
		setTile(15, 5, 7);
		setTile(15, 5, 8);
		setTile(16, 5, 9);
		setTile(16, 5, 10);
		setTile(15, 5, 11);
		setTile(15, 5, 12);
		setTile(15, 5, 13);
		setTile(15, 5, 14);
		setTile(15, 5, 15);
		setTile(15, 5, 16);
		setTile(15, 5, 17);
		setTile(15, 5, 18);
		setTile(16, 5, 19);
		setTile(16, 5, 20);
		setTile(15, 5, 21);
		setTile(15, 5, 22);
		setTile(16, 5, 23);
		setTile(16, 5, 24);
		setTile(16, 5, 25);
		setTile(16, 5, 26);
		setTile(16, 5, 27);
		setTile(16, 6, 0);
		setTile(16, 6, 1);
		setTile(16, 6, 2);
		setTile(16, 6, 3);
		setTile(15, 6, 4);
		setTile(15, 6, 5);
		setTile(16, 6, 6);
		setTile(15, 6, 7);
		setTile(15, 6, 8);
		setTile(16, 6, 9);
		setTile(16, 6, 10);
		setTile(16, 6, 11);
		setTile(16, 6, 12);
		setTile(16, 6, 13);
		setTile(16, 6, 14);
		setTile(16, 6, 15);
		setTile(16, 6, 16);
		setTile(16, 6, 17);
		setTile(15, 6, 18);
		setTile(16, 6, 19);
		setTile(16, 6, 20);
		setTile(15, 6, 21);
		setTile(15, 6, 22);
		setTile(15, 6, 23);
		setTile(16, 6, 24);
		setTile(16, 6, 25);
		setTile(16, 6, 26);
		setTile(16, 6, 27);
		setTile(16, 7, 0);
		setTile(16, 7, 1);
		setTile(16, 7, 2);
		setTile(15, 7, 3);
		setTile(15, 7, 4);
		setTile(16, 7, 5);
		setTile(16, 7, 6);
		setTile(15, 7, 7);
		setTile(15, 7, 8);
		setTile(15, 7, 9);
		setTile(16, 7, 10);
		setTile(16, 7, 11);
		setTile(16, 7, 12);
		setTile(16, 7, 13);
		setTile(16, 7, 14);
		setTile(16, 7, 15);
		setTile(16, 7, 16);
		setTile(16, 7, 17);
		setTile(15, 7, 18);
		setTile(15, 7, 19);
		setTile(15, 7, 20);
		setTile(15, 7, 21);
		setTile(15, 7, 22);
		setTile(15, 7, 23);
		setTile(15, 7, 24);
		setTile(16, 7, 25);
		setTile(16, 7, 26);
		setTile(16, 7, 27);
		setTile(16, 8, 0);
		setTile(16, 8, 1);
		setTile(16, 8, 2);
		setTile(15, 8, 3);
		setTile(16, 8, 4);
		setTile(16, 8, 5);
		setTile(16, 8, 6);
		setTile(15, 8, 7);
		setTile(15, 8, 8);
		setTile(15, 8, 9);
		setTile(15, 8, 10);
		setTile(15, 8, 11);
		setTile(15, 8, 12);
		setTile(15, 8, 13);
		setTile(15, 8, 14);
		setTile(16, 8, 15);
		setTile(16, 8, 16);
		setTile(15, 8, 17);
		setTile(15, 8, 18);
		setTile(15, 8, 19);
		setTile(15, 8, 20);
		setTile(15, 8, 21);
		setTile(15, 8, 22);
		setTile(15, 8, 23);
		setTile(15, 8, 24);
		setTile(16, 8, 25);
		setTile(16, 8, 26);
		setTile(16, 8, 27);
		setTile(16, 9, 0);
		setTile(16, 9, 1);
		setTile(15, 9, 2);
		setTile(15, 9, 3);
		setTile(16, 9, 4);
		setTile(15, 9, 5);
		setTile(16, 9, 6);
		setTile(15, 9, 7);
		setTile(15, 9, 8);
		setTile(15, 9, 9);
		setTile(15, 9, 10);
		setTile(15, 9, 11);
		setTile(15, 9, 12);
		setTile(15, 9, 13);
		setTile(15, 9, 14);
		setTile(16, 9, 15);
		setTile(16, 9, 16);
		setTile(15, 9, 17);
		setTile(15, 9, 18);
		setTile(16, 9, 19);
		setTile(16, 9, 20);
		setTile(16, 9, 21);
		setTile(16, 9, 22);
		setTile(15, 9, 23);
		setTile(15, 9, 24);
		setTile(15, 9, 25);
		setTile(16, 9, 26);
		setTile(16, 9, 27);
		setTile(16, 10, 0);
		setTile(16, 10, 1);
		setTile(15, 10, 2);
		setTile(15, 10, 3);
		setTile(15, 10, 4);
		setTile(15, 10, 5);
		setTile(16, 10, 6);
		setTile(15, 10, 7);
		setTile(15, 10, 8);
		setTile(15, 10, 9);
		setTile(15, 10, 10);
		setTile(15, 10, 11);
		setTile(16, 10, 12);
		setTile(16, 10, 13);
		setTile(16, 10, 14);
		setTile(16, 10, 15);
		setTile(16, 10, 16);
		setTile(15, 10, 17);
		setTile(15, 10, 18);
		setTile(16, 10, 19);
		setTile(16, 10, 20);
		setTile(16, 10, 21);
		setTile(16, 10, 22);
		setTile(16, 10, 23);
		setTile(15, 10, 24);
		setTile(15, 10, 25);
		setTile(16, 10, 26);
		setTile(16, 10, 27);
		setTile(16, 11, 0);
		setTile(16, 11, 1);
		setTile(16, 11, 2);
		setTile(16, 11, 3);
		setTile(16, 11, 4);
		setTile(15, 11, 5);
		setTile(16, 11, 6);
		setTile(15, 11, 7);
		setTile(15, 11, 8);
		setTile(15, 11, 9);
		setTile(15, 11, 10);
		setTile(15, 11, 11);
		setTile(16, 11, 12);
		setTile(16, 11, 13);
		setTile(15, 11, 14);
		setTile(15, 11, 15);
		setTile(15, 11, 16);
		setTile(15, 11, 17);
		setTile(15, 11, 18);
		setTile(15, 11, 19);
		setTile(15, 11, 20);
		setTile(15, 11, 21);
		setTile(16, 11, 22);
		setTile(16, 11, 23);
		setTile(15, 11, 24);
		setTile(15, 11, 25);
		setTile(16, 11, 26);
		setTile(16, 11, 27);
		setTile(16, 12, 0);
		setTile(16, 12, 1);
		setTile(16, 12, 2);
		setTile(15, 12, 3);
		setTile(16, 12, 4);
		setTile(15, 12, 5);
		setTile(16, 12, 6);
		setTile(15, 12, 7);
		setTile(15, 12, 8);
		setTile(15, 12, 9);
		setTile(15, 12, 10);
		setTile(15, 12, 11);
		setTile(16, 12, 12);
		setTile(16, 12, 13);
		setTile(15, 12, 14);
		setTile(15, 12, 15);
		setTile(15, 12, 16);
		setTile(15, 12, 17);
		setTile(15, 12, 18);
		setTile(15, 12, 19);
		setTile(15, 12, 20);
		setTile(15, 12, 21);
		setTile(15, 12, 22);
		setTile(16, 12, 23);
		setTile(16, 12, 24);
		setTile(15, 12, 25);
		setTile(16, 12, 26);
		setTile(16, 12, 27);
		setTile(16, 13, 0);
		setTile(15, 13, 1);
		setTile(15, 13, 2);
		setTile(15, 13, 3);
		setTile(16, 13, 4);
		setTile(15, 13, 5);
		setTile(16, 13, 6);
		setTile(15, 13, 7);
		setTile(16, 13, 8);
		setTile(16, 13, 9);
		setTile(16, 13, 10);
		setTile(16, 13, 11);
		setTile(16, 13, 12);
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
		setTile(16, 13, 23);
		setTile(16, 13, 24);
		setTile(15, 13, 25);
		setTile(16, 13, 26);
		setTile(16, 13, 27);
		setTile(16, 14, 0);
		setTile(16, 14, 1);
		setTile(16, 14, 2);
		setTile(15, 14, 3);
		setTile(16, 14, 4);
		setTile(15, 14, 5);
		setTile(16, 14, 6);
		setTile(15, 14, 7);
		setTile(16, 14, 8);
		setTile(15, 14, 9);
		setTile(15, 14, 10);
		setTile(16, 14, 11);
		setTile(16, 14, 12);
		setTile(15, 14, 13);
		setTile(15, 14, 14);
		setTile(15, 14, 15);
		setTile(15, 14, 16);
		setTile(15, 14, 17);
		setTile(15, 14, 18);
		setTile(15, 14, 19);
		setTile(15, 14, 20);
		setTile(15, 14, 21);
		setTile(15, 14, 22);
		setTile(16, 14, 23);
		setTile(16, 14, 24);
		setTile(15, 14, 25);
		setTile(15, 14, 26);
		setTile(15, 14, 27);
		setTile(16, 15, 0);
		setTile(16, 15, 1);
		// (15, 2) and (15, 3), the two cells processClick checks for the quest trigger, are open
		// here.
		setTile(15, 15, 2);
		setTile(15, 15, 3);
		setTile(16, 15, 4);
		setTile(15, 15, 5);
		setTile(16, 15, 6);
		setTile(15, 15, 7);
		setTile(16, 15, 8);
		setTile(15, 15, 9);
		setTile(15, 15, 10);
		setTile(16, 15, 11);
		setTile(16, 15, 12);
		setTile(16, 15, 13);
		setTile(15, 15, 14);
		setTile(15, 15, 15);
		setTile(15, 15, 16);
		setTile(15, 15, 17);
		setTile(15, 15, 18);
		setTile(15, 15, 19);
		setTile(15, 15, 20);
		setTile(15, 15, 21);
		setTile(15, 15, 22);
		setTile(16, 15, 23);
		setTile(16, 15, 24);
		setTile(15, 15, 25);
		setTile(16, 15, 26);
		setTile(16, 15, 27);
		setTile(16, 16, 0);
		setTile(16, 16, 1);
		setTile(15, 16, 2);
		setTile(15, 16, 3);
		setTile(16, 16, 4);
		setTile(15, 16, 5);
		setTile(16, 16, 6);
		setTile(15, 16, 7);
		setTile(16, 16, 8);
		setTile(15, 16, 9);
		setTile(15, 16, 10);
		setTile(15, 16, 11);
		setTile(16, 16, 12);
		setTile(16, 16, 13);
		setTile(15, 16, 14);
		setTile(15, 16, 15);
		setTile(15, 16, 16);
		setTile(15, 16, 17);
		setTile(15, 16, 18);
		setTile(15, 16, 19);
		setTile(15, 16, 20);
		setTile(16, 16, 21);
		setTile(16, 16, 22);
		setTile(16, 16, 23);
		setTile(15, 16, 24);
		setTile(15, 16, 25);
		setTile(16, 16, 26);
		setTile(16, 16, 27);
		setTile(16, 17, 0);
		setTile(16, 17, 1);
		setTile(15, 17, 2);
		setTile(15, 17, 3);
		setTile(16, 17, 4);
		setTile(15, 17, 5);
		setTile(16, 17, 6);
		setTile(15, 17, 7);
		setTile(16, 17, 8);
		setTile(15, 17, 9);
		setTile(15, 17, 10);
		setTile(15, 17, 11);
		setTile(16, 17, 12);
		setTile(16, 17, 13);
		setTile(16, 17, 14);
		setTile(16, 17, 15);
		setTile(16, 17, 16);
		setTile(16, 17, 17);
		setTile(16, 17, 18);
		setTile(16, 17, 19);
		setTile(16, 17, 20);
		setTile(16, 17, 21);
		setTile(16, 17, 22);
		setTile(15, 17, 23);
		setTile(15, 17, 24);
		setTile(15, 17, 25);
		setTile(16, 17, 26);
		setTile(16, 17, 27);
		setTile(16, 18, 0);
		setTile(16, 18, 1);
		setTile(15, 18, 2);
		setTile(15, 18, 3);
		setTile(16, 18, 4);
		setTile(15, 18, 5);
		setTile(16, 18, 6);
		setTile(15, 18, 7);
		setTile(15, 18, 8);
		setTile(15, 18, 9);
		setTile(15, 18, 10);
		setTile(15, 18, 11);
		setTile(16, 18, 12);
		setTile(16, 18, 13);
		setTile(16, 18, 14);
		setTile(16, 18, 15);
		setTile(16, 18, 16);
		setTile(16, 18, 17);
		setTile(16, 18, 18);
		setTile(16, 18, 19);
		setTile(16, 18, 20);
		setTile(16, 18, 21);
		setTile(15, 18, 22);
		setTile(15, 18, 23);
		setTile(15, 18, 24);
		setTile(15, 18, 25);
		setTile(16, 18, 26);
		setTile(16, 18, 27);
		setTile(16, 19, 0);
		setTile(16, 19, 1);
		setTile(16, 19, 2);
		setTile(15, 19, 3);
		setTile(16, 19, 4);
		setTile(15, 19, 5);
		setTile(16, 19, 6);
		setTile(15, 19, 7);
		setTile(16, 19, 8);
		setTile(15, 19, 9);
		setTile(15, 19, 10);
		setTile(15, 19, 11);
		setTile(16, 19, 12);
		setTile(15, 19, 13);
		setTile(15, 19, 14);
		setTile(15, 19, 15);
		setTile(15, 19, 16);
		setTile(15, 19, 17);
		setTile(15, 19, 18);
		setTile(15, 19, 19);
		setTile(16, 19, 20);
		setTile(15, 19, 21);
		setTile(15, 19, 22);
		setTile(15, 19, 23);
		setTile(15, 19, 24);
		setTile(16, 19, 25);
		setTile(16, 19, 26);
		setTile(16, 19, 27);
		setTile(16, 20, 0);
		setTile(16, 20, 1);
		setTile(16, 20, 2);
		setTile(15, 20, 3);
		setTile(15, 20, 4);
		setTile(15, 20, 5);
		setTile(16, 20, 6);
		setTile(15, 20, 7);
		setTile(16, 20, 8);
		setTile(16, 20, 9);
		setTile(16, 20, 10);
		setTile(15, 20, 11);
		setTile(16, 20, 12);
		setTile(15, 20, 13);
		setTile(15, 20, 14);
		setTile(15, 20, 15);
		setTile(15, 20, 16);
		setTile(15, 20, 17);
		setTile(15, 20, 18);
		setTile(15, 20, 19);
		setTile(16, 20, 20);
		setTile(15, 20, 21);
		setTile(15, 20, 22);
		setTile(15, 20, 23);
		setTile(15, 20, 24);
		setTile(16, 20, 25);
		setTile(16, 20, 26);
		setTile(16, 20, 27);
		setTile(16, 21, 0);
		setTile(16, 21, 1);
		setTile(16, 21, 2);
		setTile(16, 21, 3);
		setTile(15, 21, 4);
		setTile(15, 21, 5);
		setTile(16, 21, 6);
		setTile(15, 21, 7);
		setTile(15, 21, 8);
		setTile(15, 21, 9);
		setTile(16, 21, 10);
		setTile(16, 21, 11);
		setTile(16, 21, 12);
		setTile(15, 21, 13);
		setTile(15, 21, 14);
		setTile(15, 21, 15);
		setTile(15, 21, 16);
		setTile(15, 21, 17);
		setTile(15, 21, 18);
		setTile(15, 21, 19);
		setTile(16, 21, 20);
		setTile(15, 21, 21);
		setTile(15, 21, 22);
		setTile(15, 21, 23);
		setTile(16, 21, 24);
		setTile(16, 21, 25);
		setTile(16, 21, 26);
		setTile(16, 21, 27);
		setTile(16, 22, 0);
		setTile(16, 22, 1);
		setTile(16, 22, 2);
		setTile(16, 22, 3);
		setTile(16, 22, 4);
		setTile(16, 22, 5);
		setTile(16, 22, 6);
		setTile(15, 22, 7);
		setTile(16, 22, 8);
		setTile(15, 22, 9);
		setTile(15, 22, 10);
		setTile(15, 22, 11);
		setTile(16, 22, 12);
		setTile(15, 22, 13);
		setTile(15, 22, 14);
		setTile(15, 22, 15);
		setTile(15, 22, 16);
		setTile(15, 22, 17);
		setTile(15, 22, 18);
		setTile(16, 22, 19);
		setTile(16, 22, 20);
		setTile(15, 22, 21);
		setTile(15, 22, 22);
		setTile(16, 22, 23);
		setTile(16, 22, 24);
		setTile(16, 22, 25);
		setTile(16, 22, 26);
		setTile(16, 22, 27);
		setTile(16, 23, 0);
		setTile(16, 23, 1);
		setTile(16, 23, 2);
		setTile(16, 23, 3);
		setTile(16, 23, 4);
		setTile(16, 23, 5);
		setTile(15, 23, 6);
		setTile(15, 23, 7);
		setTile(16, 23, 8);
		setTile(16, 23, 9);
		setTile(16, 23, 10);
		setTile(15, 23, 11);
		setTile(15, 23, 12);
		setTile(15, 23, 13);
		setTile(15, 23, 14);
		setTile(15, 23, 15);
		setTile(15, 23, 16);
		setTile(15, 23, 17);
		setTile(16, 23, 18);
		setTile(16, 23, 19);
		setTile(15, 23, 20);
		setTile(15, 23, 21);
		setTile(16, 23, 22);
		setTile(16, 23, 23);
		setTile(16, 23, 24);
		setTile(16, 23, 25);
		setTile(16, 23, 26);
		setTile(16, 23, 27);
		setTile(16, 24, 0);
		setTile(16, 24, 1);
		setTile(16, 24, 2);
		setTile(16, 24, 3);
		setTile(16, 24, 4);
		setTile(16, 24, 5);
		setTile(16, 24, 6);
		setTile(15, 24, 7);
		setTile(15, 24, 8);
		setTile(15, 24, 9);
		setTile(16, 24, 10);
		setTile(16, 24, 11);
		setTile(16, 24, 12);
		setTile(16, 24, 13);
		setTile(16, 24, 14);
		setTile(16, 24, 15);
		setTile(16, 24, 16);
		setTile(16, 24, 17);
		setTile(16, 24, 18);
		setTile(15, 24, 19);
		setTile(15, 24, 20);
		setTile(16, 24, 21);
		setTile(16, 24, 22);
		setTile(16, 24, 23);
		setTile(16, 24, 24);
		setTile(16, 24, 25);
		setTile(16, 24, 26);
		setTile(16, 24, 27);
		setTile(16, 25, 0);
		setTile(16, 25, 1);
		setTile(16, 25, 2);
		setTile(16, 25, 3);
		setTile(16, 25, 4);
		setTile(16, 25, 5);
		setTile(16, 25, 6);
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
		setTile(15, 25, 17);
		setTile(15, 25, 18);
		setTile(15, 25, 19);
		setTile(16, 25, 20);
		setTile(16, 25, 21);
		setTile(16, 25, 22);
		setTile(16, 25, 23);
		setTile(16, 25, 24);
		setTile(16, 25, 25);
		setTile(16, 25, 26);
		setTile(16, 25, 27);
		// Columns 26 and 27 are wall for every row, closing the map's far edge in x.
		setTile(16, 26, 0);
		setTile(16, 26, 1);
		setTile(16, 26, 2);
		setTile(16, 26, 3);
		setTile(16, 26, 4);
		setTile(16, 26, 5);
		setTile(16, 26, 6);
		setTile(16, 26, 7);
		setTile(16, 26, 8);
		setTile(16, 26, 9);
		setTile(16, 26, 10);
		setTile(16, 26, 11);
		setTile(16, 26, 12);
		setTile(16, 26, 13);
		setTile(16, 26, 14);
		setTile(16, 26, 15);
		setTile(16, 26, 16);
		setTile(16, 26, 17);
		setTile(16, 26, 18);
		setTile(16, 26, 19);
		setTile(16, 26, 20);
		setTile(16, 26, 21);
		setTile(16, 26, 22);
		setTile(16, 26, 23);
		setTile(16, 26, 24);
		setTile(16, 26, 25);
		setTile(16, 26, 26);
		setTile(16, 26, 27);
		setTile(16, 27, 0);
		setTile(16, 27, 1);
		setTile(16, 27, 2);
		setTile(16, 27, 3);
		setTile(16, 27, 4);
		setTile(16, 27, 5);
		setTile(16, 27, 6);
		setTile(16, 27, 7);
		setTile(16, 27, 8);
		setTile(16, 27, 9);
		setTile(16, 27, 10);
		setTile(16, 27, 11);
		setTile(16, 27, 12);
		setTile(16, 27, 13);
		setTile(16, 27, 14);
		setTile(16, 27, 15);
		setTile(16, 27, 16);
		setTile(16, 27, 17);
		setTile(16, 27, 18);
		setTile(16, 27, 19);
		setTile(16, 27, 20);
		setTile(16, 27, 21);
		setTile(16, 27, 22);
		setTile(16, 27, 23);
		setTile(16, 27, 24);
		setTile(16, 27, 25);
		setTile(16, 27, 26);
		setTile(16, 27, 27);
	}	
	/**
	 * Handler with no Looper argument binds to the thread that constructs the view, so update and
	 * invalidate run on that thread.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// update runs before invalidate, so in mode 2 or 3 the next tick is already queued
			// when the redraw is requested.
			update();
			invalidate();
		}
		public void sleep(long delayMillis) {
			// Removing any pending message 0 before posting keeps at most one tick queued, even
			// when update is called both from here and from setMode.
			this.removeMessages(0);
	       	sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
}
