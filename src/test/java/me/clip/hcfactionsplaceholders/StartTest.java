/*
 * Checks when the plugin stays enabled, which registry it answers through, and what a taken prefix
 * does. It also checks how config.yml is written and read back across restarts, with each case
 * starting from setUp's empty server.
 */
package me.clip.hcfactionsplaceholders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import me.clip.deluxechat.placeholders.PlaceholderHandler;
import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.entity.Player;
import org.junit.Test;

public class StartTest extends ServerTest {

	@Test
	public void registersWithHCFactionsAndEitherChatPlugin() throws Exception {
		assertTrue(start("0.0.3", "DeluxeChat"));
		assertEquals("Red", PlaceholderHandler.setPlaceholders(alice, "%hcfactions_faction%"));
		// With only DeluxeChat installed no PlaceholderAPI hook exists, so this text stays as
		// typed.
		assertEquals("%hcfactions_faction%", PlaceholderAPI.setPlaceholders(alice, "%hcfactions_faction%"));

		reset();
		assertTrue(start("0.0.3", "PlaceholderAPI"));
		assertEquals("Red", PlaceholderAPI.setPlaceholders(alice, "%hcfactions_faction%"));
	}

	@Test
	public void disablesWithoutHCFactionsOrAnyChatPlugin() throws Exception {
		// Missing Factions, Factions 1.6.9, or no chat plugin at all each leave the plugin
		// disabled.
		assertFalse(start(null, "DeluxeChat", "PlaceholderAPI"));
		assertEquals("%hcfactions_faction%", PlaceholderAPI.setPlaceholders(alice, "%hcfactions_faction%"));

		reset();
		assertFalse(start("1.6.9", "DeluxeChat", "PlaceholderAPI"));

		reset();
		assertFalse(start("0.0.3"));
	}

	@Test
	public void registrationRefusedForATakenPrefixLeavesPluginEnabled() throws Exception {
		// Registered before start, which does not reset, so the plugin's own registration for this
		// prefix is refused while the plugin stays enabled.
		PlaceholderAPI.registerPlaceholderHook("hcfactions", new PlaceholderHook() {
			public String onPlaceholderRequest(Player player, String identifier) {
				return "other";
			}
		});
		assertTrue(start("0.0.3", "PlaceholderAPI"));
		assertEquals("other", PlaceholderAPI.setPlaceholders(alice, "%hcfactions_faction%"));
	}

	@Test
	public void writesConfigWithHeaderAndDefaults() throws Exception {
		start("0.0.3", "PlaceholderAPI");
		String config = Files.readString(configFile().toPath());
		assertTrue(config.startsWith("# HCFactions placeholders v1.0.0\n"));
		assertTrue(config.contains("#     %hcfactions_chat_tag%\n"));
		assertTrue(config.contains("#     %hcfactions_relation_color%\n"));
		// The keys are quoted because bare true and false would load as YAML booleans.
		assertTrue(config.contains("'true': 'yes'"));
		assertTrue(config.contains("'false': 'no'"));
		assertTrue(config.contains("timestamp_format: MM/dd/yy HH:mm:ss"));
	}

	@Test
	public void usesTheUsersWordsAndTimestampFormatAfterRestart() throws Exception {
		start("0.0.3", "PlaceholderAPI");
		// Overwrites the file after the first start, then restarts so that the plugin reads it.
		write("boolean:\n  'true': oui\n  'false': non\ntimestamp_format: yyyy\n");
		reset();
		start("0.0.3", "PlaceholderAPI");
		String text = "%hcfactions_is_open% %hcfactions_is_peaceful% %hcfactions_faction_founded_date%";
		// is_open true gives oui, is_peaceful false gives non, and yyyy gives the founding year.
		assertEquals("oui non 2026", PlaceholderAPI.setPlaceholders(alice, text));
		assertTrue(Files.readString(configFile().toPath()).contains("'true': oui"));
	}

	@Test
	public void missingWordsTakeDefaultsAndInvalidPatternFallsBack() throws Exception {
		// Written before the first start, with no boolean words; q is not a SimpleDateFormat
		// pattern letter, so the default pattern is used.
		write("timestamp_format: qqq\n");
		start("0.0.3", "PlaceholderAPI");
		String text = "%hcfactions_is_open% %hcfactions_faction_founded_date%";
		assertEquals("yes " + defaultDate(), PlaceholderAPI.setPlaceholders(alice, text));
	}

	private File configFile() {
		return new File(folder.getRoot(), "HCFactionsPlaceholders/config.yml");
	}

	private void write(String config) throws Exception {
		// The data folder does not exist before the first start.
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), config);
	}
}
