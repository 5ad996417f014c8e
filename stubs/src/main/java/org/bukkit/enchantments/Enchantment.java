// Bukkit API stand-in.
package org.bukkit.enchantments;

/**
 * An enum of nine here; Bukkit's Enchantment is not an enum and has more.
 */
public enum Enchantment {
    DAMAGE_ALL, FIRE_ASPECT, DURABILITY, LOOT_BONUS_MOBS, KNOCKBACK,
    LOOT_BONUS_BLOCKS, DIG_SPEED, PROTECTION_ENVIRONMENTAL, THORNS
}
