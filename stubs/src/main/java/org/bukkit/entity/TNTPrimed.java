// Bukkit API stand-in: TNT that never goes off.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    private int fuseTicks = 80;

    public TNTPrimed(Location location) { super(EntityType.PRIMED_TNT, location); }

    public void setFuseTicks(int fuseTicks) { this.fuseTicks = fuseTicks; }
    public String toString() { return super.toString() + " fuse " + fuseTicks; }
}
