/*
 * Shows the battle result screen, whose one button returns result code 1 to the launching activity
 * and closes this one. onStart and onStop open and close a FlurryAgent analytics session around
 * the visible period.
 */
package braderix.rpg.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;

public class BattleResult extends Activity
{
	/**
	 * Passed to setResult, so the caller receives 1 as its resultCode.
	 */
	protected final int SUCCESS_RESULT = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battleresult);

        final Button btnClose = (Button) findViewById(R.id.btn_return);
        btnClose.setOnClickListener(closeClick);
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
  
    @Override
    public void onStop() 
    {
       	super.onStop();
       	FlurryAgent.onEndSession(this);
    }    
    
    public View.OnClickListener closeClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View arg0)
        {            
            // Sends no data Intent, so the caller gets only the code.
            setResult(SUCCESS_RESULT, null);

            finish();
        }        	
    };
}
