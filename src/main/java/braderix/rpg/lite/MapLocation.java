/*
 * A place on the world map that can be entered, with its id, screen mode, parent mode, icon, map
 * position, visibility grid, encounters and artifacts.
 */
package braderix.rpg.lite;

import java.util.ArrayList;

public class MapLocation {

	public int id;
	public int mode;
	public int parent;
	public int icon;
	public Coordinate position;
	public boolean[][] isViewable;
	public String encounters;
	public ArrayList<Artifact> artifacts;

	@Override
	public String toString()
	{
		// Modes not listed, including 2, fall back to the town's name.
		switch (mode)
		{
		case 4: return "Seafield";
		case 7: return "Bear Cave";
		case 10: return "Ruins";
		case 12: return "Passage to Athenos";
		case 13: return "Athenos";
		case 14: return "Wizard Tower";
		case 15: return "Tower Level 2";
		case 16: return "Tower Level 3";
		case 17: return "Tower Level 4";
		case 22: return "Goblin Caves";
		case 23: return "Goblin Caves Level 2";
		case 24: return "Goblin Caves Level 3";
		default: return "Seafield";
		}
	}
}
