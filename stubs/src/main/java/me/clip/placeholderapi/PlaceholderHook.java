package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI's hook, which no registry here serves: answers an identifier of its
 * prefix for a player, or null for one it does not know.
 */
public abstract class PlaceholderHook {

	public abstract String onPlaceholderRequest(Player player, String identifier);
}
