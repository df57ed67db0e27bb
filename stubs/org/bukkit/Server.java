// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Declares far fewer methods than Bukkit's Server interface.
 */
public interface Server
{
	Collection<? extends Player> getOnlinePlayers();
	
	ConsoleCommandSender getConsoleSender();
	
	boolean dispatchCommand(CommandSender sender, String commandLine);
	
	PluginManager getPluginManager();
	
	PluginCommand getPluginCommand(String name);
}
