/*
 * Robolectric tests of the town, store, tavern, home and hero screens, each run on a fresh driver
 * with a new hero named Brad. enterTown draws the map and steps north, which must set the mode to
 * 4. The tests then click the screens' buttons and check gold, items, quests and level against
 * worked values.
 */
package braderix.rpg.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import braderix.rpg.data.HeroQueries;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TownTest {

	private final GameDriver d = new GameDriver().newGame("Brad");

	private void enterTown() {
		d.draw(R.id.seafield);
		d.click(R.id.imgTopCenter);
		assertEquals(4, d.game.mode);
	}

	@Test
	public void theStoreSellsForGoldAndBuysBack() {
		// The first stock item, a dagger, costs 20, so 100 gold drops to 80; selling it back gives
		// 10, leaving 90 gold and an empty items list.
		enterTown();
		d.hero().gold = 100;
		d.click(R.id.sTownStore);
		d.clickItem((ListView) d.game.findViewById(R.id.store_list), 0);
		assertEquals(80, d.hero().gold);
		assertEquals(Weapon.DAGGER, d.hero().items.get(0).displayName);

		d.clickItem((ListView) d.game.findViewById(R.id.store_sell_list), 0);
		assertEquals(90, d.hero().gold);
		assertTrue(d.hero().items.isEmpty());

		// With 10 gold the 20-gold dagger is refused, and gold and items stay unchanged.
		d.hero().gold = 10;
		d.clickItem((ListView) d.game.findViewById(R.id.store_list), 0);
		assertEquals("the hero cannot buy what he cannot pay", 10, d.hero().gold);
		assertTrue(d.hero().items.isEmpty());

		d.click(R.id.store_close);
		assertNotNull(d.game.findViewById(R.id.sTownTavern));
	}

	@Test
	public void theAthenosBlacksmithOpensHisStore() {
		// Passage to Athenos is set to step 8 by hand; in the Athenos location, mode 13, the north
		// step from (3, 5) opens a store with two items, the +1 Long Sword first.
		Quest athenos = HeroQueries.LoadQuest("Passage to Athenos", d.game.getDb());
		athenos.step = 8;
		d.game.rpgHero.quests.add(athenos);
		d.game.LoadLocation(d.indexOfMode(13));
		d.hero().locationPosition = new Coordinate(3, 5);
		d.click(R.id.imgTopCenter);
		ListView stock = (ListView) d.game.findViewById(R.id.store_list);
		assertEquals(2, stock.getAdapter().getCount());
		assertEquals("+1 Long Sword (240 gold)", stock.getAdapter().getItem(0));

		// Closing the store returns to the athenos view with the hero still at (3, 5), so the
		// north step did not move him.
		d.click(R.id.store_close);
		assertNotNull(d.game.findViewById(R.id.athenos));
		assertEquals(new Coordinate(3, 5), d.hero().locationPosition);
	}

	@Test
	public void theBearQuestIsGivenInTownAndRewardedWhenReported() {
		enterTown();
		d.click(R.id.sTownTavern);
		Quest bear = d.game.rpgHero.getQuest("Dangerous Bear");
		assertEquals(1, bear.step);
		assertEquals(bear.introductions.get(0), message());

		// the cave: the den found, the bear killed
		bear.completeStep(d.hero());
		bear.completeStep(d.hero());
		// Experience is read after the two completed steps, so the check measures only the
		// report's reward: 20 gold and 20 experience, shown as finishText entry 3.
		int experience = d.hero().experience;
		d.click(R.id.sTownTavern);
		assertEquals(bear.finishText.get(3), message());
		assertEquals(20, d.hero().gold);
		assertEquals(experience + 20, d.hero().experience);
		assertTrue(bear.isComplete());

		// A further tavern visit after the bear quest is complete gives The Ruins at step 0.
		d.click(R.id.sTownTavern);
		assertEquals(0, d.game.rpgHero.getQuest("The Ruins").step);
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void restingWithEnoughExperienceRaisesALevel() {
		enterTown();
		// One point above LevelExp[2] is enough for level 2 when resting at home; strength is the
		// raised attribute, and hit points refill to the maximum.
		d.hero().experience = Hero.LevelExp[2] + 1;
		int strength = d.hero().strength;
		d.click(R.id.sTownHome);
		d.click(R.id.rbRaiseStrength);
		d.click(R.id.raiseAttributeSave);
		assertEquals(2, d.hero().level);
		assertEquals(strength + 1, d.hero().strength);
		assertEquals(d.hero().maxHitPoints, d.hero().hitPoints);
		assertNotNull(d.game.findViewById(R.id.sTownHome));
	}

	@Test
	public void theHeroViewListsTheInventoryAndEquipsAWeapon() {
		// With a long sword as the only inventory item, clicking it moves the sword into the right
		// hand and puts the replaced short sword into items.
		d.hero().items.add(HeroQueries.GetWeapon(d.game.getDb(), Weapon.LONG_SWORD));
		d.click(R.id.heroViewIcon);
		ListView inventory = (ListView) d.game.findViewById(R.id.hero_viewInventory);
		assertEquals(1, inventory.getAdapter().getCount());
		d.clickItem(inventory, 0);
		assertEquals(Weapon.LONG_SWORD, d.hero().rightHand.displayName);
		assertEquals(Weapon.SHORT_SWORD, d.hero().items.get(0).displayName);
		assertEquals("Weapon: Long Sword", d.text(R.id.hero_viewLeft));

		d.click(R.id.hero_viewClose);
		assertNotNull(d.game.findViewById(R.id.seafield));
	}
}
