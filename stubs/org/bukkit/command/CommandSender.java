// Bukkit stand-in.
package org.bukkit.command;

import java.util.*;

public class CommandSender
{
	protected String name;
	public List<String> messages = new ArrayList<>();

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(name == null ? message : "[" + name + "] " + message);
	}
}
