/*
 * Runs the campfire check every 20 ticks and exposes this instance for scheduling delayed tasks.
 */
package dev.ralbenia.johnopcampfires;

import org.bukkit.plugin.java.JavaPlugin;

public final class JohnOPCampfires extends JavaPlugin {
    public static JohnOPCampfires plugin;

    @Override
    public void onEnable() {
        new CampfireListener().runTaskTimer(this, 20, 20);
        plugin = this;
    }
}
