// Bukkit API stand-in: a world that records what is done to it.
package org.bukkit;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    public final Map<String, Material> blocks = new HashMap<>();
    private long time;

    // A copy, as the caller may spawn while walking it.
    public List<Entity> getEntities() { return new ArrayList<>(entities); }
    public void setTime(long time) { this.time = time; }
    public Block getBlockAt(Location l) { return new Block(l); }
    public Item dropItemNaturally(Location l, ItemStack stack) { return new Item(l, stack); }

    public Entity spawnEntity(Location l, EntityType type) {
        return type == EntityType.PRIMED_TNT ? new TNTPrimed(l) : new Entity(type, l);
    }

    public Block getHighestBlockAt(Location l) {
        final Block top = new Block(new Location(this, l.getBlockX(), 255, l.getBlockZ()));
        while (top.getType() == Material.AIR) {
            top.add(0, -1, 0);
        }
        return top;
    }

    // Entities counted by what they print, then fire blocks and time.
    public String toString() {
        return entities.stream().collect(Collectors.groupingBy(Object::toString, TreeMap::new, Collectors.counting()))
                + " fire " + blocks.values().stream().filter(Material.FIRE::equals).count() + " time " + time;
    }
}
