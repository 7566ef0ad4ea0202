/*
 * Registers the "hcfactions" identifier with PlaceholderAPI and answers the same identifiers as
 * the DeluxeChat hook by calling the same plugin getters. The constructor stores the plugin and
 * registers at once. There is no relation hook here, so relation placeholders are not answered
 * through PlaceholderAPI.
 */
package me.clip.hcfactionsplaceholders;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPIHook {
	
	/**
	 * Read at request time by the anonymous hook, so it is set before hook() runs.
	 */
	HCFactionsPlaceholders plugin;
	
	public PlaceholderAPIHook(HCFactionsPlaceholders plugin) {
		this.plugin = plugin;
		hook();
	}

	private void hook() {
		
		boolean hooked = PlaceholderAPI.registerPlaceholderHook("hcfactions", new PlaceholderHook() {
			
			public String onPlaceholderRequest(Player player, String identifier) {
				
				// Without a player, every identifier yields an empty string instead of a lookup.
				if (player == null) {
					return "";
				}

				// The cases match the DeluxeChat hook one for one; adding a placeholder means
				// adding it in both switches and in the config header.
				switch (identifier) {

				case "faction":
					return plugin.getFaction(player);

				case "description":
					return plugin.getFacDescription(player);

				case "faction_dtr":
					return plugin.getFacDTR(player);

				case "faction_max_dtr":
					return plugin.getFacDTRMax(player);

				case "faction_min_dtr":
					return plugin.getMinDTR(player);

				case "faction_max_player_dtr":
					return plugin.getMaxPlayerDTR(player);

				case "faction_founded_date":
					return plugin.getFoundedTime(player);

				case "title":
					return plugin.getFactionTitle(player);

				case "role":
					return plugin.getFactionRole(player);

				case "claims_with_owners":
					return plugin.getFactionClaims(player);

				case "land":
					return plugin.getFactionLand(player);

				case "max_land":
					return plugin.getMaxLand(player);

				case "online_members":
					return plugin.getOnlineFactionMembers(player);

				case "all_members":
					return plugin.getFactionMembers(player);

				case "is_open":
					return plugin.getOpen(player);

				case "peaceful_explosions_enabled":
					return plugin.getPeacefulExplosionsEnabled(player);

				case "has_home":
					return plugin.getHasHome(player);

				case "is_frozen":
					return plugin.getIsFrozen(player);

				case "is_none":
					return plugin.getIsNone(player);

				case "is_normal":
					return plugin.getIsNormal(player);

				case "is_peaceful":
					return plugin.getIsPeaceful(player);

				case "is_permanent":
					return plugin.getIsPermanant(player);

				case "is_player_free_type":
					return plugin.getIsPlayerFreeType(player);

				case "is_raidable":
					return plugin.getIsRaidable(player);

				case "chat_tag":
					return plugin.getChatTag(player);
				}

				// Unmatched identifiers return null.
				return null;
			}
		});
		
		// Only logged; a failed registration leaves the plugin running.
		if (hooked) {
			plugin.getLogger().info("HCFactions placeholders added to PlaceholderAPI!");
		} else {
			plugin.getLogger().warning("Failed adding HCFactions placeholders to PlaceholderAPI!");
		}
	}
}
