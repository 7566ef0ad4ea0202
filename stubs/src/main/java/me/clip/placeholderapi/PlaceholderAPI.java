package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI: one hook a prefix, which answers %prefix_identifier% in a text.
 */
public class PlaceholderAPI {

	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
	private static final Map<String, PlaceholderHook> hooks = new HashMap<>();

	/** False when the prefix already has a hook. */
	public static boolean registerPlaceholderHook(String prefix, PlaceholderHook hook) {
		return hooks.putIfAbsent(prefix, hook) == null;
	}

	/** Each placeholder whose prefix has a hook becomes its answer; where that is null it stays as typed. */
	public static String setPlaceholders(Player player, String text) {
		return PLACEHOLDER.matcher(text).replaceAll(match -> {
			PlaceholderHook hook = hooks.get(match.group(1));
			String value = hook == null ? null : hook.onPlaceholderRequest(player, match.group(2));
			return Matcher.quoteReplacement(value == null ? match.group() : value);
		});
	}

	/** Removes every hook, so that a test starts on an empty server. */
	public static void unregisterAll() {
		hooks.clear();
	}
}
