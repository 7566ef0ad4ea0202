package example;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Relation;
import com.massivecraft.factions.Role;

import java.io.File;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import me.clip.deluxechat.DeluxeChat;
import me.clip.deluxechat.placeholders.PlaceholderHandler;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Example server, a stand-in for the server's part: installs Factions 0.0.x, DeluxeChat (relation
 * placeholders in use) and PlaceholderAPI, sets up a small factions world, loads and enables the
 * plugin jar with its data folder under plugins/, then prints a text as PlaceholderAPI sets it
 * for a sender and as DeluxeChat sets it from the sender to a recipient.
 *
 * Arguments: sender recipient text. Alice (online) and Bob (offline) are in Red, Carol in Blue,
 * Red counts Blue its enemy, Dave has a record and no faction, and any other name has no record.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		PluginManager manager = Bukkit.getPluginManager();
		manager.install("Factions", "0.0.7");
		manager.install("DeluxeChat", "1.14.0");
		manager.install("PlaceholderAPI", "2.10.0");
		DeluxeChat.setUseRelationPlaceholders(true);

		Faction red = new Faction("Red", Faction.Type.NORMAL);
		red.description = "First in, last out";
		red.dtr = 2.5;
		red.maxDTR = 3.5;
		red.minDTR = -5;
		red.maxPlayerDTR = 1.5;
		red.foundedDate = Instant.parse("2026-01-15T12:30:00Z").toEpochMilli();
		red.maxLand = 20;
		red.open = true;
		red.home = "world,10,64,10";
		red.claim("world,0,0", "Alice");
		red.claim("world,0,1", "Alice", "Bob");
		red.claim("world,1,0");
		Faction blue = new Faction("Blue", Faction.Type.NORMAL);
		blue.dtr = -1;
		blue.peaceful = true;
		blue.claim("world,5,5");
		red.setRelationWish(blue, Relation.ENEMY);

		Map<String, Player> players = new HashMap<>();
		join(players, new Player("Alice", true), red, Role.LEADER, "the Bold");
		join(players, new Player("Bob", false), red, Role.MEMBER, "");
		join(players, new Player("Carol", true), blue, Role.OFFICER, "the Wise");
		join(players, new Player("Dave", true), Faction.NONE, Role.MEMBER, "");

		Plugin plugin = manager.loadPlugin(new File("target/HCFactionsPlaceholders.jar"), new File("plugins"));
		manager.enablePlugin(plugin);

		Player sender = players.computeIfAbsent(args[0], name -> new Player(name, true));
		Player recipient = players.computeIfAbsent(args[1], name -> new Player(name, true));
		System.out.println("PlaceholderAPI: " + PlaceholderAPI.setPlaceholders(sender, args[2]));
		String format = PlaceholderHandler.setPlaceholders(sender, args[2]);
		System.out.println("DeluxeChat:     " + PlaceholderHandler.setRelationPlaceholders(sender, recipient, format));
	}

	private static void join(Map<String, Player> players, Player player, Faction faction, Role role, String title) {
		players.put(player.getName(), player);
		FPlayer record = FPlayers.getInstance().create(player);
		record.faction = faction;
		record.role = role;
		record.title = title;
	}
}
