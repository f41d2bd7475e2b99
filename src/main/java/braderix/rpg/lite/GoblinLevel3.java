/*
 * Runs the third floor of a 40 by 40 cave map for the "Goblin Caves" quest on top of LandView: a
 * fixed wall and floor grid, random monster spawns, and three scripted encounters whose dialog
 * answers come back through encounterDialogFinished. A six-character flag string on the current
 * MapLocation records which encounters are still pending, and the quest's step number gates the
 * boss corner at the lower right. Entering a trigger cell opens a QuestionGroup dialog and stores
 * its number in _encounter; the callback then places creature groups through setupBossBattle and
 * reruns checkForCollision. A sneak attempt runs on a background thread that reports through
 * sneakHandler, while a RefreshHandler keeps re-posting update() as long as the view stays in mode
 * 2 or 3.
 */
package braderix.rpg.lite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

/**
 * Keeps the encounter dialogs, the pending-dialog number and the sneak state shared between the UI
 * thread and SneakThread; goblinLevel is a second reference to this instance, used where an inner
 * class needs the outer view.
 */
public class GoblinLevel3 extends LandView
{
	/**
	 * encounter1 is built once per setGame call by initializeEncounters, while encounter2 and
	 * encounter3 are rebuilt from resources each time the hero steps toward their trigger cells in
	 * processClick.
	 */
	QuestionGroup encounter1;
	QuestionGroup encounter2;
	QuestionGroup encounter3;
	/**
	 * Number of the dialog now open: 1, 2 or 3 for the scripted encounters, 10 for the sneak
	 * report, and -1 once a dialog has been handled; encounterDialogFinished branches on it, so it
	 * must be set before or right after the matching getNextQuestion call.
	 */
	private int _encounter;
	/**
	 * Fetched by name wherever it is still null (setGame, processClick, setMode, setupBossBattle,
	 * endBattle), so each entry point can read step without relying on call order.
	 */
	Quest goblinQuest = null;
	GoblinLevel3 goblinLevel = this;
    /**
     * Drives the timed redraw loop: update() posts to it, and its handler calls update() again, so
     * the loop keeps going only while update() keeps re-posting.
     */
    private RefreshHandler mRedrawHandler = new RefreshHandler();
    public GoblinLevel3(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // mView is handed to the inherited processClick(x, y, view) overload from update().
        mView = this;
        
        initSeafieldView();

        // Registers the stairs graphic at (7,4) with tile 14, which loadAllTiles fills with the
        // cave drawable; processClick treats a step onto the same (7,4) cell as the request to go
        // up a level.
        LandView.ExtraDrawable goblinLevel2Stairs = new LandView.ExtraDrawable();
        goblinLevel2Stairs.location = new Coordinate(7,4);
        goblinLevel2Stairs.tile = 14;
		extraDrawables.add(goblinLevel2Stairs);
    }

	/**
	 * Sets the map to 40 by 40 and allocates the fog grid with every cell hidden;
	 * initializeTileViewability later copies the saved grid of the location over it.
	 */
	private void initSeafieldView() {
        setFocusable(true);
        
        mapXSize = 40;
        mapYSize = 40;
        
        isViewable = new boolean[mapXSize][mapYSize];
		for (int x = 0; x < mapXSize; x++)
		{
			for (int y = 0; y < mapYSize; y++)
			{
				isViewable[x][y] = false;
			}
		}
        
        // onTouch is inherited from LandView; it records the touch that update() later turns into
        // a move.
        setOnTouchListener(onTouch);
	}
	/**
	 * The lines below read mGameMain and the hero, so super.setGame has to run first; the
	 * encounters are rebuilt on every call, so encounter1 always reflects the current resources.
	 */
	public void setGame(GameMain gMain)
	{
		super.setGame(gMain);
		this.initializeEncounters();
		
		if (goblinQuest == null)
			goblinQuest = mGameMain.rpgHero.getQuest("Goblin Caves");

		// Because && binds tighter than ||, the test reads: quest step 5 and the hero either
		// inside the block x > 28 and y > 30, or standing on (34,30) or (35,30). Example: a hero
		// saved at (33,33) in step 5 with no giant on the map is pulled back to (30,29).
		if (goblinQuest.step == 5 && 
				(mGameMain.rpgHero.hero.locationPosition.x > 28 && mGameMain.rpgHero.hero.locationPosition.y > 30 ||
				 mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(34,30)) ||
				 mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(35,30)) ))
		{
			// The giant group is the only one setupBossBattle tags with questExtra "3"; while it
			// is on the map the hero is left where they are, since the boss fight is already set
			// up.
			Boolean moveHero = true;
			for (CreatureGroup cg : mGameMain.rpgHero.locCreatures)
			{
				if (cg.questExtra != null && cg.questExtra.equals("3"))
				{
					moveHero = false;
				}
			}
			if (moveHero)
				mGameMain.rpgHero.hero.locationPosition = new Coordinate(30, 29);
		}
	}
	/**
	 * Builds the one-question dialog for encounter 1 (its single answer returns result 1) and
	 * makes sure the flag string has at least six slots before any charAt call reads it.
	 */
	protected void initializeEncounters()
	{
		// A null or short string is replaced as a whole, not extended: a saved "10" becomes
		// "111111", so every encounter counts as pending again.
		if (location.encounters == null || location.encounters.length() < 6)
			location.encounters = "111111";
		
		Resources resources = this.getResources();
		
		this.encounter1 = new QuestionGroup(this);
		QuestionGroup.Question q1 = this.encounter1.new Question();
		q1.text = resources.getString(R.string.goblinL3_1_Q1); QuestionGroup.Answer q1a1 = this.encounter1.new Answer();
		q1a1.text = resources.getString(R.string.goblinL3_1_Q1A1);
		q1a1.index = -1; q1a1.result = 1; q1.answers.add(q1a1); this.encounter1.Questions.add(q1);
	}

	/**
	 * Two answers: the first returns result 2, which encounterDialogFinished treats as the sneak
	 * attempt, and the second returns result 1, which sets up the fight against all four groups.
	 */
	protected void setupEncounter3()
	{
		Resources resources = this.getResources();
		
		this.encounter3 = new QuestionGroup(this);
		QuestionGroup.Question q1 = this.encounter3.new Question();
		q1.text = resources.getString(R.string.goblinL3_3_Q1); QuestionGroup.Answer q1a1 = this.encounter3.new Answer();
		q1a1.text = resources.getString(R.string.goblinL3_3_Q1A1);
		q1a1.index = -1; q1a1.result = 2; QuestionGroup.Answer q1a2 = this.encounter3.new Answer();
		q1a2.text = resources.getString(R.string.goblinL3_3_Q1A2);
		q1a2.index = -1; q1a2.result = 1; q1.answers.add(q1a1);	q1.answers.add(q1a2);  this.encounter3.Questions.add(q1);
	}

	/**
	 * The first question's first answer carries index 1 and keeps the default result, the second
	 * answer ends with result 1; the second question has a single answer with result 1, and both
	 * questions are added in order after being filled.
	 */
	protected void setupEncounter2()
	{
		Resources resources = this.getResources();
		
		this.encounter2 = new QuestionGroup(this);
		QuestionGroup.Question q1 = this.encounter2.new Question();
		q1.text = resources.getString(R.string.goblinL3_2_Q1); QuestionGroup.Answer q1a1 = this.encounter2.new Answer();
		q1a1.text = resources.getString(R.string.goblinL3_2_Q1A1);
		q1a1.index = 1; QuestionGroup.Answer q1a2 = this.encounter2.new Answer();
		q1a2.text = resources.getString(R.string.goblinL3_2_Q1A2);
		q1a2.index = -1; q1a2.result = 1;  q1.answers.add(q1a1);	q1.answers.add(q1a2);  
		
		QuestionGroup.Question q2 = this.encounter2.new Question();
		q2.text = resources.getString(R.string.goblinL3_2_Q2); QuestionGroup.Answer q2a1 = this.encounter2.new Answer();
		q2a1.text = resources.getString(R.string.goblinL3_2_Q2A1);
		q2a1.index = -1; q2a1.result = 1; q2.answers.add(q2a1);
		
		this.encounter2.Questions.add(q1); this.encounter2.Questions.add(q2);
	}

	/**
	 * Called with the result of the dialog that just closed; the work done depends on _encounter,
	 * and every branch except the sneak path resets _encounter to -1 at its end.
	 */
	@Override
	public void encounterDialogFinished(int result)
	{
		if (this._encounter == 1)
		{
			// Only result 1 starts the ambush; for any other result the flag in slot 0 stays '1',
			// so checkForCollision or setMode(2) will offer encounter 1 again.
			if (result == 1)
			{
				// Case 1 of setupBossBattle adds a Goblin Soldier group at (5,3) and a Goblin
				// group at (5,5).
				this.setupBossBattle(this._encounter, 2);
				// Slot _encounter - 1 is handed to setEncounter with '0'; the same slots are read
				// with charAt elsewhere (slot 0 for encounter 1, slot 1 for encounter 2), so this
				// numbering must stay aligned with those checks.
				this.location.encounters = setEncounter(this._encounter - 1, '0', this.location.encounters);
				// Rerunning the collision check right away lets any group just placed on or next
				// to the hero take effect without waiting for the next move.
				this.checkForCollision(this);
			}
			this._encounter = -1;
		}
		else if (this._encounter == 2)
		{
			// Encounter 2 always ends in a fight whatever the answer: one Goblin Soldier group is
			// placed at the hero's own position.
			this.setupBossBattle(this._encounter, 1);
			this.location.encounters = setEncounter(this._encounter - 1, '0', this.location.encounters);
			this.checkForCollision(this);
			this._encounter = -1;
		}
		else if (this._encounter == 3)
		{
			// Reset to the full four groups each time encounter 3 closes, so an earlier sneak
			// attempt does not carry over.
			this.finalGroups = 4;
			
			// Result 2 is the first answer of encounter 3.
			if (result == 2)
			{
				//try to sneak past the goblin groups
				this.finalChance = 50;

				// Worked example: dexterity 14 and intelligence 10 give 50 + (14 - 12) * 5 + (10 -
				// 12) * 3 = 50 + 10 - 6 = 54; scores of 12 in both leave it at 50.
				int dex = this.mGameMain.rpgHero.hero.dexterity;
				int intel = this.mGameMain.rpgHero.hero.intelligence;
				
				this.finalChance += (dex - 12) * 5;
				this.finalChance += (intel - 12) * 3;
				
				
				// The dialog cannot be cancelled, so the player waits for SneakThread to finish;
				// sneakHandler advances and dismisses it.
				this.sneakDialog = new ProgressDialog(this.mGameMain);
				this.sneakDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				this.sneakDialog.setCancelable(false);
				this.sneakDialog.setMessage("Sneaking...");
				// The maximum is 5, but sneakHandler adds one step per message, so a full run of
				// successes sends more increments than this maximum.
				this.sneakDialog.setMax(5);
				this.sneakDialog.setProgress(0);
				this.sneakDialog.show();

				
				// The rolls run off the UI thread so the one-second pauses between them do not
				// block it; _encounter is left at 3 here and set to 10 by sneakHandler when the
				// report opens.
				Thread background = new Thread(new SneakThread(this));
				background.start();
			}
			else
			{
				//face all goblin groups
				this.setupBossBattle(this._encounter, this.finalGroups);
				this.checkForCollision(this);
				this._encounter = -1;
			}
		}
		else
		{
			// Reached when the sneak report closes (_encounter is 10) or for any other value: the
			// groups still left after the sneak attempt are placed, and none are placed when
			// finalGroups has reached 0.
			this.setupBossBattle(3, this.finalGroups);
			this.checkForCollision(this);
			this._encounter = -1;
		}
	}

	/**
	 * Created in encounterDialogFinished and dismissed by sneakHandler when the 'what 10' message
	 * arrives.
	 */
	ProgressDialog sneakDialog;
	/**
	 * Threshold that a 1..100 roll must stay strictly below for one group to be passed.
	 */
	public int finalChance; 
	/**
	 * Groups still to be fought; SneakThread lowers it once per successful roll and sneakHandler
	 * and setupBossBattle read it afterwards.
	 */
	public int finalGroups = 4;
	
	/**
	 * Rolls once per goblin group, up to four times, stopping at the first failed roll, and
	 * reports every step to sneakHandler so the UI thread updates the dialog.
	 */
	class SneakThread implements Runnable
	{
		public SneakThread(GoblinLevel3 level)
		{
		}
		public void run()
		{
			for (int count = 0; count < 4; count++)
			{
				// A 'what 0' message marks each attempt, with the attempt number as its object.
				GoblinLevel3.this.sneakHandler.sendMessage(GoblinLevel3.this.sneakHandler.obtainMessage(0, count));

				// roll is uniform in 1..100 and succeeds when below finalChance: with 54 it
				// succeeds on 1..53, 53 times in 100; a chance of 1 or less never succeeds and one
				// above 100 always does. At 49 percent the odds of passing all four groups are
				// about 0.49^4, roughly 6 percent.
				Random rnd = new Random(); int roll = rnd.nextInt(100) + 1;
				if (roll < GoblinLevel3.this.finalChance)
				{
					// A success sends 'what 1' and then lowers finalGroups, so the report sees the
					// count after the last decrement.
					GoblinLevel3.this.sneakHandler.sendMessage(GoblinLevel3.this.sneakHandler.obtainMessage(1, count));
					GoblinLevel3.this.finalGroups--;
				}
				else
					count = 4;
				
		        try
				{
					// Paces the attempts one second apart so the progress bar visibly moves.
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			// 'what 10' is sent after the loop, so sneakHandler sees the final finalGroups value
			// when it chooses the report.
			GoblinLevel3.this.sneakHandler.sendMessage(GoblinLevel3.this.sneakHandler.obtainMessage(10));
		}
	}
	
	/**
	 * Built with no Looper argument, so it is bound to the thread that constructs this view, and
	 * its dialog work runs there instead of on SneakThread.
	 */
	Handler sneakHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Every message, 'what 10' included, adds one step: a first-try failure gives 1 + 1 =
			// 2 steps, while four successes give 4 + 4 + 1 = 9.
			GoblinLevel3.this.sneakDialog.incrementProgressBy(1);
			if (msg.what == 10)
			{
				GoblinLevel3.this.sneakDialog.dismiss();

				Resources resources = GoblinLevel3.this.getResources();
				
				String alertMessage;
				// 0 groups left means every roll succeeded, 4 means the first roll failed, and any
				// other count is a partial success.
				if (GoblinLevel3.this.finalGroups == 0)
					alertMessage = resources.getString(R.string.goblinSneakSuccess);
				else if (GoblinLevel3.this.finalGroups == 4)
					alertMessage = resources.getString(R.string.goblinSneakFailure);
				else
					alertMessage = resources.getString(R.string.goblinSneak);
				
				// Built as a one-answer QuestionGroup so that closing it goes through
				// encounterDialogFinished like the other encounters; the OK answer returns result
				// 0.
				QuestionGroup qg = new QuestionGroup(GoblinLevel3.this.goblinLevel);
				QuestionGroup.Question q = qg.new Question();
				q.text = alertMessage;
				QuestionGroup.Answer a = qg.new Answer();
				a.text = resources.getString(R.string.answer_ok);
				a.index = -1;
				a.result = 0; 
				q.answers.add(a);
				qg.Questions.add(q);
				qg.getNextQuestion(GoblinLevel3.this.mGameMain);
				// Set after the dialog is started; with 10 the callback falls into its last branch
				// and places the remaining groups.
				GoblinLevel3.this._encounter = 10;
			}						
		}
	};
	/**
	 * Runs the timed redraw on the thread that builds the view: each message runs update() then
	 * invalidate(), and update() posts the next message through sleep().
	 */
	class RefreshHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) {
			GoblinLevel3.this.update();
			GoblinLevel3.this.invalidate();
		}
		
		/**
		 * Dropping any queued 'what 0' message before posting keeps at most one tick pending, so
		 * repeated calls do not speed up the loop.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
	

	/**
	 * Marks the view initialized and fills the tile table with every drawable this map and its
	 * creatures use.
	 */
	@Override
	protected void loadAllTiles()
	{
		this.initialized = true;

		Resources r = this.getContext().getResources();
		// Makes 33 slots, so every index used below (the highest is 31) fits.
		this.resetTiles(33);
		this.loadTile(5, r.getDrawable(R.drawable.rat));
		this.loadTile(6, r.getDrawable(R.drawable.rat2));
		this.loadTile(7, r.getDrawable(R.drawable.rat3));
		this.loadTile(8, r.getDrawable(R.drawable.rat4));
		
		this.loadTile(2, r.getDrawable(R.drawable.hero5));	
		// Indices 4 and 15 both get the dark brick drawable: clearTiles lays floor as 15, and
		// setMode(3) paints the whole screen with 4.
		this.loadTile(4, r.getDrawable(R.drawable.brick_tile_dark));	
		
		this.loadTile(10, r.getDrawable(R.drawable.skeleton2));	
		this.loadTile(13, r.getDrawable(R.drawable.goblin));
		this.loadTile(15, r.getDrawable(R.drawable.brick_tile_dark));
		// Tile 16 is the wall; isValidPositionForHero and isValidPositionForCreature both refuse
		// any cell holding it.
		this.loadTile(16, r.getDrawable(R.drawable.wall));
		this.loadTile(18, r.getDrawable(R.drawable.orc));
		this.loadTile(22, r.getDrawable(R.drawable.chest1));
		this.loadTile(20, r.getDrawable(R.drawable.ettin));
		this.loadTile(24, r.getDrawable(R.drawable.tower));
		this.loadTile(14, r.getDrawable(R.drawable.cave));
		
		this.loadTile(29, r.getDrawable(R.drawable.fountain_strength));	
		this.loadTile(30, r.getDrawable(R.drawable.fountain_poison));	

		this.loadTile(31, r.getDrawable(R.drawable.giant));

	}
	
	/**
	 * Returns an empty Bundle, so nothing of this level is written here.
	 */
	public Bundle saveState() {
        Bundle map = new Bundle();
        return map;
    }

    /**
     * The Bundle is not read; the view is only put back into mode 0.
     */
    public void restoreState(Bundle icicle) {
   		setMode(0);

    }


    /**
     * Handles one step in a direction; the checks below react to the cell the hero is about to
     * enter, while encounter 1 is handled in checkForCollision on the cell the hero is on.
     */
    @Override
	public void processClick(int direction)
	{
    	if (this.goblinQuest == null)
			this.goblinQuest = this.mGameMain.rpgHero.getQuest("Goblin Caves");

    	// In mode 3 none of the triggers below fire and the step goes straight to the superclass.
    	if (this.mMode != 3)
    	{
    	    // n is the target cell of this step.
    	    Coordinate n = this.getNextPosition(this.mGameMain.rpgHero.hero.locationPosition, direction);
    	    
        	// (7,4) is the stairs cell registered in the constructor; both dialog buttons act
        	// later, when tapped.
        	if (n.y == 4 && n.x == 7)
        	{
          		 AlertDialog ad = new AlertDialog.Builder(this.mGameMain).create();
          		 ad.setTitle("Up?");
                 ad.setMessage("Would you like to go up a level?");
                 ad.setButton("Yes",
                          new DialogInterface.OnClickListener()
                          {
                              public void onClick(DialogInterface dialog, int which) {
                            	  String strLocation = "";
				                  // If several locations have mode 23 the last one wins; if none
				                  // do, mCollisionLocation keeps its previous value.
				                  for (MapLocation ml : GoblinLevel3.this.mGameMain.rpgHero.locations)
				                  {
				                      if (ml.mode == 23)
				                      {
				                    	  GoblinLevel3.this.mCollisionLocation = GoblinLevel3.this.mGameMain.rpgHero.locations.indexOf(ml);
				                    	  strLocation = ml.toString();
				                      }
				                  }
				                  // setMode(6) loads the location whose index was just stored in
				                  // mCollisionLocation.
				                  GoblinLevel3.this.setMode(6);
                                  GoblinLevel3.this.showAlert(new Action("Entering " + strLocation));
                                  dialog.dismiss();
                              }
                          });
                 ad.setButton2("No",
                         new DialogInterface.OnClickListener()
                         {
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                             }
                         });
                 ad.show();
        	}
        	else if (new Coordinate(28,12).equals(n) && this.location.encounters.charAt(1) == '1')
        	{
        		this.setupEncounter2(); this._encounter = 2;
        		this.encounter2.getNextQuestion(this.mGameMain);		
        	}
        	else if ((new Coordinate(29,31).equals(n) || new Coordinate(30,31).equals(n) || new Coordinate(31,31).equals(n)) && (this.goblinQuest.step == 4 || this.goblinQuest.step == 5)) 
        	{
        		//only when the giant has not been placed yet
        		Boolean continueSetup = true;

        		// A group tagged "3" is the giant that setupBossBattle(3, ...) places; finding it
        		// means the boss fight is already set up and the dialog is not shown again.
        		for (CreatureGroup cg : this.mGameMain.rpgHero.locCreatures)
        		{
        			if (cg.questExtra != null && cg.questExtra.equals("3"))
        			{
        				continueSetup = false;
        			}
        		}
        		
        		if (continueSetup)
        		{
        			this.setupEncounter3();
        			this._encounter = 3;
        			this.encounter3.getNextQuestion(this.mGameMain);		
        		}
        	}
    	}
		// Runs on every call, including when a dialog was just opened; the dialogs do not block,
		// so the step itself is still processed by the superclass.
		super.processClick(direction);
	}
    /**
     * Adds nothing to the superclass check; it returns the same result.
     */
    @Override
    protected boolean checkForNpc(Coordinate c)
    {
    	boolean found = super.checkForNpc(c);
    	return found;
    }

    /**
     * Checks the hero's current cell for location entrances and for encounter 1, and only defers
     * to the superclass when neither applies.
     */
    @Override
    protected boolean checkForCollision(View view)
    {
		// Repeats the padding from initializeEncounters, since charAt(0) below needs the string to
		// be long enough.
		if (this.location.encounters.length() < 6)
			this.location.encounters = "111111";

		boolean collision = false;
		Coordinate current = this.mGameMain.rpgHero.hero.locationPosition;
		
		// Any location at the hero's cell whose parent is 24 is entered through setMode(6); with
		// several matches each one runs this block in turn and the last stored index is the one
		// loaded.
		for (MapLocation l : this.mGameMain.rpgHero.locations)
		{
			if (l.position.equals(this.mGameMain.rpgHero.hero.locationPosition) && l.parent == 24)
			{
				collision = true;
                this.mCollisionLocation = this.mGameMain.rpgHero.locations.indexOf(l);
                this.setMode(6);
                this.showAlert(new Action("Entering " + l.toString()));
			}
		}
		// Encounter 1 covers the two floor cells (29,12) and (30,12) and fires while slot 0 is
		// '1'.
		Coordinate encounter1Location = new Coordinate(29,12); Coordinate e1l2 = new Coordinate(30,12);
		if ((current.equals(encounter1Location) || current.equals(e1l2)) && this.location.encounters.charAt(0) == '1')
		{
			collision = true;
			this.encounter1.getNextQuestion(this.mGameMain);
			this._encounter = 1;
		}
		
		// When this level found a collision it returns true without calling the superclass check.
		return (!collision) ? super.checkForCollision(view) : true;
    }
    /**
     * Counts how many of flag slots 3 and 4 hold '0', giving 0, 1 or 2; the string needs at least
     * five characters.
     */
    public int GetEncounterState()
    {
    	int count = 0;
    	
    	if (this.location.encounters.charAt(3) == '0')
    		count++;
    	if (this.location.encounters.charAt(4) == '0')
    		count++;
    	
    	return count;
    }
	/**
	 * super.setMode runs first, then mMode is written here as well, so the checks below and the
	 * update() calls they make see the new mode.
	 */
	public void setMode(int newMode)
	{
		super.setMode(newMode);
		this.mMode = newMode;
		
        // Mode 1 passes straight on to mode 2; the nested call does all of mode 2's work, and the
        // later checks on newMode in this outer call do not match.
        if (newMode == 1) {
            this.setMode(2);
        }

        if (newMode == 2) {
        	
        	if (this.goblinQuest == null)
    			this.goblinQuest = this.mGameMain.rpgHero.getQuest("Goblin Caves");
        	
        	// Entering mode 2 while the quest is at step 3 moves it forward one step.
        	if (this.goblinQuest.step == 3)
        	{
        		this.goblinQuest.completeStep(this.mGameMain.rpgHero.hero);
        	}
        	
        	// Offers encounter 1 on entering mode 2 while slot 0 is still '1'; this depends on
        	// setGame having built encounter1 first.
        	if (this.location.encounters.charAt(0) == '1')
    		{
    			this.encounter1.getNextQuestion(this.mGameMain);
    			this._encounter = 1;
    		}
  
            update();
        }

        // Fills every on-screen tile with index 4 (dark brick), over mXTileCount by mYTileCount
        // cells rather than the 40 by 40 map.
        if (newMode == 3)
        {
            for (int y = 0; y < this.mYTileCount; y++)
    		{
    			for (int x = 0; x < this.mXTileCount; x++)
    			{
    				this.setTile(4, x, y);
    			}
    		}

            update();
        }
        
        // Loads the location stored in mCollisionLocation by processClick or checkForCollision.
        if (newMode == 6)
        {
        	this.mGameMain.LoadLocation(this.mCollisionLocation);
        	this.update();
        }
	}
 
	/**
	 * i picks the scene: 1 places the two ambush groups near (5,4), 2 places one Goblin Soldier
	 * group on the hero, and 3 builds the boss corner with up to four soldier groups, moves the
	 * hero next to the nearest one and adds the giant.
	 */
	private void setupBossBattle(int i, int groups)
	{
		if (i == 1)
		{
			Coordinate coord = new Coordinate(5,3);
			CreatureGroup cg = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin Soldier", this.mGameMain.getDb(), 3);
			this.mGameMain.rpgHero.locCreatures.add(cg);	

			Coordinate coord2 = new Coordinate(5,5);
			CreatureGroup cg2 = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord2, "Goblin", this.mGameMain.getDb(), 3);
			this.mGameMain.rpgHero.locCreatures.add(cg2);	
		}
		else if (i == 2)
		{
			// The group starts at the hero's own coordinates.
			Coordinate coord = this.mGameMain.rpgHero.hero.locationPosition.copy();
			CreatureGroup cg = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin Soldier", this.mGameMain.getDb(), 3);
			this.mGameMain.rpgHero.locCreatures.add(cg);	
		}
		else if (i == 3)
		{
			// Groups are stacked on the diagonal (35,35), (34,34), (33,33), (32,32), one per
			// remaining group. The hero goes one cell further along it: 1 group puts the hero on
			// (34,34), 2 on (33,33), and 3 or 4 on (32,32); with 0 groups the hero is not moved.
			if (groups > 0)
			{
				Coordinate coord = new Coordinate(35,35);
				CreatureGroup cg = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin Soldier", this.mGameMain.getDb(), 3);
				this.mGameMain.rpgHero.locCreatures.add(cg);	
				
				// questExtra "10" marks the group as a quest group, which lets
				// isValidPositionForCreature accept cells inside the x > 28, y > 29 block.
				cg.questExtra = "10"; 
				if (groups == 1)
				{
					this.mGameMain.rpgHero.hero.locationPosition = new Coordinate(34,34);
				}
			}
			
			if (groups > 1)
			{
				Coordinate coord = new Coordinate(34,34);
				CreatureGroup cg = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin Soldier", this.mGameMain.getDb(), 3); 
				cg.questExtra = "10"; 
				this.mGameMain.rpgHero.locCreatures.add(cg);	
				if (groups == 2)
				{
					this.mGameMain.rpgHero.hero.locationPosition = new Coordinate(33,33);
				}
			}
			
			if (groups > 2)
			{
				Coordinate coord = new Coordinate(33,33);
				CreatureGroup cg = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin Soldier", this.mGameMain.getDb(), 3); 
				cg.questExtra = "10";
				this.mGameMain.rpgHero.locCreatures.add(cg);	
				this.mGameMain.rpgHero.hero.locationPosition = new Coordinate(32,32);
			}
			
			if (groups > 3)
			{
				Coordinate coord = new Coordinate(32,32);
				CreatureGroup cg = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin Soldier", this.mGameMain.getDb(), 3); 
				cg.questExtra = "10";
				this.mGameMain.rpgHero.locCreatures.add(cg);	
			}

			// The giant is always added, even when every group was sneaked past; it cannot move,
			// and its questExtra "3" is what setGame and processClick look for.
			Coordinate c = new Coordinate(37,37);
			CreatureGroup giant = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, c, "Giant", this.mGameMain.getDb(), 3);
			giant.isMoveable = false;
			giant.questExtra = "3";
			// questName is set only on the giant here, which makes it the group that endBattle
			// treats as the quest finale.
			giant.questName = "giant";
			this.mGameMain.rpgHero.locCreatures.add(giant);	

			if (this.goblinQuest == null)
				this.goblinQuest = this.mGameMain.rpgHero.getQuest("Goblin Caves");
			
			// Step 4 moves on to step 5 once the boss corner is set up, the step that setGame uses
			// to pull the hero out of the corner.
			if (this.goblinQuest.step == 4)
			{
				this.goblinQuest.completeStep(this.mGameMain.rpgHero.hero);
			}
			// Refreshes visibility around the hero's position, which may have just been moved onto
			// the diagonal.
			this.updateViewability(this.mGameMain.rpgHero.hero.locationPosition, true);
		}
	}

	/**
	 * Before the superclass finishes the battle, checks whether the defeated group is the quest
	 * finale and, if so, shows the closing message and advances the quest.
	 */
	protected void endBattle()
	{
		CreatureGroup enemies;
		// The defeated group is read from creatures when the hero's mode is 2 and from
		// locCreatures otherwise, both at index mCollisionCreature; this lookup happens before
		// super.endBattle runs.
		if (this.mGameMain.rpgHero.mode == 2)
    		enemies = this.mGameMain.rpgHero.creatures.get(this.mCollisionCreature);
		else
			enemies = this.mGameMain.rpgHero.locCreatures.get(this.mCollisionCreature);
	
		// Both questName and questExtra set means the giant placed by setupBossBattle(3, ...);
		// soldier groups carry only questExtra.
		boolean done = (enemies.questName != null && enemies.questExtra != null) ? true : false;
		if (done)
		{
			// Set so the usual battle result is held back while this dialog is shown.
			this.mGameMain.suppressBattleResult = true;
	       	AlertDialog ad = new AlertDialog.Builder(this.getContext()).create();
	       	
	       	Resources resources = this.getResources();
	       	
	       	String msg = resources.getString(R.string.goblinQuestEnd);
	       	ad.setMessage(msg);
	       	ad.setTitle(resources.getString(R.string.goblinQuestEndTitle));
	       	
	           ad.setButton("Ok",
	            new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int which) {
		            	dialog.dismiss();
		            	// Tapping OK activates every artifact of this location placed at (38,38),
		            	// the floor cell just past the giant's (37,37).
		            	for (int index = 0; index < GoblinLevel3.this.location.artifacts.size(); index++)
		            	{
		            		Artifact a = GoblinLevel3.this.location.artifacts.get(index);
		            		if (a.location.equals(new Coordinate(38, 38)))
		            			a.isActive = true;
		            	}
	                }
	            });
	           	
	           	// The quest step is completed when the dialog is built, before the player taps OK.
	           	if (this.goblinQuest == null)
	    			this.goblinQuest = this.mGameMain.rpgHero.getQuest("Goblin Caves");
	           	this.goblinQuest.completeStep(this.mGameMain.rpgHero.hero);
	           	
	           	ad.show();
		}
		super.endBattle();
	}
    /**
     * Called on each redraw tick; in modes 2 and 3 it re-posts itself after mMoveDelay, in any
     * other mode it stops re-posting and the loop ends.
     */
    @Override
	public void update()
	{
    	super.update();
        long now = System.currentTimeMillis();

        if (this.mMode == 2)
        {
			if (now - this.mLastMove > this.mMoveDelay)
	        {
	        	// A released touch recorded by onTouch is handled once, then marked cancelled, so
	        	// one tap makes one move even across later ticks.
	        	if (this.currentAction == MotionEvent.ACTION_UP)
	        	{
	        		this.processClick(this.currentActionX, this.currentActionY, this.mView);
	        		this.currentAction = MotionEvent.ACTION_CANCEL;
	        	}
				
				// The move timer restarts whether or not a touch was handled.
				this.mLastMove = now;
	        }
            mRedrawHandler.sleep(this.mMoveDelay);
			
        }else if (this.mMode == 3) {
        	// Battle mode runs on a fixed 500 ms delay, and that value stays in mMoveDelay after
        	// the battle ends.
        	this.mMoveDelay = 500;
			if (now - this.mLastMove > this.mMoveDelay)
	        {
				// mLastMove is not changed in this branch, so it depends on processBattle to
				// update it.
				this.processBattle();
	        }
            mRedrawHandler.sleep(this.mMoveDelay);
			
        }
	}
    /**
     * Maps size to a percentage that falls with size: 0 gives 90, 4 gives 50, 5 gives 25, and 9 or
     * more gives 5; a negative size gives 0.
     */
    @Override
    protected int getOdds(int size)
    {
		int odds = 0;
		if (size == 0)
			odds = 90;
		if (size == 1)
			odds = 80;
		if (size == 2)
			odds = 70;
		if (size == 3)
			odds = 60;
		if (size == 4)
			odds = 50;
		if (size == 5)
			odds = 25;
		if (size == 6)
			odds = 20;
		if (size == 7)
			odds = 15;
		if (size == 8)
			odds = 10;
		if (size >= 9)
			odds = 5;
		return odds;
    }

    /**
     * A cell is allowed only when the superclass allows it, it lies inside the 40 by 40 map, and
     * it is not a wall (tile 16); the bounds test comes before the mTileGrid lookup so the index
     * stays in range.
     */
    protected boolean isValidPositionForHero(Coordinate c)
    {
    	boolean isValid = true;

    	if (!super.isValidPositionForHero(c))
    		isValid = false;
    	else if (c.x < 0 || c.y < 0 || c.x >= this.mapXSize || c.y >= this.mapYSize)
    		isValid = false;
    	else if (this.mTileGrid[c.x][c.y] == 16) 
    		isValid = false;
    	
    	return isValid;
    }
    
    /**
     * A creature may take a cell that is on the map, not a wall, outside the boss block unless the
     * group has a quest tag, and not taken by any other group.
     */
    protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c)
    {
		if (c.y >= this.mapYSize ||
			c.x >= this.mapXSize || 
			c.y < 0 ||
			c.x < 0) //off screen
		{
			return false;
		}
		else if (this.mTileGrid[c.x][c.y] == 16) 
			return false;
		else if (c.x > 28 && c.y > 29 && (group.questExtra == null || group.questExtra.equals("")))
		{
			return false;
		}
		else
		{
			// The group being placed is skipped, so its own current position does not block it.
			for (CreatureGroup g : this.mGameMain.rpgHero.locCreatures)
			{
				if (g.equals(group))
					continue;
				
				if (c.x == g.position.x &&
					c.y == g.position.y) 
				{
					return false;
				}
			}
		}
		return true;
    }

	/**
	 * Picks a monster type at random, builds its group, then searches random cells until
	 * isValidPositionForCreature accepts one.
	 */
	@Override
	public void addNewCreature()
	{
		Random rnd = new Random();
		Coordinate coord = null;
		
		// creatureType is 0..99: 0..50 (51 values) gives Goblin, 51..75 (25) Skeleton, 76..88 (13)
		// Orc and 89..99 (11) Ettin.
		int creatureType = rnd.nextInt(100);
		CreatureGroup g;
		if (creatureType >= 0 && creatureType <= 50)
		{
			// The group is built with a null position because the cell is only picked below.
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Goblin", this.mGameMain.getDb());
		}
		else if (creatureType <= 75)
		{
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Skeleton", this.mGameMain.getDb());
		}
		else if (creatureType <= 88)
		{
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Orc", this.mGameMain.getDb());
		}
		else
		{
			g = Creature.GetGroup(this.mGameMain.rpgHero.hero.level, coord, "Ettin", this.mGameMain.getDb());
		}
		
		boolean found = false;
		// Tries random cells over the whole 40 by 40 map with no attempt limit, until a cell
		// passes the check for this group.
		while (!found)
		{
			coord = new Coordinate(rnd.nextInt(this.mapXSize), rnd.nextInt(this.mapYSize));
			if (this.isValidPositionForCreature(g, coord))
			{
				found = true;
			}
		}
		g.position = coord;
		this.mGameMain.rpgHero.locCreatures.add(g);
	}

    /**
     * Restores the fog of war from the saved location: after the superclass setup, the
     * cell-by-cell flags of the location are copied into the view's own grid, then the area around
     * the hero is revealed.
     */
    protected void initializeTileViewability()
    {
    	super.initializeTileViewability();
    	
	    // this.location becomes the last location with mode 24; if none matches, it keeps its
	    // previous value.
	    for (MapLocation loc : this.mGameMain.rpgHero.locations)
	    {
	    	if (loc.mode == 24)
	    		this.location = loc;
	    }

    	if (this.location != null)
    	{
	    	// Arrays missing on either side are created at the map size; a new array starts all
	    	// false, so every cell stays hidden.
	    	if (this.location.isViewable == null)
		    	this.location.isViewable = new boolean[this.mapXSize][this.mapYSize];
	    	if (this.isViewable == null)
	    		this.isViewable = new boolean[this.mapXSize][this.mapYSize];
	    	
	        for (int x = 0; x < this.mapXSize; x++)
	        {
	        	for (int y = 0; y < this.mapYSize; y++)
	        	{
	        		// Copied cell by cell, so the view and the location each keep their own array
	        		// object.
	        		this.isViewable[x][y] = this.location.isViewable[x][y];
	        	}
	        }
    	}
        // Runs even when no location was found, revealing around the hero on whatever grid the
        // view has.
        this.updateViewability(this.mGameMain.rpgHero.hero.locationPosition, true);
    }

    
    /**
     * Lays out the whole fixed map: each of the 1600 cells of the 40 by 40 grid is written once,
     * column by column (x from 0 to 39, y from 0 to 39 inside each column), with 16 for wall and
     * 15 for floor. Columns 0 and 39 and rows 0 and 39 are all wall, so the movement checks keep
     * everything inside the map.
     */
    @Override
    public void clearTiles()
    {
		// Column x = 0 is entirely wall and forms the left edge.
		this.setTile(16,0,0);
		this.setTile(16,0,1);
		this.setTile(16,0,2);
		this.setTile(16,0,3);
		this.setTile(16,0,4);
		this.setTile(16,0,5);
		this.setTile(16,0,6);
		this.setTile(16,0,7);
		this.setTile(16,0,8);
		this.setTile(16,0,9);
		this.setTile(16,0,10);
		this.setTile(16,0,11);
		this.setTile(16,0,12);
		this.setTile(16,0,13);
		this.setTile(16,0,14);
		this.setTile(16,0,15);
		this.setTile(16,0,16);
		this.setTile(16,0,17);
		this.setTile(16,0,18);
		this.setTile(16,0,19);
		this.setTile(16,0,20);
		this.setTile(16,0,21);
		this.setTile(16,0,22);
		this.setTile(16,0,23);
		this.setTile(16,0,24);
		this.setTile(16,0,25);
		this.setTile(16,0,26);
		this.setTile(16,0,27);
		this.setTile(16,0,28);
		this.setTile(16,0,29);
		this.setTile(16,0,30);
		this.setTile(16,0,31);
		this.setTile(16,0,32);
		this.setTile(16,0,33);
		this.setTile(16,0,34);
		this.setTile(16,0,35);
		this.setTile(16,0,36);
		this.setTile(16,0,37);
		this.setTile(16,0,38);
		this.setTile(16,0,39);
		// Column x = 1 starts with wall at y = 0 and y = 1; each column that follows also ends
		// with wall at y = 39.
		this.setTile(16,1,0);
		this.setTile(16,1,1);
		this.setTile(15,1,2);
		this.setTile(15,1,3);
		this.setTile(15,1,4);
		this.setTile(15,1,5);
		this.setTile(15,1,6);
		this.setTile(15,1,7);
		this.setTile(15,1,8);
		this.setTile(15,1,9);
		this.setTile(15,1,10);
		this.setTile(15,1,11);
		this.setTile(15,1,12);
		this.setTile(15,1,13);
		this.setTile(15,1,14);
		this.setTile(15,1,15);
		this.setTile(15,1,16);
		this.setTile(16,1,17);
		this.setTile(15,1,18);
		this.setTile(15,1,19);
		this.setTile(15,1,20);
		this.setTile(16,1,21);
		this.setTile(16,1,22);
		this.setTile(16,1,23);
		this.setTile(16,1,24);
		this.setTile(16,1,25);
		this.setTile(16,1,26);
		this.setTile(16,1,27);
		this.setTile(16,1,28);
		this.setTile(16,1,29);
		this.setTile(15,1,30);
		this.setTile(15,1,31);
		this.setTile(15,1,32);
		this.setTile(15,1,33);
		this.setTile(15,1,34);
		this.setTile(15,1,35);
		this.setTile(15,1,36);
		this.setTile(15,1,37);
		this.setTile(15,1,38);
		this.setTile(16,1,39);
		this.setTile(16,2,0);
		this.setTile(15,2,1);
		this.setTile(15,2,2);
		this.setTile(15,2,3);
		this.setTile(15,2,4);
		this.setTile(15,2,5);
		this.setTile(15,2,6);
		this.setTile(15,2,7);
		this.setTile(16,2,8);
		this.setTile(16,2,9);
		this.setTile(15,2,10);
		this.setTile(16,2,11);
		this.setTile(16,2,12);
		this.setTile(15,2,13);
		this.setTile(16,2,14);
		this.setTile(16,2,15);
		this.setTile(15,2,16);
		this.setTile(16,2,17);
		this.setTile(15,2,18);
		this.setTile(16,2,19);
		this.setTile(15,2,20);
		this.setTile(15,2,21);
		this.setTile(15,2,22);
		this.setTile(15,2,23);
		this.setTile(15,2,24);
		this.setTile(15,2,25);
		this.setTile(15,2,26);
		this.setTile(15,2,27);
		this.setTile(15,2,28);
		this.setTile(16,2,29);
		this.setTile(15,2,30);
		this.setTile(16,2,31);
		this.setTile(16,2,32);
		this.setTile(16,2,33);
		this.setTile(16,2,34);
		this.setTile(16,2,35);
		this.setTile(16,2,36);
		this.setTile(16,2,37);
		this.setTile(15,2,38);
		this.setTile(16,2,39);
		this.setTile(16,3,0);
		this.setTile(15,3,1);
		this.setTile(15,3,2);
		this.setTile(15,3,3);
		this.setTile(15,3,4);
		this.setTile(15,3,5);
		this.setTile(15,3,6);
		this.setTile(16,3,7);
		this.setTile(16,3,8);
		this.setTile(16,3,9);
		this.setTile(15,3,10);
		this.setTile(16,3,11);
		this.setTile(16,3,12);
		this.setTile(15,3,13);
		this.setTile(16,3,14);
		this.setTile(16,3,15);
		this.setTile(15,3,16);
		this.setTile(16,3,17);
		this.setTile(15,3,18);
		this.setTile(16,3,19);
		this.setTile(15,3,20);
		this.setTile(16,3,21);
		this.setTile(16,3,22);
		this.setTile(16,3,23);
		this.setTile(16,3,24);
		this.setTile(16,3,25);
		this.setTile(16,3,26);
		this.setTile(16,3,27);
		this.setTile(15,3,28);
		this.setTile(16,3,29);
		this.setTile(15,3,30);
		this.setTile(16,3,31);
		this.setTile(16,3,32);
		this.setTile(16,3,33);
		this.setTile(16,3,34);
		this.setTile(16,3,35);
		this.setTile(16,3,36);
		this.setTile(16,3,37);
		this.setTile(15,3,38);
		this.setTile(16,3,39);
		this.setTile(16,4,0);
		this.setTile(15,4,1);
		this.setTile(15,4,2);
		this.setTile(15,4,3);
		this.setTile(15,4,4);
		this.setTile(15,4,5);
		this.setTile(15,4,6);
		this.setTile(16,4,7);
		this.setTile(15,4,8);
		this.setTile(16,4,9);
		this.setTile(15,4,10);
		this.setTile(16,4,11);
		this.setTile(16,4,12);
		this.setTile(15,4,13);
		this.setTile(16,4,14);
		this.setTile(16,4,15);
		this.setTile(15,4,16);
		this.setTile(15,4,17);
		this.setTile(15,4,18);
		this.setTile(16,4,19);
		this.setTile(15,4,20);
		this.setTile(16,4,21);
		this.setTile(16,4,22);
		this.setTile(16,4,23);
		this.setTile(16,4,24);
		this.setTile(16,4,25);
		this.setTile(16,4,26);
		this.setTile(16,4,27);
		this.setTile(15,4,28);
		this.setTile(16,4,29);
		this.setTile(15,4,30);
		this.setTile(15,4,31);
		this.setTile(15,4,32);
		this.setTile(15,4,33);
		this.setTile(15,4,34);
		this.setTile(15,4,35);
		this.setTile(16,4,36);
		this.setTile(16,4,37);
		this.setTile(15,4,38);
		this.setTile(16,4,39);
		// Column x = 5 has floor at (5,3) and (5,5), the two cells where case 1 of setupBossBattle
		// places its ambush groups.
		this.setTile(16,5,0);
		this.setTile(15,5,1);
		this.setTile(15,5,2);
		this.setTile(15,5,3);
		this.setTile(15,5,4);
		this.setTile(15,5,5);
		this.setTile(16,5,6);
		this.setTile(16,5,7);
		this.setTile(15,5,8);
		this.setTile(16,5,9);
		this.setTile(15,5,10);
		this.setTile(16,5,11);
		this.setTile(16,5,12);
		this.setTile(15,5,13);
		this.setTile(16,5,14);
		this.setTile(16,5,15);
		this.setTile(16,5,16);
		this.setTile(16,5,17);
		this.setTile(16,5,18);
		this.setTile(16,5,19);
		this.setTile(15,5,20);
		this.setTile(16,5,21);
		this.setTile(16,5,22);
		this.setTile(15,5,23);
		this.setTile(15,5,24);
		this.setTile(15,5,25);
		this.setTile(16,5,26);
		this.setTile(16,5,27);
		this.setTile(15,5,28);
		this.setTile(16,5,29);
		this.setTile(15,5,30);
		this.setTile(16,5,31);
		this.setTile(16,5,32);
		this.setTile(16,5,33);
		this.setTile(16,5,34);
		this.setTile(15,5,35);
		this.setTile(16,5,36);
		this.setTile(16,5,37);
		this.setTile(15,5,38);
		this.setTile(16,5,39);
		this.setTile(16,6,0);
		this.setTile(16,6,1);
		this.setTile(15,6,2);
		this.setTile(15,6,3);
		this.setTile(15,6,4);
		this.setTile(15,6,5);
		this.setTile(16,6,6);
		this.setTile(16,6,7);
		this.setTile(15,6,8);
		this.setTile(16,6,9);
		this.setTile(15,6,10);
		this.setTile(16,6,11);
		this.setTile(16,6,12);
		this.setTile(15,6,13);
		this.setTile(15,6,14);
		this.setTile(15,6,15);
		this.setTile(15,6,16);
		this.setTile(16,6,17);
		this.setTile(15,6,18);
		this.setTile(16,6,19);
		this.setTile(16,6,20);
		this.setTile(16,6,21);
		this.setTile(16,6,22);
		this.setTile(16,6,23);
		this.setTile(16,6,24);
		this.setTile(15,6,25);
		this.setTile(16,6,26);
		this.setTile(16,6,27);
		this.setTile(15,6,28);
		this.setTile(16,6,29);
		this.setTile(15,6,30);
		this.setTile(16,6,31);
		this.setTile(16,6,32);
		this.setTile(16,6,33);
		this.setTile(16,6,34);
		this.setTile(15,6,35);
		this.setTile(16,6,36);
		this.setTile(16,6,37);
		this.setTile(15,6,38);
		this.setTile(16,6,39);
		// Column x = 7: (7,4) is floor (15), the stairs cell drawn by the constructor and handled
		// in processClick.
		this.setTile(16,7,0);
		this.setTile(16,7,1);
		this.setTile(16,7,2);
		this.setTile(15,7,3);
		this.setTile(15,7,4);
		this.setTile(15,7,5);
		this.setTile(16,7,6);
		this.setTile(16,7,7);
		this.setTile(15,7,8);
		this.setTile(16,7,9);
		this.setTile(15,7,10);
		this.setTile(16,7,11);
		this.setTile(16,7,12);
		this.setTile(16,7,13);
		this.setTile(16,7,14);
		this.setTile(16,7,15);
		this.setTile(15,7,16);
		this.setTile(16,7,17);
		this.setTile(15,7,18);
		this.setTile(16,7,19);
		this.setTile(16,7,20);
		this.setTile(16,7,21);
		this.setTile(16,7,22);
		this.setTile(16,7,23);
		this.setTile(16,7,24);
		this.setTile(15,7,25);
		this.setTile(16,7,26);
		this.setTile(16,7,27);
		this.setTile(15,7,28);
		this.setTile(16,7,29);
		this.setTile(15,7,30);
		this.setTile(16,7,31);
		this.setTile(16,7,32);
		this.setTile(16,7,33);
		this.setTile(16,7,34);
		this.setTile(15,7,35);
		this.setTile(16,7,36);
		this.setTile(16,7,37);
		this.setTile(15,7,38);
		this.setTile(16,7,39);
		this.setTile(16,8,0);
		this.setTile(16,8,1);
		this.setTile(16,8,2);
		this.setTile(16,8,3);
		this.setTile(16,8,4);
		this.setTile(16,8,5);
		this.setTile(16,8,6);
		this.setTile(16,8,7);
		this.setTile(15,8,8);
		this.setTile(16,8,9);
		this.setTile(15,8,10);
		this.setTile(16,8,11);
		this.setTile(15,8,12);
		this.setTile(15,8,13);
		this.setTile(15,8,14);
		this.setTile(15,8,15);
		this.setTile(15,8,16);
		this.setTile(16,8,17);
		this.setTile(15,8,18);
		this.setTile(16,8,19);
		this.setTile(16,8,20);
		this.setTile(16,8,21);
		this.setTile(16,8,22);
		this.setTile(15,8,23);
		this.setTile(15,8,24);
		this.setTile(15,8,25);
		this.setTile(16,8,26);
		this.setTile(16,8,27);
		this.setTile(15,8,28);
		this.setTile(15,8,29);
		this.setTile(15,8,30);
		this.setTile(16,8,31);
		this.setTile(16,8,32);
		this.setTile(16,8,33);
		this.setTile(16,8,34);
		this.setTile(15,8,35);
		this.setTile(16,8,36);
		this.setTile(16,8,37);
		this.setTile(15,8,38);
		this.setTile(16,8,39);
		this.setTile(16,9,0);
		this.setTile(16,9,1);
		this.setTile(15,9,2);
		this.setTile(15,9,3);
		this.setTile(15,9,4);
		this.setTile(15,9,5);
		this.setTile(15,9,6);
		this.setTile(15,9,7);
		this.setTile(15,9,8);
		this.setTile(16,9,9);
		this.setTile(15,9,10);
		this.setTile(16,9,11);
		this.setTile(15,9,12);
		this.setTile(16,9,13);
		this.setTile(16,9,14);
		this.setTile(16,9,15);
		this.setTile(16,9,16);
		this.setTile(16,9,17);
		this.setTile(15,9,18);
		this.setTile(16,9,19);
		this.setTile(16,9,20);
		this.setTile(15,9,21);
		this.setTile(15,9,22);
		this.setTile(15,9,23);
		this.setTile(16,9,24);
		this.setTile(16,9,25);
		this.setTile(16,9,26);
		this.setTile(16,9,27);
		this.setTile(16,9,28);
		this.setTile(16,9,29);
		this.setTile(16,9,30);
		this.setTile(16,9,31);
		this.setTile(16,9,32);
		this.setTile(16,9,33);
		this.setTile(15,9,34);
		this.setTile(15,9,35);
		this.setTile(16,9,36);
		this.setTile(16,9,37);
		this.setTile(15,9,38);
		this.setTile(16,9,39);
		this.setTile(16,10,0);
		this.setTile(16,10,1);
		this.setTile(15,10,2);
		this.setTile(16,10,3);
		this.setTile(15,10,4);
		this.setTile(16,10,5);
		this.setTile(15,10,6);
		this.setTile(16,10,7);
		this.setTile(15,10,8);
		this.setTile(16,10,9);
		this.setTile(15,10,10);
		this.setTile(16,10,11);
		this.setTile(15,10,12);
		this.setTile(15,10,13);
		this.setTile(15,10,14);
		this.setTile(15,10,15);
		this.setTile(15,10,16);
		this.setTile(15,10,17);
		this.setTile(15,10,18);
		this.setTile(16,10,19);
		this.setTile(16,10,20);
		this.setTile(15,10,21);
		this.setTile(16,10,22);
		this.setTile(16,10,23);
		this.setTile(16,10,24);
		this.setTile(16,10,25);
		this.setTile(16,10,26);
		this.setTile(16,10,27);
		this.setTile(16,10,28);
		this.setTile(16,10,29);
		this.setTile(16,10,30);
		this.setTile(16,10,31);
		this.setTile(16,10,32);
		this.setTile(16,10,33);
		this.setTile(15,10,34);
		this.setTile(16,10,35);
		this.setTile(16,10,36);
		this.setTile(16,10,37);
		this.setTile(15,10,38);
		this.setTile(16,10,39);
		this.setTile(16,11,0);
		this.setTile(16,11,1);
		this.setTile(15,11,2);
		this.setTile(16,11,3);
		this.setTile(15,11,4);
		this.setTile(16,11,5);
		this.setTile(15,11,6);
		this.setTile(16,11,7);
		this.setTile(15,11,8);
		this.setTile(16,11,9);
		this.setTile(15,11,10);
		this.setTile(16,11,11);
		this.setTile(16,11,12);
		this.setTile(16,11,13);
		this.setTile(16,11,14);
		this.setTile(16,11,15);
		this.setTile(16,11,16);
		this.setTile(16,11,17);
		this.setTile(16,11,18);
		this.setTile(16,11,19);
		this.setTile(16,11,20);
		this.setTile(15,11,21);
		this.setTile(15,11,22);
		this.setTile(15,11,23);
		this.setTile(15,11,24);
		this.setTile(15,11,25);
		this.setTile(15,11,26);
		this.setTile(15,11,27);
		this.setTile(15,11,28);
		this.setTile(15,11,29);
		this.setTile(15,11,30);
		this.setTile(15,11,31);
		this.setTile(15,11,32);
		this.setTile(16,11,33);
		this.setTile(15,11,34);
		this.setTile(16,11,35);
		this.setTile(16,11,36);
		this.setTile(16,11,37);
		this.setTile(15,11,38);
		this.setTile(16,11,39);
		this.setTile(16,12,0);
		this.setTile(16,12,1);
		this.setTile(15,12,2);
		this.setTile(16,12,3);
		this.setTile(16,12,4);
		this.setTile(16,12,5);
		this.setTile(16,12,6);
		this.setTile(16,12,7);
		this.setTile(16,12,8);
		this.setTile(16,12,9);
		this.setTile(15,12,10);
		this.setTile(16,12,11);
		this.setTile(16,12,12);
		this.setTile(16,12,13);
		this.setTile(16,12,14);
		this.setTile(16,12,15);
		this.setTile(16,12,16);
		this.setTile(16,12,17);
		this.setTile(16,12,18);
		this.setTile(16,12,19);
		this.setTile(16,12,20);
		this.setTile(16,12,21);
		this.setTile(16,12,22);
		this.setTile(15,12,23);
		this.setTile(16,12,24);
		this.setTile(16,12,25);
		this.setTile(16,12,26);
		this.setTile(16,12,27);
		this.setTile(16,12,28);
		this.setTile(16,12,29);
		this.setTile(16,12,30);
		this.setTile(16,12,31);
		this.setTile(15,12,32);
		this.setTile(15,12,33);
		this.setTile(15,12,34);
		this.setTile(16,12,35);
		this.setTile(16,12,36);
		this.setTile(16,12,37);
		this.setTile(15,12,38);
		this.setTile(16,12,39);
		this.setTile(16,13,0);
		this.setTile(16,13,1);
		this.setTile(15,13,2);
		this.setTile(15,13,3);
		this.setTile(15,13,4);
		this.setTile(15,13,5);
		this.setTile(15,13,6);
		this.setTile(15,13,7);
		this.setTile(15,13,8);
		this.setTile(15,13,9);
		this.setTile(15,13,10);
		this.setTile(16,13,11);
		this.setTile(16,13,12);
		this.setTile(15,13,13);
		this.setTile(15,13,14);
		this.setTile(15,13,15);
		this.setTile(16,13,16);
		this.setTile(16,13,17);
		this.setTile(16,13,18);
		this.setTile(16,13,19);
		this.setTile(16,13,20);
		this.setTile(16,13,21);
		this.setTile(15,13,22);
		this.setTile(15,13,23);
		this.setTile(16,13,24);
		this.setTile(16,13,25);
		this.setTile(16,13,26);
		this.setTile(16,13,27);
		this.setTile(16,13,28);
		this.setTile(16,13,29);
		this.setTile(16,13,30);
		this.setTile(16,13,31);
		this.setTile(16,13,32);
		this.setTile(16,13,33);
		this.setTile(16,13,34);
		this.setTile(16,13,35);
		this.setTile(16,13,36);
		this.setTile(16,13,37);
		this.setTile(15,13,38);
		this.setTile(16,13,39);
		this.setTile(16,14,0);
		this.setTile(16,14,1);
		this.setTile(16,14,2);
		this.setTile(16,14,3);
		this.setTile(16,14,4);
		this.setTile(16,14,5);
		this.setTile(16,14,6);
		this.setTile(15,14,7);
		this.setTile(16,14,8);
		this.setTile(16,14,9);
		this.setTile(16,14,10);
		this.setTile(16,14,11);
		this.setTile(16,14,12);
		this.setTile(16,14,13);
		this.setTile(16,14,14);
		this.setTile(15,14,15);
		this.setTile(15,14,16);
		this.setTile(15,14,17);
		this.setTile(15,14,18);
		this.setTile(15,14,19);
		this.setTile(15,14,20);
		this.setTile(15,14,21);
		this.setTile(15,14,22);
		this.setTile(16,14,23);
		this.setTile(16,14,24);
		this.setTile(15,14,25);
		this.setTile(15,14,26);
		this.setTile(15,14,27);
		this.setTile(15,14,28);
		this.setTile(15,14,29);
		this.setTile(15,14,30);
		this.setTile(15,14,31);
		this.setTile(15,14,32);
		this.setTile(15,14,33);
		this.setTile(15,14,34);
		this.setTile(15,14,35);
		this.setTile(16,14,36);
		this.setTile(16,14,37);
		this.setTile(15,14,38);
		this.setTile(16,14,39);
		this.setTile(16,15,0);
		this.setTile(16,15,1);
		this.setTile(15,15,2);
		this.setTile(15,15,3);
		this.setTile(15,15,4);
		this.setTile(15,15,5);
		this.setTile(15,15,6);
		this.setTile(15,15,7);
		this.setTile(15,15,8);
		this.setTile(15,15,9);
		this.setTile(15,15,10);
		this.setTile(15,15,11);
		this.setTile(15,15,12);
		this.setTile(15,15,13);
		this.setTile(16,15,14);
		this.setTile(16,15,15);
		this.setTile(16,15,16);
		this.setTile(16,15,17);
		this.setTile(16,15,18);
		this.setTile(16,15,19);
		this.setTile(16,15,20);
		this.setTile(16,15,21);
		this.setTile(16,15,22);
		this.setTile(16,15,23);
		this.setTile(15,15,24);
		this.setTile(15,15,25);
		this.setTile(16,15,26);
		this.setTile(16,15,27);
		this.setTile(16,15,28);
		this.setTile(16,15,29);
		this.setTile(16,15,30);
		this.setTile(16,15,31);
		this.setTile(16,15,32);
		this.setTile(16,15,33);
		this.setTile(16,15,34);
		this.setTile(15,15,35);
		this.setTile(15,15,36);
		this.setTile(16,15,37);
		this.setTile(15,15,38);
		this.setTile(16,15,39);
		this.setTile(16,16,0);
		this.setTile(16,16,1);
		this.setTile(15,16,2);
		this.setTile(16,16,3);
		this.setTile(16,16,4);
		this.setTile(16,16,5);
		this.setTile(16,16,6);
		this.setTile(16,16,7);
		this.setTile(16,16,8);
		this.setTile(16,16,9);
		this.setTile(16,16,10);
		this.setTile(16,16,11);
		this.setTile(16,16,12);
		this.setTile(15,16,13);
		this.setTile(16,16,14);
		this.setTile(15,16,15);
		this.setTile(15,16,16);
		this.setTile(15,16,17);
		this.setTile(15,16,18);
		this.setTile(15,16,19);
		this.setTile(15,16,20);
		this.setTile(15,16,21);
		this.setTile(15,16,22);
		this.setTile(15,16,23);
		this.setTile(15,16,24);
		this.setTile(16,16,25);
		this.setTile(16,16,26);
		this.setTile(16,16,27);
		this.setTile(15,16,28);
		this.setTile(15,16,29);
		this.setTile(15,16,30);
		this.setTile(15,16,31);
		this.setTile(16,16,32);
		this.setTile(16,16,33);
		this.setTile(16,16,34);
		this.setTile(16,16,35);
		this.setTile(15,16,36);
		this.setTile(15,16,37);
		this.setTile(15,16,38);
		this.setTile(16,16,39);
		this.setTile(16,17,0);
		this.setTile(16,17,1);
		this.setTile(15,17,2);
		this.setTile(16,17,3);
		this.setTile(16,17,4);
		this.setTile(15,17,5);
		this.setTile(15,17,6);
		this.setTile(15,17,7);
		this.setTile(15,17,8);
		this.setTile(15,17,9);
		this.setTile(15,17,10);
		this.setTile(15,17,11);
		this.setTile(16,17,12);
		this.setTile(15,17,13);
		this.setTile(15,17,14);
		this.setTile(15,17,15);
		this.setTile(16,17,16);
		this.setTile(16,17,17);
		this.setTile(16,17,18);
		this.setTile(16,17,19);
		this.setTile(16,17,20);
		this.setTile(16,17,21);
		this.setTile(16,17,22);
		this.setTile(16,17,23);
		this.setTile(16,17,24);
		this.setTile(16,17,25);
		this.setTile(15,17,26);
		this.setTile(15,17,27);
		this.setTile(15,17,28);
		this.setTile(15,17,29);
		this.setTile(15,17,30);
		this.setTile(15,17,31);
		this.setTile(15,17,32);
		this.setTile(15,17,33);
		this.setTile(15,17,34);
		this.setTile(16,17,35);
		this.setTile(16,17,36);
		this.setTile(16,17,37);
		this.setTile(15,17,38);
		this.setTile(16,17,39);
		this.setTile(16,18,0);
		this.setTile(16,18,1);
		this.setTile(15,18,2);
		this.setTile(16,18,3);
		this.setTile(16,18,4);
		this.setTile(15,18,5);
		this.setTile(16,18,6);
		this.setTile(16,18,7);
		this.setTile(16,18,8);
		this.setTile(16,18,9);
		this.setTile(16,18,10);
		this.setTile(15,18,11);
		this.setTile(16,18,12);
		this.setTile(16,18,13);
		this.setTile(16,18,14);
		this.setTile(15,18,15);
		this.setTile(16,18,16);
		this.setTile(16,18,17);
		this.setTile(16,18,18);
		this.setTile(16,18,19);
		this.setTile(16,18,20);
		this.setTile(16,18,21);
		this.setTile(16,18,22);
		this.setTile(16,18,23);
		this.setTile(15,18,24);
		this.setTile(15,18,25);
		this.setTile(15,18,26);
		this.setTile(15,18,27);
		this.setTile(16,18,28);
		this.setTile(16,18,29);
		this.setTile(16,18,30);
		this.setTile(16,18,31);
		this.setTile(16,18,32);
		this.setTile(15,18,33);
		this.setTile(15,18,34);
		this.setTile(15,18,35);
		this.setTile(16,18,36);
		this.setTile(16,18,37);
		this.setTile(16,18,38);
		this.setTile(16,18,39);
		this.setTile(16,19,0);
		this.setTile(16,19,1);
		this.setTile(15,19,2);
		this.setTile(16,19,3);
		this.setTile(16,19,4);
		this.setTile(15,19,5);
		this.setTile(16,19,6);
		this.setTile(16,19,7);
		this.setTile(16,19,8);
		this.setTile(16,19,9);
		this.setTile(16,19,10);
		this.setTile(15,19,11);
		this.setTile(16,19,12);
		this.setTile(16,19,13);
		this.setTile(16,19,14);
		this.setTile(15,19,15);
		this.setTile(15,19,16);
		this.setTile(15,19,17);
		this.setTile(15,19,18);
		this.setTile(16,19,19);
		this.setTile(15,19,20);
		this.setTile(15,19,21);
		this.setTile(15,19,22);
		this.setTile(15,19,23);
		this.setTile(15,19,24);
		this.setTile(15,19,25);
		this.setTile(15,19,26);
		this.setTile(16,19,27);
		this.setTile(16,19,28);
		this.setTile(16,19,29);
		this.setTile(16,19,30);
		this.setTile(15,19,31);
		this.setTile(16,19,32);
		this.setTile(16,19,33);
		this.setTile(15,19,34);
		this.setTile(15,19,35);
		this.setTile(15,19,36);
		this.setTile(16,19,37);
		this.setTile(16,19,38);
		this.setTile(16,19,39);
		this.setTile(16,20,0);
		this.setTile(16,20,1);
		this.setTile(15,20,2);
		this.setTile(16,20,3);
		this.setTile(16,20,4);
		this.setTile(16,20,5);
		this.setTile(16,20,6);
		this.setTile(15,20,7);
		this.setTile(15,20,8);
		this.setTile(15,20,9);
		this.setTile(15,20,10);
		this.setTile(15,20,11);
		this.setTile(15,20,12);
		this.setTile(15,20,13);
		this.setTile(15,20,14);
		this.setTile(15,20,15);
		this.setTile(16,20,16);
		this.setTile(16,20,17);
		this.setTile(16,20,18);
		this.setTile(16,20,19);
		this.setTile(16,20,20);
		this.setTile(16,20,21);
		this.setTile(16,20,22);
		this.setTile(16,20,23);
		this.setTile(16,20,24);
		this.setTile(16,20,25);
		this.setTile(15,20,26);
		this.setTile(16,20,27);
		this.setTile(16,20,28);
		this.setTile(16,20,29);
		this.setTile(16,20,30);
		this.setTile(15,20,31);
		this.setTile(15,20,32);
		this.setTile(16,20,33);
		this.setTile(15,20,34);
		this.setTile(15,20,35);
		this.setTile(15,20,36);
		this.setTile(16,20,37);
		this.setTile(16,20,38);
		this.setTile(16,20,39);
		this.setTile(16,21,0);
		this.setTile(16,21,1);
		this.setTile(15,21,2);
		this.setTile(16,21,3);
		this.setTile(16,21,4);
		this.setTile(15,21,5);
		this.setTile(15,21,6);
		this.setTile(15,21,7);
		this.setTile(16,21,8);
		this.setTile(16,21,9);
		this.setTile(16,21,10);
		this.setTile(16,21,11);
		this.setTile(16,21,12);
		this.setTile(16,21,13);
		this.setTile(16,21,14);
		this.setTile(16,21,15);
		this.setTile(16,21,16);
		this.setTile(15,21,17);
		this.setTile(15,21,18);
		this.setTile(15,21,19);
		this.setTile(15,21,20);
		this.setTile(15,21,21);
		this.setTile(16,21,22);
		this.setTile(16,21,23);
		this.setTile(15,21,24);
		this.setTile(15,21,25);
		this.setTile(15,21,26);
		this.setTile(16,21,27);
		this.setTile(16,21,28);
		this.setTile(15,21,29);
		this.setTile(15,21,30);
		this.setTile(15,21,31);
		this.setTile(15,21,32);
		this.setTile(16,21,33);
		this.setTile(15,21,34);
		this.setTile(15,21,35);
		this.setTile(15,21,36);
		this.setTile(15,21,37);
		this.setTile(16,21,38);
		this.setTile(16,21,39);
		this.setTile(16,22,0);
		this.setTile(16,22,1);
		this.setTile(15,22,2);
		this.setTile(16,22,3);
		this.setTile(16,22,4);
		this.setTile(15,22,5);
		this.setTile(16,22,6);
		this.setTile(16,22,7);
		this.setTile(16,22,8);
		this.setTile(16,22,9);
		this.setTile(16,22,10);
		this.setTile(16,22,11);
		this.setTile(16,22,12);
		this.setTile(16,22,13);
		this.setTile(16,22,14);
		this.setTile(16,22,15);
		this.setTile(16,22,16);
		this.setTile(15,22,17);
		this.setTile(16,22,18);
		this.setTile(16,22,19);
		this.setTile(16,22,20);
		this.setTile(15,22,21);
		this.setTile(16,22,22);
		this.setTile(16,22,23);
		this.setTile(15,22,24);
		this.setTile(15,22,25);
		this.setTile(16,22,26);
		this.setTile(16,22,27);
		this.setTile(16,22,28);
		this.setTile(15,22,29);
		this.setTile(15,22,30);
		this.setTile(15,22,31);
		this.setTile(15,22,32);
		this.setTile(16,22,33);
		this.setTile(16,22,34);
		this.setTile(15,22,35);
		this.setTile(15,22,36);
		this.setTile(15,22,37);
		this.setTile(16,22,38);
		this.setTile(16,22,39);
		this.setTile(16,23,0);
		this.setTile(16,23,1);
		this.setTile(15,23,2);
		this.setTile(16,23,3);
		this.setTile(16,23,4);
		this.setTile(15,23,5);
		this.setTile(15,23,6);
		this.setTile(15,23,7);
		this.setTile(15,23,8);
		this.setTile(15,23,9);
		this.setTile(16,23,10);
		this.setTile(15,23,11);
		this.setTile(15,23,12);
		this.setTile(15,23,13);
		this.setTile(15,23,14);
		this.setTile(16,23,15);
		this.setTile(16,23,16);
		this.setTile(15,23,17);
		this.setTile(16,23,18);
		this.setTile(16,23,19);
		this.setTile(15,23,20);
		this.setTile(15,23,21);
		this.setTile(16,23,22);
		this.setTile(16,23,23);
		this.setTile(15,23,24);
		this.setTile(15,23,25);
		this.setTile(16,23,26);
		this.setTile(16,23,27);
		this.setTile(16,23,28);
		this.setTile(15,23,29);
		this.setTile(15,23,30);
		this.setTile(15,23,31);
		this.setTile(15,23,32);
		this.setTile(15,23,33);
		this.setTile(16,23,34);
		this.setTile(15,23,35);
		this.setTile(15,23,36);
		this.setTile(15,23,37);
		this.setTile(16,23,38);
		this.setTile(16,23,39);
		this.setTile(16,24,0);
		this.setTile(16,24,1);
		this.setTile(15,24,2);
		this.setTile(16,24,3);
		this.setTile(16,24,4);
		this.setTile(15,24,5);
		this.setTile(16,24,6);
		this.setTile(16,24,7);
		this.setTile(16,24,8);
		this.setTile(15,24,9);
		this.setTile(16,24,10);
		this.setTile(15,24,11);
		this.setTile(16,24,12);
		this.setTile(16,24,13);
		this.setTile(15,24,14);
		this.setTile(15,24,15);
		this.setTile(16,24,16);
		this.setTile(15,24,17);
		this.setTile(16,24,18);
		this.setTile(16,24,19);
		this.setTile(15,24,20);
		this.setTile(16,24,21);
		this.setTile(16,24,22);
		this.setTile(16,24,23);
		this.setTile(15,24,24);
		this.setTile(15,24,25);
		this.setTile(16,24,26);
		this.setTile(16,24,27);
		this.setTile(16,24,28);
		this.setTile(15,24,29);
		this.setTile(15,24,30);
		this.setTile(15,24,31);
		this.setTile(15,24,32);
		this.setTile(15,24,33);
		this.setTile(16,24,34);
		this.setTile(15,24,35);
		this.setTile(15,24,36);
		this.setTile(15,24,37);
		this.setTile(16,24,38);
		this.setTile(16,24,39);
		this.setTile(16,25,0);
		this.setTile(16,25,1);
		this.setTile(15,25,2);
		this.setTile(16,25,3);
		this.setTile(16,25,4);
		this.setTile(15,25,5);
		this.setTile(16,25,6);
		this.setTile(15,25,7);
		this.setTile(16,25,8);
		this.setTile(15,25,9);
		this.setTile(16,25,10);
		this.setTile(15,25,11);
		this.setTile(16,25,12);
		this.setTile(16,25,13);
		this.setTile(16,25,14);
		this.setTile(15,25,15);
		this.setTile(15,25,16);
		this.setTile(15,25,17);
		this.setTile(16,25,18);
		this.setTile(16,25,19);
		this.setTile(15,25,20);
		this.setTile(16,25,21);
		this.setTile(16,25,22);
		this.setTile(16,25,23);
		this.setTile(15,25,24);
		this.setTile(15,25,25);
		this.setTile(16,25,26);
		this.setTile(16,25,27);
		this.setTile(16,25,28);
		this.setTile(16,25,29);
		this.setTile(15,25,30);
		this.setTile(15,25,31);
		this.setTile(16,25,32);
		this.setTile(16,25,33);
		this.setTile(16,25,34);
		this.setTile(15,25,35);
		this.setTile(15,25,36);
		this.setTile(15,25,37);
		this.setTile(16,25,38);
		this.setTile(16,25,39);
		this.setTile(16,26,0);
		this.setTile(16,26,1);
		this.setTile(15,26,2);
		this.setTile(16,26,3);
		this.setTile(16,26,4);
		this.setTile(15,26,5);
		this.setTile(16,26,6);
		this.setTile(15,26,7);
		this.setTile(16,26,8);
		this.setTile(15,26,9);
		this.setTile(16,26,10);
		this.setTile(15,26,11);
		this.setTile(15,26,12);
		this.setTile(16,26,13);
		this.setTile(16,26,14);
		this.setTile(15,26,15);
		this.setTile(16,26,16);
		this.setTile(16,26,17);
		this.setTile(16,26,18);
		this.setTile(16,26,19);
		this.setTile(15,26,20);
		this.setTile(16,26,21);
		this.setTile(16,26,22);
		this.setTile(15,26,23);
		this.setTile(15,26,24);
		this.setTile(16,26,25);
		this.setTile(16,26,26);
		this.setTile(16,26,27);
		this.setTile(16,26,28);
		this.setTile(16,26,29);
		this.setTile(15,26,30);
		this.setTile(16,26,31);
		this.setTile(16,26,32);
		this.setTile(15,26,33);
		this.setTile(15,26,34);
		this.setTile(15,26,35);
		this.setTile(15,26,36);
		this.setTile(16,26,37);
		this.setTile(16,26,38);
		this.setTile(16,26,39);
		this.setTile(16,27,0);
		this.setTile(16,27,1);
		this.setTile(15,27,2);
		this.setTile(16,27,3);
		this.setTile(16,27,4);
		this.setTile(15,27,5);
		this.setTile(16,27,6);
		this.setTile(15,27,7);
		this.setTile(15,27,8);
		this.setTile(15,27,9);
		this.setTile(16,27,10);
		this.setTile(16,27,11);
		this.setTile(15,27,12);
		this.setTile(16,27,13);
		this.setTile(16,27,14);
		this.setTile(15,27,15);
		this.setTile(15,27,16);
		this.setTile(15,27,17);
		this.setTile(16,27,18);
		this.setTile(15,27,19);
		this.setTile(15,27,20);
		this.setTile(16,27,21);
		this.setTile(16,27,22);
		this.setTile(15,27,23);
		this.setTile(15,27,24);
		this.setTile(16,27,25);
		this.setTile(16,27,26);
		this.setTile(16,27,27);
		this.setTile(15,27,28);
		this.setTile(15,27,29);
		this.setTile(15,27,30);
		this.setTile(15,27,31);
		this.setTile(15,27,32);
		this.setTile(15,27,33);
		this.setTile(15,27,34);
		this.setTile(15,27,35);
		this.setTile(15,27,36);
		this.setTile(16,27,37);
		this.setTile(16,27,38);
		this.setTile(16,27,39);
		// Column x = 28: (28,12) is floor, the cell that starts encounter 2.
		this.setTile(16,28,0);
		this.setTile(16,28,1);
		this.setTile(15,28,2);
		this.setTile(16,28,3);
		this.setTile(16,28,4);
		this.setTile(15,28,5);
		this.setTile(16,28,6);
		this.setTile(16,28,7);
		this.setTile(16,28,8);
		this.setTile(16,28,9);
		this.setTile(16,28,10);
		this.setTile(16,28,11);
		this.setTile(15,28,12);
		this.setTile(16,28,13);
		this.setTile(16,28,14);
		this.setTile(15,28,15);
		this.setTile(16,28,16);
		this.setTile(15,28,17);
		this.setTile(16,28,18);
		this.setTile(15,28,19);
		this.setTile(16,28,20);
		this.setTile(16,28,21);
		this.setTile(16,28,22);
		this.setTile(15,28,23);
		this.setTile(15,28,24);
		this.setTile(16,28,25);
		this.setTile(16,28,26);
		this.setTile(16,28,27);
		this.setTile(15,28,28);
		this.setTile(15,28,29);
		this.setTile(16,28,30);
		this.setTile(16,28,31);
		this.setTile(16,28,32);
		this.setTile(16,28,33);
		this.setTile(16,28,34);
		this.setTile(16,28,35);
		this.setTile(16,28,36);
		this.setTile(16,28,37);
		this.setTile(16,28,38);
		this.setTile(16,28,39);
		// Column x = 29: (29,12) is floor for encounter 1 and (29,31) for encounter 3; the cells
		// from y = 30 down lie in the block closed to untagged creatures.
		this.setTile(16,29,0);
		this.setTile(16,29,1);
		this.setTile(15,29,2);
		this.setTile(16,29,3);
		this.setTile(16,29,4);
		this.setTile(15,29,5);
		this.setTile(15,29,6);
		this.setTile(15,29,7);
		this.setTile(15,29,8);
		this.setTile(15,29,9);
		this.setTile(15,29,10);
		this.setTile(15,29,11);
		this.setTile(15,29,12);
		this.setTile(16,29,13);
		this.setTile(16,29,14);
		this.setTile(15,29,15);
		this.setTile(16,29,16);
		this.setTile(15,29,17);
		this.setTile(16,29,18);
		this.setTile(15,29,19);
		this.setTile(16,29,20);
		this.setTile(16,29,21);
		this.setTile(16,29,22);
		this.setTile(15,29,23);
		this.setTile(15,29,24);
		this.setTile(16,29,25);
		this.setTile(16,29,26);
		this.setTile(16,29,27);
		this.setTile(15,29,28);
		this.setTile(16,29,29);
		this.setTile(16,29,30);
		this.setTile(15,29,31);
		this.setTile(15,29,32);
		this.setTile(15,29,33);
		this.setTile(15,29,34);
		this.setTile(15,29,35);
		this.setTile(15,29,36);
		this.setTile(16,29,37);
		this.setTile(16,29,38);
		this.setTile(16,29,39);
		// Column x = 30: (30,12) is floor for encounter 1, (30,29) is where setGame puts the hero
		// back, and (30,31) is an encounter 3 trigger.
		this.setTile(16,30,0);
		this.setTile(16,30,1);
		this.setTile(15,30,2);
		this.setTile(15,30,3);
		this.setTile(16,30,4);
		this.setTile(16,30,5);
		this.setTile(16,30,6);
		this.setTile(16,30,7);
		this.setTile(16,30,8);
		this.setTile(16,30,9);
		this.setTile(15,30,10);
		this.setTile(16,30,11);
		this.setTile(15,30,12);
		this.setTile(16,30,13);
		this.setTile(16,30,14);
		this.setTile(15,30,15);
		this.setTile(16,30,16);
		this.setTile(15,30,17);
		this.setTile(16,30,18);
		this.setTile(15,30,19);
		this.setTile(16,30,20);
		this.setTile(16,30,21);
		this.setTile(16,30,22);
		this.setTile(15,30,23);
		this.setTile(15,30,24);
		this.setTile(16,30,25);
		this.setTile(16,30,26);
		this.setTile(16,30,27);
		this.setTile(15,30,28);
		this.setTile(15,30,29);
		this.setTile(15,30,30);
		this.setTile(15,30,31);
		this.setTile(15,30,32);
		this.setTile(15,30,33);
		this.setTile(15,30,34);
		this.setTile(15,30,35);
		this.setTile(15,30,36);
		this.setTile(16,30,37);
		this.setTile(16,30,38);
		this.setTile(16,30,39);
		// Column x = 31: (31,31) is floor, the third encounter 3 trigger cell.
		this.setTile(16,31,0);
		this.setTile(16,31,1);
		this.setTile(16,31,2);
		this.setTile(15,31,3);
		this.setTile(15,31,4);
		this.setTile(15,31,5);
		this.setTile(16,31,6);
		this.setTile(16,31,7);
		this.setTile(16,31,8);
		this.setTile(16,31,9);
		this.setTile(15,31,10);
		this.setTile(16,31,11);
		this.setTile(15,31,12);
		this.setTile(16,31,13);
		this.setTile(16,31,14);
		this.setTile(15,31,15);
		this.setTile(16,31,16);
		this.setTile(15,31,17);
		this.setTile(16,31,18);
		this.setTile(15,31,19);
		this.setTile(16,31,20);
		this.setTile(16,31,21);
		this.setTile(16,31,22);
		this.setTile(15,31,23);
		this.setTile(15,31,24);
		this.setTile(15,31,25);
		this.setTile(16,31,26);
		this.setTile(16,31,27);
		this.setTile(15,31,28);
		this.setTile(16,31,29);
		this.setTile(16,31,30);
		this.setTile(15,31,31);
		this.setTile(15,31,32);
		this.setTile(15,31,33);
		this.setTile(15,31,34);
		this.setTile(15,31,35);
		this.setTile(16,31,36);
		this.setTile(16,31,37);
		this.setTile(16,31,38);
		this.setTile(16,31,39);
		// Column x = 32: (32,32) is floor, the hero's cell or the fourth group's cell in the boss
		// corner.
		this.setTile(16,32,0);
		this.setTile(16,32,1);
		this.setTile(16,32,2);
		this.setTile(16,32,3);
		this.setTile(16,32,4);
		this.setTile(15,32,5);
		this.setTile(15,32,6);
		this.setTile(16,32,7);
		this.setTile(16,32,8);
		this.setTile(15,32,9);
		this.setTile(15,32,10);
		this.setTile(16,32,11);
		this.setTile(15,32,12);
		this.setTile(16,32,13);
		this.setTile(16,32,14);
		this.setTile(15,32,15);
		this.setTile(16,32,16);
		this.setTile(15,32,17);
		this.setTile(16,32,18);
		this.setTile(15,32,19);
		this.setTile(16,32,20);
		this.setTile(16,32,21);
		this.setTile(16,32,22);
		this.setTile(15,32,23);
		this.setTile(15,32,24);
		this.setTile(15,32,25);
		this.setTile(16,32,26);
		this.setTile(16,32,27);
		this.setTile(15,32,28);
		this.setTile(16,32,29);
		this.setTile(16,32,30);
		this.setTile(15,32,31);
		this.setTile(15,32,32);
		this.setTile(15,32,33);
		this.setTile(15,32,34);
		this.setTile(15,32,35);
		this.setTile(16,32,36);
		this.setTile(16,32,37);
		this.setTile(16,32,38);
		this.setTile(16,32,39);
		// Column x = 33: (33,33) is floor, used by the third soldier group or by the hero when two
		// groups remain.
		this.setTile(16,33,0);
		this.setTile(16,33,1);
		this.setTile(16,33,2);
		this.setTile(16,33,3);
		this.setTile(16,33,4);
		this.setTile(16,33,5);
		this.setTile(15,33,6);
		this.setTile(16,33,7);
		this.setTile(16,33,8);
		this.setTile(15,33,9);
		this.setTile(16,33,10);
		this.setTile(16,33,11);
		this.setTile(15,33,12);
		this.setTile(16,33,13);
		this.setTile(16,33,14);
		this.setTile(15,33,15);
		this.setTile(16,33,16);
		this.setTile(15,33,17);
		this.setTile(16,33,18);
		this.setTile(15,33,19);
		this.setTile(16,33,20);
		this.setTile(16,33,21);
		this.setTile(16,33,22);
		this.setTile(15,33,23);
		this.setTile(15,33,24);
		this.setTile(15,33,25);
		this.setTile(16,33,26);
		this.setTile(16,33,27);
		this.setTile(16,33,28);
		this.setTile(16,33,29);
		this.setTile(16,33,30);
		this.setTile(15,33,31);
		this.setTile(15,33,32);
		this.setTile(15,33,33);
		this.setTile(15,33,34);
		this.setTile(15,33,35);
		this.setTile(16,33,36);
		this.setTile(16,33,37);
		this.setTile(16,33,38);
		this.setTile(16,33,39);
		// Column x = 34: (34,30) is floor, one of the two cells setGame checks, and (34,34) holds
		// the second group or the hero when one group remains.
		this.setTile(16,34,0);
		this.setTile(16,34,1);
		this.setTile(15,34,2);
		this.setTile(15,34,3);
		this.setTile(15,34,4);
		this.setTile(15,34,5);
		this.setTile(15,34,6);
		this.setTile(16,34,7);
		this.setTile(16,34,8);
		this.setTile(15,34,9);
		this.setTile(16,34,10);
		this.setTile(15,34,11);
		this.setTile(15,34,12);
		this.setTile(16,34,13);
		this.setTile(16,34,14);
		this.setTile(15,34,15);
		this.setTile(16,34,16);
		this.setTile(15,34,17);
		this.setTile(16,34,18);
		this.setTile(15,34,19);
		this.setTile(16,34,20);
		this.setTile(16,34,21);
		this.setTile(16,34,22);
		this.setTile(16,34,23);
		this.setTile(15,34,24);
		this.setTile(15,34,25);
		this.setTile(16,34,26);
		this.setTile(16,34,27);
		this.setTile(16,34,28);
		this.setTile(16,34,29);
		this.setTile(15,34,30);
		this.setTile(15,34,31);
		this.setTile(15,34,32);
		this.setTile(15,34,33);
		this.setTile(15,34,34);
		this.setTile(15,34,35);
		this.setTile(15,34,36);
		this.setTile(16,34,37);
		this.setTile(16,34,38);
		this.setTile(16,34,39);
		// Column x = 35: (35,30) is the other cell setGame checks, and (35,35) is the first
		// soldier group's cell.
		this.setTile(16,35,0);
		this.setTile(16,35,1);
		this.setTile(15,35,2);
		this.setTile(16,35,3);
		this.setTile(16,35,4);
		this.setTile(16,35,5);
		this.setTile(16,35,6);
		this.setTile(16,35,7);
		this.setTile(16,35,8);
		this.setTile(15,35,9);
		this.setTile(16,35,10);
		this.setTile(15,35,11);
		this.setTile(16,35,12);
		this.setTile(16,35,13);
		this.setTile(16,35,14);
		this.setTile(15,35,15);
		this.setTile(16,35,16);
		this.setTile(15,35,17);
		this.setTile(16,35,18);
		this.setTile(15,35,19);
		this.setTile(15,35,20);
		this.setTile(16,35,21);
		this.setTile(16,35,22);
		this.setTile(16,35,23);
		this.setTile(15,35,24);
		this.setTile(16,35,25);
		this.setTile(16,35,26);
		this.setTile(16,35,27);
		this.setTile(16,35,28);
		this.setTile(16,35,29);
		this.setTile(15,35,30);
		this.setTile(15,35,31);
		this.setTile(15,35,32);
		this.setTile(15,35,33);
		this.setTile(15,35,34);
		this.setTile(15,35,35);
		this.setTile(15,35,36);
		this.setTile(15,35,37);
		this.setTile(16,35,38);
		this.setTile(16,35,39);
		this.setTile(16,36,0);
		this.setTile(16,36,1);
		this.setTile(15,36,2);
		this.setTile(16,36,3);
		this.setTile(16,36,4);
		this.setTile(16,36,5);
		this.setTile(16,36,6);
		this.setTile(16,36,7);
		this.setTile(15,36,8);
		this.setTile(15,36,9);
		this.setTile(16,36,10);
		this.setTile(15,36,11);
		this.setTile(16,36,12);
		this.setTile(15,36,13);
		this.setTile(16,36,14);
		this.setTile(15,36,15);
		this.setTile(16,36,16);
		this.setTile(15,36,17);
		this.setTile(16,36,18);
		this.setTile(16,36,19);
		this.setTile(15,36,20);
		this.setTile(16,36,21);
		this.setTile(16,36,22);
		this.setTile(16,36,23);
		this.setTile(15,36,24);
		this.setTile(16,36,25);
		this.setTile(16,36,26);
		this.setTile(16,36,27);
		this.setTile(16,36,28);
		this.setTile(16,36,29);
		this.setTile(16,36,30);
		this.setTile(16,36,31);
		this.setTile(16,36,32);
		this.setTile(16,36,33);
		this.setTile(15,36,34);
		this.setTile(15,36,35);
		this.setTile(15,36,36);
		this.setTile(15,36,37);
		this.setTile(15,36,38);
		this.setTile(16,36,39);
		// Column x = 37: (37,37) is floor, the fixed cell of the giant.
		this.setTile(16,37,0);
		this.setTile(16,37,1);
		this.setTile(15,37,2);
		this.setTile(15,37,3);
		this.setTile(15,37,4);
		this.setTile(15,37,5);
		this.setTile(15,37,6);
		this.setTile(15,37,7);
		this.setTile(15,37,8);
		this.setTile(16,37,9);
		this.setTile(16,37,10);
		this.setTile(15,37,11);
		this.setTile(16,37,12);
		this.setTile(15,37,13);
		this.setTile(16,37,14);
		this.setTile(15,37,15);
		this.setTile(16,37,16);
		this.setTile(15,37,17);
		this.setTile(16,37,18);
		this.setTile(16,37,19);
		this.setTile(15,37,20);
		this.setTile(15,37,21);
		this.setTile(15,37,22);
		this.setTile(15,37,23);
		this.setTile(15,37,24);
		this.setTile(16,37,25);
		this.setTile(16,37,26);
		this.setTile(16,37,27);
		this.setTile(16,37,28);
		this.setTile(16,37,29);
		this.setTile(16,37,30);
		this.setTile(16,37,31);
		this.setTile(16,37,32);
		this.setTile(16,37,33);
		this.setTile(16,37,34);
		this.setTile(15,37,35);
		this.setTile(15,37,36);
		this.setTile(15,37,37);
		this.setTile(15,37,38);
		this.setTile(16,37,39);
		// Column x = 38: (38,38) is floor, where endBattle activates artifacts after the giant
		// falls.
		this.setTile(16,38,0);
		this.setTile(16,38,1);
		this.setTile(16,38,2);
		this.setTile(16,38,3);
		this.setTile(16,38,4);
		this.setTile(16,38,5);
		this.setTile(16,38,6);
		this.setTile(16,38,7);
		this.setTile(16,38,8);
		this.setTile(16,38,9);
		this.setTile(16,38,10);
		this.setTile(15,38,11);
		this.setTile(15,38,12);
		this.setTile(15,38,13);
		this.setTile(16,38,14);
		this.setTile(15,38,15);
		this.setTile(16,38,16);
		this.setTile(15,38,17);
		this.setTile(16,38,18);
		this.setTile(15,38,19);
		this.setTile(15,38,20);
		this.setTile(15,38,21);
		this.setTile(15,38,22);
		this.setTile(16,38,23);
		this.setTile(16,38,24);
		this.setTile(16,38,25);
		this.setTile(16,38,26);
		this.setTile(16,38,27);
		this.setTile(16,38,28);
		this.setTile(16,38,29);
		this.setTile(16,38,30);
		this.setTile(16,38,31);
		this.setTile(16,38,32);
		this.setTile(16,38,33);
		this.setTile(16,38,34);
		this.setTile(16,38,35);
		this.setTile(15,38,36);
		this.setTile(15,38,37);
		this.setTile(15,38,38);
		this.setTile(16,38,39);
		// Column x = 39 is entirely wall and forms the right edge.
		this.setTile(16,39,0);
		this.setTile(16,39,1);
		this.setTile(16,39,2);
		this.setTile(16,39,3);
		this.setTile(16,39,4);
		this.setTile(16,39,5);
		this.setTile(16,39,6);
		this.setTile(16,39,7);
		this.setTile(16,39,8);
		this.setTile(16,39,9);
		this.setTile(16,39,10);
		this.setTile(16,39,11);
		this.setTile(16,39,12);
		this.setTile(16,39,13);
		this.setTile(16,39,14);
		this.setTile(16,39,15);
		this.setTile(16,39,16);
		this.setTile(16,39,17);
		this.setTile(16,39,18);
		this.setTile(16,39,19);
		this.setTile(16,39,20);
		this.setTile(16,39,21);
		this.setTile(16,39,22);
		this.setTile(16,39,23);
		this.setTile(16,39,24);
		this.setTile(16,39,25);
		this.setTile(16,39,26);
		this.setTile(16,39,27);
		this.setTile(16,39,28);
		this.setTile(16,39,29);
		this.setTile(16,39,30);
		this.setTile(16,39,31);
		this.setTile(16,39,32);
		this.setTile(16,39,33);
		this.setTile(16,39,34);
		this.setTile(16,39,35);
		this.setTile(16,39,36);
		this.setTile(16,39,37);
		this.setTile(16,39,38);
		this.setTile(16,39,39);
    }
}
