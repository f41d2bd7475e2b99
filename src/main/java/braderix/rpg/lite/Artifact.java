/*
 * A map object at a location that holds an item list, xp and gold amounts, a type code and an
 * icon; isActive starts true.
 */
package braderix.rpg.lite;

import java.util.ArrayList;

public class Artifact
{
	public int mode;
	
	public int id;
	
	public boolean isActive = true;
	
	public static final int TREASURE = 2000;
	
	public Coordinate location;
	
	/**
	 * The constructor creates this list empty, so it is not null after construction.
	 */
	public ArrayList<InventoryItem> items;
	
	public int artifactType;
	
	public int xp;
	
	public int gold;
	
	public int icon;
	
	public Artifact(Coordinate c, int artifact_type, int artifactIcon)
	{
		items = new ArrayList<InventoryItem>();
		
		location = c;
		
		artifactType = artifact_type;
		
		icon = artifactIcon;
	}
}
