// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory
{
	ItemStack getItemInHand();
	
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	
	void setItemInHand(ItemStack item);
	
	ItemStack[] getContents();
}
