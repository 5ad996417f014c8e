// Bukkit API stand-in with the tick clock.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long now;
    private long due, period;

    /**
     * Neither scheduling method checks whether the runnable is already scheduled, unlike Bukkit,
     * which throws IllegalStateException.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }

    // A delay of 0 runs next tick; a period of 0, once.
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { due = now + Math.max(delay, 1); this.period = period; tasks.add(this); }

    public static void tick(int ticks) {
        while (ticks-- > 0) {
            now++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (task.due == now) {
                    task.due += task.period;
                    task.run();
                }
            }
            tasks.removeIf(task -> task.due <= now);
        }
    }

    public static void reset() { tasks.clear(); }
}
