// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta
{
	String getDisplayName();
	
	void setDisplayName(String displayName);
	
	boolean hasLore();
	
	List<String> getLore();
	
	void setLore(List<String> lore);
}
