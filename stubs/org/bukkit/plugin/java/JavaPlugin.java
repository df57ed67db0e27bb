// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	
	// Called by the server that loads the plugin, before onEnable.
	public final void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable()
	{
	}
	
	public Server getServer()
	{
		return server;
	}
	
	@Override
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	public PluginCommand getCommand(String name)
	{
		return server.getPluginCommand(name);
	}
	
	public void saveDefaultConfig()
	{
		File configFile = new File(dataFolder, "config.yml");
		if(!configFile.exists())
		{
			dataFolder.mkdirs();
			try(InputStream defaultConfig = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				// A missing config.yml resource fails here with a null stream; Bukkit throws
				// IllegalArgumentException.
				Files.copy(defaultConfig, configFile.toPath());
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			// A missing file throws here; Bukkit gives an empty config backed by the jar's
			// defaults.
			try(InputStream configFile = new FileInputStream(new File(dataFolder, "config.yml")))
			{
				config = new FileConfiguration(new Yaml().load(configFile));
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
