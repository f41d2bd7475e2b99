/*
 * Runs a turn-based fight on a grid between a hero list and an enemy list. The constructor
 * scatters the creatures over cells and builds battleOrder sorted by speed; creatureTurn indexes
 * into it and wraps around. Each of the three battleRound overloads acts for the creature at
 * creatureTurn: the no-argument one runs the enemy AI, one casts a named spell, and one attacks or
 * moves to a chosen cell. Dead creatures leave battleOrder right after an attack or spell, or
 * later through checkBattleState, and creatureTurn resets to 0 whenever it runs past the end.
 */
package braderix.rpg.lite;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;

public class Battle
{		
	int heroAction;
	int heroDirection;
	
	/**
	 * Index into battleOrder of the creature that acts next; every path that shrinks battleOrder
	 * resets it to 0 if it now points past the last index.
	 */
	private int creatureTurn;
	
	public int battleResult = 0;
	
	/**
	 * Everyone still fighting, fastest first; creatures that reach 0 hit points are removed from
	 * this list but stay in good and bad.
	 */
	public ArrayList<Creature> battleOrder = new ArrayList<Creature>(); 

	/**
	 * Holds results of AI attacks and moves and of hero attacks; hero moves, spells and
	 * incapacitated turns are returned but never added here.
	 */
	public ArrayList<Action> actions = new ArrayList<Action>();
	
	/**
	 * Starts at BATTLE_START (0), and the constructor sets it to BATTLE_ONGOING.
	 */
	public int battleStatus = 0;
	
	public static final int BATTLE_START = 0;
	public static final int BATTLE_ONGOING = 1;
	public static final int BATTLE_OVER = 2;
	public static final int BATTLE_RESULTS = 3;
	
	public static final int HERO_WON = 1;
	public static final int HERO_LOST = 2;
	
	public static final int NORTH = 1;
	public static final int EAST = 2;
	public static final int SOUTH = 3;
	public static final int WEST = 4;

	public static final int MOVE = 2;
	public static final int ATTACK = 1;
	public static final int PASS = 3;
	
	/**
	 * These are the caller's own list objects, not copies, and good.get(0) serves as the single
	 * hero everywhere in this class.
	 */
	public ArrayList<Creature> good;
	public ArrayList<Creature> bad;
	
	/**
	 * Gives every enemy a free cell, then builds battleOrder from all heroes plus the living
	 * enemies; dead enemies still get a position but never get a turn.
	 */
	public Battle(ArrayList<Creature> heroes, ArrayList<Creature> enemies, int x, int y)
	{
		good = heroes;
		bad = enemies;
		
		Coordinate c;
		boolean found;
		
		ArrayList<Coordinate> used;
		
		Random rnd = new Random();
		
		// The hero's column is 1..5 and its row is y-6..y-2, so with y = 12 the hero lands
		// somewhere in rows 6 to 10.
		good.get(0).setBattlePosition(new Coordinate(rnd.nextInt(5) + 1, rnd.nextInt(5) + (y - 6)));
		
		used = new ArrayList<Coordinate>();
		
		//There is only one hero
		for (Creature b : bad)
		{
				found = false;
				
				c = new Coordinate(rnd.nextInt(5) + 1, rnd.nextInt(5));
				
				//Make sure the creatures are not stacked
				while (!found)
				{
					// Each new cell starts out counted as free, and the flag is cleared if the
					// cell matches any used cell or the hero's cell; enemies land in columns 1..5
					// and rows 0..4.
					found = true;
					
					c = new Coordinate(rnd.nextInt(5) + 1, rnd.nextInt(5));
					
					for (Coordinate old : used)
					{
						if (old.equals(c))
						{
							found = false;
						}
					}
					
					//Make sure the enemy doesn't share a spot with the hero
					if (c.equals(good.get(0).battlePosition))
					{
						found = false;
					}
				}
				
				b.setBattlePosition(c);
				// Recording the cell keeps later enemies from drawing it again.
				used.add(c);
		}
		
		for (Creature g : good)
		{
			this.battleOrder.add(g);
		}
		
		for (Creature b : bad)
		{
			//Only add living enemies
			if (b.hitPoints > 0)
			{
				this.battleOrder.add(b);
			}
		}
		
		// Sorts by descending speed; Collections.sort is stable, so creatures with equal speed
		// keep insertion order, with heroes ahead of enemies.
		Collections.sort(this.battleOrder, new CreatureBattleOrderComparer());
		
		creatureTurn = 0;
		
		battleStatus = BATTLE_ONGOING;
	}
	
	/**
	 * True when the creature at creatureTurn is in good; indexOf matches by equals.
	 */
	public boolean isHeroNext()
	{
		Creature activeCreature = this.battleOrder.get(creatureTurn);
		
		return good.indexOf(activeCreature) != -1;
	}
	
	private void nextCreatureTurn()
	{
		// Wraps back to 0 after the last creature, so with three creatures the index runs 0, 1, 2,
		// 0.
		if (creatureTurn < this.battleOrder.size() - 1)
		{
			creatureTurn++;
		}
		else
		{
			creatureTurn = 0;
		}
	}
	
	/**
	 * The AI turn for the creature at creatureTurn: it always targets good.get(0), attacks when
	 * the target is within one cell on both axes, and otherwise steps one cell toward it.
	 */
	public Action battleRound()
	{
		//The creature being attacked
    	Creature defender;
    	//The active enemy
    	Creature active = this.battleOrder.get(creatureTurn);
    	
    	//The default target is the hero
    	defender = good.get(0);
		
		// The pointer moves before anything else, and the acting creature is already held in
		// active, so the turn counts even when this round only reports a state.
		this.nextCreatureTurn();
	
		Action result;
		//State 2: incapacitated
    	if (active.hasState(2))
		{
    		// A duration of 1 marks the last incapacitated turn, so the message changes;
    		// advanceStateDuration is still called on this path.
    		if (active.getStateDuration(2) == 1)
    		{
    			result = new Action(active.toString() + "is no longer incapacitated.");
    		}
    		else
    		{
    			result = new Action(active.toString() + " is incapacitated.");
    		}
			active.advanceStateDuration();
		}
		else
		{
			//Standard creature battle AI: close in on the hero and attack 
			int xDif;
            int yDif;

            Coordinate activePosition = active.getBattlePosition();
            Coordinate defenderPosition = defender.getBattlePosition();

            xDif = activePosition.x - defenderPosition.x;
            yDif = activePosition.y - defenderPosition.y;
            
            // Diagonal cells count as adjacent: from (3,2), a hero at (4,3) gives xDif -1 and yDif
            // -1, so the creature attacks, while a hero at (5,2) gives xDif 2, so it moves.
            if (xDif <= 1 && xDif >= -1 && yDif <= 1 && yDif >= -1)
            {
                    //Adjacent, attack
            	    AttackResult attackResult;
                    int damage;
                    
                    //Create the attack
                    attackResult = active.attack(defender);
                    // Adds every damages entry into one hit; a total of zero is reported as a
                    // miss.
                    damage = 0;
                    
                    //Add up the damage
                    for (int value : attackResult.damages)
                    {
                            damage += value;
                    }
                    
                    //Have the defender take damage
                    defender.processDamage(damage);
                    
                    //Report
                    if (damage == 0)
                    {
                            result = new Action(active.toString() + ": miss");
                    }
                    else
                    {
                            result = new Action(active.toString() + ": " + Integer.toString(damage) + " damage to " + defender.toString(), Color.RED);
                    }
            }
            else
            {
                    //Move to a position adjacent to the defender
                    //Distances from the defender
                    double[] distances = new double[8];
                    //Candidate squares around the active creature
                    Coordinate[] moves = new Coordinate[8];
                    int[] desiredOrder = new int[8];
                    
                    double low;
                    int pos;
                    
                    // The eight surrounding cells, starting at (x-1, y-1) and going round to (x-1,
                    // y).
                    moves[0] = new Coordinate(activePosition.x - 1, activePosition.y - 1);
                    distances[0] = this.getDistance(defenderPosition, moves[0]);
                    
                    moves[1] = new Coordinate(activePosition.x, activePosition.y - 1);
                    distances[1] = this.getDistance(defenderPosition, moves[1]);

                    moves[2] = new Coordinate(activePosition.x + 1, activePosition.y - 1);
                    distances[2] = this.getDistance(defenderPosition, moves[2]);
                    
                    moves[3] = new Coordinate(activePosition.x + 1, activePosition.y);
                    distances[3] = this.getDistance(defenderPosition, moves[3]);
                    
                    moves[4] = new Coordinate(activePosition.x + 1, activePosition.y + 1);
                    distances[4] = this.getDistance(defenderPosition, moves[4]);
                    
                    moves[5] = new Coordinate(activePosition.x, activePosition.y + 1);
                    distances[5] = this.getDistance(defenderPosition, moves[5]);
                    
                    moves[6] = new Coordinate(activePosition.x - 1, activePosition.y + 1);
                    distances[6] = this.getDistance(defenderPosition, moves[6]);
                    
                    moves[7] = new Coordinate(activePosition.x - 1, activePosition.y);
                    distances[7] = this.getDistance(defenderPosition, moves[7]);
                    
                    //Sort the distances
                    for (int x = 0; x < 8; x++)
                    {
                            // Repeated-minimum selection: each pass picks the smallest distance
                            // still left. Moving from (0,0) toward (3,0), (1,0) at distance 2
                            // comes first, then (1,-1) and (1,1) at about 2.24, with the lower
                            // index winning ties because the test is strict.
                            low = 100f;
                            pos = -1;
                            
                            for (int y = 0; y < 8; y++)
                            {
                                    if (distances[y] < low)
                                    {
                                            pos = y;
                                            low = distances[y];
                                    }
                            }
                            
                            desiredOrder[x] = pos;
                            //Add a large value to avoid multiple searches selecting the same spot
                            distances[pos] = 101f;
                    }
                    //distances are now sorted low to high
                    boolean found = false;

                    // Tries cells from nearest to farthest and takes the first one that no other
                    // evil creature occupies; if all eight are blocked, the creature stays where
                    // it is.
                    int index = 0;
                    
                    //Go through the sorted distances and attempt to move creature to a free square
                    while (!found)
                    {
                            if (!this.checkCreatureCollision(
                            		active, moves[desiredOrder[index]].x, moves[desiredOrder[index]].y))
                            {
                                    active.setBattlePosition(
                                    		new Coordinate(moves[desiredOrder[index]].x, 
                                            moves[desiredOrder[index]].y));
                                    found = true;
                            }
                            
                            index++;
                            
                            if (index > 7)
                            {
                                    found = true;
                            }
                    }
                    
                    //Report
                    result = new Action(active.toString() + " moved closer");
            }
            
            this.actions.add(result);
            
            active.advanceStateDuration();
        }	
		
		return result;
	}
	
    /**
     * Straight-line distance: (0,0) to (3,4) gives sqrt(9 + 16) = 5.
     */
    private double getDistance(Coordinate one, Coordinate two)
    {
            int difX = two.x - one.x;
            int difY = two.y - one.y;

            double squareX = Math.pow(difX, 2d);
            double squareY = Math.pow(difY, 2d);

            double sumSquare = squareX + squareY;

            return Math.sqrt(sumSquare);
    }
    
    /**
     * Only creatures with evil set count as occupants, and the moving creature itself is skipped.
     */
    private boolean checkCreatureCollision(Creature active, int x, int y)
    {
            boolean collision = false;
            
            for(Creature c : battleOrder)
            {
                    if ((c.evil) && (c != (active)) && (c.battlePosition.x == x) && (c.battlePosition.y == y))
                    {
                            collision = true;
                    }
            }
            
            return collision;
    }	
	
	/**
	 * Casts the named spell for the creature at creatureTurn. The turn passes only when
	 * wasSpellCast is true; otherwise turnTaken is set to false and the same creature keeps the
	 * turn. Names other than the three listed leave the default-constructed SpellResult in place.
	 */
	public Action battleRound(Creature target, String spell)
	{
		Action action;
		SpellResult spellResult;

    	Creature active = this.battleOrder.get(creatureTurn);
		
		spellResult = new SpellResult();
		
		if (spell == "Heal Wounds")
		{
			spellResult = Spell.Heal(active, target);
		}
		else if (spell == "Magic Arrow")
		{
			spellResult = Spell.MagicArrow(active, target);
		}
		else if (spell == "Paralyze")
		{
			spellResult = Spell.Paralyze(active, target);
		}
		
		if (spellResult.wasSpellCast)
		{
			// A target killed by the spell leaves battleOrder at once, and creatureTurn resets to
			// 0 if it now points past the end.
			if (target.hitPoints <= 0)
			{
				this.battleOrder.remove(target);
				if (creatureTurn > this.battleOrder.size() - 1)
				{
					creatureTurn = 0;
				}
			}
			
			action = new Action(spellResult.actionDescription, Color.GREEN);
			
			this.nextCreatureTurn();
		}
		else
		{
			action = new Action(spellResult.actionDescription);
			action.turnTaken = false;
		}
		
		// Runs whether or not the spell went off.
		active.advanceStateDuration();
		
		return action;
	}
	

	
	/**
	 * A turn driven by a chosen grid cell: the creature attacks whoever stands there, or else
	 * moves onto that cell.
	 */
	public Action battleRound(int screenX, int screenY)
	{
		Action action;

    	Creature active = this.battleOrder.get(creatureTurn);
		
		// The pointer moves before the attack, so a kill removed below is checked against the
		// already advanced index.
		this.nextCreatureTurn();
		
		Creature attack = null;
		
		// If several creatures share the cell, the last one in battleOrder becomes the target.
		for (Creature c : this.battleOrder)
		{
			if ((c != active) &&
				(c.battlePosition.x == screenX) && 
				(c.battlePosition.y == screenY))
			{
				attack = c;
			}
		}
		
		if (attack != null)
		{
			AttackResult attackResult = active.attack(attack);
			
			int damage = 0;
			
			for (int value : attackResult.damages)
			{
				damage = damage + value;
			}
			
			attack.processDamage(damage);
			
			// Removes the dead target and wraps the pointer the same way as the spell round.
			if (attack.hitPoints <= 0)
			{
				this.battleOrder.remove(attack);
				if (creatureTurn > this.battleOrder.size() - 1)
				{
					creatureTurn = 0;
				}
			}
			
			active.advanceStateDuration();

			if (damage == 0)
			{
				
				action = new Action(active.toString() + ": miss");
				
				this.actions.add(action);
			}
			else
			{
				action =
					new Action(active.toString() + ": " + Integer.toString(damage) + " damage to " + attack.toString(), Color.GREEN);
			
				this.actions.add(action);
			}
		}
		else
		{
			// Writes into the existing Coordinate object instead of calling setBattlePosition.
			active.battlePosition.x = screenX;
			active.battlePosition.y = screenY;

			action = new Action(active.toString() + " Moves");

			active.advanceStateDuration();
		}
		
		return action;
	}
	
	/**
	 * Spends the current creature's turn without acting: its states still advance, and then the
	 * pointer moves on.
	 */
	public void skipNextCreatureTurn()
	{
		Creature active = this.battleOrder.get(creatureTurn); 
		
		active.advanceStateDuration();
		
		this.nextCreatureTurn();
	}
	
	/**
	 * Removes dead creatures from battleOrder: the first step handles the current creature, the
	 * iterator sweep catches the rest, and each removal wraps creatureTurn to 0 if it falls past
	 * the end.
	 */
	public void checkBattleState()
	{
    	Creature active = this.battleOrder.get(creatureTurn);
    	
    	if (active.hitPoints <=0)
    	{
        	this.battleOrder.remove(active);
        	
        	if (creatureTurn > this.battleOrder.size() - 1)
        	{
        		creatureTurn = 0;
        	}
    	}
    	
    	// Iterator.remove lets the list shrink while it is being walked without a
    	// ConcurrentModificationException.
    	Iterator<Creature> iterator = battleOrder.iterator();
    	while (iterator.hasNext())
    	{
        	Creature a = iterator.next();
        	if (a.hitPoints <=0)
        	{
            	iterator.remove();
            	
            	if (creatureTurn > this.battleOrder.size() - 1)
            	{
            		creatureTurn = 0;
            	}
        	}
    	}
	}
	
    /**
     * Orders by getSpeed from high to low: speeds 7 and 4 give -1, so the speed-7 creature sorts
     * first, and equal speeds give 0.
     */
    public class CreatureBattleOrderComparer implements
    		Comparator<Creature>
    {
        @Override
        public int compare(Creature one, Creature two)
        {
                int speed0, speed1;

                speed0 = one.getSpeed();

                speed1 = two.getSpeed();

                if (speed0 == speed1)
                {
                        return 0;
                }
                else
                {
                        if (speed0 > speed1)
                        {
                                return -1;
                        }
                        else
                        {
                                return 1;
                        }
                }
        }
    }	
}
