/*
 * One timed effect: its state code, remaining duration and power.
 */
package braderix.rpg.lite;

class CreatureState {

	int state;
	int duration;
	int power;
}
