/*
 * Boots the report plugin. onEnable writes the default config if it is absent, builds the report,
 * GUI, webhook and update-check services, and reads the chat-broadcast flag. It then registers two
 * event listeners, binds the report and reports commands, and starts an update check whose result
 * is only logged. The commands and listeners receive these services as constructor arguments, so
 * the services are created before registration. Other code later reads messages, the prefix, the
 * broadcast flag and the update checker back through this class.
 */
package com.pelvelix;

import com.pelvelix.commands.ReportCommand;
import com.pelvelix.commands.ReportsCommand;
import com.pelvelix.gui.GUIListener;
import com.pelvelix.gui.GUIManager;
import com.pelvelix.listeners.UpdateListener;
import com.pelvelix.storage.ReportManager;
import com.pelvelix.util.UpdateChecker;
import com.pelvelix.webhook.WebhookManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ReportSystem extends JavaPlugin {
    private ReportManager reportManager;
    private GUIManager guiManager;
    private WebhookManager webhookManager;
    private UpdateChecker updateChecker;
    /**
     * Cached copy of chat-broadcast.enabled. It is read once in onEnable, defaulting to true when
     * the key is absent, and is changed only through setChatBroadcastEnabled.
     */
    private boolean chatBroadcastEnabled;

    @Override
    public void onEnable() {
        // Save default config
        saveDefaultConfig();

        // Initialize managers
        reportManager = new ReportManager(this);
        guiManager = new GUIManager();
        webhookManager = new WebhookManager(this);
        updateChecker = new UpdateChecker(this);

        // Load configuration
        chatBroadcastEnabled = getConfig().getBoolean("chat-broadcast.enabled", true);

        // Register listeners
        Bukkit.getPluginManager().registerEvents(
                new GUIListener(guiManager), this);
        Bukkit.getPluginManager().registerEvents(
                new UpdateListener(this), this);

        // Register commands
        ReportCommand reportCommand = new ReportCommand(this, reportManager, webhookManager);
        // getCommand returns null for a command not declared in plugin.yml, so report and reports
        // must be declared there or enabling fails here.
        getCommand("report").setExecutor(reportCommand);
        getCommand("report").setTabCompleter(reportCommand);

        ReportsCommand reportsCommand = new ReportsCommand(this, guiManager, reportManager);
        getCommand("reports").setExecutor(reportsCommand);
        getCommand("reports").setTabCompleter(reportsCommand);

        // Check for updates
        updateChecker.checkForUpdates().thenAccept(updateAvailable -> {
            if (updateAvailable) {
                getLogger().info("A new version of ReportSystem is available: " + updateChecker.getLatestVersion());
                getLogger().info("Download it at: " + updateChecker.getDownloadUrl());
            }
        });
        
        getLogger().info("ReportSystem has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("ReportSystem has been disabled!");
    }

    public void reloadWebhookManager() {
        this.webhookManager = new WebhookManager(this);
    }

    public boolean isChatBroadcastEnabled() {
        return chatBroadcastEnabled;
    }

    public void setChatBroadcastEnabled(boolean enabled) {
        this.chatBroadcastEnabled = enabled;
        // The new value is written to the config and saved to disk, so the flag survives a restart
        // and onEnable reads it back.
        getConfig().set("chat-broadcast.enabled", enabled);
        saveConfig();
    }

    public String getMessage(String path) {
        // Keys missing under messages fall back to a placeholder. Every '&' becomes '§', so "&cNo
        // player" turns into "§cNo player", and a literal ampersand in the text is converted too.
        return getConfig().getString("messages." + path, "&cMessage not found").replace('&', '§');
    }

    public String getPrefix() {
        return getConfig().getString("prefix", "&8[&cReports&8]").replace('&', '§');
    }

    public UpdateChecker getUpdateChecker() {
        return updateChecker;
    }
}
