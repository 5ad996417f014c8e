/*
 * Each run scans the first loaded world for dropped items standing in a campfire block and applies
 * one random effect to each. Every such item is pushed sideways, then a roll from 0 to 99 picks
 * the effect: a bigger stack, a high-level enchantment, exploding TNT with delayed loot, falling
 * TNT, withers, a field of fire, or witches with a new world time. Delayed effects are scheduled
 * as one-off tasks that capture the item's location and the shared Random.
 */
package dev.ralbenia.johnopcampfires;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class CampfireListener extends BukkitRunnable {
    public void run() {
        Random random = new Random();
        for (Entity entity : Bukkit.getWorlds().get(0).getEntities()) {
            if (entity instanceof Item) {
                if (!entity.getLocation().getBlock().getType().equals(Material.CAMPFIRE)) {
                    continue;
                }
                // The diagonal horizontal push of 0.3 moves the item off the campfire over time.
                // Until it leaves, it gets a new roll on every run.
                entity.setVelocity(new Vector(random.nextBoolean() ? 0.3 : -0.3, 0.03, random.nextBoolean() ? 0.3 : -0.3));
                final int randomChance = random.nextInt(100);
                final Item item = (Item) entity;
                final ItemStack stack = item.getItemStack();
                // The roll falls into these bands: 0–29 stack size, 30–59 enchant, 60–66 TNT with
                // loot, 67–73 falling TNT, 74–80 withers, 81–89 fire and 90–99 witches.
                if (randomChance < 30) {
                    stack.setAmount(127);
                } else if (randomChance < 60) {
                    List<Enchantment> enchants = new ArrayList<>();
                    // The order of these checks matters because type names are matched by
                    // substring. A pickaxe name also contains "AXE", so it must be caught before
                    // the hoe, axe and shovel branch.
                    if (stack.getType().toString().contains("SWORD")) {
                        enchants.add(Enchantment.DAMAGE_ALL);
                        enchants.add(Enchantment.FIRE_ASPECT);
                        enchants.add(Enchantment.DURABILITY);
                        enchants.add(Enchantment.LOOT_BONUS_MOBS);
                        enchants.add(Enchantment.KNOCKBACK);
                    }
                    else if (stack.getType().toString().contains("PICKAXE")) {
                        enchants.add(Enchantment.LOOT_BONUS_BLOCKS);
                        enchants.add(Enchantment.DURABILITY);
                        enchants.add(Enchantment.DIG_SPEED);
                    }
                    else if (stack.getType().toString().contains("HOE") || stack.getType().toString().contains("AXE") || stack.getType().toString().contains("SHOVEL")) {
                        enchants.add(Enchantment.DURABILITY);
                        enchants.add(Enchantment.DIG_SPEED);
                    }
                    else if (stack.getType().toString().contains("HELMET") || stack.getType().toString().contains("CHESTPLATE") || stack.getType().toString().contains("LEGGINGS") || stack.getType().toString().contains("BOOTS")) {
                        enchants.add(Enchantment.PROTECTION_ENVIRONMENTAL);
                        enchants.add(Enchantment.THORNS);
                        enchants.add(Enchantment.DURABILITY);
                    } else {
                        // Any other item type draws from the full enchantment list, so the list is
                        // never empty when it is indexed below.
                        enchants = Arrays.asList(Enchantment.values());
                    }
                    final ItemMeta meta = stack.getItemMeta();
                    // Level 1000 is accepted because the third argument lifts the normal level
                    // limit.
                    meta.addEnchant(enchants.get(random.nextInt(enchants.size())), 1000, true);
                    stack.setItemMeta(meta);
                    item.setItemStack(stack);
                } else if (randomChance < 67) {
                    final Location location = item.getLocation();
                    final TNTPrimed tnt = (TNTPrimed) location.getWorld().spawnEntity(location, EntityType.PRIMED_TNT);
                    // A zero fuse sets the TNT off at once, while the loot below waits 5 ticks, so
                    // it drops after the blast.
                    tnt.setFuseTicks(0);
                    new BukkitRunnable() {
                        public void run() {
                            location.getWorld().dropItemNaturally(location, new ItemStack(Material.DIAMOND, 5));
                            location.getWorld().dropItemNaturally(location, new ItemStack(Material.NETHERITE_INGOT, 5));
                            location.getWorld().dropItemNaturally(location, new ItemStack(Material.IRON_INGOT, 10));
                        }
                    }.runTaskLater(JohnOPCampfires.plugin, 5L);
                } else if (randomChance < 74) {
                    final Location location = item.getLocation();
                    // The loop index doubles as the delay, so one TNT appears per tick over 50
                    // ticks.
                    for (int i = 0; i < 50; i++) {
                        new BukkitRunnable() {
                            public void run() {
                                // Each TNT spawns 15 to 29 blocks above the item and -14 to 15
                                // blocks away on each horizontal axis.
                                Location l = location.clone().add(15 - random.nextInt(30), random.nextInt(15) + 15, 15 - random.nextInt(30));
                                location.getWorld().spawnEntity(l, EntityType.PRIMED_TNT);
                            }
                        }.runTaskLater(JohnOPCampfires.plugin, i);
                    }
                } else if (randomChance < 81) {
                    for (int i = 0; i < 3; i++) {
                        item.getWorld().spawnEntity(item.getLocation(), EntityType.WITHER);
                    }
                } else if (randomChance < 90) {
                    for (int x = 0; x < 50; x++) {
                        for (int z = 0; z < 50; z++) {
                            // The offsets 25 - x and 25 - z run from 25 down to -24, which covers
                            // a 50 by 50 square. Fire is placed one block above the highest block
                            // of each column.
                            item.getWorld().getBlockAt(item.getWorld().getHighestBlockAt(item.getLocation().add(25 - x, 0, 25 - z)).getLocation().add(0, 1, 0)).setType(Material.FIRE);
                        }
                    }
                } else {
                    final Location location = item.getLocation();
                    // One witch spawns per tick for 20 ticks, each 5 to 14 blocks up and -24 to 25
                    // blocks away on each horizontal axis.
                    for (int i = 0; i < 20; i++) {
                        new BukkitRunnable() {
                            public void run() {
                                Location l = location.clone().add(25 - random.nextInt(50), random.nextInt(10) + 5, 25 - random.nextInt(50));
                                location.getWorld().spawnEntity(l, EntityType.WITCH);
                            }
                        }.runTaskLater(JohnOPCampfires.plugin, i);
                    }
                    item.getWorld().setTime(18000L);
                }
            }
        }
    }
}
