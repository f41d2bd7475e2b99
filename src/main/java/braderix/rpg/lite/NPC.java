/*
 * Builds a non-player character from the database by display name, filling its icon and its
 * ordered lines of dialog.
 */
package braderix.rpg.lite;

import braderix.rpg.data.HeroSQLiteOpenHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;

public class NPC {

	public String name;
	public int tile;
	public Coordinate location;
	public ArrayList<String> dialogs = new ArrayList<String>();
	public int dialogState = 0;

	// the character with its icon and its dialogs in dialog-state order
	public static NPC Load(String name, SQLiteDatabase db)
	{
		NPC npc = new NPC();
		npc.name = name;
		Cursor c = db.query(HeroSQLiteOpenHelper.NPC_TABLE, null, HeroSQLiteOpenHelper.DISPLAY_NAME + "=?", new String[] { name }, null, null, null);
		// When no row matches, the NPC keeps its name, with tile 0 and no dialogs.
		if (c.moveToFirst())
		{
			npc.tile = c.getInt(c.getColumnIndex(HeroSQLiteOpenHelper.ICON));
			// Dialog rows are matched on the character's row id and sorted by dialog state, so
			// dialogs.get(n) is the line for state n when states run from 0 without gaps.
			Cursor d = db.query(HeroSQLiteOpenHelper.NPC_DIALOG_TABLE, null, HeroSQLiteOpenHelper.NPC_ID + "=?",
					new String[] { c.getString(c.getColumnIndex(BaseColumns._ID)) }, null, null, HeroSQLiteOpenHelper.NPC_DIALOG_STATE);
			while (d.moveToNext())
				npc.dialogs.add(d.getString(d.getColumnIndex(HeroSQLiteOpenHelper.NPC_DIALOG)));
			d.close();
		}
		c.close();
		return npc;
	}
}
