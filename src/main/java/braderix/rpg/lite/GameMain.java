package braderix.rpg.lite;

import android.app.Activity;
import android.os.Bundle;

public class GameMain extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
