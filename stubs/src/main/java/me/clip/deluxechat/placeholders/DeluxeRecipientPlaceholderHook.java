package me.clip.deluxechat.placeholders;

import org.bukkit.entity.Player;

/**
 * Stand-in for DeluxeChat's relation hook: answers an identifier of its prefix from a sender to a
 * recipient, or null for one it does not know.
 */
public abstract class DeluxeRecipientPlaceholderHook {

	public abstract String onRecipientPlaceholderRequest(Player sender, Player recipient, String identifier);
}
