// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public boolean op;
	public Location location;

	public Player(String name) { this.name = name; }

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public World getWorld() { return location.world; }
	public Location getLocation() { return new Location(location.world, location.x, location.y, location.z); }
}
