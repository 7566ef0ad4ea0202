package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the server API's base class of plugins: a logger named for the plugin and
 * config.yml in its data folder.
 */
public abstract class JavaPlugin extends Plugin {

	private FileConfiguration config;

	public Logger getLogger() {
		return Logger.getLogger(getDescription().getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(configFile());
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}

	private File configFile() {
		return new File(getDataFolder(), "config.yml");
	}
}
