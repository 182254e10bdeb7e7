/*
 * Runs the player report command: it refuses non-players, short input, offline targets and self
 * reports in that order, then stores a Report, confirms to the reporter, passes the report to the
 * webhook and, with chat broadcast on, tells every online holder of reports.check. Each reply is
 * the configured prefix plus the message for a key.
 */
package com.pelvelix.commands;

import com.pelvelix.ReportSystem;
import com.pelvelix.data.Report;
import com.pelvelix.storage.ReportManager;
import com.pelvelix.webhook.WebhookManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/** /report <player> <reason...> */
public class ReportCommand implements CommandExecutor, TabCompleter {
    private final ReportSystem plugin;
    private final ReportManager reportManager;
    private final WebhookManager webhookManager;

    public ReportCommand(ReportSystem plugin, ReportManager reportManager, WebhookManager webhookManager) {
        this.plugin = plugin;
        this.reportManager = reportManager;
        this.webhookManager = webhookManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The lookup is skipped below two arguments, so args[0] is never read on an empty array.
        Player target = args.length < 2 ? null : Bukkit.getPlayerExact(args[0]);
        if (!(sender instanceof Player)) {
            send(sender, "player-only");
        } else if (args.length < 2) {
            send(sender, "report-usage");
        } else if (target == null) {
            send(sender, "player-not-found");
        } else if (target.equals(sender)) {
            send(sender, "report-self");
        } else {
            // Everything after the name, rejoined with single spaces: /report Al cheating with fly
            // gives "cheating with fly".
            String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            Report report = new Report(target.getName(), sender.getName(), reason, System.currentTimeMillis());
            reportManager.addReport(report);
            send(sender, "report-sent");
            webhookManager.sendReport(report);
            if (plugin.isChatBroadcastEnabled()) {
                String message = plugin.getPrefix() + " " + plugin.getMessage("report-broadcast")
                        .replace("%reporter%", report.getReporter())
                        .replace("%target%", report.getTarget())
                        .replace("%reason%", reason);
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (player.hasPermission("reports.check")) {
                        player.sendMessage(message);
                    }
                }
            }
        }
        // Always true, so Bukkit never adds its usage text; each branch has already sent its own
        // reply.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Case-insensitive prefix match on online names; from the second argument on, the list is
        // empty.
        return Bukkit.getOnlinePlayers().stream().map(Player::getName)
                .filter(name -> args.length == 1 && name.toLowerCase().startsWith(args[0].toLowerCase()))
                .collect(Collectors.toList());
    }

    private void send(CommandSender sender, String key) {
        sender.sendMessage(plugin.getPrefix() + " " + plugin.getMessage(key));
    }
}
