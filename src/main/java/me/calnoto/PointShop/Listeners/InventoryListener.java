/*
 * Handles clicks in the inventory titled "Shop" and turns a click on a priced item into a
 * purchase. Every click in that inventory is cancelled, so nothing can be dragged out. If the
 * clicked stack is a key in the plugin's shared price map and the player's stored balance covers
 * its price, the player is charged, gets a lore-free copy, and the shop is rebuilt and reopened.
 * Clicks in worlds listed under "Disabled in worlds" are ignored.
 */
package me.calnoto.PointShop.Listeners;

import java.util.List;
import java.util.UUID;

import me.calnoto.PointShop.Main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryListener implements Listener {
	Main Plugin;

	public InventoryListener(Main plugin) {
		Plugin = plugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// The UUID comes from the lowercase name file kept by the join listener, not from the
		// Player object.
		UUID uPlayer = Plugin.getUUID(p.getName().toLowerCase());
		List<String> worlds = Plugin.getConfig().getStringList("Disabled in worlds");
		if (worlds.contains(p.getWorld().getName())) {
			return;
		}
		Inventory inv = e.getInventory();
		if (inv.getName().equalsIgnoreCase("Shop")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR
					|| !Plugin.price.containsKey(e.getCurrentItem())) {
				return;
			}
			// The price lookup uses ItemStack equality, so it only matches the exact stack that
			// openShop stored, lore included.
			if (Plugin.getPoints(uPlayer) >= Plugin.price.get(e.getCurrentItem())) {
				// The copy still equals the stored key, so the price lookups below with it still
				// succeed.
				ItemStack is = e.getCurrentItem().clone();
				// -------------------- Remove points
				Plugin.removePoints(uPlayer, Plugin.price.get(is));
				p.sendMessage("§eYou have been charged " + Plugin.price.get(e.getCurrentItem()) + " Points.");
				p.sendMessage("§eThanks for your purchase.");
				// The entry is dropped here; the openShop call below puts the shop's entries back.
				Plugin.price.remove(is);
				ItemMeta im = is.getItemMeta();
				// Stripping the lore removes the "Click to buy" and price lines from the item the
				// player receives.
				im.getLore().clear();
				im.setLore(null);
				is.setItemMeta(im);
				p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
				p.getInventory().addItem(is);
				Plugin.openShop(p);
			} else {
				p.sendMessage("§eYou dont have enough Points to purchase this item.");
			}
		}
	}
}
