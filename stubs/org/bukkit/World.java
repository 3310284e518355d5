// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public class World
{
	Map<String, Block> blocks = new HashMap<>();
	public List<Skeleton> entities = new ArrayList<>();

	public String getName() { return "world"; }

	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z)); }

	public Skeleton spawnEntity(Location location, EntityType type)
	{
		Skeleton entity = new Skeleton(location);
		entities.add(entity);
		return entity;
	}
}
