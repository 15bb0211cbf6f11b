/*
 * When "Enable Vote" is true (default false), credits an online voter with the configured "Points
 * per vote". The UUID is looked up through the player's lowercase name file.
 */
package me.calnoto.PointShop.Listeners;

import com.vexsoftware.votifier.model.VotifierEvent;

import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Vote implements Listener{
	Main Plugin;
	public Vote(Main plugin) {
		Plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerVote(VotifierEvent e){
		if(!Plugin.getConfig().getBoolean("Enable Vote", false)){
			return;
		}
		com.vexsoftware.votifier.model.Vote v = e.getVote();
		Player p = Bukkit.getServer().getPlayer(v.getUsername());
		// A vote from a name that is not online is dropped without any points.
		if (p == null) {
			return;
		}
		UUID uP = Plugin.getUUID(p.getName().toLowerCase());
		Plugin.addPoints(uP, Plugin.getConfig().getInt("Points per vote"));
	}
}
