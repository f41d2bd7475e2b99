/*
 * A map tile position, compared by value so it works as a hash key; (11, 49) hashes to 390.
 */
package braderix.rpg.lite;

public class Coordinate {

	public int x;
	public int y;

	public Coordinate(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public Coordinate copy()
	{
		return new Coordinate(x, y);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Coordinate))
			return false;
		Coordinate c = (Coordinate) o;
		return c.x == x && c.y == y;
	}

	@Override
	public int hashCode()
	{
		return x * 31 + y;
	}
}
