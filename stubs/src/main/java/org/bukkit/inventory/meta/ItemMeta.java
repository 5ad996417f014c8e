// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new HashMap<>();

    public String toString() { return enchants.toString(); }
    /**
     * Ignores ignoreLimit and returns nothing; Bukkit's returns a boolean.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLimit) { enchants.put(enchantment, level); }
}
