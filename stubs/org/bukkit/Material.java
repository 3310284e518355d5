// Bukkit stand-in.
package org.bukkit;

public enum Material { AIR, WOOL, IRON_SWORD }
