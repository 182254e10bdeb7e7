package com.pelvelix.webhook;

import com.pelvelix.ReportSystem;
import com.pelvelix.data.Report;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.bukkit.Bukkit;

/** Posts new reports to the Discord webhook set in config.yml. */
public class WebhookManager {
    private final ReportSystem plugin;

    public WebhookManager(ReportSystem plugin) {
        this.plugin = plugin;
    }

    public void sendReport(Report report) {
        // Read each time, so an instance made before a reload sees the new config.
        if (!plugin.getConfig().getBoolean("webhook.enabled", false)) return;
        String url = plugin.getConfig().getString("webhook.url", "");
        // Chat has no control characters, so only these need escaping.
        String content = ("**" + report.getReporter() + "** reported **" + report.getTarget() + "**: " + report.getReason())
                .replace("\\", "\\\\").replace("\"", "\\\"");
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString("{\"content\":\"" + content + "\"}"))
                        .build();
                int status = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
                if (status >= 300) plugin.getLogger().warning("Discord webhook answered HTTP " + status);
            } catch (Exception e) {
                plugin.getLogger().warning("Could not send the report to the Discord webhook: " + e);
            }
        });
    }
}
