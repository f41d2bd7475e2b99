/*
 * The player character: a non-evil Creature, so it adds its level to to-hit and can land critical
 * hits, plus gold, a name and level-up handling. Experience thresholds in LevelExp drive
 * checkLevel and the death penalty. Level-up runs through raiseAttribute, which calls raiseLevel,
 * opens the character screen and hooks the attribute radio buttons. Each click moves a single +1
 * point between attributes, and the save button commits it with recalculateSpellPoints, rest and
 * finishLevelUp. rest copies the spell point maximum into the current pool.
 */
package braderix.rpg.lite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import java.util.Random;

public class Hero extends Creature {

	public int gold;
	
	public String name;

	/**
	 * The index is the level: LevelExp[n] is the experience mark for level n. Levels 0 and 1 stay
	 * 0, and a level above 13 would index past the array.
	 */
	public static final int[] LevelExp = new int[14];
	static
	{
	
		LevelExp[2] = 300;
		LevelExp[3] = 750;
		LevelExp[4] = 2000;
		LevelExp[5] = 5000;
		LevelExp[6] =12500;
		LevelExp[7] = 25000;
		LevelExp[8] = 50000;
		LevelExp[9] = 100000;
		LevelExp[10] = 200000;
		LevelExp[11] = 400000;
		LevelExp[12] = 800000;
		LevelExp[13] = 1500000;
	}
	
	public void rest()
	{
		hitPoints = maxHitPoints;
		spellPoints = maxSpellPoints;
	}
	
	/**
	 * Restores fully, then takes a quarter of gold (10 becomes 8) and a quarter of the experience
	 * above the current level's mark: level 2 with 700 xp loses (700-300)/4 = 100. The existing
	 * Coordinate object is kept, and its x and y are overwritten.
	 */
	public void processDeath(Coordinate newPosition)
	{
		rest();
		gold -= (gold/4);
		if (LevelExp[level] + 1 < experience)
			experience -= (experience - LevelExp[level])/4;
		position.x=newPosition.x;
		position.y=newPosition.y;
	}
	@Override
	public String toString() {
		return name;
	}
	
	public Hero(int initialLevel)
	{
		// creature based on min to max values;
		// level 1 Hero will either get min or max for each amount or somewhere in between
		// level 2 will be moved up a level, etc
		this.evil = false;
		// The starting level is capped at 3, and each stat rolls anywhere from 4 to 20.
		maxLevel = 3;
		if (initialLevel > maxLevel)
			level = 3;
		else
			level = initialLevel;
		minHPPerLevel = 1;
		maxHPPerLevel = 9;
		minStrength = 4;
		maxStrength = 20;
		minIntelligence = 4;
		maxIntelligence = 20;
		minDexterity = 4;
		maxDexterity = 20;
		minConstitution = 4;
		maxConstitution = 20;
		
		gold = 0;
	
		position = new Coordinate(5,5);
		tileNumber = 2;
		// Level 1 starts with 5 spell points and level 3 with 11.
		spellPoints = ((level-1) * 3) + 5;
		maxSpellPoints = spellPoints;
		
		setInitialValues();
		
		
		knownSpells.add(Spell.getHeal());	
	}


	/**
	 * Needs strictly more experience than the next mark: level 1 with 300 gives false and with 301
	 * gives true. Returns false from level 5 up.
	 */
	public boolean checkLevel() {

		
		if (!(level > 4))
			return (LevelExp[level + 1]) < experience;
		else
			return false;
		
	}


	public void raiseLevel() {
		level += 1;
		Random rnd = new Random();
		int bonus = 0;
		// Constitution 14 gives +3, 8 gives -2, and 10 or 11 give 0. The gain is 1..8 plus that
		// bonus.
		if (constitution > 11)
			bonus = constitution-11;
		if (constitution < 10)
			bonus = constitution - 10;
		
		maxHitPoints += rnd.nextInt(8) + 1 + bonus;
		
		recalculateSpellPoints();
		// rest must follow so current hit and spell points rise to the new maximums.
		rest();
	}

	/**
	 * 0 means nothing has been chosen yet. The values 4 to 7 match Creature's STRENGTH,
	 * INTELLIGENCE, DEXTERITY and CONSTITUTION codes.
	 */
	protected int selectedAttribute = 0;
	/**
	 * Set by raiseAttribute and read by the click listeners, so raiseAttribute must run first.
	 */
	GameMain gMain;
	
	public void raiseAttribute(GameMain gameMain)
	{
		
		raiseLevel();
		
		gMain = gameMain;								
		gMain.setContentView(R.layout.character);
		
		AlertDialog ad = new AlertDialog.Builder(gMain).create();  
		ad.setTitle("You feel stronger!");  
		ad.setMessage("After sleeping you feel refreshed; you are able to gather your experiences and thoughts  and you have gained a level!  You may now raise an attribute by a point.");  
		ad.setButton("Ok", new DialogInterface.OnClickListener() {  
		      public void onClick(DialogInterface dialog, int which) {  
		    	  dialog.dismiss();
		    	  
		      }});  
		ad.show(); 
		
		gMain.updateHeroView();
		
		RadioButton rbs = (RadioButton) gMain.findViewById(R.id.rbRaiseStrength);
		rbs.setOnClickListener(RaiseAttributeOnClick);
		
		RadioButton rbd = (RadioButton) gMain.findViewById(R.id.rbRaiseDexterity);
		rbd.setOnClickListener(RaiseAttributeOnClick);
		
		RadioButton rbi = (RadioButton) gMain.findViewById(R.id.rbRaiseIntelligence);
		rbi.setOnClickListener(RaiseAttributeOnClick);
				
		RadioButton rbc = (RadioButton) gMain.findViewById(R.id.rbRaiseConstitution);
		rbc.setOnClickListener(RaiseAttributeOnClick);
		
		(gMain.findViewById(R.id.hero_viewClose)).setVisibility(View.INVISIBLE);
	}
	private View.OnClickListener RaiseAttributeOnClick = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			
			// The save button is enabled and wired only on the first pick. Its handler commits
			// nothing until an attribute has been selected.
			if (Hero.this.selectedAttribute == 0)
			{
				Button btnSave = (Button) gMain.findViewById(R.id.raiseAttributeSave);
				btnSave.setEnabled(true);
				
				btnSave.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						if (Hero.this.selectedAttribute != 0)
						{
							Hero.this.recalculateSpellPoints();
							Hero.this.rest();
							gMain.finishLevelUp();
						}
					}
				});
			}
			
			
			// Edits gMain.rpgHero.hero while checking Hero.this, so both must be the same object.
			RadioButton rb = (RadioButton) v;
			int id = rb.getId();
			// undo the previously chosen attribute raise
			if (Hero.this.selectedAttribute == 4)
				gMain.rpgHero.hero.strength--;
			else if (Hero.this.selectedAttribute == 5)
				gMain.rpgHero.hero.intelligence--;
			else if (Hero.this.selectedAttribute == 6)
				gMain.rpgHero.hero.dexterity--;
			else if (Hero.this.selectedAttribute == 7)
			{
				gMain.rpgHero.hero.constitution--;
				// Constitution 10 and 11 give the same bonus in raiseLevel, so a step between them
				// changes no hit points. Any other step moves them by one.
				if (Hero.this.constitution != 10)
				{
					gMain.rpgHero.hero.maxHitPoints--;
					gMain.rpgHero.hero.hitPoints--;
				}
			}
			
			
			if (id == R.id.rbRaiseStrength)
			{
				gMain.rpgHero.hero.strength++;
				Hero.this.selectedAttribute = 4;
			}
			else if (id == R.id.rbRaiseDexterity)
			{
				gMain.rpgHero.hero.dexterity++;
				Hero.this.selectedAttribute = 6;
			}
			else if (id == R.id.rbRaiseIntelligence)
			{
				gMain.rpgHero.hero.intelligence++;
				Hero.this.selectedAttribute = 5;
			}
			else if (id == R.id.rbRaiseConstitution)
			{
				gMain.rpgHero.hero.constitution++;
				Hero.this.selectedAttribute = 7;
				
				if (Hero.this.constitution != 11)
				{
					gMain.rpgHero.hero.maxHitPoints++;
					gMain.rpgHero.hero.hitPoints++;
				}
			}
			
			// Refreshes the spell maximum for an intelligence change and refills points before the
			// screen redraws.
			recalculateSpellPoints();
			rest();
			gMain.updateHeroView();
		}
	};


	/**
	 * Sets only the maximum; rest copies it to spellPoints. Level 2 with intelligence 15 gives 8 +
	 * 3*2 = 14.
	 */
	public void recalculateSpellPoints() {
		maxSpellPoints = ((level-1) * 3) + 5;
		if (intelligence > 12)
		{
			maxSpellPoints += ((intelligence-12) * level);
		}
	}
	
	
}
