package com.massivecraft.factions;

/**
 * Stand-in for HCFactions' member roles, each with the prefix that marks it in chat.
 */
public enum Role {

	LEADER("**"), OFFICER("*"), MEMBER("");

	private final String prefix;

	Role(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}
}
