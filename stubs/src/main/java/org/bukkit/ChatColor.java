package org.bukkit;

/**
 * Stand-in for the server API's chat colours: each prints as the section sign and its code.
 */
public enum ChatColor {

	GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
