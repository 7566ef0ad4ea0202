package com.massivecraft.factions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Stand-in for HCFactions' player records, which no registry here serves: one record a player
 * name.
 */
public class FPlayers {

	private static final FPlayers instance = new FPlayers();

	private final Map<String, FPlayer> records = new HashMap<>();

	public static FPlayers getInstance() {
		return instance;
	}

	/** The player's record, or null for a player who has none. */
	public FPlayer getByPlayer(Player player) {
		return records.get(player.getName());
	}

	/** Gives the player a new record, in no faction. */
	public FPlayer create(Player player) {
		FPlayer record = new FPlayer(player);
		records.put(player.getName(), record);
		return record;
	}

	Collection<FPlayer> getAll() {
		return records.values();
	}
}
