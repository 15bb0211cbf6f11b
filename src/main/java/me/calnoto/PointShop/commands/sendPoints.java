/*
 * Implements /sendPoints, a player-to-player transfer. The target must be online, may not be the
 * sender, and the sender's stored balance must cover the amount. The move itself is
 * Main.sendPoints, which debits the sender's file and then credits the target's. Both UUIDs come
 * from the name files, while the online check uses the server's player lookup.
 */
package me.calnoto.PointShop.commands;

import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class sendPoints implements CommandExecutor {
	Main Plugin;

	public sendPoints(Main plugin) {
		Plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§4only players can send Points!");
			return true;
		}
		if (commandLabel.equalsIgnoreCase("sendPoints")) {
			// Any "-" in the amount is refused, so a transfer cannot run in reverse with a
			// negative number.
			if ((args.length != 2) || (args[1].contains("-"))) {
				sender.sendMessage("§cUsage: /" + commandLabel + " " + "<Player Name>" + " " + "<amount of Points>");
				return true;
			}
			// Only used to check that the target is online and to message them; the points go to
			// utarget.
			Player target = sender.getServer().getPlayer(args[0]);
			UUID uSender = Plugin.getUUID(sender.getName().toLowerCase());
			UUID utarget = Plugin.getUUID(args[0].toLowerCase());
			if ((args[0] == null) || (target == null)) {
				sender.sendMessage("§c" + args[0] + "§c is not online. ");
				return true;
			} else {
				// Compares the resolved online player with the sender object.
				if (target == sender) {
					sender.sendMessage("§eYou cant send points to yourself.");
					return true;
				} else {
					if (args.length == 2) {
						try {
							// With a balance of 7, sending "10" is refused here; a non-number
							// makes Integer.valueOf throw into the catch below.
							if (Plugin.getPoints(uSender) < Integer.valueOf(args[1])) {
								sender.sendMessage("§cYou dont have enough points.");
								return true;
							}
							sender.sendMessage("§eSussecfully gave " + target.getName() + " " + args[1] + " Points.");
							target.sendMessage("§eYou recived " + args[1] + " Points from " + sender.getName() + ".");
							Plugin.sendPoints(uSender, utarget, Integer.valueOf(args[1]));
							return true;
						} catch (Exception e) {
							sender.sendMessage("§c" + args[1] + " is not a number.");
						}
					}

				}
			}
		}
		return false;
	}
}
