/*
 * Checks the text each placeholder gives through PlaceholderAPI and through DeluxeChat, whose
 * sender pass runs before its sender-to-recipient pass, with each test starting its own set of
 * plugins.
 */
package me.clip.hcfactionsplaceholders;

import static org.junit.Assert.assertEquals;

import me.clip.deluxechat.DeluxeChat;
import me.clip.deluxechat.placeholders.PlaceholderHandler;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.junit.Test;

public class PlaceholdersTest extends ServerTest {

	private static final String RELATION = "%hcfactions_relation_color%%hcfactions_relation%";

	/**
	 * Values follow ALL's order: claims with owners is 2 and land 3 from Red's three claims,
	 * online members 1 of 2 since Bob is offline, raidable no with a DTR of 2.5 above zero, and
	 * the chat tag is the leader prefix before Red.
	 */
	private String alicesValues() {
		return "Red|Raiders|2.5|3.5|-5.0|1.5|" + defaultDate()
				+ "|the Bold|**|2|3|20|1|2|yes|no|yes|yes|no|yes|no|no|no|no|**Red";
	}

	@Test
	public void placeholderApiSetsFactionValues() throws Exception {
		start("0.0.3", "PlaceholderAPI");
		assertEquals(alicesValues(), PlaceholderAPI.setPlaceholders(alice, ALL));
	}

	@Test
	public void deluxeChatSetsFactionValues() throws Exception {
		start("0.0.3", "DeluxeChat");
		assertEquals(alicesValues(), PlaceholderHandler.setPlaceholders(alice, ALL));
	}

	@Test
	public void deluxeChatSetsRelationFromSenderToRecipient() throws Exception {
		start("0.0.3", "DeluxeChat");
		// Red wishes Blue enemy and Blue wishes Red ally, and the weaker of the two, enemy, holds
		// in both directions.
		assertEquals("\u00A7cenemy", relation(alice, carol));
		assertEquals("\u00A7cenemy", relation(carol, alice));
		assertEquals("\u00A7amember", relation(alice, bob));
		assertEquals("\u00A7fneutral", relation(alice, dave));
		assertEquals("", relation(alice, alice));
		assertEquals("", relation(alice, eve));

		reset();
		// Turned off just before the restart, after setUp had turned it on; both passes then leave
		// the relation placeholders as typed.
		DeluxeChat.setUseRelationPlaceholders(false);
		start("0.0.3", "DeluxeChat");
		assertEquals(RELATION, relation(alice, carol));
	}

	@Test
	public void playersWithoutFactionOrRecordGetEmptyAndZeroValues() throws Exception {
		start("0.0.3", "PlaceholderAPI");
		// Dave has a record without a faction and Eve has none, yet both give empty text, zeros
		// and empty booleans.
		String none = "||0.0|0.0|0|0||||0|0|0|0|0|||||||||||";
		assertEquals(none, PlaceholderAPI.setPlaceholders(dave, ALL));
		assertEquals(none, PlaceholderAPI.setPlaceholders(eve, ALL));
	}

	@Test
	public void unknownIdentifiersStayAsTyped() throws Exception {
		start("0.0.3", "DeluxeChat", "PlaceholderAPI");
		String text = "%hcfactions_factoin% %hcfactions_relation%";
		assertEquals(text, PlaceholderAPI.setPlaceholders(alice, text));
		assertEquals(text, PlaceholderHandler.setPlaceholders(alice, text));
		assertEquals("%hcfactions_factoin% enemy", PlaceholderHandler.setRelationPlaceholders(alice, carol, text));
	}

	private String relation(Player sender, Player recipient) {
		return PlaceholderHandler.setRelationPlaceholders(sender, recipient, PlaceholderHandler.setPlaceholders(sender, RELATION));
	}
}
