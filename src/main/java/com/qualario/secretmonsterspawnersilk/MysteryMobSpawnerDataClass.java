/*
 * Holds one spawner type read from config: its key, its coloured display name, its base lore and
 * the mobs it can roll. The fields are package-visible and read directly by the command, tab
 * completion and listener code.
 */
package com.qualario.secretmonsterspawnersilk;

import java.util.ArrayList;

import org.bukkit.entity.EntityType;

public class MysteryMobSpawnerDataClass
{
	String typeOfMysterySpawner;
	String nameOfMysterySpawner;
	ArrayList<String> loreOfMysterySpawner = new ArrayList<String>();
	ArrayList<EntityType> mobsOfMysterySpawner = new ArrayList<EntityType>();
	
	/**
	 * The lists passed in are stored by reference, not copied, so the caller's later changes show
	 * through.
	 */
	public MysteryMobSpawnerDataClass(String typeOfMysterySpawner, String nameOfMysterySpawner, ArrayList<String> loreOfMysterySpawner, ArrayList<EntityType> mobsInMysterySpawner)
	{
		this.typeOfMysterySpawner = typeOfMysterySpawner;
		this.nameOfMysterySpawner = nameOfMysterySpawner;
		this.loreOfMysterySpawner = loreOfMysterySpawner;
		this.mobsOfMysterySpawner = mobsInMysterySpawner;
	}
}
