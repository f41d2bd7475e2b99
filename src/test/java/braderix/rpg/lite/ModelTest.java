/*
 * Robolectric tests of the game model against the database GameMain opens. They cover template
 * lookups, location and chest loading, creature groups in battle, attack and hit-point rolls,
 * quest stages, pathfinding and spell costs. Each test gets a new GameMain from GameDriver and
 * uses its database directly.
 */
package braderix.rpg.lite;

import static org.junit.Assert.*;

import braderix.rpg.data.HeroQueries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	private final GameMain game = new GameDriver().game;
	private final SQLiteDatabase db = game.getDb();

	@Test
	public void gameMainOpensTheSeededDatabase() {
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM location", null);
		c.moveToFirst();
		// The seed holds 13 locations, and LoadLocations must return every one of them.
		assertEquals(13, c.getInt(0));
		c.close();
		ArrayList<MapLocation> locations = HeroQueries.LoadLocations(db);
		assertEquals(13, locations.size());
		// the chests that the seed places in the goblin caves are there too
		assertFalse(locations.get(10).artifacts.isEmpty());
		// both ends of the passage share one set of chests
		assertSame(locations.get(3).artifacts, locations.get(4).artifacts);
	}

	@Test
	public void aGroupFromTheDatabaseFightsTheHeroToTheEnd() {
		Hero hero = new Hero(1);
		hero.rightHand = HeroQueries.GetWeapon(db, Weapon.LONG_SWORD);
		CreatureGroup rats = Creature.GetGroup(1, new Coordinate(3, 3), Creature.GIANT_RAT, db);
		assertEquals(Weapon.RAT_CLAW, rats.creaturesInGroup.get(0).rightHand.displayName);
		ArrayList<Creature> heroes = new ArrayList<Creature>();
		heroes.add(hero);
		Battle battle = new Battle(heroes, rats.creaturesInGroup, 8, 11);
		// The round cap keeps the loop finite. The hero always targets the last rat still
		// standing, or the first rat if none is, and the final check only needs one side to have
		// lost.
		for (int round = 0; round < 10000 && hero.hitPoints > 0 && !rats.isDefeated(); round++) {
			if (battle.isHeroNext()) {
				Creature target = battle.bad.get(0);
				for (Creature rat : battle.bad)
					if (rat.hitPoints > 0)
						target = rat;
				battle.battleRound(target.battlePosition.x, target.battlePosition.y);
			} else
				battle.battleRound();
		}
		assertTrue(hero.hitPoints <= 0 || rats.isDefeated());
	}

	@Test
	public void rollsReachTheTopOfTheirRangesAndACriticalRollDoublesTheDamage() {
		// a giant rat has 1 to 2 hit points a level
		boolean twoHitPoints = false;
		// A group of 60 level-1 rats gives enough rolls that at least one reaches the top of the
		// 1-to-2 range.
		for (Creature rat : Creature.GetGroup(1, new Coordinate(3, 3), Creature.GIANT_RAT, db, 60).creaturesInGroup)
			twoHitPoints |= rat.maxHitPoints == 2;
		assertTrue(twoHitPoints);

		Hero hero = new Hero(1);
		hero.dexterity = 20;
		hero.strength = 10;
		hero.intelligence = 10;
		hero.rightHand = HeroQueries.GetWeapon(db, Weapon.RAT_CLAW); // 1 to 2 damage
		Creature target = new Creature(); // so clumsy that every roll hits
		HashSet<Integer> damages = new HashSet<Integer>();
		HashSet<Integer> criticalDamages = new HashSet<Integer>();
		for (int i = 0; i < 1000; i++) {
			// Rolls above 95 are criticals. With 1 to 2 damage, normal hits give {1, 2}, and
			// criticals, which double it, give {2, 4}.
			AttackResult attack = hero.attack(target);
			(attack.rolls.get(0) > 95 ? criticalDamages : damages).add(attack.damages.get(0));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), damages);
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 4)), criticalDamages);
	}

	@Test
	public void noTwoCreaturesStartABattleOnOneSquare() {
		ArrayList<Creature> heroes = new ArrayList<Creature>();
		heroes.add(new Hero(1));
		CreatureGroup rats = Creature.GetGroup(1, new Coordinate(3, 3), Creature.GIANT_RAT, db, 20);
		// Building the battle places every creature, and squares.add returns false for any square
		// already taken.
		new Battle(heroes, rats.creaturesInGroup, 8, 11);
		HashSet<Coordinate> squares = new HashSet<Coordinate>();
		for (Creature rat : rats.creaturesInGroup)
			assertTrue(squares.add(rat.battlePosition));
	}

	@Test
	public void aQuestAdvancesAndPaysTheStageItFinishes() {
		Quest bear = HeroQueries.LoadQuest("Dangerous Bear", db);
		Hero hero = new Hero(1);
		assertEquals(5, bear.introductions.size());
		assertTrue(bear.introductions.get(0).startsWith("The town is abuzz"));
		// Stages 0 to 2 pay no gold and stage 3 pays 20. After four calls, step is 4, and 4 >= 5 -
		// 1 makes the quest complete, so the fifth call changes nothing.
		bear.completeStep(hero);
		bear.completeStep(hero);
		bear.completeStep(hero);
		assertEquals(0, hero.gold);
		bear.completeStep(hero);
		assertEquals(20, hero.gold);
		assertEquals(4, bear.step);
		assertTrue(bear.isComplete());
		bear.completeStep(hero);
		assertEquals("a finished quest pays nothing more", 20, hero.gold);
		assertEquals(4, bear.step);
	}

	@Test
	public void stagesComeInStageOrder() {
		// the seed inserts stage 5 of the tower before stage 4
		Quest tower = HeroQueries.LoadQuest("Wizard Tower", db);
		assertTrue(tower.introductions.get(3).startsWith("Congratulations, you have defeated the man"));
	}

	@Test
	public void aPathGoesAroundAWall() {
		// Tile 16 fills column 2 except its bottom row, so the path from (0,0) to (4,0) must drop
		// to row 4 to get past. Mode 7 is neither special mode, so tile 16 is the tile that
		// blocks.
		int[][] grid = new int[5][5];
		for (int y = 0; y < 4; y++)
			grid[2][y] = 16;
		ArrayList<Coordinate> path = new Pathfinder().FindPath(new Coordinate(0, 0), new Coordinate(4, 0), grid, 5, 5, 7);
		assertEquals(new Coordinate(4, 0), path.get(0));
		assertEquals(new Coordinate(0, 0), path.get(path.size() - 1));
		for (Coordinate c : path)
			assertNotEquals(16, grid[c.x][c.y]);
		// Consecutive tiles differ by at most one on each axis, since diagonal steps are allowed.
		for (int i = 1; i < path.size(); i++)
			assertTrue(Math.abs(path.get(i).x - path.get(i - 1).x) <= 1 && Math.abs(path.get(i).y - path.get(i - 1).y) <= 1);
	}

	@Test
	public void anUnreachableGoalLeavesTheCreatureWhereItIs() {
		int[][] grid = new int[3][3];
		// Tile 11 blocks in mode 2, so column 1 walls off (2,2) and the path is the start alone.
		for (int y = 0; y < 3; y++)
			grid[1][y] = 11;
		ArrayList<Coordinate> path = new Pathfinder().FindPath(new Coordinate(0, 0), new Coordinate(2, 2), grid, 3, 3, 2);
		assertEquals(1, path.size());
		assertEquals(new Coordinate(0, 0), path.get(0));
	}

	@Test
	public void aSpellNeedsItsSpellPoints() {
		Hero hero = new Hero(1);
		// Two spell points are not enough for Heal, so the hero's hit points and spell points stay
		// as they were.
		hero.spellPoints = 2;
		hero.hitPoints = 1;
		SpellResult result = Spell.Heal(hero, hero);
		assertFalse(result.wasSpellCast);
		assertEquals(1, hero.hitPoints);
		assertEquals(2, hero.spellPoints);
	}
}
