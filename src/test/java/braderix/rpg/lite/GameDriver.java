/*
 * A test helper that holds one GameMain started by Robolectric and acts on it by view id. Each
 * action runs on the main thread and then drains the main looper, so the screen reflects it before
 * the next check. Methods that return this can be chained, and game and hero give tests direct
 * access to the state.
 */
package braderix.rpg.lite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Plays GameMain the way a player does: through its screens, buttons, dialogs and the frames it draws. */
final class GameDriver {

	final GameMain game = Robolectric.setupActivity(GameMain.class);

	GameDriver newGame(String name) {
		click(R.id.btnStart);
		((EditText) game.findViewById(R.id.editName)).setText(name);
		click(R.id.btnStartGame);
		return this;
	}

	Hero hero() {
		return game.rpgHero.hero;
	}

	void click(int id) {
		View view = game.findViewById(id);
		// Fails with the resource's entry name when the view is not on the current screen.
		assertNotNull("not on screen: " + game.getResources().getResourceEntryName(id), view);
		view.performClick();
		idle(0);
	}

	void clickItem(ListView list, int position) {
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle(0);
	}

	void idle(long millis) {
		// idleFor advances the paused looper's clock by the given time and runs every task due by
		// then; idle(0) runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** lets time go by: the views' game loops measure it on the wall clock */
	void pass(long millis) {
		try {
			// The real sleep comes first, then the looper clock is advanced by the same amount, so
			// both clocks move together.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		idle(millis);
	}

	/** draws a frame of the view on show, as the screen would */
	void draw(int viewId) {
		View view = game.findViewById(viewId);
		// Draws into an off-screen bitmap the size of the view, so the view must already be laid
		// out with a nonzero width and height.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	void answerAlert(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	void answerAlertYes() {
		answerAlert(DialogInterface.BUTTON_POSITIVE);
	}

	Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	int indexOfMode(int mode) {
		// Returns the index of the first location with that mode, or -1 when none has it.
		for (MapLocation l : game.rpgHero.locations)
			if (l.mode == mode)
				return game.rpgHero.locations.indexOf(l);
		return -1;
	}
}
