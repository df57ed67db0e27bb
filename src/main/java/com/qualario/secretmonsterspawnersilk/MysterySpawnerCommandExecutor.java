/*
 * Handles "/ms give <player> <type> [amount]". It finds an online player by exact name and a
 * config type by exact key, then adds a spawner item to that player's inventory. The item's lore
 * ends with the type in black and then "Unopened"; the right-click listener reads these last two
 * lines to decide the roll. Each failure path sends an error and returns false, which makes Bukkit
 * also show the command's usage.
 */
package com.qualario.secretmonsterspawnersilk;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MysterySpawnerCommandExecutor implements CommandExecutor
{
	MysterySpawnerConfigManager mysterySpawnerConfigManager;
	
	public MysterySpawnerCommandExecutor(MysterySpawnerConfigManager mSCM)
	{
	 mysterySpawnerConfigManager = mSCM;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		
		Player chosenPlayer;
		String commandGivenTypeOfMysterySpawner;
		
		if(args.length == 0) //NO SUBCOMMAND GIVEN, SHOWING USAGE
		{
			return false;
		}
		
		if(args[0].equals("give"))
		{
			// Three arguments give one spawner and four add an amount. Any other count, including
			// too many, falls through to the "Not enough arguments" error.
			if(args.length == 3 || args.length == 4)
			{
				for(Player players : Bukkit.getServer().getOnlinePlayers())
				{
					// The name match is case-sensitive, so "steve" won't find a player named
					// "Steve".
					if(players.getName().equals(args[1]))
					{
						chosenPlayer = players;
						
						commandGivenTypeOfMysterySpawner = args[2];
						
						// The first type whose key equals the argument wins. If the loop ends
						// without a match, the type error below is sent.
						for(MysteryMobSpawnerDataClass mMSDC : mysterySpawnerConfigManager.mysteryMobSpawnerDataClassList)
						{
							if(commandGivenTypeOfMysterySpawner.equals(mMSDC.typeOfMysterySpawner))
							{
								if(args.length == 4) //4 ARGS MEANS AN AMOUNT WAS ENTERED
								{
									// An amount that is not a number makes parseInt throw
									// NumberFormatException, reported as an error.
									try
									{
										GivePlayerAmountOfMysterySpawner(chosenPlayer, mMSDC, Integer.parseInt(args[3]));
									}
									catch(NumberFormatException amountNotANumber)
									{
										sender.sendMessage("Error! Amount \'" + args[3] + "\' is not a number.");
										return false;
									}
									// This is reached only after parseInt succeeded and the stack
									// was handed to the inventory.
									sender.sendMessage("Success! Type \'" + args[2] + "\' secret spawner added to " + chosenPlayer.getName() + "\'s inventory!.");
									return true;
								}
								
								GivePlayerAMysterySpawner(chosenPlayer, mMSDC);
								sender.sendMessage("Success! Type \'" + args[2] + "\' secret spawner added to " + chosenPlayer.getName() + "\'s inventory!.");
								return true;
							}
						}
						
						// Reaching here means the player was found, so the player error below is
						// never also sent.
						sender.sendMessage("Error! Type \'" + args[2] + "\' does not exist in config! Note: \'type\' is case-sensative.");
						return false;
					}
				}
				
				sender.sendMessage("Error! Player \'" + args[1] + "\' doesn't exist or is currently not online.");
				return false;
			}
						
			sender.sendMessage("Error! Not enough arguments given.");
			return false;
		}
		
		sender.sendMessage("Error! Subcommand not recognized: " + args[0]);
		return false;
	}
	
	/**
	 * Builds one stack of the given size. For configured lore [A, B] and type "gold", the item's
	 * lore becomes [A, B, black "gold", "Unopened"], so the type sits second to last where the
	 * listener looks for it.
	 */
	public void GivePlayerAmountOfMysterySpawner(Player chosenPlayer, MysteryMobSpawnerDataClass mMSDC, int amount)
	{
		ItemStack monsterSpawnerItemStack = new ItemStack(Material.MOB_SPAWNER);
		monsterSpawnerItemStack.setAmount(amount);
		ItemMeta monsterSpawnerItemMeta = monsterSpawnerItemStack.getItemMeta();
		
		monsterSpawnerItemMeta.setDisplayName(mMSDC.nameOfMysterySpawner);
		
		// Copying keeps the shared config lore from gaining these two extra lines on every give.
		ArrayList<String> tempLore = new ArrayList<String>(mMSDC.loreOfMysterySpawner);
		tempLore.add(ChatColor.BLACK + mMSDC.typeOfMysterySpawner);
		tempLore.add("Unopened");
		
		monsterSpawnerItemMeta.setLore(tempLore);
		
		monsterSpawnerItemStack.setItemMeta(monsterSpawnerItemMeta);
		chosenPlayer.getInventory().addItem(monsterSpawnerItemStack);
		tempLore.clear();
	}
	
	/**
	 * Same item as the amount variant, but with the default stack size of one.
	 */
	public void GivePlayerAMysterySpawner(Player chosenPlayer, MysteryMobSpawnerDataClass mMSDC)
	{
		ItemStack monsterSpawnerItemStack = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta monsterSpawnerItemMeta = monsterSpawnerItemStack.getItemMeta();
		
		monsterSpawnerItemMeta.setDisplayName(mMSDC.nameOfMysterySpawner);
		
		ArrayList<String> tempLore = new ArrayList<String>(mMSDC.loreOfMysterySpawner);
		tempLore.add(ChatColor.BLACK + mMSDC.typeOfMysterySpawner);
		tempLore.add("Unopened");
		
		monsterSpawnerItemMeta.setLore(tempLore);
		
		monsterSpawnerItemStack.setItemMeta(monsterSpawnerItemMeta);
		chosenPlayer.getInventory().addItem(monsterSpawnerItemStack);
		tempLore.clear();
	}
}
