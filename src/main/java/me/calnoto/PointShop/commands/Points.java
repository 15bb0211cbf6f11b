/*
 * Implements /Points. With no arguments it shows the sender's own balance; with one name it shows
 * that player's balance; more arguments print a usage line. Both lookups go through the name file,
 * so a name that was never recorded is reported as not found.
 */
package me.calnoto.PointShop.commands;

import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Points implements CommandExecutor {
	Main Plugin;

	public Points(Main plugin) {
		Plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning false (e.g. for an alias label) makes Bukkit show the command's usage.
		if (commandLabel.equalsIgnoreCase("Points")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("§4Only players can use this command.");
				return true;
			} else {
				UUID uSender = Plugin.getUUID(sender.getName().toLowerCase());
				if (args.length == 0) {
					sender.sendMessage("§eYour points are " + Plugin.getPoints(uSender));
					return true;
				} else {
					// Resolved before the argument count is checked, and only used in the
					// one-argument case.
					UUID utarget = Plugin.getUUID(args[0].toLowerCase());
					if (args.length == 1) {
						if (utarget == null) {
							sender.sendMessage("§cCant find " + args[0]);
							return true;
						}
						if (utarget != null) {
							sender.sendMessage("§ePoints of " + args[0] + ": " + Plugin.getPoints(utarget));
						}
						return true;
					} else if (args.length > 1) {
						sender.sendMessage("§cUsage: /" + commandLabel + " <Player Name>");
						return true;
					}
				}
			}
		}
		return false;
	}
}
