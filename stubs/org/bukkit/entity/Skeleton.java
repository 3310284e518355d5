// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class Skeleton
{
	public enum SkeletonType { WITHER }

	public Location location;
	public SkeletonType skeletonType;
	public String customName;
	public boolean customNameVisible;
	public EntityEquipment equipment = new EntityEquipment();

	public Skeleton(Location location) { this.location = location; }

	public void setSkeletonType(SkeletonType skeletonType) { this.skeletonType = skeletonType; }
	public void setCustomName(String customName) { this.customName = customName; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public EntityEquipment getEquipment() { return equipment; }

	public String toString() { return "SKELETON " + skeletonType + " " + customName + " at " + location + " holding " + equipment.itemInHand.type; }
}
