// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private int amount = 1;
	private ItemMeta itemMeta = new StackItemMeta();
	
	public ItemStack(Material type)
	{
		this.type = type;
	}
	
	public Material getType()
	{
		return type;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	public void setAmount(int amount)
	{
		this.amount = amount;
	}
	
	public ItemMeta getItemMeta()
	{
		// Returns the live meta; Bukkit returns a copy, so changes there need setItemMeta.
		return itemMeta;
	}
	
	public boolean setItemMeta(ItemMeta itemMeta)
	{
		// Keeps the given object; Bukkit stores a copy.
		this.itemMeta = itemMeta;
		return true;
	}
	
	private static class StackItemMeta implements ItemMeta
	{
		private String displayName;
		private List<String> lore;
		
		@Override
		public String getDisplayName()
		{
			return displayName;
		}
		
		@Override
		public void setDisplayName(String displayName)
		{
			this.displayName = displayName;
		}
		
		@Override
		public boolean hasLore()
		{
			return lore != null && !lore.isEmpty();
		}
		
		@Override
		public List<String> getLore()
		{
			return lore == null ? null : new ArrayList<String>(lore);
		}
		
		@Override
		public void setLore(List<String> lore)
		{
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}
	}
}
