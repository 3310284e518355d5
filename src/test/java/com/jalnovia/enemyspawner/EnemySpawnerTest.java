/*
 * JUnit tests that drive the EnemySpawner plugin through the stub Server's console lines, then
 * check player and console messages, the plugin's three lists and the stub world. The run helper
 * builds one server per test, lazily, in a fresh temporary plugins folder. It then joins alice at
 * 1.5 64 1.5 and makes her op before running the given lines, so every test starts from that
 * state. A line that starts with a player name runs that player's command. Lines starting with
 * join, op, tick or break act on the world instead.
 */
package com.jalnovia.enemyspawner;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Skeleton;
import org.junit.Test;

public class EnemySpawnerTest
{
	Server server;
	EnemySpawner plugin;

	void run(String... lines) throws Exception
	{
		if (server == null)
		{
			server = new Server(Files.createTempDirectory("plugins").toFile());
			plugin = (EnemySpawner) server.plugin;
			// server is already set here, so this nested call only runs these two lines.
			run("join alice 1.5 64 1.5", "op alice");
		}
		for (String line : lines)
		{
			server.console(line);
		}
	}

	String last(String name)
	{
		List<String> messages = server.players.get(name).messages;
		// Gives the newest message the player received; this throws if the player has had none.
		return messages.get(messages.size() - 1);
	}

	String lists()
	{
		// Joins the toString of the three lists with spaces, which is the form the assertions
		// compare against.
		return plugin.allowedPlayers + " " + plugin.spawningGrounds + " " + plugin.nestLocations;
	}

	@Test
	public void enableSavesAndLoadsTheLists() throws Exception
	{
		run("alice /enemy add bob", "alice /enemy spawn 5", "tick 500");
		assertEquals(true, new File(plugin.getDataFolder(), "config.yml").exists());
		run("alice /enemy add carol");
		plugin.onDisable();
		// A new Server on the same parent folder enables a fresh plugin, which must read back the
		// lists that onDisable saved.
		plugin = (EnemySpawner) new Server(plugin.getDataFolder().getParentFile()).plugin;
		assertEquals("[bob, carol] [1.5:1.5:5:world] [world:1:64:1]", lists());
	}

	@Test
	public void enemyListsCommandsToOpsAndAllowedPlayersOnly() throws Exception
	{
		run("join bob 0 64 0", "bob /enemy", "/enemy");
		assertEquals(ChatColor.RED + "You don't have permission to use that command.", last("bob"));
		assertEquals("[You must be a player to use this command.]", server.console.messages.toString());
		run("alice /enemy add bob", "bob /enemy");
		assertEquals(true, last("bob").startsWith("/enemy spawn <radius>"));
	}

	@Test
	public void addAndRemoveAllowedPlayers() throws Exception
	{
		run("join bob 0 64 0", "alice /enemy add bob");
		assertEquals(ChatColor.GREEN + "You can now spawn enemies.", last("bob"));
		run("alice /enemy add bob");
		assertEquals(ChatColor.RED + "Player is already added.", last("alice"));
		run("alice /enemy remove bob", "alice /enemy remove bob");
		assertEquals(ChatColor.RED + "Player is already removed.", last("alice"));
		assertEquals("[]", plugin.allowedPlayers.toString());
	}

	@Test
	public void spawnMakesAGroundAndAWoolNest() throws Exception
	{
		run("alice /enemy spawn 0", "alice /enemy spawn 2.5");
		// Both 0 and 2.5 are refused; the last message shows the refusal of 2.5.
		assertEquals(ChatColor.RED + "Radius must be a positive, non-decimal number.", last("alice"));
		run("alice /enemy spawn 5");
		// The ground is centred on alice's x and z with radius 5. The nest is the floor of her
		// position 1.5 64 1.5, which is block 1 64 1.
		assertEquals("[] [1.5:1.5:5:world] [world:1:64:1]", lists());
		assertEquals(Material.WOOL, server.world.getBlockAt(1, 64, 1).getType());
	}

	@Test
	public void enemiesSpawnBesidePlayersInAGround() throws Exception
	{
		run("join bob 1.5 64 7", "join carol 1.5 64 1.5 nether", "alice /enemy spawn 5", "tick 24000");
		assertEquals(40, server.entities.size());
		HashSet<String> sides = new HashSet<>();
		for (Skeleton s : server.entities)
		{
			assertEquals("WITHER " + ChatColor.DARK_PURPLE + "Undead Enemy true IRON_SWORD 0.0",
				s.skeletonType + " " + s.customName + " " + s.customNameVisible + " " + s.equipment.itemInHand.type + " " + s.equipment.itemInHandDropChance);
			sides.add(s.location.toString());
		}
		// The four allowed spots are alice's position moved 5 along x or z, for example 1.5+5=6.5
		// and 1.5-5=-3.5. None of them is beside bob, who stands 5.5 from the centre, or beside
		// carol, who is in the nether.
		assertEquals(true, sides.size() > 2 && Arrays.asList("6.5 64.0 1.5", "-3.5 64.0 1.5", "1.5 64.0 6.5", "1.5 64.0 -3.5").containsAll(sides));
	}

	@Test
	public void breakingTheNestRemovesItsGround() throws Exception
	{
		// Rejoining moves alice into the nether, and the assertion shows that her second spawn
		// there adds nothing. Neither break hits the world nest at 1 64 1.
		run("alice /enemy spawn 5", "join alice 1.5 64 1.5 nether", "alice /enemy spawn 5", "break alice 0 64 0", "break alice 1 64 1 nether");
		assertEquals("[] [1.5:1.5:5:world] [world:1:64:1]", lists());
		run("break alice 1 64 1");
		assertEquals(ChatColor.GREEN + "Nest removed.", last("alice"));
		assertEquals("[] [] []", lists());
	}
}
