// Stand-in for the Bukkit 1.8 server API (stubs/, see README): only what PointShop calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	public Inventory open;
	public Sound heard;
	private final UUID uuid;
	private final World world;
	private final Inventory inventory = new Inventory("Inventory", 36);

	public Player(Server server, String name, UUID uuid, World world) {
		super(server, name);
		this.uuid = uuid;
		this.world = world;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		heard = sound;
		System.out.println(getName() + " hears " + sound);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Empty here; Bukkit's updateInventory resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}
}
