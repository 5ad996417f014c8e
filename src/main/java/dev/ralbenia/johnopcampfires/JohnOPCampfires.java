package dev.ralbenia.johnopcampfires;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class JohnOPCampfires extends JavaPlugin {
    public static JohnOPCampfires plugin;

    @Override
    public void onEnable() {
        BukkitRunnable br = new CampfireListener();
        // Runs once a second. The field is set before the first run, 20 ticks later.
        br.runTaskTimer(this, 20, 20);
        plugin = this;
    }
}
