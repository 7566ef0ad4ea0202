package me.clip.deluxechat;

/**
 * Stand-in for DeluxeChat, which no registry here serves: whether its chat format uses relation
 * placeholders, a setting of the server's part.
 */
public class DeluxeChat {

	private static boolean relationPlaceholders;

	public static boolean useRelationPlaceholders() {
		return relationPlaceholders;
	}

	public static void setUseRelationPlaceholders(boolean use) {
		relationPlaceholders = use;
	}
}
