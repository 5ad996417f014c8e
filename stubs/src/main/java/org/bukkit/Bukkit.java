// Bukkit API and server stand-in; main takes seconds, then items.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();

    /**
     * Returns the live list, so callers can add worlds; Bukkit's server returns a copy.
     */
    public static List<World> getWorlds() { return worlds; }

    // A fresh world, items 100 blocks apart in campfires unless ground:, and the plug-in enabled.
    public static World start(ClassLoader loader, String... items) {
        BukkitRunnable.reset();
        worlds.clear();
        final World world = new World();
        worlds.add(world);
        for (int i = 0; i < items.length; i++) {
            final Location at = new Location(world, 100 * i + 0.5, 64, 0.5);
            if (!items[i].startsWith("ground:")) {
                at.getBlock().setType(Material.CAMPFIRE);
            }
            world.dropItemNaturally(at, new ItemStack(Material.valueOf(items[i].replace("ground:", "")), 1));
        }
        final Scanner yml = new Scanner(loader.getResourceAsStream("plugin.yml"));
        yml.findWithinHorizon("main: *(\\S+)", 0);
        try {
            ((JavaPlugin) loader.loadClass(yml.match().group(1)).newInstance()).onEnable();
            return world;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        final File jar = new File("target").listFiles((dir, name) -> name.endsWith("jar"))[0];
        start(new URLClassLoader(new URL[] {jar.toURI().toURL()}), Arrays.copyOfRange(args, 1, args.length));
        BukkitRunnable.tick(20 * Integer.parseInt(args[0]));
        System.out.println(worlds.get(0));
    }
}
