/*
 * Suggests completions for /ms by argument position: the subcommand first, then online player
 * names, then configured type keys. Each list is filtered by the text typed so far using
 * StringUtil.copyPartialMatches, which keeps entries that start with it, ignoring case. Past the
 * third argument it returns null, which lets Bukkit fall back to its default suggestions.
 */
package com.qualario.secretmonsterspawnersilk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class MysterySpawnerCommandTabCompletor implements TabCompleter
{
	/**
	 * Only "give" is offered, matching the only subcommand the executor accepts.
	 */
	private static final List<String> COMMANDS = Arrays.asList("give");
	
	MysterySpawnerConfigManager mysterySpawnerConfigManager;
	
	public MysterySpawnerCommandTabCompletor(MysterySpawnerConfigManager mysterySpawnerConfigManager)
	{
		this.mysterySpawnerConfigManager = mysterySpawnerConfigManager;
	}
	
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
    	if(args.length == 1)
    	{
            // Typing "g", or nothing yet, yields ["give"]; typing "x" yields an empty list.
            return args.length > 0 ? StringUtil.copyPartialMatches(args[0], COMMANDS, new ArrayList<String>()) : null; //IF ARGS LENGHT IS ONLY ONE, IT WILL ONLY AUTOCOMPLETE COMMANDS
    	}
    	else if(args.length == 2) //AUTOCOMPLETES ONLINE PLAYERS
    	{
    		ArrayList<String> onlinePlayerNamesList = new ArrayList<String>(); //GETTING NAMES OF ALL ONLINE PLAYERS FROM BUKKIT METHOD AND ADDING TO LIST
    		for(Player tempPlayer : Bukkit.getServer().getOnlinePlayers())
    		{
    			onlinePlayerNamesList.add(tempPlayer.getName());
    		}
    	
			ArrayList<String> possibleReturnsList = new ArrayList<String>();
			possibleReturnsList = StringUtil.copyPartialMatches(args[1], onlinePlayerNamesList, possibleReturnsList); //RETURNS POSSIBLE COMPLETIONS WITH THE ARGS BEING ENTERED IN THE START
    		return possibleReturnsList;
    	}
		else if(args.length == 3) //AUTOCOMPLETES TYPES
		{
			ArrayList<String> possibleReturnsList = new ArrayList<String>();
			ArrayList<String> stringListOfTypes = new ArrayList<String>();
			
			for(MysteryMobSpawnerDataClass tempMysteryMobSpawnerDataClass : mysterySpawnerConfigManager.mysteryMobSpawnerDataClassList)
			{
				stringListOfTypes.add(tempMysteryMobSpawnerDataClass.typeOfMysterySpawner);
			}
			
			// With types [gold, golem, iron] and "go" typed, this returns [gold, golem].
			possibleReturnsList = StringUtil.copyPartialMatches(args[2], stringListOfTypes, possibleReturnsList);
			return possibleReturnsList;
		}
    		
    	return null;
    }
}
