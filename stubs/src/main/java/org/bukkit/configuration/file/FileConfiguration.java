/*
 * Reads the YAML file once into nested string-keyed maps, answers dotted paths from them or from
 * defaults, and on save writes header comment lines and then the values.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server API's YAML configuration: dotted paths are nested maps, defaults answer
 * for keys the file lacks, and saving writes the header as comment lines before the values.
 */
public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	/**
	 * Reads the file when built, unlike the server API, whose FileConfiguration is abstract and is
	 * loaded through YamlConfiguration.
	 */
	public FileConfiguration(File file) {
		try {
			Map<?, ?> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			values = strings(loaded == null ? Map.of() : loaded);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		if (value == null) {
			value = defaults.get(path);
		}
		return value == null ? null : value.toString();
	}

	/** With copyDefaults, the defaults of keys the file lacks are written beside its values. */
	public void save(File file) {
		if (options.copyDefaults) {
			defaults.forEach((path, value) -> {
				if (get(path) == null) {
					set(path, value);
				}
			});
		}
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n")) {
				text.append(line.isEmpty() ? "#" : "# " + line).append('\n');
			}
			text.append('\n');
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dump).dump(values));
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	/** YAML reads keys such as true as booleans; paths name every key by its text. */
	private static Map<String, Object> strings(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map ? strings((Map<?, ?>) value) : value));
		return result;
	}

	public static class Options {

		private String header;
		private boolean copyDefaults;

		public void header(String header) {
			this.header = header;
		}

		public void copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
		}
	}
}
