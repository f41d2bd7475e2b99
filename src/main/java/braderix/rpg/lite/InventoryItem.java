/*
 * Base data of anything the hero carries: a shown name, a gold value, a type code and type flags.
 */
package braderix.rpg.lite;

public class InventoryItem {

	public static final int ITEM_TYPE_WEAPON = 1;
	public static final int ITEM_TYPE_ARMOR = 2;
	public static final int ITEM_TYPE_USEABLE = 3;

	public String displayName;
	public int value;
	public int itemType;
	public boolean isWeapon;
	public boolean isArmor;
	public boolean isUseable;

	public int getValue()
	{
		return value;
	}
}
