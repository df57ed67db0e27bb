/*
 * Sets up the plugin on enable by loading the config into one shared manager and handing it to the
 * command executor, tab completer and right-click listener. It then binds the executor and
 * completer to the "ms" command.
 */
package com.qualario.secretmonsterspawnersilk;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	MysterySpawnerConfigManager mysterySpawnerConfigManager;
	MysterySpawnerCommandExecutor mysterySpawnerCommandExecutor;
	MysterySpawnerCommandTabCompletor mysterySpawnerCommandTabCompletor;
	
	@Override
	public void onEnable()
	{
		// The manager must be built first, since the other three read its list of types.
		mysterySpawnerConfigManager = new MysterySpawnerConfigManager(this);
		mysterySpawnerCommandExecutor = new MysterySpawnerCommandExecutor(mysterySpawnerConfigManager);
		mysterySpawnerCommandTabCompletor = new MysterySpawnerCommandTabCompletor(mysterySpawnerConfigManager);
	
		// The picker registers itself as a listener in its constructor, so the instance need not
		// be kept.
		new MysteryMobSpawnerRandomMobPicker(this, mysterySpawnerConfigManager);
		
		getCommand("ms").setExecutor(mysterySpawnerCommandExecutor);
		getCommand("ms").setTabCompleter(mysterySpawnerCommandTabCompletor);
	}
}
