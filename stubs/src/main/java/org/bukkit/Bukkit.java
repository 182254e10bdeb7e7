// Stand-in for Bukkit's Bukkit and the server; main is the console server (see the README).
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Bukkit {
    private static final List<Listener> listeners = new ArrayList<>();
    private static final Map<String, Human> players = new LinkedHashMap<>();
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader());
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        enable((JavaPlugin) loader.loadClass(main).getConstructor().newInstance());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                print("Error: " + e);
            }
        }
        plugin.onDisable();
    }

    public static void enable(JavaPlugin plugin) {
        Bukkit.plugin = plugin;
        listeners.clear();
        players.clear();
        plugin.onEnable();
    }

    public static void run(String line) {
        String[] words = line.split(" ", -1);
        Human player = players.get(words[0].toLowerCase());
        if (words[0].equals("join")) {
            player = new Human(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(words[1].toLowerCase(), player);
            fire(new PlayerJoinEvent(player));
        } else if (words[1].equals("click")) {
            player.click(Integer.parseInt(words[2]));
        } else {
            CommandSender sender = words[0].equals("console") ? new Sender("CONSOLE", null) : player;
            int at = words[1].equals("tab") ? 2 : 1;
            String label = words[at].substring(1);
            PluginCommand command = plugin.getCommand(label);
            String[] args = Arrays.copyOfRange(words, at + 1, words.length);
            if (at == 2) print(sender.getName() + " tab: " + command.tabComplete(sender, label, args));
            else command.execute(sender, label, args);
        }
    }

    private static void fire(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    private static void print(String text) {
        System.out.println(text.replaceAll("\u00a7.", ""));
    }

    public static PluginManager getPluginManager() {
        return (listener, plugin) -> listeners.add(listener);
    }

    // Runs each task at once, so its outcome shows in order.
    public static BukkitScheduler getScheduler() {
        return (plugin, task) -> {
            // The task runs on the caller's thread before the call returns, unlike Bukkit, which
            // runs async tasks later on a worker thread.
            task.run();
            return new BukkitTask() { };
        };
    }

    public static Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    public static Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }
    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted and the holder is ignored, unlike Bukkit, which requires a multiple
        // of 9 here.
        return new Screen(new ItemStack[size], title);
    }

    private record Screen(ItemStack[] items, String title) implements Inventory, InventoryView {
        public void setItem(int index, ItemStack item) { items[index] = item; }
        public void clear() { Arrays.fill(items, null); }
    }

    // The console (null permissions: all), or a player.
    private static class Sender implements CommandSender {
        String name;
        List<String> permissions;

        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() { return name; }
        public void sendMessage(String message) { print(name + ": " + message); }
        public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
    }

    private static class Human extends Sender implements Player {
        private Screen open;

        Human(String name, List<String> permissions) {
            super(name, permissions);
        }

        public InventoryView openInventory(Inventory inventory) {
            closeInventory();
            open = (Screen) inventory;
            fire(new InventoryOpenEvent(this, inventory));
            show();
            return open;
        }

        public void closeInventory() {
            Screen closed = open;
            open = null;
            if (closed != null) fire(new InventoryCloseEvent(this, closed));
        }

        void click(int slot) {
            Screen clicked = open;
            InventoryClickEvent event = new InventoryClickEvent(this, clicked, slot);
            fire(event);
            // An uncancelled click takes the item.
            if (!event.isCancelled()) clicked.items[slot] = null;
            if (open == clicked) show();
        }

        private void show() {
            print(name + " sees " + open.title);
            for (int slot = 0; slot < open.items.length; slot++) {
                if (open.items[slot] == null) continue;
                SkullMeta meta = (SkullMeta) open.items[slot].getItemMeta();
                print("  " + slot + ": " + open.items[slot].getType() + " \"" + meta.getDisplayName() + "\""
                        + (meta.getLore() == null ? "" : " " + meta.getLore()) + (meta.getOwner() == null ? "" : " head of " + meta.getOwner()));
            }
        }
    }
}
