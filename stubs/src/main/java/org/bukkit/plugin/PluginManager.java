package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server's plugin manager: plugins installed under their names, a plugin's main
 * class loaded from its plugin.yml, and enabling and disabling as a server does.
 */
public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = plugins.get(name);
		return plugin != null && plugin.enabled;
	}

	public void disablePlugin(Plugin plugin) {
		// This stub only clears the flag. Bukkit's disablePlugin also runs the plugin's onDisable.
		plugin.enabled = false;
	}

	/** Installs and enables a plugin known by its name and version only. */
	public Plugin install(String name, String version) {
		Plugin plugin = new Plugin();
		plugin.description = new PluginDescriptionFile(name, version);
		plugins.put(name, plugin);
		enablePlugin(plugin);
		return plugin;
	}

	/**
	 * Installs the plugin in a jar or class folder: the class its plugin.yml names as main, with
	 * its data folder under pluginsFolder.
	 */
	public Plugin loadPlugin(File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		Plugin plugin = (Plugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
		plugin.dataFolder = new File(pluginsFolder, plugin.description.getName());
		plugins.put(plugin.description.getName(), plugin);
		return plugin;
	}

	/** It counts as enabled, then its onEnable runs, which may disable it again. */
	public void enablePlugin(Plugin plugin) {
		plugin.enabled = true;
		plugin.onEnable();
	}

	/** Removes every plugin, so that a test starts on an empty server. */
	public void clearPlugins() {
		plugins.clear();
	}
}
