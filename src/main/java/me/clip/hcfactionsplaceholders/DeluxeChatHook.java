/*
 * Registers the "hcfactions" identifier with DeluxeChat so its chat placeholders are answered from
 * faction data that the plugin looks up. The constructor stores the plugin and registers straight
 * away, so creating the object is its whole use. Every answer is delegated to one of the plugin's
 * getters. A second hook, taking two players, answers relation placeholders and is registered only
 * when DeluxeChat reports that relation placeholders are in use.
 */
package me.clip.hcfactionsplaceholders;

import me.clip.deluxechat.DeluxeChat;
import me.clip.deluxechat.placeholders.DeluxePlaceholderHook;
import me.clip.deluxechat.placeholders.DeluxeRecipientPlaceholderHook;
import me.clip.deluxechat.placeholders.PlaceholderHandler;

import org.bukkit.entity.Player;

public class DeluxeChatHook {

	/**
	 * Read by the anonymous hooks each time a placeholder is requested, so it must be set before
	 * hook() registers them.
	 */
	HCFactionsPlaceholders plugin;

	public DeluxeChatHook(HCFactionsPlaceholders plugin) {
		this.plugin = plugin;
		hook();
	}

	private void hook() {

		boolean hooked = PlaceholderHandler.registerPlaceholderHook("hcfactions", new DeluxePlaceholderHook() {

			public String onPlaceholderRequest(Player player, String identifier) {
				
				// With no player there is no faction to look up, so every identifier gives an
				// empty string.
				if (player == null) {
					return "";
				}

				// Each identifier maps to exactly one plugin getter; the same names appear with
				// the hcfactions prefix in the header the plugin writes to its config.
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

				// An identifier not matched above gets null rather than an empty string.
				return null;
			}
		});

		// The registration result is only logged here; a failed registration does not disable the
		// plugin.
		if (hooked) {
			plugin.getLogger().info("HCFactions placeholders added to DeluxeChat!");
		} else {
			plugin.getLogger().warning("Failed adding HCFactions placeholders to DeluxeChat!");
		}
		
		if (DeluxeChat.useRelationPlaceholders()) {
			
			boolean rel = PlaceholderHandler.registerRecipientPlaceholderHook("hcfactions", new DeluxeRecipientPlaceholderHook() {
				
				public String onRecipientPlaceholderRequest(Player sender, Player recipient, String identifier) {
					
					// Players are compared by name, so a message seen by its own sender gets a
					// blank relation instead of a relation to itself.
					if (sender.getName().equals(recipient.getName())) {
						return "";
					}
					
					switch (identifier) {
					case "relation":
						return plugin.getRelation(sender, recipient);
					case "relation_color":
						return plugin.getRelationColor(sender, recipient);
					}
					// As in the hook above, an unmatched identifier returns null.
					return null;
				}
			});
			// Only success is logged for the relation hook; a failure is silent.
			if (rel) {
				plugin.getLogger().info("HCFactions relation placeholders added to DeluxeChat!");
			}
		}
	}

}
