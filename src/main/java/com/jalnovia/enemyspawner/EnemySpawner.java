/*
 * Bukkit plugin that lets operators and listed players mark circular spawning grounds around where
 * they stand. It periodically spawns armed wither skeletons near players inside those grounds, and
 * removes a ground when its wool nest block is broken. Three string lists hold the allowed names,
 * the grounds as "x:z:radius:world" and the nest blocks as "world:x:y:z". The lists are read from
 * config.yml on enable and written back every 2000 ticks and on disable. The /enemy spawn command
 * appends to both the ground and nest lists, spawnAntags reads the grounds every 600 ticks, and
 * the break handler matches a nest to its ground and removes both.
 */
package com.jalnovia.enemyspawner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class EnemySpawner extends JavaPlugin implements Listener
{
	
	/**
	 * Names allowed to use /enemy besides operators, matched case-sensitively against
	 * Player.getName().
	 */
	List<String> allowedPlayers = new ArrayList<String>();
	/**
	 * Entries are Spawner.toString plus ":" and the world name; readers treat an entry without the
	 * world part as matching any world.
	 */
	List<String> spawningGrounds = new ArrayList<String>();
	/**
	 * Nest block keys built by locationToString, one added per ground, used by onBlockBreak to
	 * recognise a nest.
	 */
	List<String> nestLocations = new ArrayList<String>();
	
	Logger log;
    File settingsFile;
    FileConfiguration settings;

	public void onEnable()
	{
		log = Logger.getLogger("EnemySpawner");
	   	loadSettings();
		getServer().getPluginManager().registerEvents(this, this);
		// Saves the lists every 2000 ticks, first after 500 ticks; any exception is caught and
		// ignored.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
            @Override
            public void run()
            {
                try
                {
                	saveSettings();
                } catch (Exception e) {}
            }
		}, 500L, 2000L);
		// Runs a spawn round every 600 ticks, starting one tick after enable.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
            @Override
            public void run()
            {
                try
                {
                	spawnAntags();
                } catch (Exception e) {}
            }
		}, 1L, 600L);
	}

	/**
	 * Copies the three lists into the configuration under the same keys loadSettings reads, then
	 * writes config.yml; a failure is only logged.
	 */
	public void saveSettings()
	{
		try
		{
			settings.set("Allowed Players", allowedPlayers);
			settings.set("Spawning Grounds", spawningGrounds);
			settings.set("Nest Locations", nestLocations);
		    settings.save(this.settingsFile);
			log.info("[EnemySpawner] File saved successfully.");
	    } catch (Exception e) {
		log.severe("[EnemySpawner] Error in file save.");
	    }
	}
	
    public void loadSettings()
    {
        this.settingsFile = new File(this.getDataFolder(), "config.yml");
        // When the file is absent this yields an empty configuration, so the lists stay empty
        // until the next save writes the file.
        settings = YamlConfiguration.loadConfiguration(this.settingsFile);
        
        if (this.settingsFile.exists())
        {
        	try
			{
				// addAll appends to whatever the lists already hold, so this relies on being
				// called once per enable.
				allowedPlayers.addAll(settings.getStringList("Allowed Players"));
				spawningGrounds.addAll(settings.getStringList("Spawning Grounds"));
				nestLocations.addAll(settings.getStringList("Nest Locations"));
	    	} catch (Exception e)
	    	{
	    		log.severe("[EnemySpawner] Error in file load.");
	    	}
			log.info("[EnemySpawner] File loaded successfully.");
	    } else {
	    	log.info("[EnemySpawner] File not found. Default file generated.");
	    }
    }
   
	public void onDisable()
	{
		saveSettings();
	}
	
	/**
	 * Only players may run /enemy, and only operators or allowed names; no arguments prints help,
	 * two arguments dispatch add, remove or spawn, and any other count or sub-command returns
	 * false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args)
	{
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("enemy"))
			{
				if (!p.isOp() && !(allowedPlayers.contains(p.getName())))
				{
					p.sendMessage(ChatColor.RED + "You don't have permission to use that command.");
					return true;
				}
				if (args.length == 0)
				{
					p.sendMessage(ChatColor.GRAY + "~~~~~" + ChatColor.GREEN + "Enemy Spawner" + ChatColor.GRAY + "~~~~~\n");
					p.sendMessage("/enemy - " + ChatColor.GREEN + "Displays a list of commands.");
					p.sendMessage("/enemy add <name> - " + ChatColor.GREEN + "Adds a player to the allowed list of names.");
					p.sendMessage("/enemy remove <name> - " + ChatColor.GREEN + "Removes a player to the allowed list of names.");
					p.sendMessage("/enemy spawn <radius> - " + ChatColor.GREEN + "Adds a spawn point that extends in <radius> blocks each direction.\n");
					return true;
				} else if (args.length == 2)
				{
					if (args[0].equalsIgnoreCase("add"))
					{
						String playerName = args[1];
				        // A duplicate name is refused; the target, if online, is told only when
				        // newly added.
				        if (!allowedPlayers.contains(playerName))
				        {
				        	allowedPlayers.add(playerName);
				        	Player target = Bukkit.getPlayer(playerName);
				        	if (target != null)
				        	{
				        		target.sendMessage(ChatColor.GREEN + "You can now spawn enemies.");
				        	}
				        	return true;
				        } else {
				        	p.sendMessage(ChatColor.RED + "Player is already added.");
				        	return false;
				        }
					} else if (args[0].equalsIgnoreCase("remove"))
					{
						String playerName = args[1];
						if (allowedPlayers.contains(playerName))
				        {
							allowedPlayers.remove(playerName);
							return true;
				        } else {
				        	p.sendMessage(ChatColor.RED + "Player is already removed.");
				        	return false;
				        }
					} else if (args[0].equalsIgnoreCase("spawn"))
					{
						try
						{
							// The ground is centred on the player's x and z; a non-numeric radius
							// throws NumberFormatException, handled below. Example: standing at x
							// 10.5, z -3.2 in world "world" with radius 8 stores
							// "10.5:-3.2:8:world".
							Spawner s = new Spawner(p.getLocation().getX(), p.getLocation().getZ(), Integer.parseInt(args[1]));
							if (Integer.parseInt(args[1]) > 0)
							{
								spawningGrounds.add(s + ":" + p.getWorld().getName());
								// The block occupying the player's position becomes the wool nest,
								// and its key is stored so breaking it later finds this ground.
								Block b = p.getLocation().getBlock();
								b.setType(Material.WOOL);
								nestLocations.add(locationToString(b));
								p.sendMessage(ChatColor.GREEN + "Nest successfully created.");
								return true;
							} else {
								p.sendMessage(ChatColor.RED + "Radius must be a positive, non-decimal number.");
								return false;
							}
						} catch (NumberFormatException e)
						{
							p.sendMessage(ChatColor.RED + "Radius must be a positive, non-decimal number.");
							return false;
						}
					}
				}
			}
			return false;
		} else
		{
			sender.sendMessage("You must be a player to use this command.");
			return false;
		}
	}
	
	/**
	 * One direction is chosen per call and shared by every spawn in it. For each online player and
	 * each ground in the same world (or with no world part) whose centre lies within radius
	 * blocks, one skeleton spawns five blocks away, so a player inside two overlapping grounds
	 * gets two.
	 */
	public void spawnAntags()
	{
		Random rand = new Random();
		int chance = rand.nextInt(4);
		for (Player p : getServer().getOnlinePlayers())
		{
			for (String s : spawningGrounds)
			{
				String[] sections = s.split(":");
				double x = Double.valueOf(sections[0]);
				double z = Double.valueOf(sections[1]);
				int radius = Integer.valueOf(sections[2]);
				// The centre takes the player's own y, so the distance ignores height. Example:
				// player at x 3, z 4 and ground "0:0:5" gives distance 5, which passes.
				if ((sections.length < 4 || sections[3].equals(p.getWorld().getName())) && p.getLocation().distance(new Location(p.getWorld(), x, p.getLocation().getY(), z)) <= radius)
				{
					Location l = p.getLocation();
					// chance 0 gives offset (5,0), 1 gives (-5,0), 2 gives (0,5) and 3 gives
					// (0,-5).
					int xAdd = chance > 1 ? 0 : chance == 0 ? 5 : -5;
					int zAdd = chance < 2 ? 0 : chance == 2 ? 5 : -5;
					l.add(xAdd, 0, zAdd);
					Skeleton skeleton = (Skeleton) l.getWorld().spawnEntity(l, EntityType.SKELETON);
					skeleton.setSkeletonType(Skeleton.SkeletonType.WITHER);
					skeleton.setCustomName(ChatColor.DARK_PURPLE + "Undead Enemy");
					skeleton.setCustomNameVisible(true);
					skeleton.getEquipment().setItemInHand(new ItemStack(Material.IRON_SWORD, 1));
					// A zero drop chance keeps the sword from dropping when the skeleton dies.
					skeleton.getEquipment().setItemInHandDropChance(0.0F);
				}
			}
		}
	}
	
	/**
	 * Builds "world:x:y:z" from integer block coordinates; stored nests and lookups both use this
	 * exact format.
	 */
	public String locationToString(Block b)
	{
		StringBuilder s = new StringBuilder();
		s.append(b.getWorld().getName());
		s.append(":");
		s.append(b.getX());
		s.append(":");
		s.append(b.getY());
		s.append(":");
		s.append(b.getZ());	
		return s.toString();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		Block b = e.getBlock();
		// The nest is found by its stored key, and its ground by a centre within one block on x
		// and z, since the centre is a fractional position inside the nest block. Example: centre
		// z -3.2 and block z -4 differ by 0.8.
		if (b.getType() == Material.WOOL && nestLocations.contains(locationToString(b)))
		{
		for (String s : spawningGrounds)
		{
			String[] sections = s.split(":");
			double x = Double.parseDouble(sections[0]);
			double z = Double.parseDouble(sections[1]);
			if ((sections.length < 4 || sections[3].equals(b.getWorld().getName())) && x - b.getX() >= -1 && x - b.getX() <= 1 && z - b.getZ() >= -1 && z - b.getZ() <= 1)
			{
				// Returning right after the removals stops the for-each over the modified list;
				// the event is not cancelled, so the block still breaks.
				spawningGrounds.remove(s);
				nestLocations.remove(locationToString(b));
				p.sendMessage(ChatColor.GREEN + "Nest removed.");
				return;
			}
		}
		}
	}
}
