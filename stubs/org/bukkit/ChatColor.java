// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), RED('c'), GRAY('7'), DARK_PURPLE('5');

	char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
