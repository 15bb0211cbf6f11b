/*
 * Implements /givePoints, which adds points to a recorded player. It needs the
 * PointsShop.givePoints permission, exactly two arguments, a name known to the name file and an
 * amount without a minus sign. The amount is parsed before the success message is sent and before
 * Main.addPoints runs, so bad input changes nothing.
 */
package me.calnoto.PointShop.commands;

import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class givePoints implements CommandExecutor {
	Main Plugin;

	public givePoints(Main plugin) {
		Plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("givePoints")) {
			if (!sender.hasPermission("PointsShop.givePoints")) {
				sender.sendMessage("§4You don't have permission to execute this command.");
				return true;
			}
			if (args.length != 2) {
				sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
				return true;
			} else {
				UUID utarget = Plugin.getUUID(args[0].toLowerCase());
				if (utarget == null) {
					sender.sendMessage("§cCant find " + args[0]);
					return true;
				}
				// Rejecting any "-" blocks negative amounts such as "-5" before parsing.
				if (args[1].contains("-")) {
					sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
					return true;
				}
				if (args.length == 2) {
					int points = 0;
					try {
						// A value such as "abc" throws here, so no message is sent and no points
						// are added.
						points = Integer.parseInt(args[1]);
						sender.sendMessage("§eSussecfully gave " + args[0] + " " + args[1] + " Points.");
						Plugin.addPoints(utarget, points);
						return true;
					} catch (NumberFormatException e) {
						sender.sendMessage(args[1] + " ins't number?");
					}
				}
			}
		}
		// Also reached after a parse failure, so Bukkit shows the usage text as well.
		return false;
	}
}
