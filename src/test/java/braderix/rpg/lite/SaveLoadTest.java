/*
 * Robolectric tests that save a game with the game activity's menu item 1 and then read it back,
 * either by loading it into a second, fresh GameDriver or through BraderixContentProvider. Loading
 * clicks btnLoad and picks the first entry of loadList, so each test depends on its own save
 * coming first in that list. The tests compare hero fields, quest steps, the view shown and a
 * place's viewable tiles between the saved game and the loaded one.
 */
package braderix.rpg.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

	private final GameDriver d = new GameDriver().newGame("Brad");

	private GameDriver saveAndLoadInANewGameMain() {
		shadowOf(d.game).clickMenuItem(1);
		// The second driver is built without newGame, and the load starts from its btnLoad.
		GameDriver again = new GameDriver();
		again.click(R.id.btnLoad);
		again.clickItem((ListView) again.game.findViewById(R.id.loadList), 0);
		return again;
	}

	@Test
	public void aGameSavedOnTheMapIsLoadedAsItWas() {
		// The north step enters the town, and the tavern gives the Dangerous Bear quest at step 1;
		// after leaving, the west step puts the hero at (10, 48), the position expected after
		// loading.
		d.draw(R.id.seafield);
		d.click(R.id.imgTopCenter);
		d.click(R.id.sTownTavern);
		d.click(R.id.sTownLeave);
		d.click(R.id.imgLeftMiddle);
		d.hero().gold = 123;
		d.hero().intelligence = 16;

		GameDriver again = saveAndLoadInANewGameMain();
		assertNotNull(again.game.findViewById(R.id.seafield));
		assertEquals("Brad", again.hero().name);
		assertEquals(new Coordinate(10, 48), again.hero().position);
		assertEquals(123, again.hero().gold);
		// maxSpellPoints is compared with the saved hero's own value rather than a fixed number,
		// after intelligence was set to 16.
		assertEquals(d.hero().maxSpellPoints, again.hero().maxSpellPoints);
		assertEquals(Weapon.SHORT_SWORD, again.hero().rightHand.displayName);
		assertEquals(1, again.game.rpgHero.getQuest("Dangerous Bear").step);
		assertEquals(d.game.rpgHero.travelCount, again.game.rpgHero.travelCount);
	}

	@Test
	public void aGameSavedInAPlaceIsLoadedThere() {
		// With the bear quest completed once it is at step 2, and the loaded cave's first creature
		// group must then be a Bear; one north step takes the hero to (2, 21).
		d.game.rpgHero.quests.add(braderix.rpg.data.HeroQueries.LoadQuest("Dangerous Bear", d.game.getDb()));
		d.game.rpgHero.getQuest("Dangerous Bear").completeStep(d.hero());
		d.game.LoadLocation(d.indexOfMode(7));
		d.click(R.id.imgTopCenter);
		MapLocation cave = d.game.rpgHero.locations.get(d.indexOfMode(7));

		GameDriver again = saveAndLoadInANewGameMain();
		assertNotNull(again.game.findViewById(R.id.cave));
		assertEquals(new Coordinate(2, 21), again.hero().locationPosition);
		assertEquals(2, again.game.rpgHero.getQuest("Dangerous Bear").step);
		assertEquals("Bear", again.game.rpgHero.locCreatures.get(0).creatureType());
		MapLocation loaded = again.game.rpgHero.locations.get(again.indexOfMode(7));
		// isViewable[2][20] must be set after that step, and row 5 must match the saved cave entry
		// by entry.
		assertTrue(loaded.isViewable[2][20]);
		assertArrayEquals(cave.isViewable[5], loaded.isViewable[5]);
	}

	@Test
	public void theContentProviderAnswersWithTheSavedGames() {
		d.hero().gold = 42;
		shadowOf(d.game).clickMenuItem(1);
		// The provider is registered under its AUTHORITY only after the save and is queried
		// through the game's ContentResolver.
		Robolectric.setupContentProvider(BraderixContentProvider.class, BraderixContentProvider.AUTHORITY);
		ContentResolver resolver = d.game.getContentResolver();
		String base = "content://" + BraderixContentProvider.AUTHORITY + "/";

		Cursor games = resolver.query(Uri.parse(base + BraderixContentProvider.GAME_LIST_TABLE), null, null, null, null);
		assertEquals(1, games.getCount());
		games.moveToFirst();
		assertEquals("Brad", games.getString(games.getColumnIndex("heroName")));
		// The listed save's _id is passed as the selection argument of the hero query, which must
		// return the gold of 42.
		String saveId = games.getString(games.getColumnIndex("_id"));

		Cursor hero = resolver.query(Uri.parse(base + BraderixContentProvider.HERO_TABLE), null, null, new String[] { saveId }, null);
		hero.moveToFirst();
		assertEquals(42, hero.getInt(hero.getColumnIndex("gold")));

		// An unknown table such as dragons must throw IllegalArgumentException; if the query
		// returns instead, fail ends the test.
		try {
			resolver.query(Uri.parse(base + "dragons"), null, null, null, null);
			fail("an unknown uri is answered");
		} catch (IllegalArgumentException expected) {
		}
	}
}
