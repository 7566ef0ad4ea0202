/*
 * Bukkit plugin that, on enable, checks for HCFactions, loads its settings and then registers
 * placeholder hooks with DeluxeChat, PlaceholderAPI or both. It disables itself when HCFactions is
 * absent or when neither placeholder plugin is enabled. The public getters are shared by both
 * hooks: each takes a Bukkit player, looks up the matching FPlayer and turns one faction value
 * into text. The yes, no and date-format settings are loaded before any hook is created, and the
 * getters rely on them.
 */
package me.clip.hcfactionsplaceholders;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.text.SimpleDateFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class HCFactionsPlaceholders extends JavaPlugin {
	
	/**
	 * Text returned for a true flag, from "boolean.true" in the config; "no" holds the text for
	 * false.
	 */
	private String yes;
	private String no;
	
	/**
	 * Pattern used to render a faction's founded date, from "timestamp_format" in the config.
	 */
	private SimpleDateFormat format;

	public void onEnable() {

		if (hookFactions()) {

			boolean hook = false;
			
			// Must run before either hook is created, because the flag and date getters read yes,
			// no and format.
			loadDefCfg();
			
			// The two hooks are tried independently; one of them being missing still leaves the
			// other registered.
			if (isDeluxeChatEnabled()) {

				hook = true;

				getLogger().info("DeluxeChat found....");
				getLogger().info("Attempting to add HCFactions placeholders....");

				new DeluxeChatHook(this);

			} else {
				getLogger().warning("Could not hook into DeluxeChat to add HCFactions placeholders!");
			}

			if (isPapiEnabled()) {

				hook = true;

				getLogger().info("PlaceholderAPI found....");
				getLogger().info("Attempting to add HCFactions placeholders....");

				new PlaceholderAPIHook(this);
			} else {
				getLogger().warning("Could not hook into PlaceholderAPI to add HCFactions placeholders!");
			}
			
			// hook only reflects that a placeholder plugin was enabled, not that its registration
			// succeeded.
			if (!hook) {

				getLogger().severe("Could not hook into DeluxeChat or PlaceholderAPI to add placeholders!");
				getLogger().severe("HCFactionsPlaceholders will now disable");
				Bukkit.getPluginManager().disablePlugin(this);
			}
		} else {

			getLogger().severe("Could not hook into HCFactions by factions_dev!");
			getLogger().severe("HCFactionsPlaceholders will now disable");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	/**
	 * Writes a header listing every placeholder, adds the three defaults, saves them into the
	 * config file, then reads the settings into the fields.
	 */
	private void loadDefCfg() {
		FileConfiguration c = getConfig();
		c.options().header(new StringBuilder()
		.append("HCFactions placeholders v").append(getDescription().getVersion()).append("\n")
		.append("Created by example_dev").append("\n")
		.append("This plugin adds HCFactions placeholders to DeluxeChat and PlaceholderAPI").append("\n")
		.append("As HCFactions uses the same package names as FactionsUUID but the API is a bit different").append("\n")
		.append("these placeholders are not included in DeluxeChat or PlaceholderAPI to avoid conflicts ").append("\n")
		.append("with FactionsUUID imports.").append("\n").append("\n")
		.append("HCFactions link: https://mcexchange.org/resources/hcfactions.2/").append("\n").append("\n")
		.append("Placeholders for DeluxeChat and PlaceholderAPI:").append("\n").append("\n")
		.append("    %hcfactions_faction%").append("\n")
		.append("    %hcfactions_description%").append("\n")
		.append("    %hcfactions_faction_dtr%").append("\n")
		.append("    %hcfactions_faction_max_dtr%").append("\n")
		.append("    %hcfactions_faction_min_dtr%").append("\n")
		.append("    %hcfactions_faction_max_player_dtr%").append("\n")
		.append("    %hcfactions_faction_founded_date%").append("\n")
		.append("    %hcfactions_title%").append("\n")
		.append("    %hcfactions_role%").append("\n")
		.append("    %hcfactions_claims_with_owners%").append("\n")
		.append("    %hcfactions_land%").append("\n")
		.append("    %hcfactions_max_land%").append("\n")
		.append("    %hcfactions_online_members%").append("\n")
		.append("    %hcfactions_all_members%").append("\n")
		.append("    %hcfactions_is_open%").append("\n")
		.append("    %hcfactions_peaceful_explosions_enabled%").append("\n")
		.append("    %hcfactions_has_home%").append("\n")
		.append("    %hcfactions_is_frozen%").append("\n")
		.append("    %hcfactions_is_none%").append("\n")
		.append("    %hcfactions_is_normal%").append("\n")
		.append("    %hcfactions_is_peaceful%").append("\n")
		.append("    %hcfactions_is_permanent%").append("\n")
		.append("    %hcfactions_is_player_free_type%").append("\n")
		.append("    %hcfactions_is_raidable%").append("\n")
		.append("    %hcfactions_chat_tag%").append("\n").append("\n")
		.append("Relation placeholders: (DeluxeChat only)").append("\n").append("\n")
		.append("    %hcfactions_relation%").append("\n")
		.append("    %hcfactions_relation_color%").append("\n").append("\n").toString());

		c.addDefault("boolean.true", "yes");
		c.addDefault("boolean.false", "no");
		c.addDefault("timestamp_format", "MM/dd/yy HH:mm:ss");
		
		// Copying defaults before saving puts any missing keys into the file, so a first run
		// produces a full config.
		c.options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		
		yes = c.getString("boolean.true");
		no =  c.getString("boolean.false");
		try {
			// A pattern SimpleDateFormat rejects throws, and the catch falls back to the same
			// pattern as the default, so format is never left unset.
			format = new SimpleDateFormat(c.getString("timestamp_format"));
		} catch (Exception ex) {
			format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		}
	}

	/**
	 * Succeeds only when a plugin named "Factions" is enabled and its version fits; for example
	 * "0.0.5" passes and "1.6.9" fails.
	 */
	private boolean hookFactions() {
		if (Bukkit.getPluginManager().isPluginEnabled("Factions")) {

			Plugin factions = Bukkit.getPluginManager().getPlugin("Factions");

			String version = factions.getDescription().getVersion();

			// HCFactions registers as "Factions"; it is told apart by its version prefix
			if (version.startsWith("0.0")) {
				return true;
			}
		}

		return false;
	}

	private boolean isDeluxeChatEnabled() {
		return Bukkit.getPluginManager().isPluginEnabled("DeluxeChat");
	}

	private boolean isPapiEnabled() {
		return Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
	}

	/**
	 * Returns the color code one player's faction shows toward the other's, or an empty string
	 * when either player or the color is missing.
	 */
	public String getRelationColor(Player player, Player other) {

		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		FPlayer otherFPlayer = FPlayers.getInstance().getByPlayer(other);
		if (fPlayer == null || otherFPlayer == null) {
			return "";
		}

		ChatColor color = fPlayer.getColorTo(otherFPlayer);
		if (color == null) {
			return "";
		}
		return color.toString();
	}

	/**
	 * Returns the readable name of the relation from player's side toward other, with an empty
	 * string when either player is unknown or the name is null.
	 */
	public String getRelation(Player player, Player other) {

		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		FPlayer otherFPlayer = FPlayers.getInstance().getByPlayer(other);
		if (fPlayer == null || otherFPlayer == null) {
			return "";
		}

		String relationName = fPlayer.getRelationTo(otherFPlayer).nicename;

		if (relationName == null) {
			return "";
		}

		return relationName;
	}

	/**
	 * Guards every faction getter: false when no FPlayer exists for the player, so the later
	 * repeat lookup in each getter is not null.
	 */
	public boolean hasFaction(Player player) {
		if (FPlayers.getInstance().getByPlayer(player) == null) {
			return false;
		}
		return FPlayers.getInstance().getByPlayer(player).hasFaction();
	}

	public String getFaction(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		// String.valueOf turns a null tag into the text "null" instead of throwing.
		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getTag());
	}

	public String getFactionTitle(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getTitle());
	}

	public String getFactionRole(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getRole().getPrefix());
	}

	/**
	 * Count getters return "0" when there is no faction, while text and flag getters return an
	 * empty string.
	 */
	public String getFactionClaims(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getCountOfClaimsWithOwners());
	}

	public String getFactionMembers(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getFPlayers().size());
	}

	public String getOnlineFactionMembers(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getOnlinePlayers().size());
	}

	/**
	 * The DTR values default to "0.0" here and in getFacDTRMax, but the other DTR getters default
	 * to "0".
	 */
	public String getFacDTR(Player player) {

		if (!hasFaction(player)) {
			return "0.0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getDTR());
	}

	public String getFacDTRMax(Player player) {

		if (!hasFaction(player)) {
			return "0.0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getMaxDTR());
	}

	public String getFactionLand(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getLand());
	}

	public String getMaxPlayerDTR(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getMaxPlayerDTR());
	}

	public String getMinDTR(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getMinDTR());
	}

	public String getMaxLand(Player player) {

		if (!hasFaction(player)) {
			return "0";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getMaxLand());
	}

	public String getFacDescription(Player player) {
		if (!hasFaction(player)) {
			return "";
		}

		return String.valueOf(FPlayers.getInstance().getByPlayer(player).getFaction().getDescription());
	}

	public String getOpen(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		// Flag getters map a true value to the configured yes text and false to no, so the output
		// language follows the config.
		boolean open = FPlayers.getInstance().getByPlayer(player).getFaction().getOpen();

		return open ? yes : no;
	}

	public String getPeacefulExplosionsEnabled(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().getPeacefulExplosionsEnabled();

		return flag ? yes : no;
	}

	public String getHasHome(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().hasHome();

		return flag ? yes : no;
	}

	public String getIsFrozen(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isFrozen();

		return flag ? yes : no;
	}

	public String getIsNone(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isNone();

		return flag ? yes : no;
	}

	public String getIsNormal(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isNormal();

		return flag ? yes : no;
	}

	public String getIsPeaceful(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isPeaceful();

		return flag ? yes : no;
	}

	public String getIsPermanant(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isPermanent();

		return flag ? yes : no;
	}

	public String getIsPlayerFreeType(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isPlayerFreeType();

		return flag ? yes : no;
	}

	public String getIsRaidable(Player player) {

		if (!hasFaction(player)) {
			return "";
		}

		boolean flag = FPlayers.getInstance().getByPlayer(player).getFaction().isRaidable();

		return flag ? yes : no;
	}

	public String getFoundedTime(Player player) {
		if (!hasFaction(player)) {
			return "";
		}

		// Uses the pattern loaded in loadDefCfg; with the default pattern, a date renders as
		// two-digit month, day and year, then 24-hour time with seconds.
		return format.format(FPlayers.getInstance().getByPlayer(player).getFaction().getFoundedDate());
	}

	/**
	 * Unlike the other getters, only requires an FPlayer, not faction membership, so players
	 * without a faction still get whatever chat tag the FPlayer reports.
	 */
	public String getChatTag(Player player) {

		FPlayer fplayer = FPlayers.getInstance().getByPlayer(player);
		if (fplayer == null) {
			return "";
		}

		return String.valueOf(fplayer.getChatTag());
	}

}
