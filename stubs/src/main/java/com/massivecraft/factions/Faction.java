/*
 * Holds a faction's state in public fields and derives land, claim owners, members, home and
 * raidable from its claims, the FPlayers registry, the home string and DTR.
 */
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

/**
 * Stand-in for an HCFactions faction. Members, online members, land, claims with owners, home and
 * raidable follow from the records, claims, home and DTR; the rest is state the server's part
 * sets.
 */
public class Faction {

	/** The no-faction that players without a faction stand in. */
	public static final Faction NONE = new Faction("Wilderness", Type.NONE);

	/** The no-faction, a faction that players make, or one that players can't join. */
	public enum Type {
		NONE, NORMAL, PLAYER_FREE
	}

	private final Type type;
	private final Map<String, Set<String>> ownersByClaim = new HashMap<>();
	private final Map<Faction, Relation> wishes = new HashMap<>();
	public String tag;
	public String description = "";
	public String home;
	public double dtr, maxDTR, minDTR, maxPlayerDTR;
	public long foundedDate;
	public int maxLand;
	public boolean open, peaceful, peacefulExplosionsEnabled, frozen, permanent;

	public Faction(String tag, Type type) {
		this.tag = tag;
		this.type = type;
	}

	public void claim(String chunk, String... owners) {
		ownersByClaim.put(chunk, Set.of(owners));
	}

	public void setRelationWish(Faction other, Relation relation) {
		wishes.put(other, relation);
	}

	Relation getRelationWish(Faction other) {
		return wishes.getOrDefault(other, Relation.NEUTRAL);
	}

	public String getTag() {
		return tag;
	}

	public String getDescription() {
		return description;
	}

	public double getDTR() {
		return dtr;
	}

	public double getMaxDTR() {
		return maxDTR;
	}

	public double getMinDTR() {
		return minDTR;
	}

	public double getMaxPlayerDTR() {
		return maxPlayerDTR;
	}

	public long getFoundedDate() {
		return foundedDate;
	}

	public int getCountOfClaimsWithOwners() {
		return (int) ownersByClaim.values().stream().filter(owners -> !owners.isEmpty()).count();
	}

	public int getLand() {
		return ownersByClaim.size();
	}

	public int getMaxLand() {
		return maxLand;
	}

	public Set<FPlayer> getFPlayers() {
		return FPlayers.getInstance().getAll().stream().filter(record -> record.getFaction() == this).collect(Collectors.toSet());
	}

	public List<Player> getOnlinePlayers() {
		return getFPlayers().stream().map(FPlayer::getPlayer).filter(Player::isOnline).collect(Collectors.toList());
	}

	public boolean getOpen() {
		return open;
	}

	public boolean getPeacefulExplosionsEnabled() {
		return peacefulExplosionsEnabled;
	}

	public boolean hasHome() {
		return home != null;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public boolean isNone() {
		return type == Type.NONE;
	}

	public boolean isNormal() {
		return type == Type.NORMAL;
	}

	public boolean isPeaceful() {
		return peaceful;
	}

	public boolean isPermanent() {
		return permanent;
	}

	public boolean isPlayerFreeType() {
		return type == Type.PLAYER_FREE;
	}

	public boolean isRaidable() {
		return dtr <= 0;
	}
}
