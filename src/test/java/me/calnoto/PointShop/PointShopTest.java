/*
 * Drives the PointShop plug-in end to end through the stub server. Each test gets a fresh
 * temporary plugins folder, loads the plug-in named in plugin.yml, and joins Alice and Bob in the
 * world named world. It then issues commands, inventory clicks and votes, and checks the resulting
 * chat lines, stored points, files and inventories. The console is op, so it can run the admin
 * commands that set up balances, while players start without permissions. Chat text is compared
 * exactly, colour codes included, so any change to a message string fails a test here.
 */
package me.calnoto.PointShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PointShopTest {
	/**
	 * A fresh folder per test means config.yml and the DataBase files are created from scratch
	 * each time, so no balance carries over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Main plugin;
	private Player alice;
	private Player bob;

	@Before
	public void start() throws Exception {
		// The server must exist before the plug-in is built: its constructor sets Bukkit.server,
		// which the JavaPlugin constructor reads to place the data folder under this temporary
		// root.
		server = new Server(folder.getRoot());
		plugin = (Main) server.load();
		alice = server.join("Alice", "world");
		bob = server.join("Bob", "world");
	}

	/**
	 * Returns the newest chat line only if this command added one, else null. This way an older
	 * line cannot pass an assertion by accident, and null lets a test prove that a command gave no
	 * reply at all.
	 */
	private String say(CommandSender sender, String line) {
		int before = sender.messages.size();
		server.command(sender, line);
		return sender.messages.size() == before ? null : sender.messages.get(sender.messages.size() - 1);
	}

	private int points(Player player) {
		return plugin.getPoints(player.getUniqueId());
	}

	@Test
	public void enableSavesConfigAndMakesDataBase() {
		File data = new File(folder.getRoot(), "PointShop");
		assertTrue(new File(data, "config.yml").isFile());
		// The DataBase folder and its name's subfolder exist right after enable, before any
		// command runs.
		assertTrue(new File(data, "DataBase/name's").isDirectory());
	}

	@Test
	public void joinWritesPointsAndLowercasedName() throws IOException {
		File data = new File(folder.getRoot(), "PointShop/DataBase");
		// Each join writes DataBase/<uuid>.yml holding only a zero balance.
		String points = new String(Files.readAllBytes(new File(data, alice.getUniqueId() + ".yml").toPath()));
		assertEquals("Points: 0", points.trim());
		// Names are looked up lower-cased, so "alice" finds the account that joined as Alice.
		assertEquals(alice.getUniqueId(), plugin.getUUID("alice"));
		// Another account now holding the name takes it over.
		Player other = server.join("ALICE", "world");
		assertEquals(other.getUniqueId(), plugin.getUUID("alice"));
	}

	@Test
	public void pointsShowsOwnAndOthers() {
		server.command(server.console, "/setPoints Bob 7");
		assertEquals("§eYour points are 0", say(alice, "/Points"));
		// A lower-case command and argument still match; the reply echoes the name as it was
		// typed.
		assertEquals("§ePoints of bob: 7", say(alice, "/points bob"));
		assertEquals("§cCant find Carol", say(alice, "/Points Carol"));
		assertEquals("§cUsage: /Points <Player Name>", say(alice, "/Points Bob Carol"));
		assertEquals("§4Only players can use this command.", say(server.console, "/Points"));
	}

	@Test
	public void shopShowsConfigItems() {
		server.command(alice, "/Shop");
		Inventory shop = alice.open;
		assertEquals("Shop", shop.getName());
		assertEquals(45, shop.getSize());
		// The stub's ItemStack.toString lists type, amount, durability, enchantments, then display
		// name and lore; the lore carries the price.
		assertEquals("DIAMOND_SWORD x1:0 {DAMAGE_ALL=3} §bSharp Sword [§6Click to buy this, §6Price: §a100§a Points.]",
				shop.getItem(0).toString());
		assertEquals("GOLDEN_APPLE x2:1 {} §6Golden Apples [§6Click to buy this, §6Price: §a50§a Points.]",
				shop.getItem(1).toString());
		// Prices are keyed by the displayed stack itself, which works because stub ItemStack
		// equality covers type, amount, durability, enchantments and meta, lore included.
		assertEquals(Integer.valueOf(50), plugin.price.get(shop.getItem(1)));
	}

	@Test
	public void shopSkipsKeyPastLastSlotAndNeedsNoEnchantments() {
		YamlConfiguration config = plugin.getConfig();
		// Key 3 lands in slot 2 below, so key 46 would need slot 45, one past the last slot of the
		// 45-slot shop; it must be skipped rather than throw.
		config.set("Items.46.id", 276);
		config.set("Items.3.id", 322);
		config.set("Items.3.amount", 1);
		config.set("Items.3.name", "Apple");
		// These edits live only in the object getConfig returns and are never saved, so /Shop has
		// to read that object when it builds the shop.
		server.command(alice, "/Shop");
		// No price or enchantments are set for key 3, so the item shows price 0 and an empty
		// enchantment map.
		assertEquals("GOLDEN_APPLE x1:0 {} Apple [§6Click to buy this, §6Price: §a0§a Points.]",
				alice.open.getItem(2).toString());
	}

	@Test
	public void shopRefusedInDisabledWorldAndReloadRefreshesThem() throws IOException {
		// The bundled config disables the world named creative, so Carol is refused and no
		// inventory opens.
		Player carol = server.join("Carol", "creative");
		assertEquals("§cThe Shop is disabled in this world.", say(carol, "/Shop"));
		assertNull(carol.open);
		assertEquals("§4You don't have permission to execute this command.", say(alice, "/Shop reload"));
		YamlConfiguration config = plugin.getConfig();
		config.set("Disabled in worlds", Arrays.asList("world"));
		// Saved to disk because reload rereads config.yml from the data folder, not the in-memory
		// object edited above.
		config.save(new File(plugin.getDataFolder(), "config.yml"));
		// In the stub, op grants every permission, including the one that /Shop reload checks.
		alice.op = true;
		assertEquals("§ePlugin configuration was reloaded.", say(alice, "/Shop reload"));
		assertEquals("§cThe Shop is disabled in this world.", say(alice, "/Shop"));
	}

	@Test
	public void buyingChargesAndGivesItemWithoutLore() {
		server.command(server.console, "/givePoints Alice 120");
		server.command(alice, "/Shop");
		Inventory shop = alice.open;
		// Slot 0 holds the 100-point sword, so 120 - 100 leaves 20. The bought copy arrives in the
		// player's inventory without the price lore.
		server.click(alice, 0);
		assertEquals(20, points(alice));
		assertEquals(Arrays.asList("§eYou have been charged 100 Points.", "§eThanks for your purchase."), alice.messages);
		assertEquals("DIAMOND_SWORD x1:0 {DAMAGE_ALL=3} §bSharp Sword null", alice.getInventory().getItem(0).toString());
		// A purchase plays ORB_PICKUP and reopens the shop as a new inventory object.
		assertEquals(Sound.ORB_PICKUP, alice.heard);
		assertNotSame(shop, alice.open);
		// Slot 45 is past the 45-slot shop, so the click lands on slot 0 of Alice's own inventory
		// (the sword); it must neither charge her nor send a message.
		server.click(alice, 45);
		assertEquals(20, points(alice));
		assertEquals(2, alice.messages.size());

		// The apples cost 50 and only 20 points are left, so the purchase is refused and nothing
		// enters inventory slot 1.
		server.click(alice, 1);
		assertEquals("§eYou dont have enough Points to purchase this item.", alice.messages.get(2));
		assertEquals(20, points(alice));
		assertNull(alice.getInventory().getItem(1));
	}

	@Test
	public void givePoints() {
		assertEquals("§4You don't have permission to execute this command.", say(alice, "/givePoints Bob 5"));
		assertEquals("§eSussecfully gave Bob 5 Points.", say(server.console, "/givePoints Bob 5"));
		assertEquals("§cCant find Carol", say(server.console, "/givePoints Carol 5"));
		// A negative amount is treated as bad usage, not as a number error.
		assertEquals("§cUsage: /givePoints <Player Name> <amount of Points>", say(server.console, "/givePoints Bob -5"));
		assertEquals("abc ins't number?", say(server.console, "/givePoints Bob abc"));
		// Only the one console grant succeeded, so Bob holds 5.
		assertEquals(5, points(bob));
	}

	@Test
	public void setPoints() {
		// A non-op gets no reply at all, which say reports as null.
		assertNull(say(alice, "/setPoints Bob 9"));
		assertEquals("§eSussecfully set Points of Bob to 9 Points.", say(server.console, "/setPoints Bob 9"));
		assertEquals("§cCould not find Carol", say(server.console, "/setPoints Carol 9"));
		assertEquals("§cUsage: /setPoints <Player Name> <amount of Points>", say(server.console, "/setPoints Bob -1"));
		assertEquals(9, points(bob));
	}

	@Test
	public void takePoints() {
		server.command(server.console, "/setPoints Bob 30");
		assertEquals("§4You don't have permission to execute this command.", say(alice, "/takePoints Bob 5"));
		// Taking 10 from 30 leaves Bob 20, so the later request for 50 is refused. That request
		// also shows the name matching regardless of case.
		assertEquals("§eSussecfully toke 10 Points from Bob.", say(server.console, "/takePoints Bob 10"));
		assertEquals("§cBob doesn't have 50 Points.", say(server.console, "/takePoints bob 50"));
		assertEquals("§cUsage: /takePoints <Player Name> <amount of Points>", say(server.console, "/takePoints Bob -5"));
		assertEquals("§4abc ins't number?", say(server.console, "/takePoints Bob abc"));
		assertEquals(20, points(bob));
	}

	@Test
	public void sendPointsBetweenOnlinePlayers() {
		server.command(server.console, "/setPoints Alice 30");
		assertEquals("§eSussecfully gave Bob 10 Points.", say(alice, "/sendPoints Bob 10"));
		assertEquals("§eYou recived 10 Points from Alice.", bob.messages.get(0));
		// After sending 10, Alice has 20, so 21 is one more than she holds.
		assertEquals("§cYou dont have enough points.", say(alice, "/sendPoints Bob 21"));
		assertEquals("§cabc is not a number.", say(alice, "/sendPoints Bob abc"));
		assertEquals("§cUsage: /sendPoints <Player Name> <amount of Points>", say(alice, "/sendPoints Bob -5"));
		assertEquals("§eYou cant send points to yourself.", say(alice, "/sendPoints Alice 5"));
		// Carol never joined this server, so she counts as not online.
		assertEquals("§cCarol§c is not online. ", say(alice, "/sendPoints Carol 5"));
		assertEquals("§4only players can send Points!", say(server.console, "/sendPoints Bob 5"));
		assertEquals(20, points(alice));
		assertEquals(10, points(bob));
	}

	@Test
	public void voteAddsPointsToOnlinePlayerWhenEnabled() {
		// A vote for an online player adds 5. Carol never joined, so her vote adds nothing and
		// must not throw.
		server.vote("Alice");
		server.vote("Carol");
		assertEquals(5, points(alice));
		YamlConfiguration config = plugin.getConfig();
		// The setting is changed in memory only, so the vote handler has to read the live config
		// for the next vote to add nothing.
		config.set("Enable Vote", false);
		server.vote("Alice");
		assertEquals(5, points(alice));
	}
}
