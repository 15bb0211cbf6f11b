// Stand-in for the Bukkit 1.8 server API (stubs/, see README): only what PointShop calls.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL(16);

	private final int id;

	Enchantment(int id) {
		this.id = id;
	}

	public static Enchantment getById(int id) {
		for (Enchantment enchantment : values()) {
			if (enchantment.id == id) {
				return enchantment;
			}
		}
		return null;
	}
}
