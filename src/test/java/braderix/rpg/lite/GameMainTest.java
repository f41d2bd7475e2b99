/*
 * Checks that a freshly created GameMain, run through its lifecycle by Robolectric, shows the main
 * screen with its start and load buttons visible.
 */
package braderix.rpg.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {

	@Test
	public void startShowsTheMainScreen() {
		GameMain game = Robolectric.setupActivity(GameMain.class);
		assertEquals(View.VISIBLE, game.findViewById(R.id.btnStart).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.btnLoad).getVisibility());
	}
}
