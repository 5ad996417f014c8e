// Bukkit API stand-in: ground up to y 63, air above, unless set.
package org.bukkit.block;

import org.bukkit.*;

public class Block extends Location {
    public Block(Location l) { super(l.getWorld(), l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public Material getType() { return getWorld().blocks.getOrDefault(toString(), getBlockY() > 63 ? Material.AIR : Material.GRASS_BLOCK); }
    public void setType(Material type) { getWorld().blocks.put(toString(), type); }
    public Location getLocation() { return clone(); }
}
