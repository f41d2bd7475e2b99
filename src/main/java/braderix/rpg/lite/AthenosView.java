/*
 * Runs the Athenos town map: a fixed 20 by 20 tile layout, the two kobold fights of the "Passage
 * to Athenos" quest, the town's NPCs, and a timer loop driven by a Handler. Entering mode 2 reads
 * the quest step. At step 5 or 6 the first group (tagged "7") is spawned on the hero's cell and
 * checkForCollision at once switches to battle mode 3. When that group is beaten, endBattle
 * advances the quest and spawns the second group (tagged "8"). Beating the second group calls
 * setupTown, which places the NPCs that checkForNpc later reacts to by name. mMode,
 * mCollisionCreature, firstBoss and the hero's position are shared between these steps.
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
import android.widget.Toast;

import java.util.ArrayList;

/**
 * A LandView subclass that overrides the base hooks for tiles, movement rules, NPC contact,
 * collisions, mode changes and battle end. Control comes in through the base class and the
 * RefreshHandler timer.
 */
public class AthenosView extends LandView {
    /**
     * Wizard Tower quest cached by the mayor branch of checkForNpc. It is set when the mayor first
     * hands out the quest. Otherwise it is fetched from the hero's quest list on the first mayor
     * visit after this view was created.
     */
    Quest tower = null;
    
    /** RefreshHandler drives the periodic update and redraw of this view. */
    private RefreshHandler mRedrawHandler = new RefreshHandler();

    /**
     * Close callback passed to the blacksmith's Store. It reloads the location whose mode is 13,
     * which is the same mode passed to exitLocation and searched in initializeTileViewability. It
     * then puts back the position the hero had when the store closed, whatever LoadLocation set it
     * to.
     */
    private View.OnClickListener storeClose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // LoadLocation takes an index into the locations list, so the loop counts positions
            // itself rather than passing the MapLocation.
            int index = 0;
            // The coordinates are copied into a new object so the saved values do not depend on
            // the hero's position object during the reload.
            Coordinate oldLocation = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
            for (MapLocation m : mGameMain.rpgHero.locations) {
                // There is no break, so if several locations have mode 13, each one is loaded in
                // turn and the hero's position is reset after each.
                if (m.mode == 13) {
                    mGameMain.LoadLocation(index);
                    mGameMain.rpgHero.hero.locationPosition = oldLocation;
                }
                index++;
            }
        }
    };

    /**
     * First kobold group, tagged questExtra "7". setupBossBattle creates it only while this is
     * null, so running setMode(2) again at quest step 6 does not spawn a second copy.
     */
    CreatureGroup firstBoss = null;
    
    /**
     * Constructor used when the view is inflated from a layout. mView is set to this so update can
     * hand it to processClick.
     */
    public AthenosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = this;
        initSeafieldView();
    }

    /**
     * Sets up a 20 by 20 map with every cell hidden and attaches the base class's onTouch
     * listener. initializeTileViewability later reveals the whole grid.
     */
    private void initSeafieldView() {
        setFocusable(true);

        mapXSize = 20;
        mapYSize = 20;
        
        isViewable = new boolean[mapXSize][mapYSize];
        for (int x = 0; x < mapXSize; x++) {
            for (int y = 0; y < mapYSize; y++) {
                isViewable[x][y] = false;
            }
        }

        this.setOnTouchListener(onTouch);
    }

    @Override
    protected void loadAllTiles() {
        // Marks the tiles as loaded and fills the tile ids used by clearTiles and the movement
        // checks. Ids 12 and 9 block movement. Ids 1 and 4 both use the grass drawable, and 4 is
        // the battle backdrop.
        initialized = true;
        // Init tiles
        Resources resources = this.getContext().getResources();

        // Reserves 24 tile slots. Every id loaded below (1 to 21) falls inside that range.
        resetTiles(24);
        loadTile(2, resources.getDrawable(R.drawable.hero5));
        loadTile(4, resources.getDrawable(R.drawable.grass));
        loadTile(16, resources.getDrawable(R.drawable.wall));
        loadTile(21, resources.getDrawable(R.drawable.kobold));
        loadTile(9, resources.getDrawable(R.drawable.trees));
        loadTile(12, resources.getDrawable(R.drawable.mountain2));
        loadTile(1, resources.getDrawable(R.drawable.grass));
        loadTile(20, resources.getDrawable(R.drawable.hero1));
    }

    /**
     * The returned Bundle holds no entries, and restoreState does not read the one it receives.
     */
    public Bundle saveState() {
        Bundle map = new Bundle();
        return map;
    }

    public void restoreState(Bundle icicle) {
        // Restoring always starts again from mode 0, whatever the bundle holds.
        setMode(0);
    }

    @Override
    public void processClick(int direction) {
        // For directions 501, 506 and 507, a hero standing on row 18 in mode 2 is asked to confirm
        // leaving. Every other direction, row or mode falls through to the base movement handling.
        // For example, direction 501 at y = 17 simply moves the hero.
        if (direction == 501 || direction == 507 || direction == 506) {
            if (mGameMain.rpgHero.hero.locationPosition.y == 18 && mMode == 2) {
                //Exiting
                AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
                ad.setTitle("Exit?");
                ad.setMessage("Would you like to exit Athenos?");
                ad.setButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the town through exitLocation with mode 13, the mode that
                        // identifies this location elsewhere in this class.
                        mGameMain.exitLocation(13);
                        dialog.dismiss();
                    }
                });
                ad.setButton2("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ad.show();
            }
            else {
                super.processClick(direction);    
            }
        }
        else {
            super.processClick(direction);    
        }
    }

    @Override
    protected boolean checkForNpc(Coordinate c) {
        // The base class decides whether an NPC stands at c. Town-specific effects are only looked
        // at when it reports one. Any NPC in npcs whose location equals c triggers, so two NPCs
        // sharing a cell would both act.
        boolean found = super.checkForNpc(c);

        if (found) {
            // Setup effects for NPCs if they were discovered
            for (NPC npc : npcs) {
                if (npc.location.equals(c)) {
                    if (npc.name.equals("Athenos Blacksmith")) {
                        // The blacksmith's stock is built on every visit: a Long Sword and a
                        // Battle Axe from the database, each with bonus 1. storeClose runs when
                        // the store is closed.
                        ArrayList<InventoryItem> items = new ArrayList<InventoryItem>();
                        Weapon w = HeroQueries.GetWeapon(mGameMain.getDb(), "Long Sword");
                        w.bonus = 1;
                        Weapon axe = HeroQueries.GetWeapon(mGameMain.getDb(), "Battle Axe");
                        axe.bonus = 1;
                        items.add(w);
                        items.add(axe);
                        Store store = new Store(mGameMain, mGameMain.rpgHero.hero, storeClose, 1000, items);
                        store.open();
                    }
                    
                    if (npc.name.equals("Athenos Innkeeper")) {
                        // A pending level-up takes priority. On that visit the hero raises an
                        // attribute instead of resting.
                        if (mGameMain.rpgHero.hero.checkLevel()) {
                            //Alert to tell the player they can raise an attribute
                            mGameMain.rpgHero.hero.raiseAttribute(mGameMain);
                        }
                        else {
                            mGameMain.rpgHero.hero.rest();
                        }
                    }

                    if (npc.name.equals("Mayor of Athenos")) {
                        // The quest is added only once. The same object is cached in tower so the
                        // step check below uses the instance held in the hero's quest list.
                        if (!mGameMain.rpgHero.startedQuest("Wizard Tower")) {
                            Quest pQuest = HeroQueries.LoadQuest("Wizard Tower", mGameMain.getDb());
                            mGameMain.rpgHero.quests.add(pQuest);
                            tower = pQuest;
                        }

                        // tower is still null when the quest was started before this view existed,
                        // so the hero's copy is looked up.
                        if (tower == null) {
                            tower = mGameMain.rpgHero.getQuest("Wizard Tower");
                        }

                        // The intro dialog appears only while the quest is at step 0. Its text is
                        // read from introductions before completeStep runs.
                        if (tower.step == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mGameMain);
                            builder.setPositiveButton("Ok", null);
                            builder.setTitle("Wizard Tower");
                            builder.setMessage(tower.introductions.get(tower.step));
                            builder.show();

                            tower.completeStep(mGameMain.rpgHero.hero);
                        }
                    }

                    // The three peasants placed by setupTown each start the Goblin Caves quest.
                    // The toast appears only on the contact where startedQuest reported the quest
                    // as not begun.
                    if (npc.name.equals("Peasant Celia") || npc.name.equals("Peasant Lisa") || npc.name.equals("Peasant Landon")) {
                        Quest ascension = null;

                        //Spawn the goblin quest...
                        if (!mGameMain.rpgHero.startedQuest("Goblin Caves")) {
                            Quest aQuest = HeroQueries.LoadQuest("Goblin Caves", mGameMain.getDb());
                            mGameMain.rpgHero.quests.add(aQuest);
                            ascension = aQuest;
                            Toast.makeText(getContext(), "New Quest Added: Goblin Caves", Toast.LENGTH_LONG).show();
                        }

                        if (ascension == null) {
                            ascension = mGameMain.rpgHero.getQuest("Goblin Caves");
                        }
                    }
                }
            }
        }

        return found;
    }

    @Override
    protected boolean checkForCollision(View view) {
        boolean collision = false;
        // Every group in locCreatures standing on the hero's cell triggers. The index of the last
        // match is what stays in mCollisionCreature for endBattle. Setting mode 3 and alerting
        // happens inside the loop, once per match.
        for (CreatureGroup c : mGameMain.rpgHero.locCreatures) {
            if (c.position.x == mGameMain.rpgHero.hero.locationPosition.x && c.position.y == mGameMain.rpgHero.hero.locationPosition.y) {
                collision = true;
                // indexOf returns the first element equal to c. This is the index endBattle reads
                // from locCreatures when the hero is not in mode 2.
                mCollisionCreature = mGameMain.rpgHero.locCreatures.indexOf(c);
                setMode(3);
                showAlert(new Action("BATTLE!!!"));
            }
        }
        return collision;
    }

    @Override
    public void setMode(int newMode) {
        // The base class handles the mode change first. mMode is then set here so that the
        // branches below, and update, see newMode.
        super.setMode(newMode);

        mMode = newMode;

        if (newMode == 1) {
            // Mode 1 is redirected. setMode(1) runs super with 1, then the whole method again with
            // 2, so mMode ends as 2 and the mode-2 logic below runs once.
            setMode(2);
        }
        if (newMode == 2) {
            Quest athenos = mGameMain.rpgHero.getQuest("Passage to Athenos");

            // Quest steps below 5 trigger nothing here. At step 5 the step is completed first, and
            // the message is read afterwards from the step value current at that point. At step 6
            // the same branch shows that step's text without completing it.
            if (athenos.step == 5 || athenos.step == 6) {
                if (athenos.step == 5) {
                    athenos.completeStep(mGameMain.rpgHero.hero);
                }

                int step = athenos.step;

                AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
                ad.setMessage(athenos.introductions.get(step));
                ad.setTitle("Athenos");
                ad.setButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ad.show();

                update();

                // The kobold group is placed on the hero's own cell, so the checkForCollision call
                // just after it finds a match at once. This nests a setMode(3) call inside this
                // mode-2 call.
                setupBossBattle(7);
                checkForCollision(this);
            } else if (athenos.step == 7) {
                // Step 7 means the first group was beaten but the second fight was not finished.
                // createSecondaryBattle either reuses an existing "8" group or spawns one.
                createSecondaryBattle();
            } else if (athenos.step > 7) {
                // Past step 7 both fights are done, so only the town NPCs are placed.
                setupTown();

                update();
            }

            Quest goblinQuest = mGameMain.rpgHero.getQuest("Goblin Caves");
            // A null check is needed because Goblin Caves may not have been started yet. The
            // dialog text is a fixed string resource, so completing the step before show does not
            // change what is displayed.
            if (goblinQuest != null && goblinQuest.step == 6) {
                AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
                ad.setMessage(this.getResources().getString(R.string.goblinQuestReunion));
                ad.setTitle("Ascension");
                ad.setButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                goblinQuest.completeStep(mGameMain.rpgHero.hero);
                ad.show();
            }
        }
        if (newMode == 3) {
            // Battle mode paints every visible tile with id 4 as a plain grass backdrop. update
            // then begins the battle ticks.
            for (int y = 0; y < mYTileCount; y++) {
                for (int x = 0; x < mXTileCount; x++) {
                    setTile(4, x, y);
                }
            }

            update();
        }
        if (newMode == 6) {
            // Mode 6 loads the location stored in the base field mCollisionLocation, then
            // refreshes.
            mGameMain.LoadLocation(this.mCollisionLocation);
            update();
        }
    }

    private void setupBossBattle(int bossId) {
        // Only boss id 7 is handled. The group is built from "Kobold Soldier" at the hero's level,
        // with 4 as the final argument, on a copy of the hero's position. The two quest fields are
        // the tags endBattle uses to recognise a boss fight.
        if (bossId == 7 && firstBoss == null) {
            Coordinate coord = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
            firstBoss = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold Soldier", mGameMain.getDb(), 4);
            firstBoss.questName = "Passage to Athenos";
            firstBoss.questExtra = "7";
            mGameMain.rpgHero.locCreatures.add(firstBoss);
        }
    }


    @Override
    protected void endBattle() {
        boolean setupSecondaryBattle = false;
        CreatureGroup enemies;
        // mCollisionCreature indexes creatures when the hero is in mode 2 and locCreatures
        // otherwise. This view's checkForCollision always fills it from locCreatures.
        if (mGameMain.rpgHero.mode == 2) {
            enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
        }
        else {
            enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);
        }        

        // A group counts as a boss fight only when both quest fields are set. In this class, only
        // the groups made by setupBossBattle and createSecondaryBattle set them.
        boolean isBossFight = enemies.questName != null && enemies.questExtra != null;

        if (isBossFight) {
            // Flagged before super.endBattle runs, so the base class sees it while it finishes
            // this battle.
            mGameMain.suppressBattleResult = true;

            Quest currentQuest = mGameMain.rpgHero.getQuest("Passage to Athenos");

            AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();

            // After the "7" fight, the dialog shows the introduction for the newly reached step.
            // Any other tag takes its text from finishText at the step after completion, and then
            // leads to setupTown.
            if (enemies.questExtra.equals("7")) {
                currentQuest.completeStep(mGameMain.rpgHero.hero);
                ad.setMessage(currentQuest.introductions.get(currentQuest.step));
            }
            else {
                currentQuest.completeStep(mGameMain.rpgHero.hero);
                ad.setMessage(currentQuest.finishText.get(currentQuest.step));
            }
            
            ad.setTitle("Monsters Defeated!");
            ad.setButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();

            if (enemies.questExtra.equals("7")) {
                //The second wave is spawned once the base class has ended this battle
                setupSecondaryBattle = true;
            }
            else {
                setupTown();
            }            
        }

        super.endBattle();
        // createSecondaryBattle calls checkForCollision, which rewrites mCollisionCreature and
        // switches to mode 3. Running it before super.endBattle would let the base class end the
        // new fight instead of the old one.
        if (setupSecondaryBattle) {
            createSecondaryBattle();
        }
    }

    /**
     * Makes sure the "8" kobold group exists. It is reached from endBattle after the "7" fight and
     * from setMode(2) at quest step 7. If a group tagged "8" is already in locCreatures, nothing
     * else happens and no collision is checked.
     */
    private void createSecondaryBattle() {
        CreatureGroup secondBoss = null;

        for (CreatureGroup search : mGameMain.rpgHero.locCreatures) {
            if (search.questExtra != null && search.questExtra.equals("8")) {
                secondBoss = search;
            }
        }

        if (secondBoss == null) {
            // The hero is moved to (9, 10), which is a grass tile (id 1) in clearTiles, before the
            // coordinate is copied. The new group therefore lands on the hero's cell, and the
            // checkForCollision below starts the fight immediately.
            mGameMain.rpgHero.hero.locationPosition.x = 9;
            mGameMain.rpgHero.hero.locationPosition.y = 10;
            Coordinate coord = new Coordinate(mGameMain.rpgHero.hero.locationPosition.x, mGameMain.rpgHero.hero.locationPosition.y);
            secondBoss = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Kobold Soldier", mGameMain.getDb(), 4);
            secondBoss.questName = "Passage to Athenos";
            secondBoss.questExtra = "8";
            mGameMain.rpgHero.locCreatures.add(secondBoss);
            checkForCollision(this);
        }
    }

    /**
     * Loads eight NPCs from the database and appends each to npcs at a fixed cell. Every cell, for
     * example the mayor at (9, 7) or the innkeeper at (15, 3), is tile 1 in clearTiles, so the
     * hero can walk onto them.
     */
    private void setupTown() {
        NPC mayor = NPC.Load("Mayor of Athenos", mGameMain.getDb());
        mayor.location = new Coordinate(9, 7);
        npcs.add(mayor);

        NPC black = NPC.Load("Athenos Blacksmith", mGameMain.getDb());
        black.location = new Coordinate(3, 4);
        npcs.add(black);

        NPC mary = NPC.Load("Peasant Mary", mGameMain.getDb());
        mary.location = new Coordinate(7, 15);
        npcs.add(mary);

        NPC charlie = NPC.Load("Peasant Charlie", mGameMain.getDb());
        charlie.location = new Coordinate(17, 16);
        npcs.add(charlie);

        NPC inn = NPC.Load("Athenos Innkeeper", mGameMain.getDb());
        inn.location = new Coordinate(15, 3);
        npcs.add(inn);

        // May be null if Goblin Caves has not been started. Each peasant check below tests for
        // that before reading the step.
        Quest goblinQuest = mGameMain.rpgHero.getQuest("Goblin Caves");

        Resources resources = this.getResources();
        NPC goblin1 = NPC.Load("Peasant Celia", mGameMain.getDb());
        goblin1.location = new Coordinate(6, 10);
        if (goblinQuest != null && goblinQuest.step >= 5) {
            // Once Goblin Caves reaches step 5, each peasant's first dialog line is replaced.
            // List.set needs the loaded NPC to already have a line at index 0.
            goblin1.dialogs.set(0, resources.getString(R.string.goblinAthenos1));
        }
        npcs.add(goblin1);

        NPC goblin2 = NPC.Load("Peasant Lisa", mGameMain.getDb());
        goblin2.location = new Coordinate(3, 18);
        if (goblinQuest != null && goblinQuest.step >= 5) {
            goblin2.dialogs.set(0, resources.getString(R.string.goblinAthenos2));
        }
        npcs.add(goblin2);

        NPC goblin3 = NPC.Load("Peasant Landon", mGameMain.getDb());
        goblin3.location = new Coordinate(17, 6);
        if (goblinQuest != null && goblinQuest.step >= 5) {
            goblin3.dialogs.set(0, resources.getString(R.string.goblinAthenos3));
        }
        npcs.add(goblin3);
    }
    
    @Override
    public void update() {
        // Runs the base update, then acts only in modes 2 and 3. Those are also the only modes
        // that re-arm the timer. In any other mode the loop stops until something calls update
        // again, as setMode does.
        super.update();

        long now = System.currentTimeMillis();

        if (mMode == 2) {
            // A touch is handled at most once per mMoveDelay. A pending ACTION_UP is processed at
            // its stored coordinates and then marked ACTION_CANCEL so it does not repeat.
            // mLastMove is advanced even when there was no touch.
            if (now - mLastMove > mMoveDelay) {
                if (currentAction == MotionEvent.ACTION_UP) {
                    processClick(currentActionX, currentActionY, mView);
                    currentAction = MotionEvent.ACTION_CANCEL;
                }

                mLastMove = now;
            }
            mRedrawHandler.sleep(mMoveDelay);
        }
        else if (mMode == 3) {
            // Battle ticks use a fixed 500 ms delay. When more than 500 ms have passed since
            // mLastMove, processBattle runs once for this tick.
            mMoveDelay = 500;
            if (now - mLastMove > mMoveDelay) {
                processBattle();
            }
            mRedrawHandler.sleep(mMoveDelay);
        }
    }

    @Override
    protected int getOdds(int type) {
        // Every type yields 0 in this view.
        return 0;
    }

    @Override
    protected boolean isValidPositionForHero(Coordinate c) {
        boolean isValid = true;
        // The base rules apply first. The bounds check comes before any mTileGrid access, so
        // coordinates off the 20 by 20 map are refused instead of indexing out of range. Tiles 12
        // and 9 are then refused, so (0, 5), a tree tile, is invalid, while (1, 7), grass, is
        // valid.
        if (!super.isValidPositionForHero(c)) {
            isValid = false;
        }
        else {
            if (c.x < 0 || c.y < 0 || c.x >= mapXSize || c.y >= mapYSize) {
                isValid = false;
            }
            else if (mTileGrid[c.x][c.y] == 12) {
                isValid = false;
            }
            else if (mTileGrid[c.x][c.y] == 9) {
                isValid = false;
            }
        }

        return isValid;
    }

    @Override
    protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c) {
        boolean valid = true;
        // Bounds here use mXTileCount and mYTileCount rather than mapXSize and mapYSize. Beyond
        // the blocking tiles 12 and 9, a cell is also refused if another group already stands on
        // it. The group itself is skipped through equals, so it never blocks its own move.
        if (c.y >= mYTileCount || c.x >= mXTileCount) {
            valid = false;
        }
        else if (c.x < 0 || c.y < 0) {
            valid = false;
        }
        else {
            if (mTileGrid[c.x][c.y] == 12) {
                valid = false;
            }
            else if (mTileGrid[c.x][c.y] == 9) {
                valid = false;
            }
            else {
                //Check for collision with other creatures
                for (CreatureGroup g : mGameMain.rpgHero.locCreatures) {
                    if (!g.equals(group)) {
                        if (c.x == g.position.x && c.y == g.position.y) {
                            valid = false;
                            break;
                        }
                    }
                }
            }
        }

        return valid;
    }

    @Override
    protected void initializeTileViewability() {
        super.initializeTileViewability();

        // The last location with mode 13 becomes the field location. Its isViewable array is only
        // allocated here, and Java fills a new array with false.
        for (MapLocation loc : mGameMain.rpgHero.locations) {
            if (loc.mode == 13) {
                location = loc;
            }
        }

        if (location != null) {
            if (location.isViewable == null) {
                location.isViewable = new boolean[mapXSize][mapYSize];
            }

            // Every cell of this view's isViewable grid becomes true, so the whole town is shown.
            // This replaces the all-false setup from initSeafieldView.
            for (int x = 0; x < mapXSize; x++) {
                for (int y = 0; y < mapYSize; y++) {
                    isViewable[x][y] = true;
                }
            }
        }
    }

    @Override
    public void clearTiles() {
        // Modes 3 and 7 show a plain grass field of tile 4. Every other mode draws the fixed town,
        // written column by column as setTile(id, x, y) for x from 0 to 19.
        if (mMode == 3 || mMode == 7) {
            for (int y = 0; y < mYTileCount; y++) {
                for (int x = 0; x < mXTileCount; x++) {
                    setTile(4, x, y);
                }
            }
        }
        else {

            // Column 0 is closed off: mountains (12) for y from 0 to 4, then trees (9) down to y =
            // 19.
            setTile(12, 0, 0);
            setTile(12, 0, 1);
            setTile(12, 0, 2);
            setTile(12, 0, 3);
            setTile(12, 0, 4);
            setTile(9, 0, 5);
            setTile(9, 0, 6);
            setTile(9, 0, 7);
            setTile(9, 0, 8);
            setTile(9, 0, 9);
            setTile(9, 0, 10);
            setTile(9, 0, 11);
            setTile(9, 0, 12);
            setTile(9, 0, 13);
            setTile(9, 0, 14);
            setTile(9, 0, 15);
            setTile(9, 0, 16);
            setTile(9, 0, 17);
            setTile(9, 0, 18);
            setTile(9, 0, 19);

            setTile(12, 1, 0);
            setTile(12, 1, 1);
            setTile(12, 1, 2);

            setTile(9, 1, 3);
            setTile(9, 1, 4);
            setTile(9, 1, 5);
            setTile(9, 1, 6);

            // Column 1 becomes walkable grass from y = 7. Mountains and trees above keep the
            // top-left corner blocked.
            setTile(1, 1, 7);
            setTile(1, 1, 8);
            setTile(1, 1, 9);
            setTile(1, 1, 10);
            setTile(1, 1, 11);
            setTile(1, 1, 12);
            setTile(1, 1, 13);
            setTile(1, 1, 14);
            setTile(1, 1, 15);
            setTile(1, 1, 16);
            setTile(1, 1, 17);
            setTile(1, 1, 18);
            setTile(1, 1, 19);

            setTile(12, 2, 0);
            setTile(12, 2, 1);
            setTile(12, 2, 2);

            setTile(1, 2, 3);
            setTile(1, 2, 4);
            setTile(1, 2, 5);
            setTile(1, 2, 6);
            setTile(1, 2, 7);
            setTile(1, 2, 8);
            setTile(1, 2, 9);
            setTile(1, 2, 10);
            setTile(1, 2, 11);
            setTile(1, 2, 12);
            setTile(1, 2, 13);
            setTile(1, 2, 14);
            setTile(1, 2, 15);
            setTile(1, 2, 16);
            setTile(1, 2, 17);
            setTile(1, 2, 18);
            setTile(1, 2, 19);

            setTile(12, 3, 0);
            setTile(12, 3, 1);

            setTile(1, 3, 2);
            setTile(1, 3, 3);
            setTile(1, 3, 4);
            setTile(1, 3, 5);
            setTile(1, 3, 6);
            setTile(1, 3, 7);
            setTile(1, 3, 8);
            setTile(1, 3, 9);
            setTile(1, 3, 10);
            setTile(1, 3, 11);
            setTile(1, 3, 12);
            setTile(1, 3, 13);
            setTile(1, 3, 14);
            setTile(1, 3, 15);
            setTile(1, 3, 16);
            setTile(1, 3, 17);
            setTile(1, 3, 18);
            setTile(1, 3, 19);

            setTile(12, 4, 0);
            setTile(12, 4, 1);

            setTile(1, 4, 2);
            setTile(1, 4, 3);
            setTile(1, 4, 4);
            setTile(1, 4, 5);
            // Trees at (4, 6) and (4, 7) start a small grove that continues through columns 5, 6
            // and 7.
            setTile(9, 4, 6);
            setTile(9, 4, 7);
            setTile(1, 4, 8);
            setTile(1, 4, 9);
            setTile(1, 4, 10);
            setTile(1, 4, 11);
            setTile(1, 4, 12);
            setTile(1, 4, 13);
            setTile(1, 4, 14);
            setTile(1, 4, 15);
            setTile(1, 4, 16);
            setTile(1, 4, 17);
            setTile(1, 4, 18);
            setTile(1, 4, 19);

            setTile(12, 5, 0);
            setTile(12, 5, 1);

            setTile(1, 5, 2);
            setTile(1, 5, 3);
            setTile(1, 5, 4);
            setTile(1, 5, 5);
            setTile(9, 5, 6);
            setTile(9, 5, 7);
            setTile(1, 5, 8);
            setTile(1, 5, 9);
            setTile(1, 5, 10);
            setTile(1, 5, 11);
            setTile(1, 5, 12);
            setTile(1, 5, 13);
            setTile(1, 5, 14);
            setTile(1, 5, 15);
            setTile(1, 5, 16);
            setTile(1, 5, 17);
            setTile(1, 5, 18);
            setTile(1, 5, 19);

            setTile(12, 6, 0);
            setTile(12, 6, 1);

            setTile(1, 6, 2);
            setTile(1, 6, 3);
            setTile(1, 6, 4);
            setTile(9, 6, 5);
            setTile(9, 6, 6);
            setTile(9, 6, 7);
            setTile(1, 6, 8);
            setTile(1, 6, 9);
            setTile(1, 6, 10);
            setTile(1, 6, 11);
            setTile(1, 6, 12);
            setTile(1, 6, 13);
            setTile(1, 6, 14);
            setTile(1, 6, 15);
            setTile(1, 6, 16);
            setTile(1, 6, 17);
            setTile(1, 6, 18);
            setTile(1, 6, 19);

            setTile(12, 7, 0);
            setTile(12, 7, 1);
        
            setTile(1, 7, 2);
            setTile(1, 7, 3);
            setTile(1, 7, 4);
            setTile(9, 7, 5);
            setTile(1, 7, 6);
            setTile(1, 7, 7);
            setTile(1, 7, 8);
            setTile(1, 7, 9);
            setTile(1, 7, 10);
            setTile(1, 7, 11);
            setTile(1, 7, 12);
            setTile(1, 7, 13);
            setTile(1, 7, 14);
            setTile(1, 7, 15);
            setTile(1, 7, 16);
            setTile(1, 7, 17);
            setTile(1, 7, 18);
            setTile(1, 7, 19);

            setTile(12, 8, 0);
            setTile(12, 8, 1);

            setTile(1, 8, 2);
            setTile(1, 8, 3);
            setTile(1, 8, 4);
            setTile(1, 8, 5);
            setTile(1, 8, 6);
            setTile(1, 8, 7);
            setTile(1, 8, 8);
            setTile(1, 8, 9);
            setTile(1, 8, 10);
            setTile(1, 8, 11);
            setTile(1, 8, 12);
            setTile(1, 8, 13);
            setTile(1, 8, 14);
            setTile(1, 8, 15);
            setTile(1, 8, 16);
            setTile(1, 8, 17);
            setTile(1, 8, 18);
            setTile(1, 8, 19);

            setTile(12, 9, 0);
            setTile(12, 9, 1);

            setTile(1, 9, 2);
            setTile(1, 9, 3);
            setTile(1, 9, 4);
            setTile(1, 9, 5);
            setTile(1, 9, 6);
            setTile(1, 9, 7);
            setTile(1, 9, 8);
            setTile(1, 9, 9);
            setTile(1, 9, 10);
            setTile(1, 9, 11);
            setTile(1, 9, 12);
            setTile(1, 9, 13);
            setTile(1, 9, 14);
            setTile(1, 9, 15);
            setTile(1, 9, 16);
            setTile(1, 9, 17);
            setTile(1, 9, 18);
            setTile(1, 9, 19);

            // From column 10 onward, the mountain border along the top is only one row deep, at y
            // = 0.
            setTile(12, 10, 0);
            setTile(1, 10, 1);
            setTile(1, 10, 2);
            setTile(1, 10, 3);
            setTile(1, 10, 4);
            setTile(1, 10, 5);
            setTile(1, 10, 6);
            setTile(1, 10, 7);
            setTile(1, 10, 8);
            setTile(1, 10, 9);
            setTile(1, 10, 10);
            setTile(1, 10, 11);
            setTile(1, 10, 12);
            setTile(1, 10, 13);
            setTile(1, 10, 14);
            setTile(1, 10, 15);
            setTile(1, 10, 16);
            setTile(1, 10, 17);
            setTile(1, 10, 18);
            setTile(1, 10, 19);

            setTile(12, 11, 0);
            setTile(1, 11, 1);
            setTile(1, 11, 2);
            setTile(1, 11, 3);
            setTile(1, 11, 4);
            setTile(1, 11, 5);
            setTile(1, 11, 6);
            setTile(1, 11, 7);
            setTile(1, 11, 8);
            setTile(1, 11, 9);
            setTile(1, 11, 10);
            setTile(1, 11, 11);
            setTile(1, 11, 12);
            setTile(1, 11, 13);
            setTile(1, 11, 14);
            setTile(1, 11, 15);
            setTile(1, 11, 16);
            setTile(1, 11, 17);
            setTile(1, 11, 18);
            setTile(1, 11, 19);

            setTile(12, 12, 0);
            setTile(1, 12, 1);
            setTile(1, 12, 2);
            setTile(1, 12, 3);
            setTile(1, 12, 4);
            setTile(1, 12, 5);
            setTile(1, 12, 6);
            setTile(1, 12, 7);
            setTile(1, 12, 8);
            setTile(1, 12, 9);
            setTile(1, 12, 10);
            setTile(1, 12, 11);
            setTile(1, 12, 12);
            setTile(1, 12, 13);
            setTile(1, 12, 14);
            setTile(1, 12, 15);
            setTile(1, 12, 16);
            setTile(1, 12, 17);
            setTile(1, 12, 18);
            setTile(1, 12, 19);

            setTile(12, 13, 0);
            setTile(1, 13, 1);
            setTile(1, 13, 2);
            setTile(1, 13, 3);
            setTile(1, 13, 4);
            setTile(1, 13, 5);
            setTile(1, 13, 6);
            setTile(1, 13, 7);
            setTile(1, 13, 8);
            setTile(1, 13, 9);
            setTile(1, 13, 10);
            setTile(1, 13, 11);
            setTile(1, 13, 12);
            setTile(1, 13, 13);
            setTile(1, 13, 14);
            setTile(1, 13, 15);
            setTile(1, 13, 16);
            setTile(1, 13, 17);
            setTile(1, 13, 18);
            setTile(1, 13, 19);

            setTile(12, 14, 0);
            setTile(1, 14, 1);
            setTile(1, 14, 2);
            setTile(1, 14, 3);
            setTile(1, 14, 4);
            setTile(1, 14, 5);
            setTile(1, 14, 6);
            setTile(1, 14, 7);
            setTile(1, 14, 8);
            // Columns 14 and 15 carry a tree block from y = 9 to 15, with its last two trees in
            // column 16 at y = 9 and 10.
            setTile(9, 14, 9);
            setTile(9, 14, 10);
            setTile(9, 14, 11);
            setTile(9, 14, 12);
            setTile(9, 14, 13);
            setTile(9, 14, 14);
            setTile(9, 14, 15);
            setTile(1, 14, 16);
            setTile(1, 14, 17);
            setTile(1, 14, 18);
            setTile(1, 14, 19);

            setTile(12, 15, 0);
            setTile(1, 15, 1);
            setTile(1, 15, 2);
            setTile(1, 15, 3);
            setTile(1, 15, 4);
            setTile(1, 15, 5);
            setTile(1, 15, 6);
            setTile(1, 15, 7);
            setTile(1, 15, 8);
            setTile(9, 15, 9);
            setTile(9, 15, 10);
            setTile(9, 15, 11);
            setTile(9, 15, 12);
            setTile(9, 15, 13);
            setTile(9, 15, 14);
            setTile(9, 15, 15);
            setTile(1, 15, 16);
            setTile(1, 15, 17);
            setTile(1, 15, 18);
            setTile(1, 15, 19);

            setTile(12, 16, 0);
            setTile(12, 16, 1);
            setTile(1, 16, 2);
            setTile(1, 16, 3);
            setTile(1, 16, 4);
            setTile(1, 16, 5);
            setTile(1, 16, 6);
            setTile(1, 16, 7);
            setTile(1, 16, 8);
            setTile(9, 16, 9);
            setTile(9, 16, 10);
            setTile(1, 16, 11);
            setTile(1, 16, 12);
            setTile(1, 16, 13);
            setTile(1, 16, 14);
            setTile(1, 16, 15);
            setTile(1, 16, 16);
            setTile(1, 16, 17);
            setTile(1, 16, 18);
            setTile(1, 16, 19);

            setTile(12, 17, 0);
            setTile(12, 17, 1);
            setTile(12, 17, 2);
            setTile(1, 17, 3);
            setTile(1, 17, 4);
            setTile(1, 17, 5);
            setTile(1, 17, 6);
            setTile(1, 17, 7);
            setTile(1, 17, 8);
            setTile(1, 17, 9);
            setTile(1, 17, 10);
            setTile(1, 17, 11);
            setTile(1, 17, 12);
            setTile(1, 17, 13);
            setTile(1, 17, 14);
            setTile(1, 17, 15);
            setTile(1, 17, 16);
            setTile(1, 17, 17);
            setTile(1, 17, 18);
            setTile(1, 17, 19);

            setTile(12, 18, 0);
            setTile(12, 18, 1);
            setTile(12, 18, 2);
            setTile(9, 18, 3);
            setTile(9, 18, 4);
            setTile(9, 18, 5);
            setTile(1, 18, 6);
            setTile(1, 18, 7);
            setTile(1, 18, 8);
            setTile(1, 18, 9);
            setTile(1, 18, 10);
            setTile(1, 18, 11);
            setTile(1, 18, 12);
            setTile(1, 18, 13);
            setTile(1, 18, 14);
            setTile(1, 18, 15);
            setTile(1, 18, 16);
            setTile(1, 18, 17);
            setTile(1, 18, 18);
            setTile(1, 18, 19);

            // Column 19 is fully blocked: mountains for y from 0 to 3 and trees for y from 4 to
            // 19. Row 18, checked by processClick for leaving, stays grass for x from 1 to 18.
            setTile(12, 19, 0);
            setTile(12, 19, 1);
            setTile(12, 19, 2);
            setTile(12, 19, 3);
            setTile(9, 19, 4);
            setTile(9, 19, 5);
            setTile(9, 19, 6);
            setTile(9, 19, 7);
            setTile(9, 19, 8);
            setTile(9, 19, 9);
            setTile(9, 19, 10);
            setTile(9, 19, 11);
            setTile(9, 19, 12);
            setTile(9, 19, 13);
            setTile(9, 19, 14);
            setTile(9, 19, 15);
            setTile(9, 19, 16);
            setTile(9, 19, 17);
            setTile(9, 19, 18);
            setTile(9, 19, 19);
        }
    }

    /**
     * Timer that drives update. Each message runs update and then invalidate, so the view is
     * redrawn after every tick. The Handler is bound to the Looper of the thread that built this
     * view.
     */
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            update();
            invalidate();
        }
        
        /**
         * Does not block the thread. Any queued message 0 is removed before a new one is posted,
         * so at most one tick is pending even when update is called from both setMode and the
         * timer.
         */
        public void sleep(long delayMillis) {
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }
}
