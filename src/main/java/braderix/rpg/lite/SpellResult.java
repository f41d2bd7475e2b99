/*
 * Outcome of one cast: whether points were spent, and the text to show.
 */
package braderix.rpg.lite;

public class SpellResult {

	public boolean wasSpellCast = false;
	public String actionDescription = "";
}
