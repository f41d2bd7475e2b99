/*
 * Runs one 48×48 cave map on top of LandView: it sets the walls and floors, places two fountain
 * sprites and drives seven scripted encounters whose on/off state is kept as '1'/'0' characters in
 * location.encounters. checkForCollision compares the hero's square with fixed trigger
 * coordinates. On a match it builds that encounter's QuestionGroup, opens its first question and
 * records the encounter number in _encounter. encounterDialogFinished then reads _encounter and
 * the result code, clears the flag and may add a quest-tagged creature group through
 * setupBossBattle or change the hero's strength, hit points or position. endBattle recognises
 * those tagged groups, shows the matching message and, after either wizard fight, activates the
 * artifact at (46,13). A RefreshHandler loop keeps calling update and invalidate while the view is
 * in mode 2 or 3, feeding queued taps to processClick or stepping processBattle.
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

import java.util.ArrayList;
import java.util.Random;

/**
 * Overrides LandView's hooks for tile loading, movement checks, collisions, battles and modes, so
 * all map-specific rules for this cave sit in one subclass.
 */
public class GoblinLevel1 extends LandView{

	/**
	 * One question tree per encounter. encounter1 is built once in initializeEncounters;
	 * encounters 2 to 7 are rebuilt by their setupEncounterN call each time their trigger fires,
	 * so those dialogs start from a fresh group every time.
	 */
	QuestionGroup encounter1;
	QuestionGroup encounter2;
	QuestionGroup encounter3;
	QuestionGroup encounter4;
	QuestionGroup encounter5;
	QuestionGroup encounter6;
	QuestionGroup encounter7;

	/**
	 * Filled from the database on the first click with direction 500 at (20,46) and then kept, so
	 * later clicks read the step from this cached object instead of reloading it.
	 */
	Quest goblinQuest = null;

	/**
	 * Number (1-7) of the encounter whose dialog was last opened, written by checkForCollision and
	 * read by encounterDialogFinished; -1 marks it as handled. It starts at 0, which matches no
	 * branch in encounterDialogFinished.
	 */
	private int _encounter;

	/**
	 * Each message runs one frame: update, then invalidate, so the redraw shows the state update
	 * has just produced. update queues the next message only in modes 2 and 3, so the loop stops
	 * by itself in any other mode.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			GoblinLevel1.this.update();
			GoblinLevel1.this.invalidate();
		}

		public void sleep(long delayMillis) {
			// Removing the pending message first keeps at most one refresh queued, so repeated
			// calls in one frame do not stack up extra updates.
			this.removeMessages(0);

			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	/**
	 * Created with the view, so it is bound to the thread that constructs the view, and every
	 * scheduled update runs there.
	 */
	private RefreshHandler mRedrawHandler = new RefreshHandler();
		
    /**
     * mView is set to this before the grid is prepared; update later passes mView as the view
     * argument of processClick.
     */
    public GoblinLevel1(Context context, AttributeSet attrs) {
        super(context, attrs);
		mView = this;
        initSeafieldView();
    }

    /**
     * Fixes the map at 48 by 48 and makes an all-hidden visibility grid; initializeTileViewability
     * later replaces its contents with the saved grid.
     */
    private void initSeafieldView() {
        setFocusable(true);
		
		mapXSize = 48;
		mapYSize = 48;
		// isViewable is indexed [x][y]. Fresh Java boolean arrays already hold false, and the loop
		// below writes false into every cell again.
		isViewable = new boolean[mapXSize][mapYSize];
		for (int x = 0; x < mapXSize; x++){
			for (int y = 0; y < mapYSize; y++){
				isViewable[x][y] = false;
			}
		}
		setOnTouchListener(onTouch);
		
    }
    
    /**
     * Adds the two fountain sprites after the base setup, then builds the encounters.
     * initializeEncounters dereferences location, so location must already be non-null when this
     * runs.
     */
    @Override
    public void setGame(GameMain gMain)
    {
    	super.setGame(gMain);

		ExtraDrawable purpleFountain = new ExtraDrawable();
		// (46,1) is also e6Location, the strength-fountain trigger in checkForCollision, and slot
		// 29 is loaded with the fountain_strength drawable in loadAllTiles.
		purpleFountain.location = new Coordinate(46,1);
		purpleFountain.tile = 29;
		extraDrawables.add(purpleFountain);

		ExtraDrawable greenFountain = new ExtraDrawable();
		// (10,2) matches e7Location, the poison-fountain trigger, and slot 30 holds the
		// fountain_poison drawable.
		greenFountain.location = new Coordinate(10,2);
		greenFountain.tile = 30;
		extraDrawables.add(greenFountain);

		// Set up encounters
		initializeEncounters();
	}

	/**
	 * Makes location.encounters hold one flag per encounter, character i for encounter i+1, and
	 * builds the first encounter's question tree in advance while its flag is still '1'.
	 */
	protected void initializeEncounters() {

		// A missing or short string is replaced, not padded, so any flags it held are lost and all
		// seven encounters become active again; a stored "110", for example, becomes "1111111".
		if (location.encounters == null || location.encounters.length() < 7)
		{
			location.encounters = "1111111";
		}
		
		// Initialize encounters
		if (location.encounters.charAt(0) == '1')
		{
			// Only encounter 1 is built here. If its flag is already '0', encounter1 stays null,
			// and checkForCollision reads encounter1 only while that flag is '1'.
			Resources resources = getResources();
			encounter1 = new QuestionGroup(this);
			// Non-negative answer indexes match the 0-based order in which questions are added to
			// Questions: in this tree index 1 is q2, 2 is q3 and 3 is q4. Answers with index -1
			// carry a result code instead of a target.
			QuestionGroup.Question q1 = encounter1.new Question();
			q1.text = resources.getString(R.string.goblin_Q1);

			QuestionGroup.Answer q1a1 = encounter1.new Answer();
			q1a1.text = resources.getString(R.string.goblin_Q1_A1);
			q1a1.index = 1;
			QuestionGroup.Answer q1a2 = encounter1.new Answer();
			q1a2.text = resources.getString(R.string.goblin_Q1_A2);
			q1a2.index = -1;
			// Every closing answer in this tree has result 1, the one value
			// encounterDialogFinished turns into a goblin fight for encounter 1, so any path
			// through the dialog ends in that fight.
			q1a2.result = 1;
			ArrayList<QuestionGroup.Answer> answers = new ArrayList<QuestionGroup.Answer>();
			answers.add(q1a1);
			answers.add(q1a2);
			q1.answers = answers;
			encounter1.Questions.add(q1);

			// q2 branches three ways: it can end with result 1 or go on to q3 (index 2) or q4
			// (index 3).
			QuestionGroup.Question q2 = encounter1.new Question();
			q2.text = resources.getString(R.string.goblin_Q2);
			QuestionGroup.Answer q2a1 = encounter1.new Answer();
			q2a1.text = resources.getString(R.string.goblin_Q2_A1);
			q2a1.index = -1;
			q2a1.result = 1;
			
			QuestionGroup.Answer q2a2 = encounter1.new Answer();
			q2a2.text = resources.getString(R.string.goblin_Q2_A2);
			q2a2.index = 2;

			QuestionGroup.Answer q2a3 = encounter1.new Answer();
			q2a3.text = resources.getString(R.string.goblin_Q2_A3);
			q2a3.index = 3;
			
			ArrayList<QuestionGroup.Answer> answers2 = new ArrayList<QuestionGroup.Answer>();
			answers2.add(q2a1);
			answers2.add(q2a2);
			answers2.add(q2a3);
			q2.answers = answers2;
			encounter1.Questions.add(q2);

			// q3 and q4 each have a single answer that ends the dialog with result 1.
			QuestionGroup.Question q3 = encounter1.new Question();
			q3.text = resources.getString(R.string.goblin_Q3);
			QuestionGroup.Answer q3a1 = encounter1.new Answer();
			q3a1.text = resources.getString(R.string.goblin_Q3_A1);
			q3a1.index = -1;
			q3a1.result = 1;
			
			ArrayList<QuestionGroup.Answer> answers3 = new ArrayList<QuestionGroup.Answer>();
			answers3.add(q3a1);
			q3.answers = answers3;
			encounter1.Questions.add(q3);

			QuestionGroup.Question q4 = encounter1.new Question();
			q4.text = resources.getString(R.string.goblin_Q4);
			QuestionGroup.Answer q4a1 = encounter1.new Answer();
			q4a1.text =resources.getString(R.string.goblin_Q4_A1);
			q4a1.index = -1;
			q4a1.result = 1;
			
			ArrayList<QuestionGroup.Answer> answers4 = new ArrayList<QuestionGroup.Answer>();
			answers4.add(q4a1);
			q4.answers = answers4;
			encounter1.Questions.add(q4);
		}
	}
	
	/**
	 * A one-question notice whose only answer returns 0. encounterDialogFinished clears flag 1
	 * whatever the result is, so this notice appears once.
	 */
	public void setupEncounter2() {
		Resources resources = getResources();
		encounter2 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter2.new Question();
		q1.text = resources.getString(R.string.goblin2_Q1);
		QuestionGroup.Answer q1a1 = encounter2.new Answer();
		q1a1.text = resources.getString(R.string.goblin2_Q1_A1);
		q1a1.index = -1;
		q1a1.result = 0;
		q1.answers.add(q1a1);

		encounter2.Questions.add(q1);
	}

	/**
	 * Builds the wizard dialog. q1 goes to q2 or q3 or ends with 1; q2 ends with 0 or 1; q3 ends
	 * with 2. In encounterDialogFinished, 1 starts a wizard fight tagged "3", 2 starts one tagged
	 * "2" and 0 starts none.
	 */
	public void setupEncounter3() {

		Resources resources = getResources();
		encounter3 = new QuestionGroup(this);

		QuestionGroup.Question q1 = encounter3.new Question();
		q1.text = resources.getString(R.string.goblin3_Q1);
				
		QuestionGroup.Answer q1a1 = encounter3.new Answer();
		q1a1.text = resources.getString(R.string.goblin3_Q1_A1);
		q1a1.index = 1;
		q1.answers.add(q1a1);

		QuestionGroup.Answer q1a2 = encounter3.new Answer();
		q1a2.text = resources.getString(R.string.goblin3_Q1_A2);
		q1a2.index = 2;
		q1.answers.add(q1a2);

		QuestionGroup.Answer q1a3 = encounter3.new Answer();
		q1a3.text = resources.getString(R.string.goblin3_Q1_A3);
		q1a3.index = -1;
		q1a3.result = 1;
		q1.answers.add(q1a3);

		// q2 offers the only way out of encounter 3 without a fight: result 0 clears the trigger
		// and adds no creatures.
		QuestionGroup.Question q2 = encounter3.new Question();
		q2.text = resources.getString(R.string.goblin3_Q2);
				
		QuestionGroup.Answer q2a1 = encounter3.new Answer();
		q2a1.text = resources.getString(R.string.goblin3_Q2_A1);

		q2a1.index = -1;
		
		q2a1.result = 0;
		q2.answers.add(q2a1);

				
		QuestionGroup.Answer q2a2 = encounter3.new Answer();
		q2a2.text = resources.getString(R.string.goblin3_Q2_A2);

		q2a2.index = -1;
		q2a2.result = 1;
		q2.answers.add(q2a2);

		// q3 is the only source of result 2, which leads to the fight that endBattle reports with
		// goblin3_result1.
		QuestionGroup.Question q3 = encounter3.new Question();
		q3.text = resources.getString(R.string.goblin3_Q3);
		
		QuestionGroup.Answer q3a1 = encounter3.new Answer();
		q3a1.text = resources.getString(R.string.goblin3_Q3_A1);

		q3a1.index = -1;
		q3a1.result = 2;
		q3.answers.add(q3a1);
				
		// Questions are added only after all answers are set up, in q1, q2, q3 order, which is
		// what makes answer indexes 1 and 2 point at q2 and q3.
		encounter3.Questions.add(q1);
		encounter3.Questions.add(q2);
		encounter3.Questions.add(q3);
	}

	/**
	 * First of the two guard dialogs chosen by triggerNextEncounter. q1 can go on to q2, start a
	 * fight with result 1 or leave with result 0; q2 leads to q3 or q4.
	 */
	public void setupEncounter4() {
		
		Resources resources = getResources();
		encounter4 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter4.new Question();
		q1.text = resources.getString(R.string.goblin4_Q1);
		
		QuestionGroup.Answer q1a1 = encounter4.new Answer();
		q1a1.text = resources.getString(R.string.goblin4_Q1_A1);
		q1a1.index = 1;
		
		QuestionGroup.Answer q1a2 = encounter4.new Answer();
		q1a2.text = resources.getString(R.string.goblin4_Q1_A2);
		q1a2.index = -1;
		q1a2.result = 1;

		QuestionGroup.Answer q1a3 = encounter4.new Answer();
		q1a3.text = resources.getString(R.string.goblin4_Q1_A3);
		q1a3.index = -1;
		q1a3.result = 0;

		q1.answers.add(q1a1);
		q1.answers.add(q1a2);
		q1.answers.add(q1a3);
		encounter4.Questions.add(q1);

		QuestionGroup.Question q2 = encounter4.new Question();
		q2.text = resources.getString(R.string.goblin4_Q2);
				
		QuestionGroup.Answer q2a1 = encounter4.new Answer();
		q2a1.text = resources.getString(R.string.goblin4_Q2_A1);
		q2a1.index = 2;
		
		QuestionGroup.Answer q2a2 = encounter4.new Answer();
		q2a2.text = resources.getString(R.string.goblin4_Q2_A2);
		q2a2.index = 3;
		
		q2.answers.add(q2a1);
		q2.answers.add(q2a2);
		
		encounter4.Questions.add(q2);

		// q3 and q4 both end with result 1, so once q2 is reached the dialog can only end in a
		// fight.
		QuestionGroup.Question q3 = encounter4.new Question();
		q3.text = resources.getString(R.string.goblin4_Q3);
				
		QuestionGroup.Answer q3a1 = encounter4.new Answer();
		q3a1.text = "A battle begins...";
		q3a1.index = -1;
		q3a1.result = 1;
		q3.answers.add(q3a1);

		encounter4.Questions.add(q3);
		
		QuestionGroup.Question q4 = encounter4.new Question();
		q4.text = resources.getString(R.string.goblin4_Q4);
		
		QuestionGroup.Answer q4a1 = encounter4.new Answer();
		q4a1.text = "A battle begins...";

		q4a1.index = -1;
		q4a1.result = 1;
		q4.answers.add(q4a1);
		
		encounter4.Questions.add(q4);
	}
	
	/**
	 * Second guard dialog, shown once one guard flag is already '0'. q1 goes to q2 (index 1),
	 * jumps straight to q6 (index 5) or leaves with 0; q2 fans out to q3, q4 or q5 (indexes 2-4).
	 */
	public void setupEncounter5() {
		
		Resources resources = getResources();
		encounter5 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter5.new Question();
		q1.text = resources.getString(R.string.goblin5_Q1);
		
		QuestionGroup.Answer q1a1 = encounter5.new Answer();
		q1a1.text = resources.getString(R.string.goblin5_Q1_A1);
		q1a1.index = 1;
		
		QuestionGroup.Answer q1a2 = encounter5.new Answer();
		q1a2.text = resources.getString(R.string.goblin5_Q1_A2);
		q1a2.index = 5;
		
		QuestionGroup.Answer q1a3 = encounter5.new Answer();
		q1a3.text = resources.getString(R.string.goblin5_Q1_A3);
		q1a3.index = -1;
		q1a3.result = 0;

		q1.answers.add(q1a1);
		q1.answers.add(q1a2);
		q1.answers.add(q1a3);

		QuestionGroup.Question q2 = encounter5.new Question();
		q2.text = resources.getString(R.string.goblin5_Q2);
		
		QuestionGroup.Answer q2a1 = encounter5.new Answer();
		q2a1.text = resources.getString(R.string.goblin5_Q2_A1);
		q2a1.index = 2;
		
		QuestionGroup.Answer q2a2 = encounter5.new Answer();
		q2a2.text = resources.getString(R.string.goblin5_Q2_A2);
		q2a2.index = 3;
		
		QuestionGroup.Answer q2a3 = encounter5.new Answer();
		q2a3.text = resources.getString(R.string.goblin5_Q2_A3);
		q2a3.index = 4;
		
		q2.answers.add(q2a1);
		q2.answers.add(q2a2);
		q2.answers.add(q2a3);

		// q3 to q6 each end with result 1, so every path except q1's third answer ends in a fight.
		QuestionGroup.Question q3 = encounter5.new Question();
		q3.text = resources.getString(R.string.goblin5_Q3);

		QuestionGroup.Answer q3a1 = encounter5.new Answer();
		q3a1.text = resources.getString(R.string.goblin5_Q3_A1);

		q3a1.index = -1;
		q3a1.result = 1;
		q3.answers.add(q3a1);
		
		QuestionGroup.Question q4 = encounter5.new Question();
		q4.text = resources.getString(R.string.goblin5_Q4);
				
		QuestionGroup.Answer q4a1 = encounter5.new Answer();
		q4a1.text = resources.getString(R.string.goblin5_Q4_A1);
		q4a1.index = -1;
		q4a1.result = 1;
		q4.answers.add(q4a1);

		QuestionGroup.Question q5 = encounter5.new Question();
		q5.text = resources.getString(R.string.goblin5_Q5);

		QuestionGroup.Answer q5a1 = encounter5.new Answer();
		q5a1.text = resources.getString(R.string.goblin5_Q5_A1);
		q5a1.index = -1;
		q5a1.result = 1;
		q5.answers.add(q5a1);
		
		QuestionGroup.Question q6 = encounter5.new Question();
		q6.text = resources.getString(R.string.goblin5_Q6);

		QuestionGroup.Answer q6a1 = encounter5.new Answer();
		q6a1.text = resources.getString(R.string.goblin5_Q6_A1);
		q6a1.index = -1;
		q6a1.result = 1;
		q6.answers.add(q6a1);

		// Adding in q1 to q6 order is what gives index 5 in q1 its meaning of q6; reordering these
		// lines would reroute the answers.
		encounter5.Questions.add(q1);
		encounter5.Questions.add(q2);
		encounter5.Questions.add(q3);
		encounter5.Questions.add(q4);
		encounter5.Questions.add(q5);
		encounter5.Questions.add(q6);
	}

	/**
	 * Yes/no prompt for the strength fountain. Yes returns 3 and no returns 4, the two codes
	 * encounterDialogFinished tests for encounters 6 and 7.
	 */
	public void setupEncounter6() {
		
		Resources resources = getResources();
		encounter6 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter6.new Question();
		q1.text = resources.getString(R.string.goblin6_Q1);
		
		QuestionGroup.Answer q1a1 = encounter6.new Answer();
		q1a1.text = resources.getString(R.string.answer_yes);

		q1a1.index = -1;
		q1a1.result = 3;
		
		QuestionGroup.Answer q1a2 = encounter6.new Answer();
		q1a2.text = resources.getString(R.string.answer_no);

		q1a2.index = -1;
		q1a2.result = 4;
		
		q1.answers.add(q1a1);
		q1.answers.add(q1a2);

		encounter6.Questions.add(q1);
	}
	
	/**
	 * Same yes (3) / no (4) shape as encounter 6, but for the poison fountain at (10,2).
	 */
	public void setupEncounter7() {
		Resources res = getResources();
		encounter7 = new QuestionGroup(this);
		QuestionGroup.Question q1 = encounter7.new Question();
		q1.text = res.getString(R.string.goblin7_Q1);
		
		QuestionGroup.Answer q1a1 = encounter7.new Answer();
		q1a1.text = res.getString(R.string.answer_yes);

		q1a1.index = -1;
		q1a1.result = 3;
		
		QuestionGroup.Answer q1a2 = encounter7.new Answer();
		q1a2.text = res.getString(R.string.answer_no);

		q1a2.index = -1;
		q1a2.result = 4;
		
		q1.answers.add(q1a1);
		q1.answers.add(q1a2);

		encounter7.Questions.add(q1);
	}

	
	/**
	 * Acts on the dialog recorded in _encounter, branching on result. Each flag is cleared with
	 * setEncounter(index, '0', ...) before any checkForCollision call, because the check would
	 * otherwise find the flag still '1' on the hero's square and open the same dialog again.
	 */
	@Override
	public void encounterDialogFinished(int result) {

		if (_encounter == 1)
		{
			// For encounter 1 only result 1 starts the fight and removes the trigger. Any other
			// result keeps flag 0 at '1', so standing on (20,44) again reopens the dialog.
			if (result == 1 )
			{
				// setupBossBattle puts a goblin group on the hero's own square. The
				// checkForCollision call that follows finds encounter 1 cleared and, unless a
				// location or another trigger matches, falls through to the base check with that
				// group present.
				setupBossBattle(_encounter);
				_encounter = -1;
				// Remove trigger
				location.encounters = setEncounter(0, '0', location.encounters);
				checkForCollision(this);
			}
			_encounter = -1;
	    } else if (_encounter == 2) {
	    	// Remove trigger
	    	_encounter = -1;
	    	// Encounter 2 is a one-time notice, so its flag is cleared whatever the answer was.
	    	location.encounters = setEncounter(1, '0', location.encounters);
	    } else if (_encounter == 3) {
	    	// The wizard trigger is cleared before the result is checked, so ending with 0 also
	    	// removes it for good.
	    	location.encounters = setEncounter(2, '0', location.encounters);
	    	if (result == 1 )
			{
				setupBossBattle(_encounter);
				_encounter = -1;
				checkForCollision(this);
			}
	    	else if (result == 2 )
			{
				// Result 2 passes encounterNumber 2, which still builds a Goblin Wizard group but
				// tags it "2". Result 1 gives questExtra "3" and the goblin3_result2 text in
				// endBattle; result 2 gives "2" and goblin3_result1.
				setupBossBattle(_encounter-1);
				_encounter = -1;
				checkForCollision(this);
			}
	    	
	    	_encounter = -1;
	    } else if (_encounter == 4 || _encounter == 5) {
	    	//boss battle or leave
	    	if (result==1) {	    	
	    		//battle
	    		location.encounters = setEncounter(_encounter-1, '0', location.encounters);
				// _encounter is 4 or 5 according to the square stepped on, not the dialog
				// triggerNextEncounter showed, so the cleared flag index (3 or 4) and the
				// questExtra tag both follow the square.
				setupBossBattle(_encounter);
				_encounter = -1;
			
				checkForCollision(this);
	    	}
	    	else
	    	{
	    		_encounter = -1;
		    	// A refusal moves the hero off the trigger. From (28,8) y is 8, so the hero goes
		    	// to (28,7); from (33,44) or (33,45) the hero goes to (34,44). Both target squares
		    	// are floor (15) in clearTiles.
		    	if (mGameMain.rpgHero.hero.locationPosition.y == 8)
		    		mGameMain.rpgHero.hero.locationPosition = new Coordinate(28,7);
		    	else
		    		mGameMain.rpgHero.hero.locationPosition = new Coordinate(34,44);
	    	}
	    }
	    else if (_encounter == 6) {
	    	//strength fountain yes or no
	    	if (result == 3) {
				// Only a yes (result 3) builds this dialog. A no (4) closes without any message
				// and leaves flag 5 at '1', so the fountain can be tried again later.
				AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
				ad.setTitle("You Feel Stronger");
				if (result == 3) {
					ad.setMessage(getResources().getString(R.string.goblin6_result_yes));
					// The yes case adds one point of strength and clears flag 5, so the bonus can
					// be taken once.
					mGameMain.rpgHero.hero.strength += 1;
					// Remove trigger
					location.encounters = setEncounter(_encounter-1, '0', location.encounters);
				} else {
					ad.setMessage(getResources().getString(R.string.goblin6_result_no));
				}
				ad.setButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int arg1) {
						di.dismiss();
					}			
				});
				ad.show();
			}
		}
	    else if (_encounter == 7) {
	    	//poison fountain yes or no
			AlertDialog ad = new AlertDialog.Builder(mGameMain).create();

	    	// Unlike the strength fountain, a no also gets a dialog here ("Yuck"), and only a yes
	    	// clears flag 6; after a no the fountain stays active.
	    	if (result == 3) {
				ad.setTitle("Poison!");
				ad.setMessage(getResources().getString(R.string.goblin7_result_yes));
				// Damage is half of the current hit points with integer division, so 15 hit points
				// gives damage 7 and 1 gives 0.
				int damage = mGameMain.rpgHero.hero.hitPoints/2;
				mGameMain.rpgHero.hero.processDamage(damage);// lose half of health
				// Remove trigger
				location.encounters = setEncounter(_encounter-1, '0', location.encounters);
			} else {
				ad.setTitle("Yuck");
				ad.setMessage(getResources().getString(R.string.goblin7_result_no));
			}
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface di, int arg1) {
					di.dismiss();
				}			
			});
			ad.show();
	    }
	}

	/**
	 * Loads the drawables that the grid values refer to; initialized is set first. Slot 15, the
	 * floor in clearTiles, and slot 4, the fill used for the battle screen in setMode(3), share
	 * the brick_tile_dark drawable; slot 16 is the wall that both position checks reject.
	 */
	@Override
	protected void loadAllTiles() {
		initialized = true;
		Resources r = getContext().getResources();
		
		// resetTiles(33) runs before any loadTile call; the highest slot loaded below is 30.
		resetTiles(33);
		
		loadTile(5, r.getDrawable(R.drawable.rat));
		loadTile(6, r.getDrawable(R.drawable.rat2));
		loadTile(7, r.getDrawable(R.drawable.rat3));
		loadTile(8, r.getDrawable(R.drawable.rat4));

		loadTile(2, r.getDrawable(R.drawable.hero5));
		
		loadTile(4, r.getDrawable(R.drawable.brick_tile_dark));
		loadTile(10, r.getDrawable(R.drawable.skeleton2));
		loadTile(13, r.getDrawable(R.drawable.goblin));
		loadTile(15, r.getDrawable(R.drawable.brick_tile_dark));
		loadTile(16, r.getDrawable(R.drawable.wall));
		loadTile(21, r.getDrawable(R.drawable.kobold));
		loadTile(18, r.getDrawable(R.drawable.orc));
		loadTile(22, r.getDrawable(R.drawable.chest1));
		loadTile(20, r.getDrawable(R.drawable.ettin));
		loadTile(24, r.getDrawable(R.drawable.tower));
		loadTile(14, r.getDrawable(R.drawable.cave));
		loadTile(21, r.getDrawable(R.drawable.cave));
		
		// Slots 29 and 30 are the tile numbers given to the two fountain ExtraDrawables in
		// setGame.
		loadTile(29, r.getDrawable(R.drawable.fountain_strength));
		loadTile(30, r.getDrawable(R.drawable.fountain_poison));
    }
	
	/**
	 * Returns an empty Bundle, and restoreState ignores its argument and only sets mode 0, so
	 * these two calls carry no state of this view.
	 */
	public Bundle saveState() {
        Bundle map = new Bundle();

        return map;
    }

    public void restoreState(Bundle icicle) {
    	setMode(0);

    }

    /**
     * Outside battle mode 3, square (20,46) has two special actions: direction 501 offers to leave
     * the caves, and direction 500 advances the "Goblin Caves" quest while it is at step 1. All
     * other clicks go to the base handler.
     */
    @Override
	public void processClick(int direction) {
		
		// In mode 3 every click goes straight to the base class, so the exit and quest actions
		// below cannot fire during a fight.
		if (mMode == 3)
		{
			super.processClick(direction);
		} else {
			// Only affect hero movements when not in battle
			if (mGameMain.rpgHero.hero.locationPosition.y == 46 && 
					mGameMain.rpgHero.hero.locationPosition.x == 20 && direction == 501)
			{
				// Entrance
				AlertDialog ad = new AlertDialog.Builder(mGameMain).create();
				ad.setTitle("Exit?");
				ad.setMessage("Would you like to exit the Goblin Caves?");
				// Yes calls exitLocation(22), the same 22 used as the parent id in
				// checkForCollision's location loop and as the location mode in
				// initializeTileViewability.
				ad.setButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mGameMain.exitLocation(22);
						dialog.dismiss();
					}
				});
				ad.setButton2("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				ad.show();
			} else if (mGameMain.rpgHero.hero.locationPosition.equals(new Coordinate(20,46)) && direction == 500)
			{
				// LoadQuest runs on the first such click only. Later clicks reuse goblinQuest, so
				// they see whatever step completeStep left on that object.
				if (goblinQuest == null)
					 goblinQuest = HeroQueries.LoadQuest("Goblin Caves", mGameMain.getDb());
				
				// Only at step 1 does this square show the introduction; at any other step the
				// click is handled by the base class as usual.
				if (goblinQuest.step == 1)
				{
					goblinQuest.completeStep(mGameMain.rpgHero.hero);
					AlertDialog ad = new AlertDialog.Builder(getContext()).create();
					// The message is chosen with step-1 after completeStep has run, so it depends
					// on the step value completeStep leaves behind.
					ad.setMessage(goblinQuest.introductions.get(goblinQuest.step-1));
					ad.setTitle("Goblin Caves");
					ad.setButton("Ok", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					        dialog.dismiss();
					    }
					});
					ad.show();
									
				} else {
					super.processClick(direction);
				}
			} else {
				super.processClick(direction);
			}
		}
	}

	/**
	 * Delegates entirely to the base class; the local variable only holds that result.
	 */
	@Override
	protected boolean checkForNpc(Coordinate c) {
    	boolean found = super.checkForNpc(c);
    	
		return found;
	}
    
	/**
	 * Tests the hero's current square against child locations and then against each trigger whose
	 * flag is '1'. Several tests can match in one call. If any match, it returns true without
	 * running the base check; only when nothing matched does super.checkForCollision run.
	 */
	@Override
	protected boolean checkForCollision(View view) {
		// Replaces a string shorter than six characters with six '1's so the charAt(0) to
		// charAt(5) reads below have a character to read.
		if (location.encounters.length() < 6)
		{
			location.encounters = "111111";
		}
	
		// See if we have collided with another location.
		boolean collision = false;
		// current is read once, and every trigger test below compares it with fixed coordinates
		// through Coordinate.equals.
		Coordinate current = mGameMain.rpgHero.hero.locationPosition;
		for (MapLocation l : mGameMain.rpgHero.locations)
		{
			// A location matches when it is on the hero's square and has parent 22. setMode(6)
			// runs inside the loop, so each match is loaded through LoadLocation as soon as its
			// index is stored in mCollisionLocation.
			if (l.position.equals(mGameMain.rpgHero.hero.locationPosition) && l.parent == 22)
			{
				collision = true;
				mCollisionLocation = mGameMain.rpgHero.locations.indexOf(l);
				setMode(6);
				showAlert(new Action("Entering " + l.toString()));
			}
		}
		

		Coordinate encounter1Location = new Coordinate(20,44);
		if (current.equals(encounter1Location) && location.encounters.charAt(0) == '1')
		{
			collision = true;
	    	// Encounter 1 reuses the tree built in initializeEncounters; the other encounters
	    	// below are rebuilt before they are shown.
	    	encounter1.getNextQuestion(mGameMain);
	    	_encounter = 1;
	    }

		Coordinate encounter2Location = new Coordinate(33,34);
		Coordinate encounter2Location2 = new Coordinate(33,35);
		// Encounter 2 covers two squares, (33,34) and (33,35), so either one starts it while flag
		// 1 is '1'.
		if ((current.equals(encounter2Location) || current.equals(encounter2Location2)) && location.encounters.charAt(1) == '1')
		{
			collision = true;
			setupEncounter2();
	    	encounter2.getNextQuestion(mGameMain);
        	_encounter = 2;
		}

		Coordinate encounter3Location = new Coordinate(35,19);
		// Encounter 3 fires on (35,19) only while flag 2 is '1'; encounterDialogFinished clears
		// that flag whatever the answer.
		if (current.equals(encounter3Location) && location.encounters.charAt(2) == '1')
		{
			collision = true;
			setupEncounter3();
	    	encounter3.getNextQuestion(mGameMain);
        	_encounter = 3;
		}
		
		// Squares (28,8) and (33,44)/(33,45) share the two guard dialogs. triggerNextEncounter
		// picks dialog 4 or 5 from how many guard flags are already cleared, while _encounter
		// records which square was hit.
		Coordinate encounter4Location = new Coordinate(28,8);
		Coordinate e5Location = new Coordinate(33,44);
		Coordinate e5Location2 = new Coordinate(33,45);
		if (current.equals(encounter4Location) && location.encounters.charAt(3) == '1')
		{
			collision = true;
			triggerNextEncounter();			
			_encounter = 4;
	    }
		if ((current.equals(e5Location) || current.equals(e5Location2)) && location.encounters.charAt(4) == '1')
		{
			collision = true;
			triggerNextEncounter();			
			_encounter = 5;
	    }
		
		
		// The two fountain triggers sit on the squares of the fountain sprites placed in setGame.
		Coordinate e6Location = new Coordinate(46,1);
		if (current.equals(e6Location) && location.encounters.charAt(5) == '1')
		{
			collision = true;
	    	setupEncounter6();
	    	encounter6.getNextQuestion(mGameMain);
        	_encounter = 6;
	    }

		Coordinate e7Location = new Coordinate(10,2);
		if (current.equals(e7Location) && location.encounters.charAt(6) == '1')
		{
			collision = true;
	    	setupEncounter7();
	    	encounter7.getNextQuestion(mGameMain);
        	_encounter = 7;
	    }
		
		
		// Did we encounter a puzzle or did something else happen?
		if (!collision)
		 	return super.checkForCollision(view);
		else
			return true;

	}
	
	/**
	 * Chooses the guard dialog by progress rather than by square: with no guard flag cleared it
	 * shows dialog 4, with one cleared it shows dialog 5. With both cleared it shows nothing, but
	 * by then neither guard square has a '1' flag left to call it.
	 */
	public void triggerNextEncounter() {
		if (GetEncounterState()==0){
	    	setupEncounter4();
	    	encounter4.getNextQuestion(mGameMain);
		}
		else if (GetEncounterState()==1){			
			setupEncounter5();
	    	encounter5.getNextQuestion(mGameMain);	            	
		}					
	}

	/**
	 * Counts the cleared guard flags at indexes 3 and 4, giving 0, 1 or 2; for example "1110111"
	 * gives 1 and "1110011" gives 2.
	 */
	public int GetEncounterState(){
		int count = 0;
		if (location.encounters.charAt(3) == '0'){
			count++;
		}
		if (location.encounters.charAt(4) == '0'){
			count++;
		}
		
		return count;
	}

	/**
	 * super.setMode runs before mMode is stored here. setMode(1) makes a nested setMode(2) call,
	 * so it ends with mMode 2 and update already run once. Mode 3 paints the screen with slot 4
	 * before starting updates, and mode 6 loads the location held in mCollisionLocation.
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
			update();
		}
    	// Check on mode
		if (newMode == 3)
		{
    		// Set background tiles
    		for(int y = 0; y <mYTileCount; y++)
    		{
    			// The fill covers the on-screen tile counts mXTileCount by mYTileCount, not the
    			// 48×48 map size.
    			for (int x = 0; x<mXTileCount; x++)
    			{
    				setTile(4, x, y);
    			}
    		}

			// Kick off update
			update();
		} else if (newMode == 6)
		{
			// LoadLocation uses the index that checkForCollision stored in mCollisionLocation just
			// before calling setMode(6).
			mGameMain.LoadLocation(mCollisionLocation);
			update();
		}

	}
    
	    
	/**
	 * Adds one creature group at the hero's position, built for the hero's level with 4 as the
	 * last GetGroup argument. The encounter number picks the creature name and whether quest tags
	 * are set; any number other than 1 to 5 adds nothing.
	 */
	private void setupBossBattle(int encounterNumber) {
		
		if (encounterNumber == 1)
		{
			// Encounter 1 gets a plain Goblin group with no quest fields, so endBattle treats its
			// defeat as an ordinary battle.
			Coordinate coord = mGameMain.rpgHero.hero.locationPosition.copy();
			CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Goblin",
					mGameMain.getDb(), 4);
			mGameMain.rpgHero.locCreatures.add(cg);
		} else if (encounterNumber == 3 || encounterNumber == 2){
			Coordinate coord = mGameMain.rpgHero.hero.locationPosition.copy();
			CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Goblin Wizard",
					mGameMain.getDb(), 4);
			// Encounters 2 and 3 both build a Goblin Wizard group; only the questExtra text, "2"
			// or "3", tells endBattle which message to show.
			cg.questExtra = Integer.toString(encounterNumber);
			cg.questName = "Goblin Caves";
			mGameMain.rpgHero.locCreatures.add(cg);
		}
		else if (encounterNumber == 4 || encounterNumber == 5){
			Coordinate c = mGameMain.rpgHero.hero.locationPosition.copy();
			CreatureGroup cg = Creature.GetGroup(mGameMain.rpgHero.hero.level, c, "Goblin",
					mGameMain.getDb(), 4);
			// Guard groups carry the square's number as questExtra, e.g. 4 gives "4", which
			// selects goblin4_result in endBattle.
			cg.questExtra = Integer.toString(encounterNumber);
			cg.questName = "Goblin Caves";
			mGameMain.rpgHero.locCreatures.add(cg);
		}	
	}
    
	/**
	 * Picks the defeated group by mCollisionCreature from creatures when rpgHero.mode is 2 and
	 * from locCreatures otherwise, and does its own handling before super.endBattle runs.
	 */
	@Override
    protected void endBattle()
    {
		CreatureGroup enemies;

		if (mGameMain.rpgHero.mode == 2)
			enemies = mGameMain.rpgHero.creatures.get(mCollisionCreature);
		else
			enemies = mGameMain.rpgHero.locCreatures.get(mCollisionCreature);

		// Only groups made by setupBossBattle for encounters 2 to 5 carry both quest fields. For
		// those, suppressBattleResult is set and this custom dialog is shown.
		boolean isBossFight = (enemies.questName != null && enemies.questExtra != null);
		if (isBossFight)
		{
			mGameMain.suppressBattleResult = true;
			AlertDialog ad = new AlertDialog.Builder(getContext()).create();
			String msg = "";
			// questExtra selects the text: "3" and "2" are the two wizard outcomes and "4" and "5"
			// the two guard squares. Any other value leaves msg as the empty string.
			if (enemies.questExtra.equals("3"))
				msg = getResources().getString(R.string.goblin3_result2);
			else if (enemies.questExtra.equals("2"))
				msg = getResources().getString(R.string.goblin3_result1);
			else if (enemies.questExtra.equals("4"))
				msg = getResources().getString(R.string.goblin4_result);
			else if (enemies.questExtra.equals("5"))
				msg = getResources().getString(R.string.goblin5_result);
			
			ad.setMessage(msg);
			ad.setTitle("Goblins Defeated!");
			ad.setButton("Ok", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			ad.show();
			
			// Either wizard outcome turns on every artifact stored at (46,13); the loop checks all
			// artifacts instead of stopping at the first match.
			if (enemies.questExtra.equals("3") || enemies.questExtra.equals("2")){
				// reveal the artifact at (46,13)
				for (int x = 0; x < location.artifacts.size(); x++) {
					
					Artifact a = location.artifacts.get(x);
					if (a.location.equals(new Coordinate(46,13)))
						a.isActive = true;
				}
			}
		}

		super.endBattle();

    }
	
	/**
	 * After the base update, mode 2 handles at most one stored tap per mMoveDelay interval and
	 * mode 3 steps the battle. Each branch reschedules through mRedrawHandler; other modes
	 * schedule nothing, which ends the loop.
	 */
	@Override
	public void update() {

		super.update();
		long now = System.currentTimeMillis();
		if (mMode == 2)
		{
			if (now - mLastMove > mMoveDelay) {
				
				// Check if an action is indicated.
				if (currentAction == MotionEvent.ACTION_UP)
				{
					// A stored ACTION_UP is processed once and then replaced with ACTION_CANCEL,
					// so the same tap is not handled again on the next tick.
					this.processClick(currentActionX, currentActionY, mView);
					currentAction = MotionEvent.ACTION_CANCEL;
				}
	
				// mLastMove moves forward on each elapsed interval whether or not a tap was
				// handled.
				mLastMove = now;
			}
			
			// Rescheduling even when the interval has not passed keeps the loop ticking every
			// mMoveDelay ms while in mode 2.
			mRedrawHandler.sleep(mMoveDelay);
		} else if (mMode == 3) {
						
			// Battle mode sets mMoveDelay to 500 ms. The field keeps that value after the mode
			// changes, so the mode 2 ticks use it too unless something else resets it.
			mMoveDelay = 500;
			if (now - mLastMove > mMoveDelay) {
				processBattle();

			}
			mRedrawHandler.sleep(mMoveDelay);			
		}
	}
	

	/**
	 * Maps size to a value that falls by 10 from 90 at size 0 to 50 at size 4, then gives 25, 20,
	 * 15 and 10 for sizes 5 to 8 and 5 from size 9 up; size 6 gives 20. A negative size matches no
	 * test and returns 0.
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
     * A square passes only if the base check accepts it, it lies within 0..47 on both axes, and
     * its grid value is not 16. For example, (0,5) fails because column 0 is all walls.
     */
    @Override
    protected boolean isValidPositionForHero(Coordinate c) {
		boolean isValid = true;
		
		// The base check runs first, and the bounds test comes before the mTileGrid read so the
		// array index is always in range.
		if(!super.isValidPositionForHero(c))
			isValid = false;
		else if (c.x >=0 && c.y >= 0 && c.x < mapXSize && c.y < mapYSize)
		{
			if (mTileGrid[c.x][c.y] == 16)
			{
				isValid = false;
			}


		} else {
			isValid = false;
		}

		return isValid;
	}
	
    /**
     * Rejects squares outside the 48×48 map or holding wall 16, then any square used by another
     * group in locCreatures. The group itself is skipped via equals, so it never blocks its own
     * square. The hero's square is not tested here.
     */
    @Override
	protected boolean isValidPositionForCreature(CreatureGroup group, Coordinate c) {

    	if (c.y >= mapYSize || c.x >= mapXSize)
			return false;
		else if (c.y < 0 || c.x < 0 )
			return false;

		if (mTileGrid[c.x][c.y] == 16)
			return false;

		// The tile is valid, check to see if a character exists here
		for (CreatureGroup g : mGameMain.rpgHero.locCreatures)
		{
			// Matching uses equals, so a group that equals the one being placed is also skipped.
			if (g.equals(group))
				continue;
			if (c.x == g.position.x && c.y == g.position.y)
				return false;
		}

		return true;
	}

	/**
	 * Picks a type from nextInt(100): 0-50 Goblin (51 of 100 values), 51-75 Skeleton (25), 76-88
	 * Orc (13) and 89-99 Ettin (11). The group is made with a null position and placed afterwards.
	 */
	@Override
	public void addNewCreature() {
		
		Random rnd = new Random();
		
		Coordinate coord = null;
		CreatureGroup g;
		int creatureType = rnd.nextInt(100);
		if (creatureType >= 0 && creatureType <= 50)
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Goblin", mGameMain.getDb());
		else if (creatureType <= 75)
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Skeleton", mGameMain.getDb());
		else if (creatureType <= 88)
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Orc", mGameMain.getDb());
		else
			g = Creature.GetGroup(mGameMain.rpgHero.hero.level, coord, "Ettin", mGameMain.getDb());
			
    	boolean found = false;
    	while (!found){
	    	// nextInt(mapXSize) and nextInt(mapYSize) give 0..47, so every draw is in bounds. Only
	    	// wall squares and occupied squares are redrawn, e.g. (0,10) is always rejected.
	    	coord = new Coordinate(rnd.nextInt(mapXSize),rnd.nextInt(mapYSize));
	    	if (isValidPositionForCreature(g, coord))
	    		found = true;
    	}
    	// The position is set only once a valid square is found. After the add, later placements
    	// treat that square as taken.
    	g.position = coord;
    	mGameMain.rpgHero.locCreatures.add(g);
	}


    /**
     * After the base setup, it makes location the last entry in rpgHero.locations whose mode is
     * 22, makes sure both visibility grids exist at 48×48, copies the saved grid into the view's
     * grid and then calls updateViewability for the hero's square.
     */
    @Override
    protected void initializeTileViewability() {
		super.initializeTileViewability();
		
		// Choose the last matching location as the view map
		for (MapLocation loc : mGameMain.rpgHero.locations)
		{
			// Every match overwrites location, so the last match in list order wins. If none
			// matches, location keeps its earlier value.
			if (loc.mode == 22)
				location = loc;
		}
		
		if (location != null)
    	{
			
    		// Load the viewability history for this map.
    		if (location.isViewable == null)
    			location.isViewable = new boolean[mapXSize][mapYSize];
    		
    		if (isViewable == null)
    			isViewable = new boolean[mapXSize][mapYSize];

    		
    		// Copies the saved visibility into the view grid cell by cell over the full 48×48 map.
    		for (int x= 0; x < mapXSize; x++)
        	{
        		for (int y=0; y < mapYSize; y++)
        		{
        			isViewable[x][y] = location.isViewable[x][y];
    			}
        	}
    	}
		// Runs even when location is null, using whatever isViewable already holds.
		updateViewability(mGameMain.rpgHero.hero.locationPosition, true);
    }

	/**
	 * Writes every cell of the 48×48 map, one column at a time from x 0 to 47 and, within each
	 * column, y 0 to 47. 16 is the wall that both position checks reject and 15 is floor. The
	 * outer ring is all 16 except (20,47), next to the exit square (20,46).
	 */
	@Override
	public void clearTiles() {
		// clear tiles [X][Y]
		setTile(16, 0, 0);
		// Column 0 is walls in all 48 rows, forming the x = 0 edge of the map.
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
		setTile(16, 0, 30);
		setTile(16, 0, 31);
		setTile(16, 0, 32);
		setTile(16, 0, 33);
		setTile(16, 0, 34);
		setTile(16, 0, 35);
		setTile(16, 0, 36);
		setTile(16, 0, 37);
		setTile(16, 0, 38);
		setTile(16, 0, 39);
		setTile(16, 0, 40);
		setTile(16, 0, 41);
		setTile(16, 0, 42);
		setTile(16, 0, 43);
		setTile(16, 0, 44);
		setTile(16, 0, 45);
		setTile(16, 0, 46);
		setTile(16, 0, 47);
		setTile(16, 1, 0);
		setTile(16, 1, 1);
		setTile(16, 1, 2);
		setTile(15, 1, 3);
		setTile(15, 1, 4);
		setTile(15, 1, 5);
		setTile(16, 1, 6);
		setTile(15, 1, 7);
		setTile(15, 1, 8);
		setTile(15, 1, 9);
		setTile(15, 1, 10);
		setTile(15, 1, 11);
		setTile(15, 1, 12);
		setTile(15, 1, 13);
		setTile(15, 1, 14);
		setTile(15, 1, 15);
		setTile(16, 1, 16);
		setTile(16, 1, 17);
		setTile(16, 1, 18);
		setTile(16, 1, 19);
		setTile(16, 1, 20);
		setTile(16, 1, 21);
		setTile(16, 1, 22);
		setTile(16, 1, 23);
		setTile(15, 1, 24);
		setTile(15, 1, 25);
		setTile(15, 1, 26);
		setTile(15, 1, 27);
		setTile(15, 1, 28);
		setTile(15, 1, 29);
		setTile(15, 1, 30);
		setTile(15, 1, 31);
		setTile(15, 1, 32);
		setTile(15, 1, 33);
		setTile(15, 1, 34);
		setTile(15, 1, 35);
		setTile(15, 1, 36);
		setTile(15, 1, 37);
		setTile(15, 1, 38);
		setTile(16, 1, 39);
		setTile(16, 1, 40);
		setTile(16, 1, 41);
		setTile(16, 1, 42);
		setTile(16, 1, 43);
		setTile(16, 1, 44);
		setTile(16, 1, 45);
		setTile(16, 1, 46);
		setTile(16, 1, 47);
		setTile(16, 2, 0);
		setTile(16, 2, 1);
		setTile(15, 2, 2);
		setTile(15, 2, 3);
		setTile(15, 2, 4);
		setTile(16, 2, 5);
		setTile(16, 2, 6);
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
		setTile(16, 2, 17);
		setTile(16, 2, 18);
		setTile(16, 2, 19);
		setTile(16, 2, 20);
		setTile(16, 2, 21);
		setTile(16, 2, 22);
		setTile(16, 2, 23);
		setTile(15, 2, 24);
		setTile(16, 2, 25);
		setTile(16, 2, 26);
		setTile(16, 2, 27);
		setTile(16, 2, 28);
		setTile(16, 2, 29);
		setTile(16, 2, 30);
		setTile(16, 2, 31);
		setTile(16, 2, 32);
		setTile(16, 2, 33);
		setTile(16, 2, 34);
		setTile(15, 2, 35);
		setTile(15, 2, 36);
		setTile(15, 2, 37);
		setTile(16, 2, 38);
		setTile(16, 2, 39);
		setTile(15, 2, 40);
		setTile(15, 2, 41);
		setTile(15, 2, 42);
		setTile(15, 2, 43);
		setTile(16, 2, 44);
		setTile(16, 2, 45);
		setTile(16, 2, 46);
		setTile(16, 2, 47);
		setTile(16, 3, 0);
		setTile(15, 3, 1);
		setTile(15, 3, 2);
		setTile(15, 3, 3);
		setTile(15, 3, 4);
		setTile(16, 3, 5);
		setTile(15, 3, 6);
		setTile(15, 3, 7);
		setTile(15, 3, 8);
		setTile(15, 3, 9);
		setTile(15, 3, 10);
		setTile(16, 3, 11);
		setTile(16, 3, 12);
		setTile(16, 3, 13);
		setTile(15, 3, 14);
		setTile(15, 3, 15);
		setTile(15, 3, 16);
		setTile(15, 3, 17);
		setTile(16, 3, 18);
		setTile(16, 3, 19);
		setTile(16, 3, 20);
		setTile(16, 3, 21);
		setTile(16, 3, 22);
		setTile(15, 3, 23);
		setTile(15, 3, 24);
		setTile(16, 3, 25);
		setTile(16, 3, 26);
		setTile(16, 3, 27);
		setTile(16, 3, 28);
		setTile(16, 3, 29);
		setTile(16, 3, 30);
		setTile(16, 3, 31);
		setTile(15, 3, 32);
		setTile(15, 3, 33);
		setTile(16, 3, 34);
		setTile(15, 3, 35);
		setTile(15, 3, 36);
		setTile(15, 3, 37);
		setTile(16, 3, 38);
		setTile(15, 3, 39);
		setTile(15, 3, 40);
		setTile(16, 3, 41);
		setTile(16, 3, 42);
		setTile(15, 3, 43);
		setTile(15, 3, 44);
		setTile(16, 3, 45);
		setTile(16, 3, 46);
		setTile(16, 3, 47);
		setTile(16, 4, 0);
		setTile(15, 4, 1);
		setTile(15, 4, 2);
		setTile(15, 4, 3);
		setTile(15, 4, 4);
		setTile(16, 4, 5);
		setTile(15, 4, 6);
		setTile(15, 4, 7);
		setTile(15, 4, 8);
		setTile(15, 4, 9);
		setTile(15, 4, 10);
		setTile(16, 4, 11);
		setTile(15, 4, 12);
		setTile(16, 4, 13);
		setTile(16, 4, 14);
		setTile(15, 4, 15);
		setTile(15, 4, 16);
		setTile(15, 4, 17);
		setTile(15, 4, 18);
		setTile(15, 4, 19);
		setTile(15, 4, 20);
		setTile(15, 4, 21);
		setTile(15, 4, 22);
		setTile(15, 4, 23);
		setTile(15, 4, 24);
		setTile(16, 4, 25);
		setTile(16, 4, 26);
		setTile(16, 4, 27);
		setTile(16, 4, 28);
		setTile(16, 4, 29);
		setTile(15, 4, 30);
		setTile(15, 4, 31);
		setTile(15, 4, 32);
		setTile(15, 4, 33);
		setTile(16, 4, 34);
		setTile(15, 4, 35);
		setTile(15, 4, 36);
		setTile(15, 4, 37);
		setTile(16, 4, 38);
		setTile(15, 4, 39);
		setTile(16, 4, 40);
		setTile(16, 4, 41);
		setTile(16, 4, 42);
		setTile(16, 4, 43);
		setTile(15, 4, 44);
		setTile(15, 4, 45);
		setTile(16, 4, 46);
		setTile(16, 4, 47);
		setTile(16, 5, 0);
		setTile(15, 5, 1);
		setTile(15, 5, 2);
		setTile(15, 5, 3);
		setTile(15, 5, 4);
		setTile(16, 5, 5);
		setTile(16, 5, 6);
		setTile(15, 5, 7);
		setTile(15, 5, 8);
		setTile(15, 5, 9);
		setTile(15, 5, 10);
		setTile(16, 5, 11);
		setTile(15, 5, 12);
		setTile(15, 5, 13);
		setTile(16, 5, 14);
		setTile(16, 5, 15);
		setTile(16, 5, 16);
		setTile(15, 5, 17);
		setTile(15, 5, 18);
		setTile(15, 5, 19);
		setTile(15, 5, 20);
		setTile(15, 5, 21);
		setTile(16, 5, 22);
		setTile(16, 5, 23);
		setTile(15, 5, 24);
		setTile(16, 5, 25);
		setTile(16, 5, 26);
		setTile(16, 5, 27);
		setTile(16, 5, 28);
		setTile(16, 5, 29);
		setTile(15, 5, 30);
		setTile(15, 5, 31);
		setTile(16, 5, 32);
		setTile(16, 5, 33);
		setTile(16, 5, 34);
		setTile(15, 5, 35);
		setTile(15, 5, 36);
		setTile(16, 5, 37);
		setTile(16, 5, 38);
		setTile(15, 5, 39);
		setTile(16, 5, 40);
		setTile(15, 5, 41);
		setTile(15, 5, 42);
		setTile(16, 5, 43);
		setTile(16, 5, 44);
		setTile(15, 5, 45);
		setTile(15, 5, 46);
		setTile(16, 5, 47);
		setTile(16, 6, 0);
		setTile(15, 6, 1);
		setTile(15, 6, 2);
		setTile(15, 6, 3);
		setTile(15, 6, 4);
		setTile(15, 6, 5);
		setTile(16, 6, 6);
		setTile(15, 6, 7);
		setTile(15, 6, 8);
		setTile(15, 6, 9);
		setTile(15, 6, 10);
		setTile(16, 6, 11);
		setTile(15, 6, 12);
		setTile(15, 6, 13);
		setTile(15, 6, 14);
		setTile(15, 6, 15);
		setTile(16, 6, 16);
		setTile(16, 6, 17);
		setTile(16, 6, 18);
		setTile(16, 6, 19);
		setTile(16, 6, 20);
		setTile(16, 6, 21);
		setTile(16, 6, 22);
		setTile(15, 6, 23);
		setTile(15, 6, 24);
		setTile(16, 6, 25);
		setTile(16, 6, 26);
		setTile(15, 6, 27);
		setTile(15, 6, 28);
		setTile(15, 6, 29);
		setTile(15, 6, 30);
		setTile(15, 6, 31);
		setTile(16, 6, 32);
		setTile(15, 6, 33);
		setTile(15, 6, 34);
		setTile(15, 6, 35);
		setTile(16, 6, 36);
		setTile(16, 6, 37);
		setTile(15, 6, 38);
		setTile(15, 6, 39);
		setTile(16, 6, 40);
		setTile(15, 6, 41);
		setTile(15, 6, 42);
		setTile(15, 6, 43);
		setTile(16, 6, 44);
		setTile(16, 6, 45);
		setTile(15, 6, 46);
		setTile(16, 6, 47);
		setTile(16, 7, 0);
		setTile(15, 7, 1);
		setTile(15, 7, 2);
		setTile(15, 7, 3);
		setTile(15, 7, 4);
		setTile(15, 7, 5);
		setTile(16, 7, 6);
		setTile(16, 7, 7);
		setTile(15, 7, 8);
		setTile(15, 7, 9);
		setTile(15, 7, 10);
		setTile(16, 7, 11);
		setTile(15, 7, 12);
		setTile(15, 7, 13);
		setTile(15, 7, 14);
		setTile(15, 7, 15);
		setTile(15, 7, 16);
		setTile(15, 7, 17);
		setTile(15, 7, 18);
		setTile(15, 7, 19);
		setTile(15, 7, 20);
		setTile(15, 7, 21);
		setTile(15, 7, 22);
		setTile(15, 7, 23);
		setTile(15, 7, 24);
		setTile(15, 7, 25);
		setTile(15, 7, 26);
		setTile(15, 7, 27);
		setTile(15, 7, 28);
		setTile(16, 7, 29);
		setTile(16, 7, 30);
		setTile(16, 7, 31);
		setTile(16, 7, 32);
		setTile(15, 7, 33);
		setTile(15, 7, 34);
		setTile(15, 7, 35);
		setTile(16, 7, 36);
		setTile(15, 7, 37);
		setTile(15, 7, 38);
		setTile(16, 7, 39);
		setTile(16, 7, 40);
		setTile(15, 7, 41);
		setTile(15, 7, 42);
		setTile(15, 7, 43);
		setTile(15, 7, 44);
		setTile(16, 7, 45);
		setTile(15, 7, 46);
		setTile(16, 7, 47);
		setTile(16, 8, 0);
		setTile(16, 8, 1);
		setTile(16, 8, 2);
		setTile(15, 8, 3);
		setTile(15, 8, 4);
		setTile(15, 8, 5);
		setTile(15, 8, 6);
		setTile(16, 8, 7);
		setTile(15, 8, 8);
		setTile(15, 8, 9);
		setTile(16, 8, 10);
		setTile(16, 8, 11);
		setTile(16, 8, 12);
		setTile(16, 8, 13);
		setTile(16, 8, 14);
		setTile(15, 8, 15);
		setTile(15, 8, 16);
		setTile(15, 8, 17);
		setTile(15, 8, 18);
		setTile(15, 8, 19);
		setTile(15, 8, 20);
		setTile(16, 8, 21);
		setTile(16, 8, 22);
		setTile(15, 8, 23);
		setTile(15, 8, 24);
		setTile(15, 8, 25);
		setTile(16, 8, 26);
		setTile(16, 8, 27);
		setTile(16, 8, 28);
		setTile(16, 8, 29);
		setTile(15, 8, 30);
		setTile(15, 8, 31);
		setTile(15, 8, 32);
		setTile(15, 8, 33);
		setTile(15, 8, 34);
		setTile(15, 8, 35);
		setTile(16, 8, 36);
		setTile(15, 8, 37);
		setTile(15, 8, 38);
		setTile(16, 8, 39);
		setTile(15, 8, 40);
		setTile(15, 8, 41);
		setTile(16, 8, 42);
		setTile(15, 8, 43);
		setTile(15, 8, 44);
		setTile(15, 8, 45);
		setTile(15, 8, 46);
		setTile(16, 8, 47);
		setTile(16, 9, 0);
		setTile(16, 9, 1);
		setTile(16, 9, 2);
		setTile(16, 9, 3);
		setTile(15, 9, 4);
		setTile(15, 9, 5);
		setTile(15, 9, 6);
		setTile(16, 9, 7);
		setTile(16, 9, 8);
		setTile(16, 9, 9);
		setTile(16, 9, 10);
		setTile(15, 9, 11);
		setTile(15, 9, 12);
		setTile(15, 9, 13);
		setTile(16, 9, 14);
		setTile(16, 9, 15);
		setTile(16, 9, 16);
		setTile(16, 9, 17);
		setTile(16, 9, 18);
		setTile(16, 9, 19);
		setTile(16, 9, 20);
		setTile(16, 9, 21);
		setTile(15, 9, 22);
		setTile(15, 9, 23);
		setTile(15, 9, 24);
		setTile(16, 9, 25);
		setTile(16, 9, 26);
		setTile(15, 9, 27);
		setTile(15, 9, 28);
		setTile(15, 9, 29);
		setTile(15, 9, 30);
		setTile(15, 9, 31);
		setTile(15, 9, 32);
		setTile(16, 9, 33);
		setTile(16, 9, 34);
		setTile(16, 9, 35);
		setTile(16, 9, 36);
		setTile(15, 9, 37);
		setTile(16, 9, 38);
		setTile(16, 9, 39);
		setTile(15, 9, 40);
		setTile(15, 9, 41);
		setTile(15, 9, 42);
		setTile(15, 9, 43);
		setTile(16, 9, 44);
		setTile(15, 9, 45);
		setTile(15, 9, 46);
		setTile(16, 9, 47);
		// Column 10 contains the poison fountain square (10,2), which is floor.
		setTile(16, 10, 0);
		setTile(16, 10, 1);
		setTile(15, 10, 2);
		setTile(16, 10, 3);
		setTile(16, 10, 4);
		setTile(15, 10, 5);
		setTile(15, 10, 6);
		setTile(15, 10, 7);
		setTile(15, 10, 8);
		setTile(15, 10, 9);
		setTile(15, 10, 10);
		setTile(15, 10, 11);
		setTile(15, 10, 12);
		setTile(15, 10, 13);
		setTile(15, 10, 14);
		setTile(15, 10, 15);
		setTile(15, 10, 16);
		setTile(15, 10, 17);
		setTile(15, 10, 18);
		setTile(15, 10, 19);
		setTile(15, 10, 20);
		setTile(15, 10, 21);
		setTile(15, 10, 22);
		setTile(15, 10, 23);
		setTile(15, 10, 24);
		setTile(16, 10, 25);
		setTile(15, 10, 26);
		setTile(15, 10, 27);
		setTile(16, 10, 28);
		setTile(16, 10, 29);
		setTile(16, 10, 30);
		setTile(16, 10, 31);
		setTile(16, 10, 32);
		setTile(16, 10, 33);
		setTile(15, 10, 34);
		setTile(15, 10, 35);
		setTile(15, 10, 36);
		setTile(15, 10, 37);
		setTile(16, 10, 38);
		setTile(15, 10, 39);
		setTile(15, 10, 40);
		setTile(15, 10, 41);
		setTile(16, 10, 42);
		setTile(15, 10, 43);
		setTile(15, 10, 44);
		setTile(15, 10, 45);
		setTile(15, 10, 46);
		setTile(16, 10, 47);
		setTile(16, 11, 0);
		setTile(16, 11, 1);
		setTile(15, 11, 2);
		setTile(15, 11, 3);
		setTile(16, 11, 4);
		setTile(16, 11, 5);
		setTile(16, 11, 6);
		setTile(16, 11, 7);
		setTile(15, 11, 8);
		setTile(15, 11, 9);
		setTile(15, 11, 10);
		setTile(15, 11, 11);
		setTile(15, 11, 12);
		setTile(15, 11, 13);
		setTile(15, 11, 14);
		setTile(15, 11, 15);
		setTile(15, 11, 16);
		setTile(16, 11, 17);
		setTile(15, 11, 18);
		setTile(15, 11, 19);
		setTile(15, 11, 20);
		setTile(15, 11, 21);
		setTile(16, 11, 22);
		setTile(16, 11, 23);
		setTile(16, 11, 24);
		setTile(16, 11, 25);
		setTile(15, 11, 26);
		setTile(15, 11, 27);
		setTile(16, 11, 28);
		setTile(15, 11, 29);
		setTile(15, 11, 30);
		setTile(15, 11, 31);
		setTile(15, 11, 32);
		setTile(16, 11, 33);
		setTile(16, 11, 34);
		setTile(15, 11, 35);
		setTile(16, 11, 36);
		setTile(16, 11, 37);
		setTile(16, 11, 38);
		setTile(15, 11, 39);
		setTile(15, 11, 40);
		setTile(15, 11, 41);
		setTile(15, 11, 42);
		setTile(15, 11, 43);
		setTile(16, 11, 44);
		setTile(15, 11, 45);
		setTile(15, 11, 46);
		setTile(16, 11, 47);
		setTile(16, 12, 0);
		setTile(16, 12, 1);
		setTile(15, 12, 2);
		setTile(15, 12, 3);
		setTile(15, 12, 4);
		setTile(15, 12, 5);
		setTile(15, 12, 6);
		setTile(16, 12, 7);
		setTile(16, 12, 8);
		setTile(16, 12, 9);
		setTile(16, 12, 10);
		setTile(16, 12, 11);
		setTile(16, 12, 12);
		setTile(16, 12, 13);
		setTile(16, 12, 14);
		setTile(16, 12, 15);
		setTile(16, 12, 16);
		setTile(16, 12, 17);
		setTile(15, 12, 18);
		setTile(15, 12, 19);
		setTile(15, 12, 20);
		setTile(16, 12, 21);
		setTile(16, 12, 22);
		setTile(16, 12, 23);
		setTile(16, 12, 24);
		setTile(15, 12, 25);
		setTile(15, 12, 26);
		setTile(15, 12, 27);
		setTile(16, 12, 28);
		setTile(15, 12, 29);
		setTile(15, 12, 30);
		setTile(15, 12, 31);
		setTile(15, 12, 32);
		setTile(15, 12, 33);
		setTile(15, 12, 34);
		setTile(15, 12, 35);
		setTile(16, 12, 36);
		setTile(16, 12, 37);
		setTile(16, 12, 38);
		setTile(16, 12, 39);
		setTile(15, 12, 40);
		setTile(15, 12, 41);
		setTile(16, 12, 42);
		setTile(15, 12, 43);
		setTile(15, 12, 44);
		setTile(15, 12, 45);
		setTile(15, 12, 46);
		setTile(16, 12, 47);
		setTile(16, 13, 0);
		setTile(15, 13, 1);
		setTile(15, 13, 2);
		setTile(15, 13, 3);
		setTile(15, 13, 4);
		setTile(15, 13, 5);
		setTile(15, 13, 6);
		setTile(15, 13, 7);
		setTile(15, 13, 8);
		setTile(15, 13, 9);
		setTile(15, 13, 10);
		setTile(15, 13, 11);
		setTile(15, 13, 12);
		setTile(15, 13, 13);
		setTile(15, 13, 14);
		setTile(15, 13, 15);
		setTile(15, 13, 16);
		setTile(15, 13, 17);
		setTile(15, 13, 18);
		setTile(15, 13, 19);
		setTile(16, 13, 20);
		setTile(16, 13, 21);
		setTile(16, 13, 22);
		setTile(16, 13, 23);
		setTile(16, 13, 24);
		setTile(15, 13, 25);
		setTile(15, 13, 26);
		setTile(16, 13, 27);
		setTile(16, 13, 28);
		setTile(15, 13, 29);
		setTile(15, 13, 30);
		setTile(15, 13, 31);
		setTile(15, 13, 32);
		setTile(15, 13, 33);
		setTile(15, 13, 34);
		setTile(15, 13, 35);
		setTile(15, 13, 36);
		setTile(15, 13, 37);
		setTile(15, 13, 38);
		setTile(16, 13, 39);
		setTile(16, 13, 40);
		setTile(15, 13, 41);
		setTile(15, 13, 42);
		setTile(15, 13, 43);
		setTile(15, 13, 44);
		setTile(16, 13, 45);
		setTile(15, 13, 46);
		setTile(16, 13, 47);
		setTile(16, 14, 0);
		setTile(15, 14, 1);
		setTile(16, 14, 2);
		setTile(16, 14, 3);
		setTile(16, 14, 4);
		setTile(16, 14, 5);
		setTile(16, 14, 6);
		setTile(16, 14, 7);
		setTile(16, 14, 8);
		setTile(16, 14, 9);
		setTile(16, 14, 10);
		setTile(16, 14, 11);
		setTile(16, 14, 12);
		setTile(15, 14, 13);
		setTile(15, 14, 14);
		setTile(15, 14, 15);
		setTile(15, 14, 16);
		setTile(15, 14, 17);
		setTile(15, 14, 18);
		setTile(16, 14, 19);
		setTile(16, 14, 20);
		setTile(16, 14, 21);
		setTile(16, 14, 22);
		setTile(16, 14, 23);
		setTile(16, 14, 24);
		setTile(15, 14, 25);
		setTile(15, 14, 26);
		setTile(16, 14, 27);
		setTile(15, 14, 28);
		setTile(15, 14, 29);
		setTile(15, 14, 30);
		setTile(15, 14, 31);
		setTile(15, 14, 32);
		setTile(15, 14, 33);
		setTile(15, 14, 34);
		setTile(15, 14, 35);
		setTile(15, 14, 36);
		setTile(15, 14, 37);
		setTile(15, 14, 38);
		setTile(15, 14, 39);
		setTile(16, 14, 40);
		setTile(16, 14, 41);
		setTile(16, 14, 42);
		setTile(16, 14, 43);
		setTile(15, 14, 44);
		setTile(15, 14, 45);
		setTile(15, 14, 46);
		setTile(16, 14, 47);
		setTile(16, 15, 0);
		setTile(15, 15, 1);
		setTile(16, 15, 2);
		setTile(16, 15, 3);
		setTile(16, 15, 4);
		setTile(16, 15, 5);
		setTile(16, 15, 6);
		setTile(16, 15, 7);
		setTile(16, 15, 8);
		setTile(16, 15, 9);
		setTile(16, 15, 10);
		setTile(16, 15, 11);
		setTile(16, 15, 12);
		setTile(15, 15, 13);
		setTile(15, 15, 14);
		setTile(15, 15, 15);
		setTile(15, 15, 16);
		setTile(15, 15, 17);
		setTile(16, 15, 18);
		setTile(16, 15, 19);
		setTile(16, 15, 20);
		setTile(16, 15, 21);
		setTile(16, 15, 22);
		setTile(16, 15, 23);
		setTile(16, 15, 24);
		setTile(15, 15, 25);
		setTile(16, 15, 26);
		setTile(16, 15, 27);
		setTile(15, 15, 28);
		setTile(15, 15, 29);
		setTile(15, 15, 30);
		setTile(15, 15, 31);
		setTile(15, 15, 32);
		setTile(15, 15, 33);
		setTile(15, 15, 34);
		setTile(15, 15, 35);
		setTile(15, 15, 36);
		setTile(15, 15, 37);
		setTile(15, 15, 38);
		setTile(15, 15, 39);
		setTile(15, 15, 40);
		setTile(15, 15, 41);
		setTile(15, 15, 42);
		setTile(16, 15, 43);
		setTile(16, 15, 44);
		setTile(15, 15, 45);
		setTile(15, 15, 46);
		setTile(16, 15, 47);
		setTile(16, 16, 0);
		setTile(15, 16, 1);
		setTile(15, 16, 2);
		setTile(15, 16, 3);
		setTile(15, 16, 4);
		setTile(15, 16, 5);
		setTile(15, 16, 6);
		setTile(15, 16, 7);
		setTile(15, 16, 8);
		setTile(15, 16, 9);
		setTile(15, 16, 10);
		setTile(15, 16, 11);
		setTile(15, 16, 12);
		setTile(15, 16, 13);
		setTile(16, 16, 14);
		setTile(16, 16, 15);
		setTile(16, 16, 16);
		setTile(16, 16, 17);
		setTile(16, 16, 18);
		setTile(15, 16, 19);
		setTile(15, 16, 20);
		setTile(16, 16, 21);
		setTile(16, 16, 22);
		setTile(16, 16, 23);
		setTile(16, 16, 24);
		setTile(15, 16, 25);
		setTile(16, 16, 26);
		setTile(15, 16, 27);
		setTile(15, 16, 28);
		setTile(15, 16, 29);
		setTile(15, 16, 30);
		setTile(15, 16, 31);
		setTile(15, 16, 32);
		setTile(15, 16, 33);
		setTile(15, 16, 34);
		setTile(15, 16, 35);
		setTile(15, 16, 36);
		setTile(15, 16, 37);
		setTile(15, 16, 38);
		setTile(15, 16, 39);
		setTile(15, 16, 40);
		setTile(15, 16, 41);
		setTile(16, 16, 42);
		setTile(16, 16, 43);
		setTile(16, 16, 44);
		setTile(15, 16, 45);
		setTile(15, 16, 46);
		setTile(16, 16, 47);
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
		setTile(16, 17, 12);
		setTile(16, 17, 13);
		setTile(16, 17, 14);
		setTile(16, 17, 15);
		setTile(16, 17, 16);
		setTile(16, 17, 17);
		setTile(15, 17, 18);
		setTile(15, 17, 19);
		setTile(15, 17, 20);
		setTile(15, 17, 21);
		setTile(16, 17, 22);
		setTile(16, 17, 23);
		setTile(16, 17, 24);
		setTile(15, 17, 25);
		setTile(16, 17, 26);
		setTile(15, 17, 27);
		setTile(15, 17, 28);
		setTile(15, 17, 29);
		setTile(15, 17, 30);
		setTile(15, 17, 31);
		setTile(15, 17, 32);
		setTile(15, 17, 33);
		setTile(15, 17, 34);
		setTile(15, 17, 35);
		setTile(15, 17, 36);
		setTile(15, 17, 37);
		setTile(15, 17, 38);
		setTile(15, 17, 39);
		setTile(15, 17, 40);
		setTile(15, 17, 41);
		setTile(16, 17, 42);
		setTile(16, 17, 43);
		setTile(15, 17, 44);
		setTile(15, 17, 45);
		setTile(15, 17, 46);
		setTile(16, 17, 47);
		setTile(16, 18, 0);
		setTile(16, 18, 1);
		setTile(16, 18, 2);
		setTile(16, 18, 3);
		setTile(16, 18, 4);
		setTile(15, 18, 5);
		setTile(15, 18, 6);
		setTile(15, 18, 7);
		setTile(15, 18, 8);
		setTile(15, 18, 9);
		setTile(15, 18, 10);
		setTile(15, 18, 11);
		setTile(15, 18, 12);
		setTile(15, 18, 13);
		setTile(15, 18, 14);
		setTile(16, 18, 15);
		setTile(16, 18, 16);
		setTile(15, 18, 17);
		setTile(15, 18, 18);
		setTile(15, 18, 19);
		setTile(15, 18, 20);
		setTile(15, 18, 21);
		setTile(15, 18, 22);
		setTile(16, 18, 23);
		setTile(16, 18, 24);
		setTile(15, 18, 25);
		setTile(16, 18, 26);
		setTile(15, 18, 27);
		setTile(15, 18, 28);
		setTile(15, 18, 29);
		setTile(15, 18, 30);
		setTile(15, 18, 31);
		setTile(15, 18, 32);
		setTile(15, 18, 33);
		setTile(15, 18, 34);
		setTile(15, 18, 35);
		setTile(15, 18, 36);
		setTile(15, 18, 37);
		setTile(15, 18, 38);
		setTile(15, 18, 39);
		setTile(15, 18, 40);
		setTile(15, 18, 41);
		setTile(15, 18, 42);
		setTile(16, 18, 43);
		setTile(16, 18, 44);
		setTile(15, 18, 45);
		setTile(15, 18, 46);
		setTile(16, 18, 47);
		setTile(16, 19, 0);
		setTile(15, 19, 1);
		setTile(15, 19, 2);
		setTile(15, 19, 3);
		setTile(15, 19, 4);
		setTile(15, 19, 5);
		setTile(16, 19, 6);
		setTile(16, 19, 7);
		setTile(16, 19, 8);
		setTile(16, 19, 9);
		setTile(16, 19, 10);
		setTile(16, 19, 11);
		setTile(16, 19, 12);
		setTile(16, 19, 13);
		setTile(15, 19, 14);
		setTile(15, 19, 15);
		setTile(15, 19, 16);
		setTile(15, 19, 17);
		setTile(15, 19, 18);
		setTile(15, 19, 19);
		setTile(15, 19, 20);
		setTile(15, 19, 21);
		setTile(15, 19, 22);
		setTile(16, 19, 23);
		setTile(16, 19, 24);
		setTile(15, 19, 25);
		setTile(16, 19, 26);
		setTile(15, 19, 27);
		setTile(15, 19, 28);
		setTile(15, 19, 29);
		setTile(15, 19, 30);
		setTile(15, 19, 31);
		setTile(15, 19, 32);
		setTile(15, 19, 33);
		setTile(15, 19, 34);
		setTile(15, 19, 35);
		setTile(15, 19, 36);
		setTile(15, 19, 37);
		setTile(15, 19, 38);
		setTile(15, 19, 39);
		setTile(15, 19, 40);
		setTile(15, 19, 41);
		setTile(15, 19, 42);
		setTile(15, 19, 43);
		setTile(16, 19, 44);
		setTile(16, 19, 45);
		setTile(16, 19, 46);
		setTile(16, 19, 47);
		// Column 20 contains encounter 1 at (20,44), the exit square (20,46) and (20,47), the one
		// floor cell in the outer ring.
		setTile(16, 20, 0);
		setTile(15, 20, 1);
		setTile(16, 20, 2);
		setTile(16, 20, 3);
		setTile(16, 20, 4);
		setTile(16, 20, 5);
		setTile(16, 20, 6);
		setTile(15, 20, 7);
		setTile(15, 20, 8);
		setTile(15, 20, 9);
		setTile(15, 20, 10);
		setTile(15, 20, 11);
		setTile(15, 20, 12);
		setTile(16, 20, 13);
		setTile(16, 20, 14);
		setTile(16, 20, 15);
		setTile(16, 20, 16);
		setTile(15, 20, 17);
		setTile(15, 20, 18);
		setTile(15, 20, 19);
		setTile(15, 20, 20);
		setTile(15, 20, 21);
		setTile(15, 20, 22);
		setTile(16, 20, 23);
		setTile(16, 20, 24);
		setTile(15, 20, 25);
		setTile(15, 20, 26);
		setTile(15, 20, 27);
		setTile(15, 20, 28);
		setTile(15, 20, 29);
		setTile(15, 20, 30);
		setTile(15, 20, 31);
		setTile(15, 20, 32);
		setTile(15, 20, 33);
		setTile(15, 20, 34);
		setTile(15, 20, 35);
		setTile(15, 20, 36);
		setTile(15, 20, 37);
		setTile(15, 20, 38);
		setTile(15, 20, 39);
		setTile(15, 20, 40);
		setTile(15, 20, 41);
		setTile(15, 20, 42);
		setTile(15, 20, 43);
		setTile(15, 20, 44);
		setTile(15, 20, 45);
		setTile(15, 20, 46);
		setTile(15, 20, 47);
		setTile(16, 21, 0);
		setTile(15, 21, 1);
		setTile(15, 21, 2);
		setTile(15, 21, 3);
		setTile(15, 21, 4);
		setTile(15, 21, 5);
		setTile(16, 21, 6);
		setTile(15, 21, 7);
		setTile(15, 21, 8);
		setTile(15, 21, 9);
		setTile(15, 21, 10);
		setTile(15, 21, 11);
		setTile(15, 21, 12);
		setTile(15, 21, 13);
		setTile(15, 21, 14);
		setTile(16, 21, 15);
		setTile(16, 21, 16);
		setTile(15, 21, 17);
		setTile(15, 21, 18);
		setTile(15, 21, 19);
		setTile(15, 21, 20);
		setTile(15, 21, 21);
		setTile(15, 21, 22);
		setTile(16, 21, 23);
		setTile(16, 21, 24);
		setTile(15, 21, 25);
		setTile(16, 21, 26);
		setTile(15, 21, 27);
		setTile(15, 21, 28);
		setTile(15, 21, 29);
		setTile(15, 21, 30);
		setTile(15, 21, 31);
		setTile(15, 21, 32);
		setTile(15, 21, 33);
		setTile(15, 21, 34);
		setTile(15, 21, 35);
		setTile(15, 21, 36);
		setTile(15, 21, 37);
		setTile(15, 21, 38);
		setTile(15, 21, 39);
		setTile(15, 21, 40);
		setTile(15, 21, 41);
		setTile(15, 21, 42);
		setTile(15, 21, 43);
		setTile(16, 21, 44);
		setTile(16, 21, 45);
		setTile(16, 21, 46);
		setTile(16, 21, 47);
		setTile(16, 22, 0);
		setTile(15, 22, 1);
		setTile(15, 22, 2);
		setTile(15, 22, 3);
		setTile(15, 22, 4);
		setTile(15, 22, 5);
		setTile(16, 22, 6);
		setTile(15, 22, 7);
		setTile(15, 22, 8);
		setTile(16, 22, 9);
		setTile(16, 22, 10);
		setTile(16, 22, 11);
		setTile(16, 22, 12);
		setTile(15, 22, 13);
		setTile(15, 22, 14);
		setTile(15, 22, 15);
		setTile(16, 22, 16);
		setTile(16, 22, 17);
		setTile(15, 22, 18);
		setTile(15, 22, 19);
		setTile(15, 22, 20);
		setTile(15, 22, 21);
		setTile(16, 22, 22);
		setTile(16, 22, 23);
		setTile(16, 22, 24);
		setTile(15, 22, 25);
		setTile(16, 22, 26);
		setTile(15, 22, 27);
		setTile(15, 22, 28);
		setTile(15, 22, 29);
		setTile(15, 22, 30);
		setTile(15, 22, 31);
		setTile(15, 22, 32);
		setTile(15, 22, 33);
		setTile(15, 22, 34);
		setTile(15, 22, 35);
		setTile(15, 22, 36);
		setTile(15, 22, 37);
		setTile(15, 22, 38);
		setTile(15, 22, 39);
		setTile(15, 22, 40);
		setTile(15, 22, 41);
		setTile(15, 22, 42);
		setTile(16, 22, 43);
		setTile(16, 22, 44);
		setTile(16, 22, 45);
		setTile(16, 22, 46);
		setTile(16, 22, 47);
		setTile(16, 23, 0);
		setTile(16, 23, 1);
		setTile(16, 23, 2);
		setTile(16, 23, 3);
		setTile(16, 23, 4);
		setTile(15, 23, 5);
		setTile(16, 23, 6);
		setTile(15, 23, 7);
		setTile(16, 23, 8);
		setTile(16, 23, 9);
		setTile(15, 23, 10);
		setTile(15, 23, 11);
		setTile(16, 23, 12);
		setTile(15, 23, 13);
		setTile(15, 23, 14);
		setTile(15, 23, 15);
		setTile(16, 23, 16);
		setTile(16, 23, 17);
		setTile(16, 23, 18);
		setTile(16, 23, 19);
		setTile(15, 23, 20);
		setTile(15, 23, 21);
		setTile(16, 23, 22);
		setTile(16, 23, 23);
		setTile(16, 23, 24);
		setTile(15, 23, 25);
		setTile(16, 23, 26);
		setTile(15, 23, 27);
		setTile(15, 23, 28);
		setTile(15, 23, 29);
		setTile(15, 23, 30);
		setTile(15, 23, 31);
		setTile(15, 23, 32);
		setTile(15, 23, 33);
		setTile(15, 23, 34);
		setTile(15, 23, 35);
		setTile(15, 23, 36);
		setTile(15, 23, 37);
		setTile(15, 23, 38);
		setTile(15, 23, 39);
		setTile(15, 23, 40);
		setTile(15, 23, 41);
		setTile(16, 23, 42);
		setTile(16, 23, 43);
		setTile(16, 23, 44);
		setTile(16, 23, 45);
		setTile(16, 23, 46);
		setTile(16, 23, 47);
		setTile(16, 24, 0);
		setTile(15, 24, 1);
		setTile(15, 24, 2);
		setTile(15, 24, 3);
		setTile(16, 24, 4);
		setTile(15, 24, 5);
		setTile(16, 24, 6);
		setTile(15, 24, 7);
		setTile(16, 24, 8);
		setTile(15, 24, 9);
		setTile(15, 24, 10);
		setTile(15, 24, 11);
		setTile(16, 24, 12);
		setTile(15, 24, 13);
		setTile(15, 24, 14);
		setTile(15, 24, 15);
		setTile(16, 24, 16);
		setTile(16, 24, 17);
		setTile(16, 24, 18);
		setTile(16, 24, 19);
		setTile(16, 24, 20);
		setTile(16, 24, 21);
		setTile(16, 24, 22);
		setTile(16, 24, 23);
		setTile(16, 24, 24);
		setTile(15, 24, 25);
		setTile(16, 24, 26);
		setTile(15, 24, 27);
		setTile(15, 24, 28);
		setTile(15, 24, 29);
		setTile(15, 24, 30);
		setTile(15, 24, 31);
		setTile(15, 24, 32);
		setTile(15, 24, 33);
		setTile(15, 24, 34);
		setTile(15, 24, 35);
		setTile(15, 24, 36);
		setTile(15, 24, 37);
		setTile(15, 24, 38);
		setTile(15, 24, 39);
		setTile(15, 24, 40);
		setTile(15, 24, 41);
		setTile(16, 24, 42);
		setTile(16, 24, 43);
		setTile(16, 24, 44);
		setTile(16, 24, 45);
		setTile(16, 24, 46);
		setTile(16, 24, 47);
		setTile(16, 25, 0);
		setTile(15, 25, 1);
		setTile(16, 25, 2);
		setTile(15, 25, 3);
		setTile(16, 25, 4);
		setTile(15, 25, 5);
		setTile(16, 25, 6);
		setTile(15, 25, 7);
		setTile(16, 25, 8);
		setTile(15, 25, 9);
		setTile(15, 25, 10);
		setTile(15, 25, 11);
		setTile(16, 25, 12);
		setTile(16, 25, 13);
		setTile(15, 25, 14);
		setTile(15, 25, 15);
		setTile(16, 25, 16);
		setTile(16, 25, 17);
		setTile(16, 25, 18);
		setTile(16, 25, 19);
		setTile(16, 25, 20);
		setTile(16, 25, 21);
		setTile(16, 25, 22);
		setTile(16, 25, 23);
		setTile(16, 25, 24);
		setTile(15, 25, 25);
		setTile(16, 25, 26);
		setTile(16, 25, 27);
		setTile(15, 25, 28);
		setTile(15, 25, 29);
		setTile(15, 25, 30);
		setTile(15, 25, 31);
		setTile(15, 25, 32);
		setTile(15, 25, 33);
		setTile(15, 25, 34);
		setTile(15, 25, 35);
		setTile(15, 25, 36);
		setTile(15, 25, 37);
		setTile(15, 25, 38);
		setTile(15, 25, 39);
		setTile(15, 25, 40);
		setTile(16, 25, 41);
		setTile(16, 25, 42);
		setTile(16, 25, 43);
		setTile(16, 25, 44);
		setTile(16, 25, 45);
		setTile(16, 25, 46);
		setTile(16, 25, 47);
		setTile(16, 26, 0);
		setTile(15, 26, 1);
		setTile(16, 26, 2);
		setTile(15, 26, 3);
		setTile(16, 26, 4);
		setTile(15, 26, 5);
		setTile(16, 26, 6);
		setTile(15, 26, 7);
		setTile(16, 26, 8);
		setTile(15, 26, 9);
		setTile(15, 26, 10);
		setTile(15, 26, 11);
		setTile(16, 26, 12);
		setTile(16, 26, 13);
		setTile(15, 26, 14);
		setTile(15, 26, 15);
		setTile(16, 26, 16);
		setTile(15, 26, 17);
		setTile(15, 26, 18);
		setTile(15, 26, 19);
		setTile(15, 26, 20);
		setTile(15, 26, 21);
		setTile(15, 26, 22);
		setTile(15, 26, 23);
		setTile(15, 26, 24);
		setTile(15, 26, 25);
		setTile(15, 26, 26);
		setTile(16, 26, 27);
		setTile(15, 26, 28);
		setTile(15, 26, 29);
		setTile(15, 26, 30);
		setTile(15, 26, 31);
		setTile(15, 26, 32);
		setTile(15, 26, 33);
		setTile(15, 26, 34);
		setTile(15, 26, 35);
		setTile(15, 26, 36);
		setTile(15, 26, 37);
		setTile(15, 26, 38);
		setTile(15, 26, 39);
		setTile(16, 26, 40);
		setTile(16, 26, 41);
		setTile(16, 26, 42);
		setTile(16, 26, 43);
		setTile(16, 26, 44);
		setTile(16, 26, 45);
		setTile(16, 26, 46);
		setTile(16, 26, 47);
		setTile(16, 27, 0);
		setTile(15, 27, 1);
		setTile(16, 27, 2);
		setTile(15, 27, 3);
		setTile(16, 27, 4);
		setTile(15, 27, 5);
		setTile(16, 27, 6);
		setTile(15, 27, 7);
		setTile(16, 27, 8);
		setTile(15, 27, 9);
		setTile(15, 27, 10);
		setTile(15, 27, 11);
		setTile(16, 27, 12);
		setTile(15, 27, 13);
		setTile(15, 27, 14);
		setTile(15, 27, 15);
		setTile(16, 27, 16);
		setTile(15, 27, 17);
		setTile(15, 27, 18);
		setTile(15, 27, 19);
		setTile(15, 27, 20);
		setTile(15, 27, 21);
		setTile(15, 27, 22);
		setTile(15, 27, 23);
		setTile(15, 27, 24);
		setTile(15, 27, 25);
		setTile(15, 27, 26);
		setTile(16, 27, 27);
		setTile(15, 27, 28);
		setTile(15, 27, 29);
		setTile(15, 27, 30);
		setTile(15, 27, 31);
		setTile(15, 27, 32);
		setTile(15, 27, 33);
		setTile(15, 27, 34);
		setTile(15, 27, 35);
		setTile(15, 27, 36);
		setTile(15, 27, 37);
		setTile(15, 27, 38);
		setTile(15, 27, 39);
		setTile(16, 27, 40);
		setTile(15, 27, 41);
		setTile(15, 27, 42);
		setTile(15, 27, 43);
		setTile(15, 27, 44);
		setTile(15, 27, 45);
		setTile(15, 27, 46);
		setTile(16, 27, 47);
		// Column 28 contains the first guard square (28,8) and the floor square (28,7) that a
		// refused guard dialog there moves the hero to.
		setTile(16, 28, 0);
		setTile(15, 28, 1);
		setTile(16, 28, 2);
		setTile(15, 28, 3);
		setTile(16, 28, 4);
		setTile(15, 28, 5);
		setTile(16, 28, 6);
		setTile(15, 28, 7);
		setTile(15, 28, 8);
		setTile(15, 28, 9);
		setTile(15, 28, 10);
		setTile(15, 28, 11);
		setTile(16, 28, 12);
		setTile(15, 28, 13);
		setTile(15, 28, 14);
		setTile(15, 28, 15);
		setTile(16, 28, 16);
		setTile(15, 28, 17);
		setTile(16, 28, 18);
		setTile(15, 28, 19);
		setTile(15, 28, 20);
		setTile(16, 28, 21);
		setTile(16, 28, 22);
		setTile(15, 28, 23);
		setTile(15, 28, 24);
		setTile(16, 28, 25);
		setTile(15, 28, 26);
		setTile(16, 28, 27);
		setTile(16, 28, 28);
		setTile(15, 28, 29);
		setTile(15, 28, 30);
		setTile(15, 28, 31);
		setTile(15, 28, 32);
		setTile(15, 28, 33);
		setTile(15, 28, 34);
		setTile(15, 28, 35);
		setTile(15, 28, 36);
		setTile(15, 28, 37);
		setTile(15, 28, 38);
		setTile(16, 28, 39);
		setTile(16, 28, 40);
		setTile(15, 28, 41);
		setTile(15, 28, 42);
		setTile(15, 28, 43);
		setTile(15, 28, 44);
		setTile(15, 28, 45);
		setTile(15, 28, 46);
		setTile(16, 28, 47);
		setTile(16, 29, 0);
		setTile(15, 29, 1);
		setTile(16, 29, 2);
		setTile(15, 29, 3);
		setTile(16, 29, 4);
		setTile(15, 29, 5);
		setTile(16, 29, 6);
		setTile(15, 29, 7);
		setTile(16, 29, 8);
		setTile(15, 29, 9);
		setTile(15, 29, 10);
		setTile(16, 29, 11);
		setTile(16, 29, 12);
		setTile(15, 29, 13);
		setTile(15, 29, 14);
		setTile(16, 29, 15);
		setTile(16, 29, 16);
		setTile(15, 29, 17);
		setTile(16, 29, 18);
		setTile(15, 29, 19);
		setTile(15, 29, 20);
		setTile(16, 29, 21);
		setTile(16, 29, 22);
		setTile(15, 29, 23);
		setTile(15, 29, 24);
		setTile(16, 29, 25);
		setTile(15, 29, 26);
		setTile(15, 29, 27);
		setTile(16, 29, 28);
		setTile(16, 29, 29);
		setTile(15, 29, 30);
		setTile(15, 29, 31);
		setTile(15, 29, 32);
		setTile(15, 29, 33);
		setTile(15, 29, 34);
		setTile(15, 29, 35);
		setTile(15, 29, 36);
		setTile(15, 29, 37);
		setTile(15, 29, 38);
		setTile(16, 29, 39);
		setTile(16, 29, 40);
		setTile(15, 29, 41);
		setTile(15, 29, 42);
		setTile(15, 29, 43);
		setTile(15, 29, 44);
		setTile(15, 29, 45);
		setTile(15, 29, 46);
		setTile(16, 29, 47);
		setTile(16, 30, 0);
		setTile(15, 30, 1);
		setTile(16, 30, 2);
		setTile(15, 30, 3);
		setTile(16, 30, 4);
		setTile(15, 30, 5);
		setTile(16, 30, 6);
		setTile(15, 30, 7);
		setTile(16, 30, 8);
		setTile(16, 30, 9);
		setTile(15, 30, 10);
		setTile(16, 30, 11);
		setTile(15, 30, 12);
		setTile(15, 30, 13);
		setTile(15, 30, 14);
		setTile(16, 30, 15);
		setTile(15, 30, 16);
		setTile(15, 30, 17);
		setTile(16, 30, 18);
		setTile(15, 30, 19);
		setTile(15, 30, 20);
		setTile(16, 30, 21);
		setTile(15, 30, 22);
		setTile(15, 30, 23);
		setTile(15, 30, 24);
		setTile(16, 30, 25);
		setTile(16, 30, 26);
		setTile(15, 30, 27);
		setTile(15, 30, 28);
		setTile(16, 30, 29);
		setTile(16, 30, 30);
		setTile(15, 30, 31);
		setTile(15, 30, 32);
		setTile(15, 30, 33);
		setTile(15, 30, 34);
		setTile(15, 30, 35);
		setTile(15, 30, 36);
		setTile(15, 30, 37);
		setTile(16, 30, 38);
		setTile(16, 30, 39);
		setTile(16, 30, 40);
		setTile(15, 30, 41);
		setTile(15, 30, 42);
		setTile(15, 30, 43);
		setTile(15, 30, 44);
		setTile(15, 30, 45);
		setTile(15, 30, 46);
		setTile(16, 30, 47);
		setTile(16, 31, 0);
		setTile(15, 31, 1);
		setTile(16, 31, 2);
		setTile(15, 31, 3);
		setTile(16, 31, 4);
		setTile(15, 31, 5);
		setTile(16, 31, 6);
		setTile(15, 31, 7);
		setTile(16, 31, 8);
		setTile(16, 31, 9);
		setTile(16, 31, 10);
		setTile(16, 31, 11);
		setTile(15, 31, 12);
		setTile(15, 31, 13);
		setTile(15, 31, 14);
		setTile(16, 31, 15);
		setTile(15, 31, 16);
		setTile(15, 31, 17);
		setTile(16, 31, 18);
		setTile(15, 31, 19);
		setTile(15, 31, 20);
		setTile(16, 31, 21);
		setTile(15, 31, 22);
		setTile(15, 31, 23);
		setTile(15, 31, 24);
		setTile(15, 31, 25);
		setTile(16, 31, 26);
		setTile(16, 31, 27);
		setTile(15, 31, 28);
		setTile(15, 31, 29);
		setTile(16, 31, 30);
		setTile(16, 31, 31);
		setTile(16, 31, 32);
		setTile(15, 31, 33);
		setTile(15, 31, 34);
		setTile(15, 31, 35);
		setTile(15, 31, 36);
		setTile(16, 31, 37);
		setTile(16, 31, 38);
		setTile(16, 31, 39);
		setTile(16, 31, 40);
		setTile(15, 31, 41);
		setTile(15, 31, 42);
		setTile(15, 31, 43);
		setTile(15, 31, 44);
		setTile(15, 31, 45);
		setTile(15, 31, 46);
		setTile(16, 31, 47);
		setTile(16, 32, 0);
		setTile(15, 32, 1);
		setTile(16, 32, 2);
		setTile(15, 32, 3);
		setTile(16, 32, 4);
		setTile(15, 32, 5);
		setTile(16, 32, 6);
		setTile(15, 32, 7);
		setTile(15, 32, 8);
		setTile(15, 32, 9);
		setTile(15, 32, 10);
		setTile(15, 32, 11);
		setTile(15, 32, 12);
		setTile(16, 32, 13);
		setTile(16, 32, 14);
		setTile(16, 32, 15);
		setTile(15, 32, 16);
		setTile(15, 32, 17);
		setTile(16, 32, 18);
		setTile(15, 32, 19);
		setTile(15, 32, 20);
		setTile(16, 32, 21);
		setTile(15, 32, 22);
		setTile(15, 32, 23);
		setTile(15, 32, 24);
		setTile(15, 32, 25);
		setTile(16, 32, 26);
		setTile(16, 32, 27);
		setTile(16, 32, 28);
		setTile(15, 32, 29);
		setTile(15, 32, 30);
		setTile(15, 32, 31);
		setTile(16, 32, 32);
		setTile(16, 32, 33);
		setTile(15, 32, 34);
		setTile(16, 32, 35);
		setTile(16, 32, 36);
		setTile(16, 32, 37);
		setTile(16, 32, 38);
		setTile(16, 32, 39);
		setTile(16, 32, 40);
		setTile(15, 32, 41);
		setTile(15, 32, 42);
		setTile(15, 32, 43);
		setTile(15, 32, 44);
		setTile(15, 32, 45);
		setTile(15, 32, 46);
		setTile(16, 32, 47);
		// Column 33 contains encounter 2 at (33,34)/(33,35) and the second guard square at
		// (33,44)/(33,45), all floor.
		setTile(16, 33, 0);
		setTile(15, 33, 1);
		setTile(16, 33, 2);
		setTile(15, 33, 3);
		setTile(15, 33, 4);
		setTile(15, 33, 5);
		setTile(16, 33, 6);
		setTile(15, 33, 7);
		setTile(16, 33, 8);
		setTile(15, 33, 9);
		setTile(15, 33, 10);
		setTile(16, 33, 11);
		setTile(16, 33, 12);
		setTile(16, 33, 13);
		setTile(15, 33, 14);
		setTile(15, 33, 15);
		setTile(15, 33, 16);
		setTile(15, 33, 17);
		setTile(16, 33, 18);
		setTile(15, 33, 19);
		setTile(16, 33, 20);
		setTile(16, 33, 21);
		setTile(15, 33, 22);
		setTile(15, 33, 23);
		setTile(15, 33, 24);
		setTile(15, 33, 25);
		setTile(16, 33, 26);
		setTile(16, 33, 27);
		setTile(16, 33, 28);
		setTile(15, 33, 29);
		setTile(15, 33, 30);
		setTile(15, 33, 31);
		setTile(15, 33, 32);
		setTile(16, 33, 33);
		setTile(15, 33, 34);
		setTile(15, 33, 35);
		setTile(16, 33, 36);
		setTile(16, 33, 37);
		setTile(16, 33, 38);
		setTile(16, 33, 39);
		setTile(16, 33, 40);
		setTile(16, 33, 41);
		setTile(16, 33, 42);
		setTile(16, 33, 43);
		setTile(15, 33, 44);
		setTile(15, 33, 45);
		setTile(16, 33, 46);
		setTile(16, 33, 47);
		// (34,44) in this column is floor; a refusal at the (33,44)/(33,45) guard square moves the
		// hero there.
		setTile(16, 34, 0);
		setTile(15, 34, 1);
		setTile(16, 34, 2);
		setTile(16, 34, 3);
		setTile(16, 34, 4);
		setTile(16, 34, 5);
		setTile(16, 34, 6);
		setTile(15, 34, 7);
		setTile(16, 34, 8);
		setTile(15, 34, 9);
		setTile(15, 34, 10);
		setTile(15, 34, 11);
		setTile(15, 34, 12);
		setTile(15, 34, 13);
		setTile(15, 34, 14);
		setTile(15, 34, 15);
		setTile(15, 34, 16);
		setTile(15, 34, 17);
		setTile(16, 34, 18);
		setTile(15, 34, 19);
		setTile(16, 34, 20);
		setTile(15, 34, 21);
		setTile(15, 34, 22);
		setTile(15, 34, 23);
		setTile(15, 34, 24);
		setTile(16, 34, 25);
		setTile(16, 34, 26);
		setTile(16, 34, 27);
		setTile(16, 34, 28);
		setTile(15, 34, 29);
		setTile(15, 34, 30);
		setTile(15, 34, 31);
		setTile(15, 34, 32);
		setTile(16, 34, 33);
		setTile(16, 34, 34);
		setTile(15, 34, 35);
		setTile(16, 34, 36);
		setTile(16, 34, 37);
		setTile(16, 34, 38);
		setTile(16, 34, 39);
		setTile(16, 34, 40);
		setTile(16, 34, 41);
		setTile(16, 34, 42);
		setTile(16, 34, 43);
		setTile(15, 34, 44);
		setTile(15, 34, 45);
		setTile(16, 34, 46);
		setTile(16, 34, 47);
		// (35,19) in this column is the floor square that triggers encounter 3, the wizard dialog.
		setTile(16, 35, 0);
		setTile(15, 35, 1);
		setTile(15, 35, 2);
		setTile(15, 35, 3);
		setTile(15, 35, 4);
		setTile(15, 35, 5);
		setTile(15, 35, 6);
		setTile(15, 35, 7);
		setTile(16, 35, 8);
		setTile(16, 35, 9);
		setTile(15, 35, 10);
		setTile(15, 35, 11);
		setTile(15, 35, 12);
		setTile(15, 35, 13);
		setTile(15, 35, 14);
		setTile(15, 35, 15);
		setTile(15, 35, 16);
		setTile(16, 35, 17);
		setTile(16, 35, 18);
		setTile(15, 35, 19);
		setTile(16, 35, 20);
		setTile(15, 35, 21);
		setTile(15, 35, 22);
		setTile(15, 35, 23);
		setTile(15, 35, 24);
		setTile(16, 35, 25);
		setTile(16, 35, 26);
		setTile(16, 35, 27);
		setTile(16, 35, 28);
		setTile(16, 35, 29);
		setTile(15, 35, 30);
		setTile(15, 35, 31);
		setTile(15, 35, 32);
		setTile(15, 35, 33);
		setTile(16, 35, 34);
		setTile(15, 35, 35);
		setTile(15, 35, 36);
		setTile(15, 35, 37);
		setTile(16, 35, 38);
		setTile(16, 35, 39);
		setTile(16, 35, 40);
		setTile(16, 35, 41);
		setTile(16, 35, 42);
		setTile(16, 35, 43);
		setTile(15, 35, 44);
		setTile(15, 35, 45);
		setTile(16, 35, 46);
		setTile(16, 35, 47);
		setTile(16, 36, 0);
		setTile(15, 36, 1);
		setTile(15, 36, 2);
		setTile(15, 36, 3);
		setTile(15, 36, 4);
		setTile(15, 36, 5);
		setTile(15, 36, 6);
		setTile(15, 36, 7);
		setTile(15, 36, 8);
		setTile(16, 36, 9);
		setTile(15, 36, 10);
		setTile(15, 36, 11);
		setTile(15, 36, 12);
		setTile(15, 36, 13);
		setTile(15, 36, 14);
		setTile(15, 36, 15);
		setTile(15, 36, 16);
		setTile(16, 36, 17);
		setTile(15, 36, 18);
		setTile(15, 36, 19);
		setTile(16, 36, 20);
		setTile(16, 36, 21);
		setTile(15, 36, 22);
		setTile(15, 36, 23);
		setTile(16, 36, 24);
		setTile(16, 36, 25);
		setTile(16, 36, 26);
		setTile(16, 36, 27);
		setTile(16, 36, 28);
		setTile(16, 36, 29);
		setTile(15, 36, 30);
		setTile(15, 36, 31);
		setTile(15, 36, 32);
		setTile(15, 36, 33);
		setTile(16, 36, 34);
		setTile(16, 36, 35);
		setTile(15, 36, 36);
		setTile(15, 36, 37);
		setTile(15, 36, 38);
		setTile(15, 36, 39);
		setTile(15, 36, 40);
		setTile(16, 36, 41);
		setTile(16, 36, 42);
		setTile(16, 36, 43);
		setTile(15, 36, 44);
		setTile(15, 36, 45);
		setTile(16, 36, 46);
		setTile(16, 36, 47);
		setTile(16, 37, 0);
		setTile(16, 37, 1);
		setTile(16, 37, 2);
		setTile(16, 37, 3);
		setTile(16, 37, 4);
		setTile(16, 37, 5);
		setTile(16, 37, 6);
		setTile(16, 37, 7);
		setTile(16, 37, 8);
		setTile(16, 37, 9);
		setTile(16, 37, 10);
		setTile(15, 37, 11);
		setTile(16, 37, 12);
		setTile(16, 37, 13);
		setTile(16, 37, 14);
		setTile(16, 37, 15);
		setTile(16, 37, 16);
		setTile(16, 37, 17);
		setTile(15, 37, 18);
		setTile(15, 37, 19);
		setTile(15, 37, 20);
		setTile(16, 37, 21);
		setTile(15, 37, 22);
		setTile(15, 37, 23);
		setTile(16, 37, 24);
		setTile(16, 37, 25);
		setTile(16, 37, 26);
		setTile(16, 37, 27);
		setTile(16, 37, 28);
		setTile(16, 37, 29);
		setTile(15, 37, 30);
		setTile(15, 37, 31);
		setTile(15, 37, 32);
		setTile(16, 37, 33);
		setTile(16, 37, 34);
		setTile(16, 37, 35);
		setTile(16, 37, 36);
		setTile(16, 37, 37);
		setTile(16, 37, 38);
		setTile(15, 37, 39);
		setTile(15, 37, 40);
		setTile(16, 37, 41);
		setTile(16, 37, 42);
		setTile(16, 37, 43);
		setTile(15, 37, 44);
		setTile(15, 37, 45);
		setTile(16, 37, 46);
		setTile(16, 37, 47);
		setTile(16, 38, 0);
		setTile(15, 38, 1);
		setTile(15, 38, 2);
		setTile(15, 38, 3);
		setTile(15, 38, 4);
		setTile(15, 38, 5);
		setTile(15, 38, 6);
		setTile(15, 38, 7);
		setTile(15, 38, 8);
		setTile(15, 38, 9);
		setTile(16, 38, 10);
		setTile(15, 38, 11);
		setTile(16, 38, 12);
		setTile(16, 38, 13);
		setTile(16, 38, 14);
		setTile(16, 38, 15);
		setTile(16, 38, 16);
		setTile(16, 38, 17);
		setTile(15, 38, 18);
		setTile(15, 38, 19);
		setTile(15, 38, 20);
		setTile(16, 38, 21);
		setTile(16, 38, 22);
		setTile(16, 38, 23);
		setTile(16, 38, 24);
		setTile(16, 38, 25);
		setTile(16, 38, 26);
		setTile(16, 38, 27);
		setTile(16, 38, 28);
		setTile(16, 38, 29);
		setTile(16, 38, 30);
		setTile(15, 38, 31);
		setTile(15, 38, 32);
		setTile(15, 38, 33);
		setTile(15, 38, 34);
		setTile(15, 38, 35);
		setTile(16, 38, 36);
		setTile(16, 38, 37);
		setTile(16, 38, 38);
		setTile(16, 38, 39);
		setTile(15, 38, 40);
		setTile(16, 38, 41);
		setTile(16, 38, 42);
		setTile(16, 38, 43);
		setTile(15, 38, 44);
		setTile(15, 38, 45);
		setTile(16, 38, 46);
		setTile(16, 38, 47);
		setTile(16, 39, 0);
		setTile(15, 39, 1);
		setTile(16, 39, 2);
		setTile(16, 39, 3);
		setTile(16, 39, 4);
		setTile(16, 39, 5);
		setTile(16, 39, 6);
		setTile(16, 39, 7);
		setTile(16, 39, 8);
		setTile(15, 39, 9);
		setTile(16, 39, 10);
		setTile(15, 39, 11);
		setTile(16, 39, 12);
		setTile(15, 39, 13);
		setTile(15, 39, 14);
		setTile(15, 39, 15);
		setTile(15, 39, 16);
		setTile(15, 39, 17);
		setTile(15, 39, 18);
		setTile(15, 39, 19);
		setTile(15, 39, 20);
		setTile(15, 39, 21);
		setTile(15, 39, 22);
		setTile(16, 39, 23);
		setTile(15, 39, 24);
		setTile(15, 39, 25);
		setTile(15, 39, 26);
		setTile(15, 39, 27);
		setTile(15, 39, 28);
		setTile(15, 39, 29);
		setTile(16, 39, 30);
		setTile(16, 39, 31);
		setTile(16, 39, 32);
		setTile(16, 39, 33);
		setTile(16, 39, 34);
		setTile(15, 39, 35);
		setTile(15, 39, 36);
		setTile(15, 39, 37);
		setTile(15, 39, 38);
		setTile(16, 39, 39);
		setTile(15, 39, 40);
		setTile(15, 39, 41);
		setTile(15, 39, 42);
		setTile(15, 39, 43);
		setTile(15, 39, 44);
		setTile(15, 39, 45);
		setTile(16, 39, 46);
		setTile(16, 39, 47);
		setTile(16, 40, 0);
		setTile(15, 40, 1);
		setTile(15, 40, 2);
		setTile(15, 40, 3);
		setTile(15, 40, 4);
		setTile(15, 40, 5);
		setTile(15, 40, 6);
		setTile(15, 40, 7);
		setTile(16, 40, 8);
		setTile(15, 40, 9);
		setTile(16, 40, 10);
		setTile(15, 40, 11);
		setTile(16, 40, 12);
		setTile(15, 40, 13);
		setTile(15, 40, 14);
		setTile(15, 40, 15);
		setTile(15, 40, 16);
		setTile(15, 40, 17);
		setTile(15, 40, 18);
		setTile(15, 40, 19);
		setTile(15, 40, 20);
		setTile(15, 40, 21);
		setTile(15, 40, 22);
		setTile(16, 40, 23);
		setTile(15, 40, 24);
		setTile(15, 40, 25);
		setTile(15, 40, 26);
		setTile(15, 40, 27);
		setTile(15, 40, 28);
		setTile(15, 40, 29);
		setTile(15, 40, 30);
		setTile(15, 40, 31);
		setTile(15, 40, 32);
		setTile(15, 40, 33);
		setTile(16, 40, 34);
		setTile(16, 40, 35);
		setTile(16, 40, 36);
		setTile(16, 40, 37);
		setTile(16, 40, 38);
		setTile(16, 40, 39);
		setTile(16, 40, 40);
		setTile(15, 40, 41);
		setTile(15, 40, 42);
		setTile(15, 40, 43);
		setTile(15, 40, 44);
		setTile(15, 40, 45);
		setTile(16, 40, 46);
		setTile(16, 40, 47);
		setTile(16, 41, 0);
		setTile(16, 41, 1);
		setTile(16, 41, 2);
		setTile(16, 41, 3);
		setTile(16, 41, 4);
		setTile(16, 41, 5);
		setTile(16, 41, 6);
		setTile(15, 41, 7);
		setTile(16, 41, 8);
		setTile(15, 41, 9);
		setTile(16, 41, 10);
		setTile(15, 41, 11);
		setTile(16, 41, 12);
		setTile(15, 41, 13);
		setTile(15, 41, 14);
		setTile(15, 41, 15);
		setTile(15, 41, 16);
		setTile(15, 41, 17);
		setTile(15, 41, 18);
		setTile(15, 41, 19);
		setTile(15, 41, 20);
		setTile(15, 41, 21);
		setTile(15, 41, 22);
		setTile(16, 41, 23);
		setTile(15, 41, 24);
		setTile(15, 41, 25);
		setTile(16, 41, 26);
		setTile(16, 41, 27);
		setTile(16, 41, 28);
		setTile(15, 41, 29);
		setTile(15, 41, 30);
		setTile(15, 41, 31);
		setTile(15, 41, 32);
		setTile(15, 41, 33);
		setTile(15, 41, 34);
		setTile(15, 41, 35);
		setTile(15, 41, 36);
		setTile(15, 41, 37);
		setTile(15, 41, 38);
		setTile(15, 41, 39);
		setTile(16, 41, 40);
		setTile(16, 41, 41);
		setTile(16, 41, 42);
		setTile(16, 41, 43);
		setTile(15, 41, 44);
		setTile(15, 41, 45);
		setTile(16, 41, 46);
		setTile(16, 41, 47);
		setTile(16, 42, 0);
		setTile(15, 42, 1);
		setTile(15, 42, 2);
		setTile(15, 42, 3);
		setTile(15, 42, 4);
		setTile(15, 42, 5);
		setTile(16, 42, 6);
		setTile(15, 42, 7);
		setTile(16, 42, 8);
		setTile(15, 42, 9);
		setTile(16, 42, 10);
		setTile(15, 42, 11);
		setTile(16, 42, 12);
		setTile(15, 42, 13);
		setTile(15, 42, 14);
		setTile(15, 42, 15);
		setTile(15, 42, 16);
		setTile(15, 42, 17);
		setTile(15, 42, 18);
		setTile(15, 42, 19);
		setTile(15, 42, 20);
		setTile(15, 42, 21);
		setTile(15, 42, 22);
		setTile(16, 42, 23);
		setTile(15, 42, 24);
		setTile(15, 42, 25);
		setTile(16, 42, 26);
		setTile(16, 42, 27);
		setTile(16, 42, 28);
		setTile(16, 42, 29);
		setTile(16, 42, 30);
		setTile(16, 42, 31);
		setTile(16, 42, 32);
		setTile(16, 42, 33);
		setTile(15, 42, 34);
		setTile(15, 42, 35);
		setTile(15, 42, 36);
		setTile(15, 42, 37);
		setTile(15, 42, 38);
		setTile(15, 42, 39);
		setTile(15, 42, 40);
		setTile(15, 42, 41);
		setTile(15, 42, 42);
		setTile(15, 42, 43);
		setTile(15, 42, 44);
		setTile(15, 42, 45);
		setTile(15, 42, 46);
		setTile(16, 42, 47);
		setTile(16, 43, 0);
		setTile(15, 43, 1);
		setTile(16, 43, 2);
		setTile(16, 43, 3);
		setTile(16, 43, 4);
		setTile(15, 43, 5);
		setTile(16, 43, 6);
		setTile(15, 43, 7);
		setTile(16, 43, 8);
		setTile(15, 43, 9);
		setTile(16, 43, 10);
		setTile(15, 43, 11);
		setTile(16, 43, 12);
		setTile(15, 43, 13);
		setTile(15, 43, 14);
		setTile(15, 43, 15);
		setTile(15, 43, 16);
		setTile(15, 43, 17);
		setTile(15, 43, 18);
		setTile(15, 43, 19);
		setTile(15, 43, 20);
		setTile(15, 43, 21);
		setTile(15, 43, 22);
		setTile(16, 43, 23);
		setTile(15, 43, 24);
		setTile(15, 43, 25);
		setTile(16, 43, 26);
		setTile(16, 43, 27);
		setTile(16, 43, 28);
		setTile(16, 43, 29);
		setTile(16, 43, 30);
		setTile(16, 43, 31);
		setTile(16, 43, 32);
		setTile(16, 43, 33);
		setTile(16, 43, 34);
		setTile(16, 43, 35);
		setTile(16, 43, 36);
		setTile(16, 43, 37);
		setTile(16, 43, 38);
		setTile(15, 43, 39);
		setTile(15, 43, 40);
		setTile(15, 43, 41);
		setTile(15, 43, 42);
		setTile(15, 43, 43);
		setTile(15, 43, 44);
		setTile(15, 43, 45);
		setTile(15, 43, 46);
		setTile(16, 43, 47);
		setTile(16, 44, 0);
		setTile(15, 44, 1);
		setTile(15, 44, 2);
		setTile(15, 44, 3);
		setTile(16, 44, 4);
		setTile(15, 44, 5);
		setTile(16, 44, 6);
		setTile(15, 44, 7);
		setTile(16, 44, 8);
		setTile(15, 44, 9);
		setTile(16, 44, 10);
		setTile(15, 44, 11);
		setTile(16, 44, 12);
		setTile(15, 44, 13);
		setTile(15, 44, 14);
		setTile(15, 44, 15);
		setTile(15, 44, 16);
		setTile(15, 44, 17);
		setTile(15, 44, 18);
		setTile(15, 44, 19);
		setTile(15, 44, 20);
		setTile(15, 44, 21);
		setTile(15, 44, 22);
		setTile(16, 44, 23);
		setTile(15, 44, 24);
		setTile(15, 44, 25);
		setTile(16, 44, 26);
		setTile(16, 44, 27);
		setTile(16, 44, 28);
		setTile(16, 44, 29);
		setTile(16, 44, 30);
		setTile(16, 44, 31);
		setTile(16, 44, 32);
		setTile(16, 44, 33);
		setTile(16, 44, 34);
		setTile(16, 44, 35);
		setTile(16, 44, 36);
		setTile(16, 44, 37);
		setTile(16, 44, 38);
		setTile(16, 44, 39);
		setTile(16, 44, 40);
		setTile(16, 44, 41);
		setTile(16, 44, 42);
		setTile(16, 44, 43);
		setTile(16, 44, 44);
		setTile(16, 44, 45);
		setTile(16, 44, 46);
		setTile(16, 44, 47);
		setTile(16, 45, 0);
		setTile(16, 45, 1);
		setTile(16, 45, 2);
		setTile(15, 45, 3);
		setTile(16, 45, 4);
		setTile(15, 45, 5);
		setTile(16, 45, 6);
		setTile(15, 45, 7);
		setTile(16, 45, 8);
		setTile(15, 45, 9);
		setTile(16, 45, 10);
		setTile(15, 45, 11);
		setTile(16, 45, 12);
		setTile(15, 45, 13);
		setTile(15, 45, 14);
		setTile(15, 45, 15);
		setTile(15, 45, 16);
		setTile(15, 45, 17);
		setTile(15, 45, 18);
		setTile(15, 45, 19);
		setTile(15, 45, 20);
		setTile(15, 45, 21);
		setTile(15, 45, 22);
		setTile(16, 45, 23);
		setTile(15, 45, 24);
		setTile(15, 45, 25);
		setTile(15, 45, 26);
		setTile(15, 45, 27);
		setTile(15, 45, 28);
		setTile(15, 45, 29);
		setTile(15, 45, 30);
		setTile(15, 45, 31);
		setTile(15, 45, 32);
		setTile(15, 45, 33);
		setTile(15, 45, 34);
		setTile(15, 45, 35);
		setTile(15, 45, 36);
		setTile(15, 45, 37);
		setTile(15, 45, 38);
		setTile(15, 45, 39);
		setTile(15, 45, 40);
		setTile(15, 45, 41);
		setTile(15, 45, 42);
		setTile(15, 45, 43);
		setTile(15, 45, 44);
		setTile(15, 45, 45);
		setTile(15, 45, 46);
		setTile(16, 45, 47);
		// Column 46 contains the strength fountain at (46,1) and the artifact square (46,13) that
		// endBattle activates after either wizard fight.
		setTile(16, 46, 0);
		setTile(15, 46, 1);
		setTile(15, 46, 2);
		setTile(15, 46, 3);
		setTile(16, 46, 4);
		setTile(15, 46, 5);
		setTile(15, 46, 6);
		setTile(15, 46, 7);
		setTile(16, 46, 8);
		setTile(15, 46, 9);
		setTile(15, 46, 10);
		setTile(15, 46, 11);
		setTile(16, 46, 12);
		setTile(15, 46, 13);
		setTile(15, 46, 14);
		setTile(15, 46, 15);
		setTile(15, 46, 16);
		setTile(15, 46, 17);
		setTile(15, 46, 18);
		setTile(15, 46, 19);
		setTile(15, 46, 20);
		setTile(15, 46, 21);
		setTile(15, 46, 22);
		setTile(16, 46, 23);
		setTile(15, 46, 24);
		setTile(15, 46, 25);
		setTile(15, 46, 26);
		setTile(15, 46, 27);
		setTile(15, 46, 28);
		setTile(15, 46, 29);
		setTile(15, 46, 30);
		setTile(15, 46, 31);
		setTile(15, 46, 32);
		setTile(15, 46, 33);
		setTile(15, 46, 34);
		setTile(15, 46, 35);
		setTile(15, 46, 36);
		setTile(15, 46, 37);
		setTile(15, 46, 38);
		setTile(15, 46, 39);
		setTile(15, 46, 40);
		setTile(15, 46, 41);
		setTile(15, 46, 42);
		setTile(15, 46, 43);
		setTile(15, 46, 44);
		setTile(15, 46, 45);
		setTile(15, 46, 46);
		setTile(16, 46, 47);
		// The last column, x = 47, is walls in all 48 rows.
		setTile(16, 47, 0);
		setTile(16, 47, 1);
		setTile(16, 47, 2);
		setTile(16, 47, 3);
		setTile(16, 47, 4);
		setTile(16, 47, 5);
		setTile(16, 47, 6);
		setTile(16, 47, 7);
		setTile(16, 47, 8);
		setTile(16, 47, 9);
		setTile(16, 47, 10);
		setTile(16, 47, 11);
		setTile(16, 47, 12);
		setTile(16, 47, 13);
		setTile(16, 47, 14);
		setTile(16, 47, 15);
		setTile(16, 47, 16);
		setTile(16, 47, 17);
		setTile(16, 47, 18);
		setTile(16, 47, 19);
		setTile(16, 47, 20);
		setTile(16, 47, 21);
		setTile(16, 47, 22);
		setTile(16, 47, 23);
		setTile(16, 47, 24);
		setTile(16, 47, 25);
		setTile(16, 47, 26);
		setTile(16, 47, 27);
		setTile(16, 47, 28);
		setTile(16, 47, 29);
		setTile(16, 47, 30);
		setTile(16, 47, 31);
		setTile(16, 47, 32);
		setTile(16, 47, 33);
		setTile(16, 47, 34);
		setTile(16, 47, 35);
		setTile(16, 47, 36);
		setTile(16, 47, 37);
		setTile(16, 47, 38);
		setTile(16, 47, 39);
		setTile(16, 47, 40);
		setTile(16, 47, 41);
		setTile(16, 47, 42);
		setTile(16, 47, 43);
		setTile(16, 47, 44);
		setTile(16, 47, 45);
		setTile(16, 47, 46);
		setTile(16, 47, 47);
	}
}
