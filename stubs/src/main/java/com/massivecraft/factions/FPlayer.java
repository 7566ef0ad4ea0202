package com.massivecraft.factions;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Stand-in for an HCFactions player record: faction, role and title are set by the server's part;
 * the chat tag and relations follow from them.
 */
public class FPlayer {

	private final Player player;
	public Faction faction = Faction.NONE;
	public Role role = Role.MEMBER;
	public String title = "";

	FPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public Faction getFaction() {
		return faction;
	}

	/** False for a player in no faction that players make. */
	public boolean hasFaction() {
		return faction.isNormal();
	}

	public String getTitle() {
		return title;
	}

	public Role getRole() {
		return role;
	}

	public String getChatTag() {
		return hasFaction() ? role.getPrefix() + faction.getTag() : "";
	}

	/**
	 * Member inside one faction, neutral where either player has no faction, else the weaker of
	 * the two factions' wishes toward each other.
	 */
	public Relation getRelationTo(FPlayer other) {
		if (!hasFaction() || !other.hasFaction()) {
			return Relation.NEUTRAL;
		}
		if (faction == other.faction) {
			return Relation.MEMBER;
		}
		Relation wish = faction.getRelationWish(other.faction);
		Relation otherWish = other.faction.getRelationWish(faction);
		return wish.compareTo(otherWish) < 0 ? wish : otherWish;
	}

	public ChatColor getColorTo(FPlayer other) {
		return getRelationTo(other).color;
	}
}
