/*
 * Robolectric tests that play the game through a GameDriver started with a new hero named Brad.
 * Each test clicks the direction images and other controls, then checks the hero's position, the
 * game's mode number, the views shown and the hero's counters. JUnit makes a new instance for each
 * test method, so every test starts from a freshly built driver and no state carries over between
 * tests. Places are reached either by walking or by LoadLocation with the index that indexOfMode
 * gives. fightRat and answer wrap the battle and conversation steps that several tests repeat.
 */
package braderix.rpg.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import braderix.rpg.data.HeroQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * The tests rely on the hero starting at (11, 49) in this driver.
	 */
	private final GameDriver d = new GameDriver().newGame("Brad");

	@Test
	public void aNewHeroWalksTheWorldMap() {
		assertNotNull(d.game.findViewById(R.id.seafield));
		assertEquals(2, d.game.mode);
		assertEquals("Brad", d.hero().name);
		assertEquals(new Coordinate(11, 49), d.hero().position);

		// Two steps, first west and then south-east: (11, 49) becomes (10, 49) and then (11, 50),
		// which leaves travelCount at 2.
		d.click(R.id.imgLeftMiddle);
		d.click(R.id.imgRightBottom);
		assertEquals(new Coordinate(11, 50), d.hero().position);
		assertEquals(2, d.game.rpgHero.travelCount);

		// Gold is set before the draw so the info panel can be checked against a known value; the
		// HP line is built from the hero's own fields.
		d.hero().gold = 7;
		d.draw(R.id.seafield);
		assertEquals("Brad", d.text(R.id.landHeroInfoName));
		assertEquals("HP: " + d.hero().hitPoints + "/" + d.hero().maxHitPoints, d.text(R.id.landHeroInfoHealth));
		assertEquals("Gold: 7", d.text(R.id.landHeroInfoGold));

		// the goblin caves' second level lies under this grass, but only its own upper level leads there
		d.hero().position = new Coordinate(19, 21);
		d.click(R.id.imgBottomCenter);
		assertEquals(new Coordinate(19, 22), d.hero().position);
		// The mode stays 2 with the seafield view, so stepping onto (19, 22) only moved the hero
		// and loaded no place.
		assertEquals(2, d.game.mode);
	}

	/**
	 * On a 360 by 800 dp screen more rows fit than lie above the hero, so the view's top-left row
	 * is expected to be clamped to 0.
	 */
	@Test
	@Config(qualifiers = "w360dp-h800dp")
	public void aTallScreenShowsTheMapFromItsTopRow() {
		// seventeen rows of tiles: more than the north of the world above the hero, more than the tower's top level has
		d.hero().position = new Coordinate(13, 7);
		d.draw(R.id.seafield);
		assertEquals(0, ((LandView) d.game.findViewById(R.id.seafield)).topLeftLocation.y);

		// The Wizard Tower quest is given to the hero before the location of mode 17 is loaded,
		// and idle(0) is called before the hero is placed at (5, 9).
		d.game.rpgHero.quests.add(HeroQueries.LoadQuest("Wizard Tower", d.game.getDb()));
		d.game.LoadLocation(d.indexOfMode(17));
		d.idle(0);
		d.hero().locationPosition = new Coordinate(5, 9);
		d.draw(R.id.tower);
		assertEquals(0, ((LandView) d.game.findViewById(R.id.tower)).topLeftLocation.y);
	}

	@Test
	public void theBearCaveIsEnteredFromTheMapAndLeft() {
		// The south step from (19, 45) opens the cave view with mode 7 and the hero at (2, 22)
		// inside it.
		d.draw(R.id.seafield);
		d.hero().position = new Coordinate(19, 45);
		d.click(R.id.imgBottomCenter);
		assertNotNull(d.game.findViewById(R.id.cave));
		assertEquals(7, d.game.mode);
		assertEquals(new Coordinate(2, 22), d.hero().locationPosition);

		// Stepping south from there raises a question, and answering yes returns to the map with
		// mode 2 and the hero at (19, 46).
		d.click(R.id.imgBottomCenter);
		d.answerAlertYes();
		assertNotNull(d.game.findViewById(R.id.seafield));
		assertEquals(2, d.game.mode);
		assertEquals(new Coordinate(19, 46), d.hero().position);
	}

	@Test
	public void thePassageIsLeftSouthEastFromItsEasternDoor() {
		// The passage is loaded directly with the hero at (58, 7); the south-east step leaves him
		// in place but asks to leave, and yes puts him at (38, 45) on the map.
		d.game.LoadLocation(d.indexOfMode(12));
		assertEquals(new Coordinate(58, 7), d.hero().locationPosition);
		d.click(R.id.imgRightBottom);
		assertEquals(new Coordinate(58, 7), d.hero().locationPosition);
		d.answerAlertYes();
		assertEquals(2, d.game.mode);
		assertEquals(new Coordinate(38, 45), d.hero().position);
	}

	@Test
	public void aChestIsOpenedOnce() {
		// The chest lies west of (2, 1): the first step raises gold to 35 and treasureCount to 1,
		// and stepping east and back west again adds nothing.
		d.game.LoadLocation(d.indexOfMode(7));
		d.hero().locationPosition = new Coordinate(2, 1);
		d.click(R.id.imgLeftMiddle);
		assertEquals(35, d.hero().gold);
		assertEquals(1, d.game.rpgHero.treasureCount);
		d.click(R.id.imgRightMiddle);
		d.click(R.id.imgLeftMiddle);
		assertEquals(35, d.hero().gold);
	}

	@Test
	public void theMountainPassStaysClosedInTheLiteGame() {
		// From (27, 29) the east step is refused, so the hero stays put and an alert titled
		// Mountain Pass Closed is shown.
		d.hero().position = new Coordinate(27, 29);
		d.click(R.id.imgRightMiddle);
		assertEquals(new Coordinate(27, 29), d.hero().position);
		assertEquals("Mountain Pass Closed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/** puts a group of one rat on the tile left of the hero, walks onto it and fights until the battle is over */
	private void fightRat(int ratHitPoints) {
		// The rat group is placed one tile west of wherever the hero stands, so the left click
		// below walks into it.
		CreatureGroup rat = Creature.GetGroup(1, new Coordinate(d.hero().position.x - 1, d.hero().position.y), Creature.GIANT_RAT, d.game.getDb(), 1);
		// Callers use ratHitPoints 0 in the won fight and 5 in the lost one.
		rat.creaturesInGroup.get(0).hitPoints = ratHitPoints;
		d.game.rpgHero.creatures.add(rat);
		d.click(R.id.imgLeftMiddle);
		LandView world = (LandView) d.game.findViewById(R.id.seafield);
		// Tick 0 always runs, giving the battle time to appear; after that the loop ends once
		// world.battle is null, or after 20 passes of 600 so a battle that never ends cannot hang
		// the test.
		for (int tick = 0; tick < 20 && (tick == 0 || world.battle != null); tick++) {
			// The top-center click is sent only while the battle is ongoing and it is the hero's
			// turn.
			if (world.battle != null && world.battle.battleStatus == Battle.BATTLE_ONGOING && world.battle.isHeroNext())
				d.click(R.id.imgTopCenter);
			d.pass(600);
		}
	}

	@Test
	public void aWonBattleShowsTheResultUnlessABossFightSuppressesIt() {
		// With suppressBattleResult set, the first fight starts no activity and clears the flag;
		// the second fight, with the flag now false, starts BattleResult.
		d.game.suppressBattleResult = true;
		fightRat(0);
		assertEquals(1, d.game.rpgHero.battleCount);
		assertNull(shadowOf(d.game).getNextStartedActivity());
		assertFalse(d.game.suppressBattleResult);

		d.hero().position = new Coordinate(11, 49);
		fightRat(0);
		assertEquals(2, d.game.rpgHero.battleCount);
		Intent result = shadowOf(d.game).getNextStartedActivity();
		assertEquals(BattleResult.class.getName(), result.getComponent().getClassName());
	}

	@Test
	public void theHeroStaysOnTheBattlefield() {
		// Both sides get 1000 hit points so the battle cannot end while the test runs.
		d.hero().maxHitPoints = d.hero().hitPoints = 1000;
		CreatureGroup rat = Creature.GetGroup(1, new Coordinate(10, 49), Creature.GIANT_RAT, d.game.getDb(), 1);
		rat.creaturesInGroup.get(0).hitPoints = 1000;
		d.game.rpgHero.creatures.add(rat);
		d.click(R.id.imgLeftMiddle);
		LandView world = (LandView) d.game.findViewById(R.id.seafield);
		// Waits, for at most 20 passes, until a battle exists and the hero moves next.
		for (int tick = 0; tick < 20 && (world.battle == null || !world.battle.isHeroNext()); tick++)
			d.pass(600);
		// The hero is put on the last column, mXTileCount - 1, so an east step must leave x
		// unchanged.
		int lastColumn = LandView.mXTileCount - 1;
		d.hero().battlePosition.x = lastColumn;
		d.click(R.id.imgRightMiddle);
		d.pass(600);
		assertEquals(lastColumn, d.hero().battlePosition.x);
	}

	@Test
	public void aLostBattleBringsTheHeroBackToTown() {
		// At 0 hit points against a 5-point rat the hero loses: he is sent back to (11, 49) at
		// full health, gold falls from 100 to 75, deathCount becomes 1, and BattleResult still
		// starts.
		d.hero().gold = 100;
		d.hero().hitPoints = 0;
		fightRat(5);
		assertEquals(new Coordinate(11, 49), d.hero().position);
		assertEquals(d.hero().maxHitPoints, d.hero().hitPoints);
		assertEquals(75, d.hero().gold);
		assertEquals(1, d.game.rpgHero.deathCount);
		assertNotNull(d.game.findViewById(R.id.seafield));
		assertEquals(BattleResult.class.getName(), shadowOf(d.game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSpellIsCastAndAnItemUsedFromTheirDialogs() {
		d.draw(R.id.seafield);
		d.hero().maxHitPoints = 20;
		d.hero().hitPoints = 1;
		// The first spell in the list heals and costs 3 spell points; the hero starts at 1 of 20
		// hit points, so any heal shows.
		d.click(R.id.castSpell);
		d.clickItem((ListView) d.dialog().findViewById(R.id.spellListView), 0);
		assertTrue(d.hero().hitPoints > 1);
		assertEquals(d.hero().maxSpellPoints - 3, d.hero().spellPoints);
		assertEquals(1, d.game.rpgHero.spellCastCount);

		d.hero().hitPoints = 1;
		d.hero().items.add(UseableItem.HealPotion(UseableItem.LIGHT));
		d.click(R.id.useItem);
		// The item dialog uses the same spellListView id; using the only potion empties items and
		// adds one to potionUseCount.
		d.clickItem((ListView) d.dialog().findViewById(R.id.spellListView), 0);
		assertTrue(d.hero().hitPoints > 1);
		assertTrue(d.hero().items.isEmpty());
		assertEquals(1, d.game.rpgHero.potionUseCount);
	}

	/**
	 * Checks the radio button at position choice in the dialog's group and presses the dialog's
	 * button, then calls idle(0) before the next dialog is read.
	 */
	private void answer(int choice) {
		Dialog dialog = d.dialog();
		RadioGroup answers = (RadioGroup) dialog.findViewById(R.id.dialog_rg);
		answers.check(answers.getChildAt(choice).getId());
		dialog.findViewById(R.id.dialog_button).performClick();
		d.idle(0);
	}

	@Test
	public void aGoblinCaveConversationEndsInItsEncounter() {
		// The goblin caves, mode 22, show the goblin1 view, and two north steps bring the hero to
		// (20, 44).
		d.game.LoadLocation(d.indexOfMode(22));
		assertNotNull(d.game.findViewById(R.id.goblin1));
		d.click(R.id.imgTopCenter);
		d.click(R.id.imgTopCenter);
		assertEquals(new Coordinate(20, 44), d.hero().locationPosition);
		// the goblins' first question leads to the second, whose first answer ends in a fight
		answer(0);
		answer(0);
		MapLocation caves = d.game.rpgHero.locations.get(d.indexOfMode(22));
		// After the fight answer, the caves' first encounter flag reads '0' and some creature
		// group stands on the hero's tile.
		assertEquals('0', caves.encounters.charAt(0));
		boolean goblinsOnTheHero = false;
		for (CreatureGroup group : d.game.rpgHero.locCreatures)
			goblinsOnTheHero |= group.position.equals(d.hero().locationPosition);
		assertTrue(goblinsOnTheHero);
	}
}
