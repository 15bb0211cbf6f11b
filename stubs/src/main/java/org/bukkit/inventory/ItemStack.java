// Stand-in for the Bukkit 1.8 server API (stubs/, see README): only what PointShop calls.
// Equal stacks have the same type, amount, durability, enchantments and meta, as HashMap keys need.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private short durability;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(ItemStack item) {
		this(item.type);
		amount = item.amount;
		durability = item.durability;
		enchantments.putAll(item.enchantments);
		meta = item.meta.clone();
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	public Material getType() {
		return type;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack item = (ItemStack) o;
		return type == item.type && amount == item.amount && durability == item.durability
				&& enchantments.equals(item.enchantments) && meta.equals(item.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, enchantments, meta);
	}

	@Override
	public String toString() {
		// The tests compare against this layout, which differs from Bukkit's ItemStack{...} text.
		return type + " x" + amount + ":" + durability + " " + enchantments + " " + meta;
	}
}
