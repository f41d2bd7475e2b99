/*
 * The outcome of one attack: the attacker, plus lists of damages, weapons, defenders, to-hit
 * values and rolls.
 */
package braderix.rpg.lite;

import java.util.ArrayList;

class AttackResult
{
    Creature attacker;
    ArrayList<Integer> damages;
    ArrayList<Weapon> weapons;
    ArrayList<Creature> defenders;
    ArrayList<Integer> toHits;
    ArrayList<Integer> rolls;
    
    /**
     * Battle adds up every entry of damages to get one total hit.
     */
    AttackResult()
    {
            damages = new ArrayList<Integer>();
            weapons = new ArrayList<Weapon>();
            defenders = new ArrayList<Creature>();
            toHits = new ArrayList<Integer>();
            rolls = new ArrayList<Integer>();
    }
}
