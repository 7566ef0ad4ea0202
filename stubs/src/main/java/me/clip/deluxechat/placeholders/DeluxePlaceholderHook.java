package me.clip.deluxechat.placeholders;

import org.bukkit.entity.Player;

/**
 * Stand-in for DeluxeChat's hook: answers an identifier of its prefix for the sender, or null for
 * one it does not know.
 */
public abstract class DeluxePlaceholderHook {

	public abstract String onPlaceholderRequest(Player player, String identifier);
}
