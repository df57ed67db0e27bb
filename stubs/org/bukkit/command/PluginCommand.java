// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command
{
	private final String usageMessage;
	private CommandExecutor executor;
	private TabCompleter tabCompleter;
	
	public PluginCommand(String usageMessage)
	{
		this.usageMessage = usageMessage;
	}
	
	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
	
	public void setTabCompleter(TabCompleter tabCompleter)
	{
		this.tabCompleter = tabCompleter;
	}
	
	public boolean execute(CommandSender sender, String commandLabel, String[] args)
	{
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		// Unlike Bukkit, this makes no permission check, and an empty usage is still sent.
		if(!success)
		{
			sender.sendMessage(usageMessage.replace("<command>", commandLabel));
		}
		return success;
	}
	
	public List<String> tabComplete(CommandSender sender, String alias, String[] args)
	{
		return tabCompleter.onTabComplete(sender, this, alias, args);
	}
}
