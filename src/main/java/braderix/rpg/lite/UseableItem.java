/*
 * Potions that can be used: static factories build either a strength potion or a heal potion, and
 * Use picks the effect by matching displayName. Power runs from 1 to 3 and sets the price, the
 * effect size and the name prefix that toString adds.
 */
package braderix.rpg.lite;

import java.util.Random;

public class UseableItem extends InventoryItem {

	public static final String STRENGTH_POTION = "Potion of Ogre Strength";
	public static final String HEAL_POTION = "Heal Potion";

	public static int LIGHT = 1;
	public static int MEDIUM = 2;
	public static int HIGH = 3;
	
	public boolean forBattle = false;
	public boolean forNormal = false;

	public int power = 0;
	
	public String description;
	
	/**
	 * Private, so items can only be made through the factories, which fill in name, power, price
	 * and description.
	 */
	private UseableItem()
	{
		isArmor = false;
		isWeapon = false;
		isUseable = true;
		itemType = ITEM_TYPE_USEABLE;
	}
	
	public Action Use(Creature hero) {
		if (this.displayName.equals(HEAL_POTION))
		{
			return Heal(hero);
		}
		else if (this.displayName.equals(STRENGTH_POTION))
		{
			return Strength(hero);
		}
		else
			return new Action("Invalid item for use.");
	}

    public static UseableItem StrengthPotion(int power) {
    	UseableItem potion = new UseableItem();
    	potion.displayName = UseableItem.STRENGTH_POTION;
    	potion.forBattle = true;
    	potion.forNormal = false;
    	// A power outside 1 to 3 becomes 1. The strength price is then 40, 80 or 120.
    	if (power <1 || power >3)
    		power = 1;
    	potion.value = power * 40;
    	potion.power = power;

    	if (power == LIGHT)
    		potion.description = "This potion gives your hero +10 strength for 5 rounds.";
       	else if (power == MEDIUM)
    		potion.description = "This potion gives your hero +10 strength for 10 rounds.";
       	else
    		potion.description = "This potion gives your hero +10 strength for 15 rounds.";

    	return potion;
    }
    
    public static UseableItem HealPotion(int power) {
    	UseableItem potion = new UseableItem();
    	potion.displayName = UseableItem.HEAL_POTION;
    	potion.forBattle = true;
    	potion.forNormal = true;
    	// The same clamp applies here. The heal price is 20, 40 or 60.
    	if (power <1 || power >3)
    		power = 1;
    	potion.value = power * 20;
    	potion.power = power;
    	
    	potion.description = "The Heal Potion heals your hero.  ";
    	if (power == LIGHT)
    		potion.description += "This potion will heal from 1 to 6 health points.";
     	else if (power == MEDIUM)
    		potion.description += "This potino will heal from 6 to 12 health points.";
    	else
    		potion.description += "This potion will heal from 12 to 18 health points.";
    	
    	return potion;
    }
    
    private Action Heal(Creature hero)
    {
    	int health = 0;
    	Random rnd = new Random();
    	// nextInt(n) returns 0 to n-1. So light heals 1 to 6, medium 6 to 12 and high 12 to 18. A
    	// power outside 1 to 3 heals 0.
    	if (power == LIGHT)
    		health = rnd.nextInt(6) + 1;
       	else if (power == MEDIUM)
       		health = rnd.nextInt(7) + 6;
    	else if (power == HIGH)
    		health = rnd.nextInt(7) + 12;

    	hero.Heal(health);
        return new Action("The " + this.toString() + " healed " + Integer.toString(health) + " health points.");
    }

	/**
	 * Lasts 5, 10 or 15 rounds depending on power, and always adds +10 through state 4. The
	 * message shows getStrength after the boost is applied.
	 */
	private Action Strength(Creature c) {
		int duration = 5;
    	if (power == MEDIUM)
    		duration = 10;
    	if (power == HIGH)
    		duration = 15;

    	// state 4 is the strength boost
    	c.setStateDuration(4, duration, true);
		c.setStatePower(4, 10);
		
		return new Action("Strength raised to " + Integer.toString(c.getStrength()) + ".");
	}
    
    /**
     * Adds the power level to the name, for example "Medium Heal Potion". Any other power returns
     * just the name.
     */
    public String toString() {
    	if (power == LIGHT)
    		return "Light " + displayName;
       	if (power == MEDIUM)
    		return "Medium " + displayName;
       	if (power == HIGH)
    		return "High " + displayName;
       	return displayName;
    }
    
}
