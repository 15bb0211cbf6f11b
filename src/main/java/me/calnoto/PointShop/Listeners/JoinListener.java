/*
 * Sets up each joining player's records. On a first join it creates DataBase/<uuid>.yml with
 * Points 0. It also points DataBase/name's/<lowercase name>.yml at the player's UUID whenever the
 * current lookup for that name gives a different answer. Every points command and listener
 * resolves names to UUIDs through that file.
 */
package me.calnoto.PointShop.Listeners;

import java.io.File;
import java.io.IOException;

import me.calnoto.PointShop.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	Main Plugin;

	public JoinListener(Main plugin) {
		Plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		File uuid = new File(Plugin.getDataFolder() + "/DataBase", e.getPlayer().getUniqueId().toString() + ".yml");
		File name = new File(Plugin.getDataFolder() + "/DataBase/name's", e.getPlayer().getName().toLowerCase() + ".yml");
		// Seeding Points with 0 gives a new player a readable balance file right away.
		if (!uuid.exists()) {
			try {
				uuid.createNewFile();
				YamlConfiguration.loadConfiguration(uuid);
				YamlConfiguration playerData = YamlConfiguration.loadConfiguration(uuid);
				playerData.set("Points", 0);
				playerData.save(uuid);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		// Also rewritten when the name last belonged to another player.
		if (!e.getPlayer().getUniqueId().equals(Plugin.getUUID(e.getPlayer().getName().toLowerCase()))) {
			try {
				uuid.createNewFile();
				YamlConfiguration.loadConfiguration(name);
				YamlConfiguration nameData = YamlConfiguration.loadConfiguration(name);
				// Stored as a string, which Main.getUUID parses back with UUID.fromString.
				nameData.set("UUID", e.getPlayer().getUniqueId().toString());
				nameData.save(name);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}
