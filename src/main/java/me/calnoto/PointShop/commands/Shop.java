package me.calnoto.PointShop.commands;

import me.calnoto.PointShop.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Shop implements CommandExecutor {
	Main Plugin;

	public Shop(Main plugin) {
		Plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("Shop")) {
			// The console has no world and no inventory, so it can only reload.
			Player p = sender instanceof Player ? (Player) sender : null;

			// Uses the world list read at startup and refreshed by reload below.
			if (p != null && Plugin.worlds.contains(p.getWorld().getName())) {
				p.sendMessage("§cThe Shop is disabled in this world.");
				return true;
			}
			if (args.length == 0 && p != null) {
				Plugin.openShop(p);
				return true;
			} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (!sender.hasPermission("PointsShop.reload")) {
					sender.sendMessage("§4You don't have permission to execute this command.");
					return true;
				} else {
					// Reloads config.yml and refreshes the cached world list in Main.
					Plugin.reloadConfig();
					Plugin.worlds = Plugin.getConfig().getStringList("Disabled in worlds");
					sender.sendMessage("§ePlugin configuration was reloaded.");
					return true;
				}
			} else {
				sender.sendMessage("§cUsage: /" + commandLabel);
			}
		}
		return false;
	}
}
