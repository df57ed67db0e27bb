package com.qualario.secretmonsterspawnersilk;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

// Enables the plugin as the stand-in server does and reaches it only through that server.
public class MysterySpawnerTest
{
	@Rule
	public TemporaryFolder serverFolder = new TemporaryFolder();
	
	/**
	 * Filled only by the console side; messages sent to a player go to standard output and are not
	 * recorded here.
	 */
	List<String> consoleMessages = new ArrayList<String>();
	StandInServer server;
	
	void startServer() throws Exception
	{
		// StandInServer is itself the console sender, so passing server as the sender to
		// dispatchCommand routes every reply through this override.
		server = new StandInServer(serverFolder.getRoot(), "Steve", "Alex")
		{
			@Override
			public void sendMessage(String message)
			{
				consoleMessages.add(message);
			}
		};
		// Reads plugin.yml from the compiled classes, registers its commands and enables the
		// plugin, so the classes must already be built.
		server.loadPlugin(new File("target/classes"));
	}
	
	@Test
	public void enableWritesTheShippedConfigWhoseTypesGiveAccepts() throws Exception
	{
		startServer();
		// With no config present, enabling must write one that defines both Common and Rare.
		assertTrue(new File(serverFolder.getRoot(), "plugins/SecretMonsterSpawnerSilk/config.yml").exists());
		assertTrue(server.dispatchCommand(server, "ms give Steve Common"));
		assertTrue(server.dispatchCommand(server, "ms give Steve Rare"));
	}
	
	@Test
	public void enableKeepsAnEditedConfigAndUsesItsTypes() throws Exception
	{
		// The file exists before enabling, so the default is not copied over it, and Common is no
		// longer a type.
		File configFile = new File(serverFolder.newFolder("plugins", "SecretMonsterSpawnerSilk"), "config.yml");
		Files.write(configFile.toPath(), "Epic:\n  Name: '&cEpic'\n  Lore: []\n  Mobs: [WITCH]\n".getBytes());
		startServer();
		assertFalse(server.dispatchCommand(server, "ms give Steve Common"));
		assertTrue(server.dispatchCommand(server, "ms give Steve Epic"));
		// The '&c' from the file arrives as a section-sign color code, so the name is translated.
		assertEquals("\u00A7cEpic", server.getPlayer("Steve").getItemInHand().getItemMeta().getDisplayName());
		// The file still begins with the edited text, so it was not overwritten.
		assertTrue(new String(Files.readAllBytes(configFile.toPath())).startsWith("Epic:"));
	}
	
	@Test
	public void giveHandsTheAmountOfNamedUnopenedSpawners() throws Exception
	{
		startServer();
		assertTrue(server.dispatchCommand(server, "ms give Steve Rare 3"));
		assertEquals("Success! Type 'Rare' secret spawner added to Steve's inventory!.", consoleMessages.get(0));
		assertTrue(server.dispatchCommand(server, "ms give Steve Rare"));
		ItemStack[] stacks = server.getPlayer("Steve").getInventory().getContents();
		// The two gives stay separate stacks of 3 and 1, and the loop below checks exactly those
		// two.
		assertEquals(3, stacks[0].getAmount());
		assertEquals(1, stacks[1].getAmount());
		for(ItemStack stack : stacks)
		{
			assertEquals(Material.MOB_SPAWNER, stack.getType());
			assertEquals("\u00A76\u00A7lRare Mystery Spawner", stack.getItemMeta().getDisplayName());
			// The lore carries the type behind a black color code, then Unopened; the
			// opened-spawner test below builds the same shape with Opened.
			assertEquals(Arrays.asList("Right-click to open.", "Holds a hostile mob.", "\u00A70Rare", "Unopened"), stack.getItemMeta().getLore());
		}
	}
	
	@Test
	public void giveRefusesWhatItCannotGive() throws Exception
	{
		startServer();
		// On a false return PluginCommand.execute sends the usage after whatever the plugin sent,
		// so only the first message, get(0), is checked.
		String[][] commandLinesAndErrors = {
			{ "ms", "/ms give <player> <type> [amount]" },
			{ "ms take", "Error! Subcommand not recognized: take" },
			{ "ms give Steve", "Error! Not enough arguments given." },
			{ "ms give steve Common", "Error! Player 'steve' doesn't exist or is currently not online." },
			{ "ms give Steve common", "Error! Type 'common' does not exist in config! Note: 'type' is case-sensative." } };
		for(String[] commandLineAndError : commandLinesAndErrors)
		{
			consoleMessages.clear();
			assertFalse(server.dispatchCommand(server, commandLineAndError[0]));
			assertEquals(commandLineAndError[1], consoleMessages.get(0));
		}
		assertEquals(0, server.getPlayer("Steve").getInventory().getContents().length);
	}
	
	@Test
	public void tabCompletesGiveThenOnlinePlayersThenTypesByPrefix() throws Exception
	{
		startServer();
		PluginCommand ms = server.getPluginCommand("ms");
		// 'GI' completing to 'give' shows that the first word matches by case-insensitive prefix.
		assertEquals(Arrays.asList("give"), ms.tabComplete(server, "ms", new String[] { "GI" }));
		assertEquals(Arrays.asList("Steve", "Alex"), ms.tabComplete(server, "ms", new String[] { "give", "" }));
		assertEquals(Arrays.asList("Steve"), ms.tabComplete(server, "ms", new String[] { "give", "st" }));
		// 'r' gives Rare but not Common, so types are completed from the config by prefix.
		assertEquals(Arrays.asList("Rare"), ms.tabComplete(server, "ms", new String[] { "give", "Steve", "r" }));
	}
	
	@Test
	public void rightClickOpensOneSpawnerIntoAMobOfItsPool() throws Exception
	{
		startServer();
		server.dispatchCommand(server, "ms give Steve Common 2");
		Player steve = server.getPlayer("Steve");
		// Both actions act on one stack of two: RIGHT_CLICK_AIR comes first and leaves one spawner
		// (length 1), then RIGHT_CLICK_BLOCK opens the last and the stack is gone (length 0).
		for(Action rightClick : Action.values())
		{
			consoleMessages.clear();
			PlayerInteractEvent click = new PlayerInteractEvent(steve, rightClick);
			server.callEvent(click);
			assertTrue(click.isCancelled());
			assertTrue(consoleMessages.get(0).matches("Unknown command: ss add Steve (pig|cow|sheep|chicken) 1"));
			assertEquals(rightClick == Action.RIGHT_CLICK_AIR ? 1 : 0, steve.getInventory().getContents().length);
		}
		// The list is cleared on each pass, so a size of 1 shows that the last click dispatched
		// exactly one command.
		assertEquals(1, consoleMessages.size());
	}
	
	@Test
	public void rightClickLeavesAnOpenedSpawnerAlone() throws Exception
	{
		startServer();
		Player steve = server.getPlayer("Steve");
		// Built by hand, since only this lore marks the spawner as opened.
		ItemStack openedSpawner = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta itemMeta = openedSpawner.getItemMeta();
		itemMeta.setLore(Arrays.asList("\u00A70Common", "Opened"));
		openedSpawner.setItemMeta(itemMeta);
		steve.getInventory().addItem(openedSpawner);
		PlayerInteractEvent click = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR);
		server.callEvent(click);
		// The event stays uncancelled, the stack keeps its one item and nothing reaches the
		// console.
		assertFalse(click.isCancelled());
		assertEquals(1, steve.getItemInHand().getAmount());
		assertTrue(consoleMessages.isEmpty());
	}
}
