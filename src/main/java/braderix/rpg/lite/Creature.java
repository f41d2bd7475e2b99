/*
 * Models a combatant: it rolls its stats from per-type min/max ranges, tracks timed states,
 * equipped armor and hand items, and resolves attacks. GetGroup fetches a template for each member
 * from the database, picks a level from the hero's level, then calls setInitialValues, which must
 * run after the level and all ranges are set. Armor class, to-hit bonus and speed are recomputed
 * on every call from base stats plus state powers, so STRENGTH and BLESSED states take effect at
 * once. attack only records outcomes in an AttackResult and leaves the enemy's hit points
 * unchanged; processDamage applies damage.
 */
package braderix.rpg.lite;

import braderix.rpg.data.HeroQueries;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Creature {
	/**
	 * Codes stored in CreatureState.state. INCAPACITATED halves armor class, and BLESSED adds its
	 * power to armor class and to the to-hit bonus.
	 */
	public static final int NORMAL = 1;
	public static final int INCAPACITATED =2;
	public static final int BLESSED = 3;
	
	/**
	 * These also work as state codes: a STRENGTH state adds its power in getStrength. Hero's
	 * level-up screen uses 4 to 7 to record which attribute was raised.
	 */
	public static final int STRENGTH = 4;
	public static final int INTELLIGENCE = 5;
	public static final int DEXTERITY = 6;
	public static final int CONSTITUTION = 7;
	
	public static final String ORC = "Orc";
	public static final String GOBLIN = "Goblin";
	public static final String GOBLIN_SOLDIER = "Goblin Soldier";
	public static final String GOBLIN_WIZARD = "Goblin Wizard";
	public static final String KOBOLD = "Kobold";
	public static final String KOBOLD_SOLDIER = "Kobold Soldier";
	public static final String ETTIN = "Ettin";
	public static final String GIANT = "Giant";
	public static final String BEAR = "Bear";
	public static final String GIANT_SPIDER =  "Giant Spider";
	public static final String TOWN_WOMAN = "Woman";
	public static final String TOWN_MAN = "Man";
	public static final String EVIL_WIZARD = "Evil Wizard";
	public static final String GIANT_RAT = "Giant Rat";
	public static final String GREEN_DRAGON_SMALL = "Small Green Dragon";
	public static final String SKELETON = "Skeleton";
	public static final String SKELETON_WARRIOR = "Skeleton Warrior";
	public static final String THIEF = "Thief";
	
	
	
	/**
	 * nextInt(3) gives 0..2, so the group holds 2 to 4 creatures.
	 */
	public static CreatureGroup GetGroup(int heroLevel, Coordinate coord, String creatureType, SQLiteDatabase db)
	{
		Random rnd = new Random();
		int cCount = rnd.nextInt(3) +2; // 2,3 or 4 creatures in group
		return GetGroup(heroLevel, coord, creatureType, db, cCount);
	}

	/**
	 * Each member is a separate Creature from HeroQueries.GetCreature, so members roll their stats
	 * independently. A cCount of zero or less yields an empty group.
	 */
	public static CreatureGroup GetGroup(int heroLevel, Coordinate coord, String creatureType, SQLiteDatabase db, int cCount)
	{
		CreatureGroup group = new CreatureGroup(coord);
		
		 
		for (int count = 0; count<cCount; count++)
		{
			Creature c =  HeroQueries.GetCreature(db, creatureType);
			// The level is about half the hero's level, capped at the type's maxLevel. Hero level
			// 1 gives round(0.75)=1, level 3 gives round(1.75)=2, and level 4 gives round(2.25)=2.
			int mLevel = (int) Math.round((heroLevel+.5)/2);
			if (mLevel > c.maxLevel)
				c.level = c.maxLevel;
			else
				c.level = mLevel;
			
			// This must follow the level assignment because hit points are rolled once per level.
			c.setInitialValues();
			group.creaturesInGroup.add(c);
		}
		
		return group;
	}

	
	/**
	 * The reward scales with level: a base of 14 at level 3 yields 42.
	 */
	public int getXPToKill()
	{
		return xpToKill * level;
	}
	public boolean evil = true;
	public int gpToKill;
	public int maxGP;
	public int xpToKill;
	public int experience = 0;
	public String displayName;
	public InventoryItem leftHand;
	public InventoryItem rightHand;
	
	public int hitPoints;
	public int strength;
	public int intelligence;
	public int dexterity;
	public int constitution;
	
	public int level;
	
	public Coordinate position;
	public Coordinate locationPosition;
	
	/**
	 * Timed effects. Entries added through setStateDuration keep one entry per state code. The
	 * lookups below return the first match.
	 */
	public ArrayList<CreatureState> states = new ArrayList<CreatureState>();
	/**
	 * Subclasses share this generator for their own rolls.
	 */
	protected Random rnd = new Random();
	
	
	public boolean hasState(int check)
	{
		boolean found = false;
		for (CreatureState i : states)
		{
			if (i.state == check) 
			{
				found =  true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Returns 0 when the state is absent, so callers can add the result without checking first.
	 */
	public int getStatePower(int check)
	{
		int power = 0;
		for (CreatureState i : states)
		{
			if (i.state == check) 
			{
				power = i.power;
				break;
			}
		}
		return power;
	}
	public int getStateDuration(int stateType)
	{
		int duration = 0;
		for (CreatureState i : states)
		{
			if (i.state == stateType) 
			{
				duration = i.duration;
				break;
			}
		}
		return duration;
	}
	/**
	 * Each duration drops by one, and a state is dropped when it reaches exactly 0. Removals are
	 * collected first because removing from the list while iterating it would throw
	 * ConcurrentModificationException.
	 */
	public void advanceStateDuration()
	{
		ArrayList<CreatureState> toRemove = new ArrayList<CreatureState>();
		for (CreatureState i : states)
		{
			i.duration--;
			
			if (i.duration == 0)
				toRemove.add(i);
		}
		
		for (CreatureState cs: toRemove)
		{
			states.remove(cs);
		}
	}
	
	/**
	 * When the state is absent, this creates it with power 0. Otherwise it extends or replaces the
	 * remaining duration: 3 left plus 2 gives 5 with addToExisting and 2 without it. The entry is
	 * returned so the caller can set its power.
	 */
	public CreatureState setStateDuration(int stateType, int duration, boolean addToExisting)
	{
		CreatureState curState = null;
		for (CreatureState i : states)
		{
			if (i.state == stateType) 
			{
				curState = i;
			}
		}
		
		CreatureState resultState;
		if (curState == null)
		{
			CreatureState newState = new CreatureState();
			newState.state = stateType;
			newState.duration = duration;
			states.add(newState);
			resultState = newState;
		}
		else
		{
			if (addToExisting)
				curState.duration  += duration;
			else
				curState.duration = duration;
			resultState = curState;
		}
		
		return resultState;
	}
	/**
	 * This only updates an existing state and returns false otherwise. When applying a new effect,
	 * call setStateDuration first.
	 */
	public boolean setStatePower(int stateType, int power)
	{
		boolean set = false;
		
		CreatureState curState = null;
		for (CreatureState i : states)
		{
			if (i.state == stateType) 
			{
				curState = i;
			}
		}
		
		if (curState == null)
		{
						
			set = false;
		}
		else
		{
			curState.power = power;
			set = true;
		}
		
		return set;
	}
	public Armor getChest()
	{
		for (Armor armor : equippedArmor)
		{
			if (armor.bodyPart == Armor.BodyPart.CHEST)
				return armor;
		}
		
		return null;
	}
	public Armor getHead()
	{
		for (Armor armor : equippedArmor)
		{
			if (armor.bodyPart == Armor.BodyPart.HEAD)
				return armor;
		}
		
		return null;
	}
	public Armor getLegs()
	{
		for (Armor armor : equippedArmor)
		{
			if (armor.bodyPart == Armor.BodyPart.LEGS)
				return armor;
		}
		
		return null;
	}
	
	// Values for spawning enemies
	public int maxLevel;
	public int minHPPerLevel;
	public int maxHPPerLevel;
	public int minStrength;
	public int maxStrength;
	public int minIntelligence;
	public int maxIntelligence;
	public int minDexterity;
	public int maxDexterity;	
	public int minConstitution;
	public int maxConstitution;
	public int weaponMax;
	public int weaponMin;
	public int maxHitPoints;
	
	public ArrayList<InventoryItem> items = new ArrayList<InventoryItem>();
	public ArrayList<Spell> knownSpells = new ArrayList<Spell>();
	public ArrayList<Armor> equippedArmor = new ArrayList<Armor>();
	
	public int tileNumber;
	public int armorPoints;
	public int spellPoints;
	public int maxSpellPoints;
	
	/**
	 * Precondition: level and every min/max pair are set, with each max at least its min, because
	 * Random.nextInt throws on a bound below 1. Each roll is inclusive: 2..5 HP per level at level
	 * 2 adds two rolls, 4 to 10 in total. Hit points are added to the current value, so a fresh
	 * object starting at 0 gets just the roll. gpToKill falls in 0..maxGP.
	 */
	public void setInitialValues()
	{
		for (int index = 1; index <= level; index++)
		{
			hitPoints += rnd.nextInt(maxHPPerLevel - minHPPerLevel + 1) + minHPPerLevel;
		}
		maxHitPoints = hitPoints;
		
		strength = rnd.nextInt(maxStrength - minStrength + 1) + minStrength;
		intelligence = rnd.nextInt(maxIntelligence - minIntelligence + 1) + minIntelligence;
		dexterity = rnd.nextInt(maxDexterity - minDexterity + 1) + minDexterity;
		constitution = rnd.nextInt(maxConstitution - minConstitution + 1) + minConstitution;
		gpToKill = rnd.nextInt(maxGP + 1);
	}
	
	public int getStrength()
	{
		int st = strength;
		if (hasState(STRENGTH))
		{
			st += getStatePower(STRENGTH);
		}
		return st;
	}
	/**
	 * Example: dexterity 15 gives +6, strength 10 and intelligence 10 add nothing, and one armor
	 * of 5 points with bonus 1 adds 6, so the total is 12. Incapacitated halves that to 6 by
	 * integer division.
	 */
	public int getArmorClass()
	{
		int ac = 0;
		// if active defense points -> +2 for each point over 12, -2 for each point under 8.
		if (dexterity > 12)
			ac += (dexterity - 12 ) * 2;
		if (dexterity < 8)
			ac -= (8 - dexterity) * 2;
		
		// This uses the state-boosted strength, so a STRENGTH effect raises armor class too.
		int st = getStrength();
		
		if (st > 14)
			ac += st - 14;
		if (st < 9)
			ac -= (9 - st);
		if (intelligence > 13)
			ac += intelligence - 13;
		if (intelligence < 8)
			ac -= (8 - intelligence);
		
		// add equipped armor points
		for (Armor a : equippedArmor)
		{
			ac += a.armorPoints + a.bonus;
			
		}
		
		// add temp bonus from spells
		ac += getStatePower(BLESSED);
				
		// If creature is incapacitated, halve armor class
		if (hasState(INCAPACITATED))
			ac = ac/2;
		
		return ac;
	}


	/**
	 * Only inspects equippedArmor and never changes it.
	 */
	public Armor tryEquipArmor(Armor newArmor)
	{
		// this method is called to try to equip armor for a particular body part.
		// it will determine if armor is already equipped, and if so, return it.
		// otherwise it will return null
		Armor result = null;
		for (Armor armor : equippedArmor)
		{
			if (armor.bodyPart == newArmor.bodyPart)
			{
				result = armor;
				break;
			}
		}
		return result;
	}
	
	/**
	 * The previous right-hand item goes back into items before the new weapon is taken out of
	 * items. The weapon must already be in items, because indexOf would give -1 and remove(-1)
	 * throws.
	 */
	public void equipWeapon(Weapon weapon, boolean forRightHand)
	{
		if (rightHand != null)
		{
			items.add(rightHand);
		}
		int position = items.indexOf(weapon);
		items.remove(position);
		rightHand = weapon;
		
	}

	/**
	 * The displaced armor moves into items, and newArmor is added to equippedArmor as given.
	 */
	public void equipArmor(Armor newArmor) {
		// remove armor if already wearing armor in that spot
		Armor removeMe =null;
		for (Armor armor : equippedArmor)
		{
			if (armor.bodyPart == newArmor.bodyPart)
			{
				removeMe = armor;
			}
		}
		if (removeMe != null)
		{
			equippedArmor.remove(removeMe);
			items.add(removeMe);
		}
		equippedArmor.add(newArmor);
	}
	
	/**
	 * The left hand swings first, then the right. Each swing appends to the result's parallel
	 * lists, so a creature with no weapon in either hand returns empty lists.
	 */
	public AttackResult attack(Creature enemy) {
		AttackResult result = new AttackResult();
		result.attacker = this;
		if (leftHand != null && leftHand.isWeapon)
		{
			attackWithWeapon(enemy, (Weapon) leftHand, result);
			
		}
		
		if (rightHand != null  && rightHand.isWeapon)
		{
			attackWithWeapon(enemy, (Weapon) rightHand, result);
			
		}

		return result;
	}




	/**
	 * Appends one entry to each of defenders, weapons, toHits, rolls and damages, so index i in
	 * every list describes the same swing. A miss records damage 0.
	 */
	private void attackWithWeapon(Creature enemy, Weapon weapon,
			AttackResult result) {
		result.defenders.add(enemy);
		result.weapons.add(weapon);
		int damage = 0;
		
		// Target number: enemy armor class 10 and attack bonus 5 give 55, so rolls 55..99 hit, 45
		// out of 99.
		int toHit = enemy.getArmorClass() + 50;		
		int toHitBonus = getAttackPoints(weapon);
		toHit -= toHitBonus;
		result.toHits.add(toHit);
			
		int roll = rnd.nextInt(99) + 1; // 1-99
		result.rolls.add(roll);
		
		
		int st = getStrength();
		if (roll >= toHit)
		{
			// if we get hit!
			if (weapon == null)
			{
				damage = 1;
			}
			else
			{
				damage = rnd.nextInt(weapon.maxDamage - weapon.minDamage + 1) + weapon.minDamage + weapon.bonus;
			}
			
			if (st > 13) damage += st - 13;
							
			// Only non-evil attackers, such as Hero, get criticals, on rolls 96..99.
			if (roll > 95 && !evil)
			{
				damage *= 2; // critical hit
			}
		}
		
		result.damages.add(damage);
	}

	

	/**
	 * Higher values lower the roll needed in attackWithWeapon. Dexterity 15 gives +6, dexterity 7
	 * gives -4, strength 16 adds 2 and intelligence 15 adds 1. Non-evil attackers also add their
	 * level.
	 */
	public int getAttackPoints(Weapon w)
	{
		// if active defense points -> +2 for each point over 12, -2 for each point under 9.
		int toHitBonus = 0;
		if (dexterity > 12)
			toHitBonus += (dexterity - 12 ) * 2;
					
		if (dexterity < 9)
			toHitBonus += (dexterity - 9) * 2;
		
		// -1 for each strength under 8, +1 for each over 14
		int st = getStrength();
		if (st > 14)
			toHitBonus += st - 14;
		if (st < 8)
			toHitBonus -= 8 - st;
		if (intelligence > 14)
			toHitBonus += intelligence - 14;
		if (intelligence < 8)
			toHitBonus -= 8 - intelligence;

		if (w != null)
			toHitBonus += w.bonus;
		
		if (!evil)
			toHitBonus += level;
		
		// 3 is the BLESSED code, so a blessing improves to-hit as well as armor class.
		toHitBonus += getStatePower(3);
		
		return toHitBonus;
	}


	/**
	 * Uses the same formula as a hit in attackWithWeapon, without critical doubling. Strength 16
	 * with a 1..4 weapon of bonus 1 gives a minimum of 5 and a maximum of 8. Unarmed at strength
	 * 15 gives 3.
	 */
	public int getMinDamage(Weapon w) {
		int st = getStrength();
		int damage;
		
		if (st > 13) 
		{
			if (w == null)
				damage = st + 1 - 13;
			else
				damage = w.minDamage + st - 13 +  w.bonus;
		}
		else
		{
			if (w == null)
				damage = 1;
			else
				damage = w.minDamage + w.bonus;
		}
		
		
		return damage;
	}
	public int getMaxDamage(Weapon w) {
		int st = getStrength();
		int damage;
		
		if (st > 13) 
		{
			if (w == null)
				damage =  st+ 1 - 13;
			else
				damage = w.maxDamage + st - 13 + w.bonus;
		}
		else
		{
			if (w == null)
				damage =  1;
			else
				damage = w.maxDamage + w.bonus;
		}
		
		
		return damage;
	}
	
	/**
	 * There is no floor at zero, so hit points can go negative. CreatureGroup.isDefeated treats 0
	 * or less as down.
	 */
	public void processDamage(int damage)
	{
		hitPoints -= damage;
	}

	public void setBattlePosition(Coordinate pos)
	{
		battlePosition = pos;
	}
	
	public Coordinate getBattlePosition()
	{
		return battlePosition;
	}
	
	public Coordinate battlePosition;
	
	/**
	 * Dexterity counts double: dexterity 12, strength 10 and intelligence 11 give 24 + 21/2 = 34.
	 */
	public int getSpeed() {
		int speed = ( dexterity  *2 ) + (getStrength() + intelligence) / 2;
		
		return speed;
	}

	/**
	 * Healing is capped at maxHitPoints: a creature at 8 of 10 healed by 5 ends at 10.
	 */
	public void Heal(int points) {
		
		if ( hitPoints  + points > maxHitPoints)
			hitPoints = maxHitPoints;
		else
			hitPoints += points;
		
	}
	
	@Override
	public String toString()
	{
		return "".equals(displayName) ? "Creature" : displayName;
	}

	/**
	 * Mode 3 returns battle spells. Mode 2 returns normal-use spells, leaving out the spell named
	 * Exit when location is 2. Any other mode gives an empty list.
	 */
	public ArrayList<Spell> getSpells(int mode, int location) {
		ArrayList<Spell> result = new ArrayList<Spell>();
		for(Spell spell : knownSpells) {
			if (mode==3 && spell.forBattle) 
				result.add(spell);
			else if (mode==2 && spell.forNormal) 
				if ("Exit".equals(spell.displayName))
				{
					if (location != 2)
						result.add(spell);
				}
				else
					result.add(spell);
		}
			
		return result;
	}

	/**
	 * Relies on isUseable matching the real type, because each flagged item is cast to
	 * UseableItem.
	 */
	public List<UseableItem> getUseableItems(int mMode) {
		
		ArrayList<UseableItem> val = new ArrayList<UseableItem>();
		for (InventoryItem item : items)
		{
			if (item.isUseable)
			{
				val.add((UseableItem) item);
			}
		}
		return val;
	}
	
	
}
