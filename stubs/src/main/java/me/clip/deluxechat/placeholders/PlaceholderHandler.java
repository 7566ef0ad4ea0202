package me.clip.deluxechat.placeholders;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

/**
 * Stand-in for DeluxeChat's placeholder handler: one hook and one relation hook a prefix, which
 * answer %prefix_identifier% in a chat format.
 */
public class PlaceholderHandler {

	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
	private static final Map<String, DeluxePlaceholderHook> hooks = new HashMap<>();
	private static final Map<String, DeluxeRecipientPlaceholderHook> recipientHooks = new HashMap<>();

	/** False when the prefix already has a hook. */
	public static boolean registerPlaceholderHook(String prefix, DeluxePlaceholderHook hook) {
		return hooks.putIfAbsent(prefix, hook) == null;
	}

	/** False when the prefix already has a relation hook. */
	public static boolean registerRecipientPlaceholderHook(String prefix, DeluxeRecipientPlaceholderHook hook) {
		return recipientHooks.putIfAbsent(prefix, hook) == null;
	}

	public static String setPlaceholders(Player sender, String format) {
		return set(format, (prefix, identifier) -> hooks.containsKey(prefix)
				? hooks.get(prefix).onPlaceholderRequest(sender, identifier) : null);
	}

	public static String setRelationPlaceholders(Player sender, Player recipient, String format) {
		return set(format, (prefix, identifier) -> recipientHooks.containsKey(prefix)
				? recipientHooks.get(prefix).onRecipientPlaceholderRequest(sender, recipient, identifier) : null);
	}

	/** Each placeholder becomes its hook's answer; where there is none it stays as typed. */
	private static String set(String format, BiFunction<String, String, String> answer) {
		return PLACEHOLDER.matcher(format).replaceAll(match -> {
			String value = answer.apply(match.group(1), match.group(2));
			return Matcher.quoteReplacement(value == null ? match.group() : value);
		});
	}

	/** Removes every hook, so that a test starts on an empty server. */
	public static void unregisterAll() {
		hooks.clear();
		recipientHooks.clear();
	}
}
