package com.massivecraft.factions;

import org.bukkit.ChatColor;

/**
 * Stand-in for HCFactions' relations, weakest first, each with its name and colour.
 */
public enum Relation {

	ENEMY("enemy", ChatColor.RED), NEUTRAL("neutral", ChatColor.WHITE), ALLY("ally", ChatColor.LIGHT_PURPLE),
	MEMBER("member", ChatColor.GREEN);

	public final String nicename;
	final ChatColor color;

	Relation(String nicename, ChatColor color) {
		this.nicename = nicename;
		this.color = color;
	}
}
