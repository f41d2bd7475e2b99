/*
 * Describes spells for lists and resolves each cast in a static method. Every cast first charges
 * its cost through pay. If the caster is short, nothing else happens and the result carries only
 * the refusal text. Otherwise the effect is rolled and described in the returned SpellResult.
 */
package braderix.rpg.lite;

import java.util.ArrayList;
import java.util.Random;

public class Spell {

	/**
	 * Spell point costs, charged in full or not at all.
	 */
	private static final int HEAL_COST = 3;
	private static final int MAGIC_ARROW_COST = 2;
	private static final int PARALYZE_COST = 4;
	private static final int EXIT_COST = 2;
	private static final int QUAKE_COST = 6;
	private static final int BLESS_COST = 3;

	public String displayName;
	public String description;
	public boolean forBattle;
	public boolean forNormal;

	/**
	 * One generator shared by all casts.
	 */
	private static Random rnd = new Random();

	/**
	 * Descriptor for Heal, usable both in battle and outside it; its text states the same range
	 * that Heal rolls.
	 */
	public static Spell getHeal()
	{
		Spell spell = new Spell();
		spell.displayName = "Heal Wounds";
		spell.description = "Heals from 1 to 8 health points plus one for each level of the caster.  Costs " + HEAL_COST + " spell points.";
		spell.forBattle = true;
		spell.forNormal = true;
		return spell;
	}

	@Override
	public String toString()
	{
		return displayName;
	}

	// takes the spell points, or says why the spell could not be cast
	private static boolean pay(Creature caster, int cost, SpellResult result)
	{
		if (caster.spellPoints < cost)
		{
			result.actionDescription = "Not enough spell points.";
			return false;
		}
		// wasSpellCast is set only once the cost is taken, so callers can tell a refusal from a
		// cast.
		caster.spellPoints -= cost;
		result.wasSpellCast = true;
		return true;
	}

	public static SpellResult Heal(Creature caster, Creature target)
	{
		SpellResult result = new SpellResult();
		if (pay(caster, HEAL_COST, result))
		{
			// 1 to 8 plus the caster's level, so a level 3 caster heals 4 to 11.
			int health = rnd.nextInt(8) + 1 + caster.level;
			target.Heal(health);
			result.actionDescription = caster.toString() + " healed " + target.toString() + " " + health + " health points.";
		}
		return result;
	}

	public static SpellResult MagicArrow(Creature caster, Creature target)
	{
		SpellResult result = new SpellResult();
		if (pay(caster, MAGIC_ARROW_COST, result))
		{
			// 1 to 4 plus the caster's level, so level 2 deals 3 to 6 damage.
			int damage = rnd.nextInt(4) + 1 + caster.level;
			target.processDamage(damage);
			result.actionDescription = caster.toString() + ": Magic Arrow, " + damage + " damage to " + target.toString();
		}
		return result;
	}

	public static SpellResult Paralyze(Creature caster, Creature target)
	{
		SpellResult result = new SpellResult();
		if (pay(caster, PARALYZE_COST, result))
		{
			target.setStateDuration(Creature.INCAPACITATED, 3, false);
			result.actionDescription = caster.toString() + " paralyzed " + target.toString() + ".";
		}
		return result;
	}

	/**
	 * Only pays and reports; moving the caster out is left to the caller.
	 */
	public static SpellResult Exit(Creature caster)
	{
		SpellResult result = new SpellResult();
		if (pay(caster, EXIT_COST, result))
			result.actionDescription = caster.toString() + " is carried out of this place.";
		return result;
	}

	public static SpellResult Quake(Creature caster, ArrayList<Creature> targets)
	{
		SpellResult result = new SpellResult();
		if (pay(caster, QUAKE_COST, result))
		{
			result.actionDescription = "The ground shakes:";
			// Each target with hit points above 0 takes its own roll of 1 to 6, independent of
			// level; the others are skipped and not named.
			for (Creature target : targets)
			{
				if (target.hitPoints > 0)
				{
					int damage = rnd.nextInt(6) + 1;
					target.processDamage(damage);
					result.actionDescription += " " + damage + " damage to " + target.toString() + ".";
				}
			}
		}
		return result;
	}

	public static SpellResult Bless(Creature caster)
	{
		SpellResult result = new SpellResult();
		if (pay(caster, BLESS_COST, result))
		{
			// The blessing is set on the caster itself, with duration 5 and power 2.
			caster.setStateDuration(Creature.BLESSED, 5, false);
			caster.setStatePower(Creature.BLESSED, 2);
			result.actionDescription = caster.toString() + " is blessed.";
		}
		return result;
	}
}
