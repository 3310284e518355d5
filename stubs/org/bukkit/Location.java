// Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	public World world;
	public double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		add(x, y, z);
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distance(Location o) { return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z); }

	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	/**
	 * Prints only x y z, unlike Bukkit's Location, which also names the world, pitch and yaw.
	 */
	public String toString() { return x + " " + y + " " + z; }
}
