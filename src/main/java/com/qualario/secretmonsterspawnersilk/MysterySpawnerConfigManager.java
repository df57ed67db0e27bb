/*
 * Reads config.yml once at startup into a list of spawner types, where each top-level key is a
 * type with Name, Lore and Mobs entries. The executor, the tab completer and the listener all read
 * this public list directly. Nothing shown reloads it afterwards. After loading, the config is
 * written back into the plugin's data folder.
 */
package com.qualario.secretmonsterspawnersilk;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;

public class MysterySpawnerConfigManager
{
	public ArrayList<MysteryMobSpawnerDataClass> mysteryMobSpawnerDataClassList = new ArrayList<MysteryMobSpawnerDataClass>();
	
	public MysterySpawnerConfigManager(Main plugin)
	{
		// This writes the bundled config.yml only when no file exists yet, so a server's edits are
		// kept.
		plugin.saveDefaultConfig();
		FileConfiguration pluginConfigFileConfiguration = plugin.getConfig();
				
		for(String stringTypeOfMysterySpawner : pluginConfigFileConfiguration.getKeys(false))
		{
			ConfigurationSection mysterySpawnerConfigurationSection = pluginConfigFileConfiguration.getConfigurationSection(stringTypeOfMysterySpawner);
			ArrayList<EntityType> mysterySpawnerMobs = new ArrayList<EntityType>();
			
			for(String mobName : mysterySpawnerConfigurationSection.getStringList("Mobs"))
			{
				// valueOf needs the exact enum constant name, such as "ZOMBIE". An unknown name
				// throws IllegalArgumentException and stops the load.
				mysterySpawnerMobs.add(EntityType.valueOf(mobName));
			}
			
			MysteryMobSpawnerDataClass newMysteryMobSpawnerDataClass = new MysteryMobSpawnerDataClass
			(
				stringTypeOfMysterySpawner,	
				ChatColor.translateAlternateColorCodes('&', mysterySpawnerConfigurationSection.getString("Name")),
				new ArrayList<String>(mysterySpawnerConfigurationSection.getStringList("Lore")),
				mysterySpawnerMobs
			);
			
			mysteryMobSpawnerDataClassList.add(newMysteryMobSpawnerDataClass);
		}
		
		try
		{
			// The data folder is found by looking the plugin up by the name
			// "SecretMonsterSpawnerSilk", so this depends on the plugin being registered under
			// that exact name.
			pluginConfigFileConfiguration.save(Bukkit.getServer().getPluginManager().getPlugin("SecretMonsterSpawnerSilk").getDataFolder().getAbsolutePath() + "/config.yml");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
