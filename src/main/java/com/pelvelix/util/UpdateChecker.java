/*
 * Fetches the configured URL on a Bukkit async task and compares the trimmed body with the
 * plugin's own version, keeping the fetched text for getLatestVersion. Failures, a non-200 status
 * among them, are logged and give false.
 */
package com.pelvelix.util;

import com.pelvelix.ReportSystem;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;

/** Reads the latest version, as plain text, from the feed in config.yml. */
public class UpdateChecker {
    private final ReportSystem plugin;
    private String latestVersion;

    public UpdateChecker(ReportSystem plugin) {
        this.plugin = plugin;
    }

    public CompletableFuture<Boolean> checkForUpdates() {
        // Read on the calling thread before the task starts; an empty URL fails inside the task
        // and ends in the catch.
        String url = plugin.getConfig().getString("update-checker.url", "");
        return CompletableFuture.supplyAsync(() -> {
            try {
                HttpResponse<String> response = HttpClient.newHttpClient()
                        .send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
                if (response.statusCode() != 200) throw new IllegalStateException("HTTP " + response.statusCode());
                latestVersion = response.body().trim();
                // Any difference counts, so a feed version older than the running one also returns
                // true.
                return !latestVersion.equals(plugin.getDescription().getVersion());
            } catch (Exception e) {
                plugin.getLogger().warning("Could not check for updates: " + e);
                return false;
            }
        }, task -> Bukkit.getScheduler().runTaskAsynchronously(plugin, task));
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getDownloadUrl() {
        return plugin.getConfig().getString("update-checker.download-url", "");
    }
}
