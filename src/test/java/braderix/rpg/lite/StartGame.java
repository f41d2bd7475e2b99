/*
 * Launches GameMain with Robolectric and prints every visible TextView's text, one bracketed line
 * each, walking the view tree depth first from the decor view.
 */
package braderix.rpg.lite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: launches GameMain in its host and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		GameMain game = Robolectric.setupActivity(GameMain.class);
		System.out.println("GameMain is showing:");
		print(game.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Button labels print as well, since buttons are TextViews; only the TextView check looks
		// at visibility.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			System.out.println("  [" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
