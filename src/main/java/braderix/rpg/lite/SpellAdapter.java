/*
 * Shows spells in a list row layout, each by its display name through toString.
 */
package braderix.rpg.lite;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SpellAdapter extends ArrayAdapter<Spell> {

	public SpellAdapter(Context context, int resource, int textViewResourceId, List<Spell> spells)
	{
		super(context, resource, textViewResourceId, spells);
	}
}
