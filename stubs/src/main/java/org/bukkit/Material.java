// Stand-in for the Bukkit 1.8 server API (stubs/, see README): only what PointShop calls.
package org.bukkit;

public enum Material {
	AIR(0), DIAMOND_SWORD(276), GOLDEN_APPLE(322);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
