/*
 * Checks the campfire plug-in on the stub server: start builds a fresh world with the given items,
 * in campfires unless prefixed ground:, enables the plug-in and refills the shared fields, so it
 * must come before any tick or field use. As outcomes can differ between runs, scan restarts until
 * the wanted one shows in the world's summary string.
 */
package dev.ralbenia.johnopcampfires;

import static org.bukkit.scheduler.BukkitRunnable.tick;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.junit.jupiter.api.Test;

/** The plug-in on the stand-in server, its item in a campfire at 0,64,0. */
class CampfireListenerTest {
    private World world;
    /**
     * Index 0 is the first argument's item, since start drops items before enabling the plug-in.
     */
    private Item item;

    private void start(String... items) {
        world = Bukkit.start(getClass().getClassLoader(), items);
        item = (Item) world.getEntities().get(0);
    }

    // Starts afresh until the scan at tick 20 shows the outcome, then removes the campfire and runs on.
    private String scan(String material, String outcome, int ticks) {
        for (int tries = 0; tries < 300; tries++) {
            start(material);
            // Ticks 1 to 21 take in the scan at tick 20 and one tick after it.
            tick(21);
            // Clears the campfire under the item, which then prints as in AIR, as every expected
            // string shows.
            item.getLocation().getBlock().setType(Material.AIR);
            if (world.toString().contains(outcome)) {
                tick(ticks);
                return world.toString();
            }
        }
        return fail(outcome);
    }

    @Test
    void scansEverySecond() {
        JohnOPCampfires.plugin = null;
        start("DIAMOND");
        assertNotNull(JohnOPCampfires.plugin);
        // Pass one gives no velocity at ticks 1 to 19 and one at 20; pass two does the same at 21
        // to 39 and 40, so the period is 20 ticks.
        for (int i = 0; i < 2; i++) {
            item.setVelocity(null);
            tick(19);
            assertNull(item.getVelocity());
            tick(1);
            assertNotNull(item.getVelocity());
        }
    }

    @Test
    void nudgesOnlyCampfireItemsOfTheFirstWorld() {
        start("DIAMOND");
        final Entity elsewhere = item;
        start("DIAMOND", "ground:DIAMOND");
        // The second start cleared the world list; re-adding the first world makes it second on
        // the list.
        Bukkit.getWorlds().add(elsewhere.getWorld());
        final Entity witch = world.spawnEntity(item.getLocation(), EntityType.WITCH);
        tick(20);
        assertTrue(item.getVelocity().toString().matches("-?0\\.3,0\\.03,-?0\\.3"));
        // Index 1 is the ground: item at x 100.5, outside any campfire.
        for (Entity other : Arrays.asList(elsewhere, witch, world.getEntities().get(1))) {
            assertNull(other.getVelocity());
        }
    }

    @Test
    void stackOf127() {
        assertEquals("{DIAMOND x127 {} in AIR=1} fire 0 time 0", scan("DIAMOND", "x127", 0));
    }

    // Enchants fresh items until all listed came, each alone at level 1000, and none other.
    private void enchants(String material, String list) {
        final Set<String> wanted = new TreeSet<>(Arrays.asList(list.split("\\W+"))), seen = new TreeSet<>();
        for (int i = 0; i < 200 && seen.size() < wanted.size(); i++) {
            // Keeps just the name when the meta prints exactly one {NAME=1000}; otherwise the
            // whole summary goes in and the final equality fails.
            seen.add(scan(material, "=1000", 0).replaceAll(".*\\{(\\w+)=1000}.*", "$1"));
        }
        assertEquals(wanted, seen);
    }

    @Test
    void enchantsAtLevel1000ByKind() {
        enchants("DIAMOND_SWORD", "DAMAGE_ALL FIRE_ASPECT DURABILITY LOOT_BONUS_MOBS KNOCKBACK");
        enchants("DIAMOND_PICKAXE", "LOOT_BONUS_BLOCKS DURABILITY DIG_SPEED");
        enchants("DIAMOND_SHOVEL", "DURABILITY DIG_SPEED");
        enchants("DIAMOND_HELMET", "PROTECTION_ENVIRONMENTAL THORNS DURABILITY");
        enchants("DIAMOND", Arrays.toString(Enchantment.values()).substring(1));
    }

    @Test
    void primedTntThenLoot() {
        assertEquals("{DIAMOND x1 {} in AIR=1, PRIMED_TNT fuse 0=1} fire 0 time 0", scan("DIAMOND", "fuse 0", 3));
        tick(1);
        assertTrue(world.toString().contains("DIAMOND x5 {} in AIR=1, IRON_INGOT x10 {} in AIR=1, NETHERITE_INGOT x5 {} in AIR=1, PRIMED_TNT"));
    }

    /**
     * Found at tick 21 with two TNT, one more a tick reaches 50 at tick 69; running on to tick 109
     * shows the count stays at 50.
     */
    @Test
    void tntRainOneATick() {
        // Two at tick 21, then one a tick.
        assertEquals("{DIAMOND x1 {} in AIR=1, PRIMED_TNT fuse 80=50} fire 0 time 0", scan("DIAMOND", "fuse 80=2}", 88));
    }

    @Test
    void threeWithers() {
        assertEquals("{DIAMOND x1 {} in AIR=1, WITHER=3} fire 0 time 0", scan("DIAMOND", "WITHER", 0));
    }

    @Test
    void fireOverTheSquare() {
        assertEquals("{DIAMOND x1 {} in AIR=1} fire 2500 time 0", scan("DIAMOND", "fire 2500", 0));
        // i / 50 and i % 50 give x and z from -24 to 25, a 50 by 50 square; i 1224 is x 0, z 0.
        for (int i = 0; i < 2500; i++) {
            // On the ground, and on the campfire at 0,0.
            assertEquals(Material.FIRE, new Location(world, i / 50 - 24, i == 1224 ? 65 : 64, i % 50 - 24).getBlock().getType());
        }
    }

    @Test
    void witchesAtMidnight() {
        assertEquals("{DIAMOND x1 {} in AIR=1, WITCH=20} fire 0 time 18000", scan("DIAMOND", "time 18000", 40));
    }
}
