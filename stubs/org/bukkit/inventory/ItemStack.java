// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	public Material type;

	/**
	 * Ignores amount, unlike Bukkit.
	 */
	public ItemStack(Material type, int amount) { this.type = type; }
}
