/*
 * Builds each test's world and starts the plugin under test. Field initialisers make two factions
 * and register player records in the process-wide FPlayers registry. setUp empties the shared
 * plugin manager and hook registries and fills in Red's state, and start installs the requested
 * plugins before loading and enabling this plugin. A second start in one test needs reset first,
 * since plugins and hooks persist.
 */
package me.clip.hcfactionsplaceholders;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Relation;
import com.massivecraft.factions.Role;

import java.io.File;
import java.text.SimpleDateFormat;

import me.clip.deluxechat.DeluxeChat;
import me.clip.deluxechat.placeholders.PlaceholderHandler;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * The server's part for the tests, as the example does it: an empty server, a small factions
 * world, and the plugin loaded from the build's classes with its data folder in a temporary
 * folder.
 */
public abstract class ServerTest {

	/**
	 * Twenty-five placeholders joined by bars, so each expected text lists its values in this same
	 * order.
	 */
	static final String ALL = "%hcfactions_faction%|%hcfactions_description%|%hcfactions_faction_dtr%"
			+ "|%hcfactions_faction_max_dtr%|%hcfactions_faction_min_dtr%|%hcfactions_faction_max_player_dtr%"
			+ "|%hcfactions_faction_founded_date%|%hcfactions_title%|%hcfactions_role%|%hcfactions_claims_with_owners%"
			+ "|%hcfactions_land%|%hcfactions_max_land%|%hcfactions_online_members%|%hcfactions_all_members%"
			+ "|%hcfactions_is_open%|%hcfactions_peaceful_explosions_enabled%|%hcfactions_has_home%|%hcfactions_is_frozen%"
			+ "|%hcfactions_is_none%|%hcfactions_is_normal%|%hcfactions_is_peaceful%|%hcfactions_is_permanent%"
			+ "|%hcfactions_is_player_free_type%|%hcfactions_is_raidable%|%hcfactions_chat_tag%";
	static final long FOUNDED = 1768480200000L;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The one manager of the process, shared by every test, which is why setUp calls reset.
	 */
	final PluginManager manager = Bukkit.getPluginManager();
	final Faction red = new Faction("Red", Faction.Type.NORMAL);
	final Faction blue = new Faction("Blue", Faction.Type.NORMAL);
	/**
	 * Each test instance re-creates these records; FPlayers keys them by name, so they replace the
	 * previous test's records.
	 */
	final Player alice = join("Alice", true, red, Role.LEADER);
	final Player bob = join("Bob", false, red, Role.MEMBER);
	final Player carol = join("Carol", true, blue, Role.OFFICER);
	final Player dave = join("Dave", true, Faction.NONE, Role.MEMBER);
	final Player eve = new Player("Eve", true);

	@Before
	public void setUp() {
		reset();
		// The flag is static and a test may turn it off, so every test turns it back on here.
		DeluxeChat.setUseRelationPlaceholders(true);
		FPlayers.getInstance().getByPlayer(alice).title = "the Bold";
		red.description = "Raiders";
		red.dtr = 2.5;
		red.maxDTR = 3.5;
		red.minDTR = -5;
		red.maxPlayerDTR = 1.5;
		red.foundedDate = FOUNDED;
		red.maxLand = 20;
		red.open = true;
		red.frozen = true;
		red.home = "world,0,64,0";
		// Two of the three claims have owners, so land is 3 and claims with owners is 2.
		red.claim("world,0,0", "Alice");
		red.claim("world,0,1", "Alice", "Bob");
		red.claim("world,1,0");
		red.setRelationWish(blue, Relation.ENEMY);
		blue.setRelationWish(red, Relation.ALLY);
	}

	/** An empty server: no plugins, no placeholder hooks. */
	void reset() {
		manager.clearPlugins();
		PlaceholderAPI.unregisterAll();
		PlaceholderHandler.unregisterAll();
	}

	/**
	 * Installs Factions of the given version (none for null) and the named plugins, then loads and
	 * enables the plugin; true when it stays enabled.
	 */
	boolean start(String factionsVersion, String... plugins) throws Exception {
		if (factionsVersion != null) {
			manager.install("Factions", factionsVersion);
		}
		for (String name : plugins) {
			manager.install(name, "1.0");
		}
		// Needs the built classes and plugin.yml under target/classes; the data folder is named
		// after the plugin inside the temporary folder.
		manager.enablePlugin(manager.loadPlugin(new File("target/classes"), folder.getRoot()));
		return manager.isPluginEnabled("HCFactionsPlaceholders");
	}

	static String defaultDate() {
		// Uses the JVM's default time zone, so the expected date follows the machine running the
		// tests.
		return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(FOUNDED);
	}

	private static Player join(String name, boolean online, Faction faction, Role role) {
		Player player = new Player(name, online);
		FPlayer record = FPlayers.getInstance().create(player);
		record.faction = faction;
		record.role = role;
		return player;
	}
}
