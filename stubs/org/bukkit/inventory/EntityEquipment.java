// Bukkit stand-in.
package org.bukkit.inventory;

public class EntityEquipment
{
	public ItemStack itemInHand;
	public float itemInHandDropChance = 1;

	public void setItemInHand(ItemStack item) { itemInHand = item; }
	public void setItemInHandDropChance(float chance) { itemInHandDropChance = chance; }
}
