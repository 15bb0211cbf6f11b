// Stand-in for the Bukkit 1.8 server API (stubs/, see README): only what PointShop calls.
// Reads plugin.yml from the classpath: the data folder is <plugins folder>/<name>, and the commands it
// declares are the ones getCommand finds.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private final File dataFolder;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private YamlConfiguration config;

	public JavaPlugin() {
		YamlConfiguration description = YamlConfiguration.load(resource("plugin.yml"));
		dataFolder = new File(Bukkit.getServer().pluginsFolder, description.getString("name"));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name.toLowerCase(), new Command(name));
		}
	}

	private InputStream resource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		// No defaults are attached, whereas Bukkit's reloadConfig backs the file with the bundled
		// config.yml as defaults.
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : YamlConfiguration.load(resource("config.yml"));
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = resource("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}
}
