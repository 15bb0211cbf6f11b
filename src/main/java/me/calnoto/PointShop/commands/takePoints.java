/*
 * Implements /takePoints, which removes points from a recorded player. It needs the
 * PointsShop.takePoints permission, exactly two arguments, a name known to the name file and an
 * amount without a minus sign. The target's stored balance must cover the amount. Unlike
 * sendPoints, the target may be offline, because only the name file and the balance file are used.
 */
package me.calnoto.PointShop.commands;

import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class takePoints implements CommandExecutor {
	Main Plugin;

	public takePoints(Main plugin) {
		Plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("takePoints")) {
			if (!sender.hasPermission("PointsShop.takePoints")) {
				sender.sendMessage("§4You don't have permission to execute this command.");
				return true;
			}
			if (args.length != 2) {
				sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
				return true;
			} else {
				UUID utarget = Plugin.getUUID(args[0].toLowerCase());
				if (utarget == null) {
					sender.sendMessage("§cCould not find " + args[0]);
					return true;
				}
				if (args[1].contains("-")) {
					sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
					return true;
				} else {
					// Only used to print the player's real name in the refusal message; when
					// offline, the typed name is shown.
					Player target = sender.getServer().getPlayer(args[0]);
					int points = 0;
					if (args.length == 2) {
						try {
							points = Integer.parseInt(args[1]);
							// With a balance of 30, taking 50 is refused, while taking 30 leaves
							// exactly 0.
							if (Plugin.getPoints(utarget) < points) {
								sender.sendMessage("§c" + (target != null ? target.getName() : args[0]) + " doesn't have " + points + " Points.");
								return true;
							}
							sender.sendMessage("§eSussecfully toke " + points + " Points from " + args[0] + ".");
							Plugin.removePoints(utarget, points);
							return true;
						} catch (NumberFormatException e) {
							// Falls through to return false, so Bukkit also prints the usage text.
							sender.sendMessage("§4" + args[1] + " ins't number?");
						}
					}
				}
			}
		}
		return false;
	}
}
