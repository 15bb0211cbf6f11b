/*
 * Implements /setPoints, which replaces a recorded player's balance with the given amount. It
 * needs the PointsShop.setPoints permission, exactly two arguments, a name known to the name file
 * and an amount without a minus sign. The amount is parsed before anything is written, so a
 * non-number leaves the balance as it was.
 */
package me.calnoto.PointShop.commands;

import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class setPoints implements CommandExecutor {
	Main Plugin;

	public setPoints(Main plugin) {
		Plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Matches the registered command name, so any alias label also gets here.
		if (cmd.getName().equalsIgnoreCase("setPoints")) {
			// Without the permission the command ends silently, with no message.
			if (!sender.hasPermission("PointsShop.setPoints")) {
				return true;
			}
			if (args.length != 2) {
				sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
				return true;
			} else {
				UUID utarget =  Plugin.getUUID(args[0].toLowerCase());
				if (utarget == null) {
					sender.sendMessage("§cCould not find " + args[0]);
					return true;
				}
				// Any "-" is refused, so this command cannot set a negative balance, e.g. "-3".
				if (args[1].contains("-")) {
					sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
					return true;
				}
				if (args.length == 2) {
					int points = 0;
					try {
						// "250" sets the balance to exactly 250, whatever it was before.
						points = Integer.parseInt(args[1]);
						sender.sendMessage("§eSussecfully set Points of " + args[0] + " to " + args[1] + " Points.");
						Plugin.setPoints(utarget, points);
						return true;
					} catch (NumberFormatException e) {
						sender.sendMessage("§4" + args[1] + " ins't number?");
					}
				}
			}
		}
		return false;
	}
}
