package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the server API's entry point, which no registry here serves: one plugin manager
 * for the process.
 */
public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
