package braderix.rpg.lite;

import java.util.ArrayList;

public class Quest {

	public String name;
	public int step = 0;

	// one entry per stage, in stage order
	public ArrayList<String> introductions = new ArrayList<String>();
	public ArrayList<String> descriptions = new ArrayList<String>();
	public ArrayList<String> finishText = new ArrayList<String>();
	public ArrayList<Integer> gold = new ArrayList<Integer>();
	public ArrayList<Integer> xp = new ArrayList<Integer>();

	// pays the reward of the stage being finished and moves on to the next
	public void completeStep(Hero hero)
	{
		if (isComplete())
			return;
		hero.gold += gold.get(step);
		hero.experience += xp.get(step);
		step++;
	}

	public boolean isComplete()
	{
		return step >= introductions.size() - 1;
	}
}
