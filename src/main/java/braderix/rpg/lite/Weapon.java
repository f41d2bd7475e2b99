/*
 * Holds a weapon's damage range and bonus level. The bonus raises the sale price and adds a "+N"
 * prefix to the name.
 */
package braderix.rpg.lite;

public class Weapon extends InventoryItem {

	// Weapons
	public static final String RUSTY_SWORD = "Rusty Sword";
	public static final String DAGGER = "Dagger";
	public static final String STAFF ="Staff";
	public static final String LIGHT_STAFF ="Light Staff";
	public static final String SHORT_SWORD = "Short Sword";
	public static final String LIGHT_AXE = "Light Axe";
	public static final String LONG_SWORD = "Long Sword";
	public static final String AXE = "Axe";
	public static final String TWO_HANDED_SWORD = "Two Handed Sword";
	public static final String BATTLE_AXE = "Battle Axe";
	public static final String CLUB = "Club";
	public static final String MACE = "Mace";
	public static final String HEAVY_MACE = "Heavy Mace";
	public static final String RAT_CLAW = "Rat Claw";
	public static final String FIST = "Fist";
	public static final String BEAR_CLAW = "Bear Claw";
	public static final String BITE = "Bite";
	
    public int maxDamage;
    public int minDamage;
    public int bonus;
    
    /**
     * The base value is doubled once for each bonus point. For example, value 10 with bonus 2 goes
     * 10, then 20, then 40. A zero or negative bonus returns the base value unchanged.
     */
    public int getValue() {

    	int val;
    	if (bonus != 0)
    	{
    		// value doubles for each bonus point
    		val = value;
    		for (int index=1; index <= bonus; index++)
    		{
    			val = val + val;
    		}
    		return val;
    	}
    	else
    	{
    		val = value;
    		return val;
    	}
    }
    
    public Weapon()
    {
        isWeapon = true;
        isUseable = false;
        isArmor = false;
        itemType = ITEM_TYPE_WEAPON;
    }
    
    /**
     * Sets the name, damage range and bonus, plus the same three type flags as the no-argument
     * constructor. It does not set itemType.
     */
    public Weapon(String name, int bonusVal, int min, int max)
    {
        maxDamage = max;
        minDamage = min;
        bonus = bonusVal;
        displayName = name;
        isWeapon = true;
        isUseable = false;
        isArmor = false;
    }
    
    public String toString()
    {
    	// A bonus of 2 on a "Long Sword" gives "+2 Long Sword", and a bonus of 0 gives just the
    	// name.
    	if (bonus == 0)
    		return displayName;
    	else
    		return "+" + Integer.toString(bonus) + " " + displayName;
    }
    
}
