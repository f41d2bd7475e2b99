/*
 * An ArrayAdapter for inventory items. Its getView lets ArrayAdapter build or reuse each row and
 * its text, then recolors the text view with the given id to the public textColor, which is white
 * unless changed.
 */
package braderix.rpg.lite;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class InventoryAdapter<T extends InventoryItem> extends ArrayAdapter<T> {

	public int textColor = Color.WHITE;
	private int textViewResourceId;

	public InventoryAdapter(Context context, int resource, int textViewResourceId, List<T> items)
	{
		super(context, resource, textViewResourceId, items);
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(textViewResourceId)).setTextColor(textColor);
		return row;
	}
}
