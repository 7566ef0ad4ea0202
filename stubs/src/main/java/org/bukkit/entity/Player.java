package org.bukkit.entity;

/**
 * Stand-in for the server API's player: a name, and whether the player is online.
 */
public class Player {

	private final String name;
	private final boolean online;

	public Player(String name, boolean online) {
		this.name = name;
		this.online = online;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}
}
