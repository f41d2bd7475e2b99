package braderix.rpg.lite;

import java.util.ArrayList;
import java.util.LinkedList;

public class Pathfinder {

	// Breadth-first search from one tile to another over the tiles a creature may walk on.
	// The path runs from the goal back to the start, so the next step is the one before the last.
	// When the goal cannot be reached the path is the start alone.
	public ArrayList<Coordinate> FindPath(Coordinate from, Coordinate to, int[][] tileGrid, int mapXSize, int mapYSize, int mode)
	{
		Coordinate[][] cameFrom = new Coordinate[mapXSize][mapYSize];
		LinkedList<Coordinate> open = new LinkedList<Coordinate>();
		open.add(from);
		cameFrom[from.x][from.y] = from;
		while (!open.isEmpty() && cameFrom[to.x][to.y] == null)
		{
			Coordinate c = open.removeFirst();
			for (int x = c.x - 1; x <= c.x + 1; x++)
			{
				for (int y = c.y - 1; y <= c.y + 1; y++)
				{
					if (x >= 0 && y >= 0 && x < mapXSize && y < mapYSize && cameFrom[x][y] == null && !isBlocked(tileGrid[x][y], mode))
					{
						cameFrom[x][y] = c;
						open.add(new Coordinate(x, y));
					}
				}
			}
		}

		ArrayList<Coordinate> path = new ArrayList<Coordinate>();
		if (cameFrom[to.x][to.y] == null)
		{
			path.add(from);
			return path;
		}
		for (Coordinate c = to; !c.equals(from); c = cameFrom[c.x][c.y])
			path.add(c);
		path.add(from);
		return path;
	}

	// water and mountains in Seafield, mountains and trees in Athenos, walls everywhere else
	private boolean isBlocked(int tile, int mode)
	{
		if (mode == 2)
			return tile == 11 || tile == 12;
		if (mode == 13)
			return tile == 12 || tile == 9;
		return tile == 16;
	}
}
