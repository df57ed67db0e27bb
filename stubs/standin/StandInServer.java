// Stand-in for a Bukkit server, not a real one: it loads the built plugin jar, enables it and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender
{
	private final File folder;
	private final Map<String, StandInPlayer> onlinePlayers = new LinkedHashMap<String, StandInPlayer>();
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<Method, Listener> eventHandlers = new LinkedHashMap<Method, Listener>();
	
	public StandInServer(File folder, String... playerNames)
	{
		this.folder = folder;
		for(String playerName : playerNames)
		{
			onlinePlayers.put(playerName, new StandInPlayer(playerName));
		}
		Bukkit.setServer(this);
	}
	
	// The online players' names are the arguments; the plugin jar is the one beside this server's jar.
	public static void main(String[] playerNames) throws Exception
	{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer(new File("."), playerNames);
		File serverJar = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		server.loadPlugin(new File(serverJar.getParentFile(), serverJar.getName().replace("-stand-in-server", "")));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = console.readLine(); line != null; line = console.readLine())
		{
			server.runConsoleLine(line);
		}
	}
	
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File pluginJar) throws Exception
	{
		URLClassLoader pluginClassLoader = new URLClassLoader(new URL[] { pluginJar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> pluginDescription = new Yaml().load(pluginClassLoader.getResourceAsStream("plugin.yml"));
		for(Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) pluginDescription.get("commands")).entrySet())
		{
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
		String pluginName = (String) pluginDescription.get("name");
		JavaPlugin plugin = (JavaPlugin) pluginClassLoader.loadClass((String) pluginDescription.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + pluginName));
		plugins.put(pluginName, plugin);
		plugin.onEnable();
		return plugin;
	}
	
	public void runConsoleLine(String line) throws ReflectiveOperationException
	{
		String[] words = line.split(" ", 2);
		if(words[0].equals("tab"))
		{
			String[] commandWords = words[1].split(" ", -1);
			System.out.println(commands.get(commandWords[0]).tabComplete(this, commandWords[0], Arrays.copyOfRange(commandWords, 1, commandWords.length)));
		}
		else if(words[0].equals("rightclick"))
		{
			callEvent(new PlayerInteractEvent(getPlayer(words[1]), Action.RIGHT_CLICK_AIR));
		}
		else if(words[0].equals("inventory"))
		{
			for(ItemStack stack : getPlayer(words[1]).getInventory().getContents())
			{
				ItemMeta itemMeta = stack.getItemMeta();
				System.out.println(stack.getAmount() + " " + stack.getType() + " " + itemMeta.getDisplayName() + " " + itemMeta.getLore());
			}
		}
		else
		{
			dispatchCommand(this, line);
		}
	}
	
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ", -1);
		PluginCommand command = commands.get(words[0]);
		if(command == null)
		{
			// Bukkit servers send their own unknown-command text rather than echoing the line as
			// this does.
			sender.sendMessage("Unknown command: " + commandLine);
			return false;
		}
		try
		{
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}
	
	@Override
	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Only public methods are scanned; Bukkit also registers non-public handlers declared on
		// the listener's class.
		for(Method method : listener.getClass().getMethods())
		{
			if(method.isAnnotationPresent(EventHandler.class))
			{
				eventHandlers.put(method, listener);
			}
		}
	}
	
	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for(Map.Entry<Method, Listener> eventHandler : eventHandlers.entrySet())
		{
			if(eventHandler.getKey().getParameterTypes()[0].isInstance(event))
			{
				eventHandler.getKey().invoke(eventHandler.getValue(), event);
			}
		}
	}
	
	@Override
	public Collection<? extends Player> getOnlinePlayers()
	{
		return onlinePlayers.values();
	}
	
	public Player getPlayer(String name)
	{
		// Exact, case-sensitive match; Bukkit's getPlayer(String) also accepts case-insensitive
		// name prefixes.
		return onlinePlayers.get(name);
	}
	
	@Override
	public ConsoleCommandSender getConsoleSender()
	{
		return this;
	}
	
	@Override
	public void sendMessage(String message)
	{
		System.out.println(message);
	}
	
	@Override
	public PluginManager getPluginManager()
	{
		return this;
	}
	
	@Override
	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}
	
	@Override
	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name);
	}
	
	// Holds his own inventory: the first stack is the one in hand.
	private static class StandInPlayer implements Player, PlayerInventory
	{
		private final String name;
		private final List<ItemStack> stacks = new ArrayList<ItemStack>();
		
		StandInPlayer(String name)
		{
			this.name = name;
		}
		
		@Override
		public String getName()
		{
			return name;
		}
		
		@Override
		public void sendMessage(String message)
		{
			System.out.println(name + ": " + message);
		}
		
		@Override
		public PlayerInventory getInventory()
		{
			return this;
		}
		
		@Override
		public ItemStack getItemInHand()
		{
			return stacks.isEmpty() ? new ItemStack(Material.AIR) : stacks.get(0);
		}
		
		@Override
		public HashMap<Integer, ItemStack> addItem(ItemStack... items)
		{
			// Appends each stack on its own, never merging or reporting leftovers; Bukkit first
			// fills matching stacks up to their maximum size.
			Collections.addAll(stacks, items);
			return new HashMap<Integer, ItemStack>();
		}
		
		@Override
		public void setItemInHand(ItemStack item)
		{
			// An empty inventory throws IndexOutOfBoundsException here, and null removes the stack
			// so later ones shift forward; Bukkit just empties the held slot.
			stacks.remove(0);
			if(item != null)
			{
				stacks.add(0, item);
			}
		}
		
		@Override
		public ItemStack[] getContents()
		{
			// Holds only present stacks, so an empty inventory gives length zero; Bukkit returns a
			// fixed number of slots with nulls.
			return stacks.toArray(new ItemStack[0]);
		}
		
		@Override
		public void updateInventory()
		{
			// Nothing to send: no game client is connected.
		}
	}
}
