package com.qualario.secretmonsterspawnersilk;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class MysteryMobSpawnerRandomMobPicker implements Listener
{
	MysterySpawnerConfigManager mysterySpawnerConfigManager;
	
   public MysteryMobSpawnerRandomMobPicker(Main plugin, MysterySpawnerConfigManager mysterySpawnerConfigManager)
   {
	   plugin.getServer().getPluginManager().registerEvents(this, plugin);
	   this.mysterySpawnerConfigManager = mysterySpawnerConfigManager;
   }

   
   @EventHandler
   public void OnPlayerInteract(PlayerInteractEvent event)
   {
	   if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) //RUNS IF PLAYER RIGHT CLICKED AIR OR A BLOCK
	   { 
		   ItemStack itemInPlayerHand = event.getPlayer().getInventory().getItemInHand(); //GRABBING ITEM THE PLAYER CURRENTLY IS HOLDING
		   
		   if(itemInPlayerHand.getType() == Material.MOB_SPAWNER && itemInPlayerHand.getItemMeta().hasLore()) //CHECKING IF THE ITEM IS A SPAWNER AND HAS LORE
		   { 
			   // Relies on the lore layout written by the give command: "Unopened" is the last
			   // line and the type is on the line just before it.
			   if(itemInPlayerHand.getItemMeta().getLore().get(itemInPlayerHand.getItemMeta().getLore().size() - 1).equals("Unopened")) //CHECKING IF THE SPAWNER IS "UNOPENED" 
			   { 
				   String mysterySpawnerTypeString = itemInPlayerHand.getItemMeta().getLore().get(itemInPlayerHand.getItemMeta().getLore().size() - 2); //GRABBING TYPE STRING FROM THE LORE LINE RIGHT BEFORE "UNOPENED"
				   // The type line is written with a black color prefix. Stripping it lets it
				   // equal the plain config key.
				   mysterySpawnerTypeString = ChatColor.stripColor(mysterySpawnerTypeString); //STRIPPING COLOR FROM IT BC IN GIVE GIVEN TYPE WONT HAVE COLOR CODES
				   
				   // Config keys are unique, so at most one entry matches.
				   for(MysteryMobSpawnerDataClass mysteryMobSpawnerDataClass : mysterySpawnerConfigManager.mysteryMobSpawnerDataClassList) //ITTERATING THROUGH ALL THE AVIABLE TYPES 
				   {
					   if(mysterySpawnerTypeString.equals(mysteryMobSpawnerDataClass.typeOfMysterySpawner)) //FINDING THE CORRECT ONE THE IS CORRECT TYPR 
					   {
						   Random randomMobIndex = new Random(); //CREATING RANDOM
						   // nextInt(size) gives 0 to size-1. With 3 mobs this is 0, 1 or 2.
						   int chosenMobIndex = randomMobIndex.nextInt(mysteryMobSpawnerDataClass.mobsOfMysterySpawner.size()); //GENERATING RANDOM NUM BETWEEN ZERO AND THE LENGTH OF THE LIST OF POSSIBLE MOBS
						   EntityType chosenMobEntityType = mysteryMobSpawnerDataClass.mobsOfMysterySpawner.get(chosenMobIndex); //GETTING MOB FROM THAT RANDOM NUMBER
						   
						   // One spawner is used up per right-click, so a stack of 5 becomes 4.
						   if(event.getPlayer().getItemInHand().getAmount() > 1) //CHECKING IF THE PLAYER IS HOLDING AN AMOUNT LARGER THAN ONE OF THE MOB SPAWNER
						   {
							   event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount() - 1); //IF SO, JUST REMOVING ONE FROM THE STACK
						   }
						   else //IF AMOUNT IS ONE OR LESS, REMOVING FROM PLAYER'S INVENTORY ALTOGETHER
						   {
							   event.getPlayer().getInventory().setItemInHand(null);
						   }
						     
						   // The real spawner is handed over by running "ss add <name> <mob> 1" as
						   // the console, so it bypasses the player's permissions.
						   Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "ss add " + event.getPlayer().getName() + " " + chosenMobEntityType.getName() + " 1"); //GIVING THE PLAYER A SPAWNER OF THE CHOSEN MOB THROUGH THE "ss add" CONSOLE COMMAND
						   
						   
						   // Cancelling keeps the right-click from also placing the held spawner
						   // as a block.
						   event.setCancelled(true);
						   event.getPlayer().updateInventory(); //TODO CHECK IF THIS IS STILL REQUIRED?!
					   }
				   }
			   }
		   }
	   }	
   }
}
