// Bukkit stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public class World
{
	String name;
	Map<String, Block> blocks = new HashMap<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z)); }

	/**
	 * Always makes a Skeleton whatever type is asked for, unlike Bukkit.
	 */
	public Skeleton spawnEntity(Location location, EntityType type)
	{
		Skeleton entity = new Skeleton(location);
		Bukkit.server.entities.add(entity);
		return entity;
	}
}
