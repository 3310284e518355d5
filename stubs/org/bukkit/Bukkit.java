// Bukkit stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit
{
	public static Server server;

	/**
	 * Exact, case-sensitive lookup only, whereas Bukkit matches names case-insensitively.
	 */
	public static Player getPlayer(String name) { return server.players.get(name); }
}
