/*
 * An inventory armor item that fits one body part and has armor points, plus a bonus that raises
 * its value and adds a "+N" prefix to its name.
 */
package braderix.rpg.lite;

public class Armor extends InventoryItem
{	
	public static enum BodyPart {HEAD, FACE, ARMS, CHEST, LEFT_HAND, RIGHT_HAND, BELT, LEGS, FEET, NONE};
	
	public int bonus;
	
	public BodyPart bodyPart;
	
	public int armorPoints;
	
	public static final String PANTS = "Pants";
	public static final String SHIRT = "Shirt";
	public static final String STUDDED_LEATHER_ARMOR = "Studded Leather Armor";
	public static final String LEATHER_ARMOR = "Leather Armor";
	public static final String SCALE_ARMOR = "Scale Armor";
	public static final String CHAIN_MAIL = "Chain Mail";
	public static final String PLATE_ARMOR = "Plate Armor";
	
	/**
	 * Doubles the base value once per bonus point: value 10 with bonus 2 becomes 20, then 40. A
	 * zero or negative bonus runs the loop zero times, so the base value comes back unchanged.
	 */
	@Override
	public int getValue()
	{
		int val;
		
		if (this.bonus != 0)
		{
			val = this.value;
			
			for (int index = 1; index <= this.bonus; index++)
			{
				val += val;
			}
			
			return val;
		}
		else
		{
			val = this.value;
			
			return val;
		}
	}
	
	public Armor()
	{
		this.isArmor = true;
		this.isUseable = false;
		this.isWeapon = false;
		this.itemType = InventoryItem.ITEM_TYPE_ARMOR;
	}
	
	@Override
	public String toString()
	{
		if (this.bonus == 0)
		{
			return displayName;
		}
		else
		{
			return "+" + Integer.toString(this.bonus) + " " + this.displayName;
		}
	}
}
