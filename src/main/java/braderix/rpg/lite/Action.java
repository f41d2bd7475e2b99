/*
 * A battle log message with its text color, white unless given, and whether it used up the actor's
 * turn.
 */
package braderix.rpg.lite;

import android.graphics.Color;

public class Action
{
	public Action(String msg)
	{
		message = msg;
	}
	
	public Action(String msg, int c)
	{
		message = msg;
		color = c;
	}
	
	public String message;
	public int color = Color.WHITE;
	public boolean turnTaken = true;
}
