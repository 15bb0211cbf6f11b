/*
 * Plugin entry point that registers the listeners and commands, prepares the data folders and
 * provides a file-backed points store. A balance lives under "Points" in DataBase/<uuid>.yml, and
 * each lowercase name maps to a UUID in DataBase/name's/<name>.yml. There is no cache: each read
 * or write loads the YAML file again, so add and remove are read-then-write steps. openShop builds
 * a 45-slot inventory from the "Items" config section and records each shown stack's price in the
 * shared price map that the click listener checks.
 */
package me.calnoto.PointShop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.calnoto.PointShop.Listeners.InventoryListener;
import me.calnoto.PointShop.Listeners.JoinListener;
import me.calnoto.PointShop.Listeners.Vote;
import me.calnoto.PointShop.commands.Points;
import me.calnoto.PointShop.commands.Shop;
import me.calnoto.PointShop.commands.givePoints;
import me.calnoto.PointShop.commands.sendPoints;
import me.calnoto.PointShop.commands.setPoints;
import me.calnoto.PointShop.commands.takePoints;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	File file = new File(getDataFolder(), "/DataBase");
	/**
	 * Read at construction and again by /Shop reload, while the click listener rereads the
	 * config on every click.
	 */
	public List<String> worlds = getConfig().getStringList("Disabled in worlds");
	/**
	 * Keyed by the finished display stack, meta and lore included. Opening the shop again replaces
	 * equal keys instead of adding duplicates.
	 */
	public final HashMap<ItemStack, Integer> price = new HashMap<ItemStack, Integer>();

	@Override
	public void onEnable() {
		// --------------------- Events
		Bukkit.getPluginManager().registerEvents(new Vote(this), this);
		Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new InventoryListener(this), this);
		// --------------------- Commands
		getCommand("Points").setExecutor(new Points(this));
		getCommand("Shop").setExecutor(new Shop(this));
		getCommand("givePoints").setExecutor(new givePoints(this));
		getCommand("sendPoints").setExecutor(new sendPoints(this));
		getCommand("takePoints").setExecutor(new takePoints(this));
		getCommand("setPoints").setExecutor(new setPoints(this));
		// --------------------- config
		saveDefaultConfig();
		reloadConfig();
		File name = new File(getDataFolder(), "/DataBase/name's");
		// The name's folder is only created in this branch, so it depends on DataBase being
		// missing at the same time.
		if (!file.exists()) {
			try {
				file.mkdirs();
				name.mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A missing file loads as an empty configuration, so getInt returns 0 for an unknown UUID.
	 */
	public int getPoints(UUID uuid) {
		File file = new File(getDataFolder() + "/DataBase", uuid + ".yml");
		YamlConfiguration t = YamlConfiguration.loadConfiguration(file);
		return t.getInt("Points");
	}

	public void setPoints(UUID uuid, int amount) {
		File file = new File(getDataFolder() + "/DataBase", uuid + ".yml");
		YamlConfiguration t = YamlConfiguration.loadConfiguration(file);
		t.set("Points", amount);
		try {
			t.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * There is no lower bound here; callers check the balance first when a negative result must be
	 * avoided.
	 */
	public void removePoints(UUID uuid, int amount) {
		setPoints(uuid, getPoints(uuid) - amount);
	}

	public void addPoints(UUID uuid, int amount) {
		setPoints(uuid, getPoints(uuid) + amount);
	}

	/**
	 * Two separate file updates: the sender is debited first, then the target is credited.
	 */
	public void sendPoints(UUID sender, UUID target, int amount) {
		removePoints(sender, amount);
		addPoints(target, amount);
	}

	/**
	 * Returns null when the name resolves outside the name's folder or has no file. A name such as
	 * "../x" is rejected by the folder check.
	 */
	@SuppressWarnings("deprecation")
	public UUID getUUID(String name) {
		File base = new File(getDataFolder() + "/DataBase/name's");
		File file = new File(base, name + ".yml");
		if (!isInsideFolder(base, file)) {
			return null;
		}
		YamlConfiguration t = YamlConfiguration.loadConfiguration(file);
		if (!file.exists()) {
			return null;
		}
		return UUID.fromString(t.getString("UUID"));
	}

	private static boolean isInsideFolder(File base, File file) {
		try {
			// The trailing separator stops a sibling folder from passing the prefix test, e.g.
			// /d/DataBase/name'sX/a.yml against the base /d/DataBase/name's.
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	public boolean openShop(Player player) {
		Inventory inv = Bukkit.createInventory(null, 45, "Shop");
		// getKeys(true) also returns nested paths such as "3.price", so the dot filter keeps only
		// the top-level slot keys.
		for (String s : getConfig().getConfigurationSection("Items").getKeys(true)) {
			if (!s.contains(".")) {
				try {
					int i = Integer.parseInt(s);
					// Slot keys run from 1 to 45 and map to indices 0 to 44; key "1" fills the
					// first slot.
					if (i > 45 || i < 1) {
						continue;
					}
					// The material is looked up from the numeric "id" value.
					ItemStack is = new ItemStack(Material.getMaterial(getConfig().getInt("Items." + s + ".id")));
					is.setDurability((short) getConfig().getInt("Items." + s + ".durability"));
					is.setAmount(getConfig().getInt("Items." + s + ".amount"));

					// An item may leave its enchantments section out.
					if (getConfig().getConfigurationSection("Items." + s + ".enchantments") != null) {
						for (String enchs : getConfig().getConfigurationSection("Items." + s + ".enchantments")
								.getKeys(true)) {
							// Enchantment keys are numeric ids whose values are levels; "16: 3"
							// adds enchantment 16 at level 3.
							if (!enchs.contains(".")) {
								Enchantment ench = Enchantment.getById(Integer.parseInt(enchs));
								int level = getConfig().getInt("Items." + s + ".enchantments." + enchs);
								is.addUnsafeEnchantment(ench, level);
							}
						}
					}
					ItemMeta im = is.getItemMeta();
					im.setDisplayName(
							ChatColor.translateAlternateColorCodes('&', getConfig().getString("Items." + s + ".name")));
					int price = getConfig().getInt("Items." + s + ".price");
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.GOLD + "Click to buy this");
					lore.add(ChatColor.GOLD + "Price: " + ChatColor.GREEN + price + ChatColor.GREEN + " Points.");
					im.setLore(lore);
					is.setItemMeta(im);
					player.updateInventory();
					inv.setItem(i - 1, is);
					// Stored after setItemMeta, so the key equals the stack shown in the slot.
					this.price.put(is, price);
					player.openInventory(inv);
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
			}
		}
		return false;
	}

}
