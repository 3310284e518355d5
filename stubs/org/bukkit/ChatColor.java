// Bukkit stand-in.
package org.bukkit;

public enum ChatColor
{
	GREEN, RED, GRAY, DARK_PURPLE;

	/**
	 * Gives <NAME>, unlike Bukkit, which gives the colour code.
	 */
	public String toString() { return "<" + name() + ">"; }
}
