package org.bukkit.plugin;

import java.io.File;

/**
 * Stand-in for the server API's plugin: its description, data folder and enabled state are set
 * by the PluginManager that installs it.
 */
public class Plugin {

	PluginDescriptionFile description;
	File dataFolder;
	boolean enabled;

	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}
}
