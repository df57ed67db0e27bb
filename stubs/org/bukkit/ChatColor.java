// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor
{
	BLACK('0');
	
	private final char code;
	
	ChatColor(char code)
	{
		this.code = code;
	}
	
	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
	
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		// Keeps the code letter's case; Bukkit lowercases it, giving '§c' for '&C'.
		return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00A7$1");
	}
	
	public static String stripColor(String input)
	{
		return input.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
	}
}
