// Bukkit API stand-in: an entity joins its world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final EntityType type;
    private final Location location;
    private Vector velocity;

    public Entity(EntityType type, Location location) { this.type = type; this.location = location; getWorld().entities.add(this); }

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    /**
     * Null until set here; Bukkit's getVelocity gives a vector.
     */
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public String toString() { return type.name(); }
}
