// Stand-in for the Minecraft server that hosts the plug-in (stubs/, see README): it loads the plug-in
// named by plugin.yml, joins players, runs their commands, clicks and votes, and is driven from
// standard input by main, a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

public class Server {
	public final File pluginsFolder;
	public final CommandSender console = new CommandSender(this, "CONSOLE");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		console.op = true;
		Bukkit.server = this;
	}

	public JavaPlugin load() throws Exception {
		YamlConfiguration description = YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, finds a player here, whereas Bukkit's getPlayer also
		// accepts the start of a name.
		return players.get(name.toLowerCase());
	}

	public Player join(String name, String world) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		Player player = new Player(this, name, uuid, new World(world));
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			// The boolean from onCommand is dropped here; Bukkit instead sends the command's
			// plugin.yml usage text when it is false.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void click(Player player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player, player.open, slot);
		pluginManager.callEvent(event);
		ItemStack item = event.getCurrentItem();
		if (!event.isCancelled() && item != null && slot < player.open.getSize()) {
			player.open.setItem(slot, null);
			player.getInventory().addItem(item);
		}
	}

	public void vote(String name) {
		pluginManager.callEvent(new VotifierEvent(new Vote(name)));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			String[] w = line.trim().split("\\s+");
			try {
				if (w[0].startsWith("/")) {
					server.command(server.console, line);
				} else if (w[0].equals("join")) {
					server.join(w[1], w.length > 2 ? w[2] : "world");
				} else if (w[0].equals("op")) {
					server.getPlayer(w[1]).op = true;
				} else if (w[0].equals("click")) {
					server.click(server.getPlayer(w[1]), Integer.parseInt(w[2]));
				} else if (w[0].equals("vote")) {
					server.vote(w[1]);
				} else if (w[0].equals("show")) {
					show(server.getPlayer(w[1]).open);
					show(server.getPlayer(w[1]).getInventory());
				} else if (w.length > 1 && w[1].startsWith("/")) {
					server.command(server.getPlayer(w[0]), line.substring(line.indexOf('/')));
				} else {
					System.out.println("Lines: join NAME [WORLD], op NAME, NAME /command, /command, click NAME SLOT, vote NAME, show NAME");
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	private static void show(Inventory inventory) {
		if (inventory != null) {
			System.out.println(inventory.getName() + ":");
			for (int i = 0; i < inventory.getSize(); i++) {
				if (inventory.getItem(i) != null) {
					System.out.println("  " + i + ": " + inventory.getItem(i));
				}
			}
		}
	}
}
