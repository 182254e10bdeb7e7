/*
 * Runs the staff command: without reports.check nothing else runs; with no argument a player gets
 * a reports screen through the GUIManager while the console is refused; reload and clear match in
 * any case, and anything else gets the usage message. Tab completion offers the two subcommands
 * for the first argument.
 */
package com.pelvelix.commands;

import com.pelvelix.ReportSystem;
import com.pelvelix.gui.GUIManager;
import com.pelvelix.inventory.impl.ReportsGUI;
import com.pelvelix.storage.ReportManager;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/** /reports [reload|clear], for staff. */
public class ReportsCommand implements CommandExecutor, TabCompleter {
    private final ReportSystem plugin;
    private final GUIManager guiManager;
    private final ReportManager reportManager;

    public ReportsCommand(ReportSystem plugin, GUIManager guiManager, ReportManager reportManager) {
        this.plugin = plugin;
        this.guiManager = guiManager;
        this.reportManager = reportManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("reports.check")) {
            send(sender, "no-permission");
        } else if (args.length == 0 && sender instanceof Player) {
            // A new ReportsGUI is built on every call rather than reused.
            guiManager.openGUI(new ReportsGUI(plugin, reportManager, guiManager), (Player) sender);
        } else if (args.length == 0) {
            send(sender, "player-only");
        } else if (args[0].equalsIgnoreCase("reload")) {
            plugin.reloadConfig();
            plugin.reloadWebhookManager();
            send(sender, "reloaded");
        } else if (args[0].equalsIgnoreCase("clear")) {
            // Clears at once, with no confirmation step.
            reportManager.clearAllReports();
            send(sender, "cleared");
        } else {
            send(sender, "reports-usage");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Matches the lowercased prefix, so /reports R offers reload; past the first argument
        // nothing is offered.
        return Stream.of("reload", "clear")
                .filter(option -> args.length == 1 && option.startsWith(args[0].toLowerCase()))
                .collect(Collectors.toList());
    }

    private void send(CommandSender sender, String key) {
        sender.sendMessage(plugin.getPrefix() + " " + plugin.getMessage(key));
    }
}
