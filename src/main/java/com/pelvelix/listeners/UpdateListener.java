/*
 * On each join by a player with reports.check, starts a new update check. If the check finds a
 * newer version, that player receives the running and latest versions and the download link,
 * framed by blank lines.
 */
package com.pelvelix.listeners;

import com.pelvelix.ReportSystem;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateListener implements Listener {
    private final ReportSystem plugin;

    public UpdateListener(ReportSystem plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Players without the permission trigger no check at all.
        if (!player.hasPermission("reports.check")) return;

        // Notify the player once the update check completes
        plugin.getUpdateChecker().checkForUpdates().thenAccept(updateAvailable -> {
            if (updateAvailable) {
                player.sendMessage("");
                player.sendMessage(ChatColor.AQUA + " [ReportSystem] " + ChatColor.YELLOW + "A new update is available!");
                // The running version comes from the plugin description; the latest version and
                // the link come from the checker after the check finishes.
                player.sendMessage(ChatColor.GRAY + " Current version: " + ChatColor.RED + plugin.getDescription().getVersion() + ChatColor.GRAY + " | Latest version: " + ChatColor.GREEN + plugin.getUpdateChecker().getLatestVersion());
                player.sendMessage(ChatColor.YELLOW + " Download it here: " + ChatColor.AQUA + ChatColor.UNDERLINE + plugin.getUpdateChecker().getDownloadUrl());
                player.sendMessage("");
            }
        });
    }
}
