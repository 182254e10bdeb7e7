/*
 * Drives the plugin through text lines given to Bukkit.run and checks the printed output, followed
 * by reports.yml and config.yml. run restarts the plugin only when reports is given, so a call
 * with null reports goes on from the previous call's players and open screens.
 */
package com.pelvelix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import standin.HttpStandIn;

/** Runs each job as console lines on the stand-in server. */
class ReportSystemTest {
    private static final Path DIR = Path.of("plugins", "ReportSystem");

    /** Restarts the plug-in on config.yml (null: default) and reports unless null; returns the lines' output and both files. */
    private static String run(String config, String reports, String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        if (reports != null) {
            Files.createDirectories(DIR);
            Files.deleteIfExists(DIR.resolve("config.yml"));
            if (config != null) Files.writeString(DIR.resolve("config.yml"), config);
            // reports is the inside of a YAML flow list; an empty string gives an empty list.
            Files.writeString(DIR.resolve("reports.yml"), "reports: [" + reports + "]");
            Bukkit.enable(new ReportSystem());
        }
        for (String line : lines) Bukkit.run(line);
        System.setOut(console);
        return out + Files.readString(DIR.resolve("reports.yml")) + Files.readString(DIR.resolve("config.yml"));
    }

    /** Asserts that the text holds these parts, in this order. */
    private static void seen(String text, String... parts) {
        int at = 0;
        for (String part : parts) assertTrue((at = text.indexOf(part, at)) >= 0, part + " is not next in:\n" + text);
    }

    @Test
    void pagesAndDeletesOnlyOnConfirming() throws Exception {
        String reports = "{target: Al, reporter: Bob, reason: fly}";
        // 45 more reports, r1 to r45, for target P with no reporter, after the fly report.
        for (int i = 1; i < 46; i++) reports += ", {target: P, reason: r" + i + "}";
        // Page 1 holds fly and r1 to r44 in slots 0 to 44, and r45 starts page 2; 53 and 45 are
        // the next and previous arrows, and slot 0 opens a confirm screen with the report's head
        // at 13.
        String list = "Page 1\n  0: PLAYER_HEAD \"fly\"";
        // A filler pane (12) or an empty slot (50) does nothing; Cancel (11) keeps the report.
        seen(run(null, reports, "join Mod reports.check", "Mod /reports", "Mod click 53", "Mod click 45", "Mod click 0", "Mod click 12",
                "Mod click 11", "Mod click 50"), "r44\"", "P\n  49", "53: ARROW", "Page 2\n  0: PLAYER_HEAD \"r45\"",
                "45: ARROW", "Page 1", "11: RED", "13: PLAYER_HEAD \"fly\" [Reported by: Bob] head of Al", "15: LIME", "12: BLACK",
                list, list, "fly");
        // Goes on from the screen left open: confirming deletes the fly report, so r1 moves to
        // slot 0 and comes first in reports.yml.
        seen(run(null, null, "Mod click 0", "Mod click 15"), "successfully!\nMod sees Reports - Page 1\n  0: PLAYER_HEAD \"r1\"", "s:\n- reason: r1");
    }

    @Test
    void reportsToStaffWhileTheDyeSaysSo() throws Exception {
        // In order: a valid report, a self report, a missing reason, an offline target, the
        // console, and two tab completions, the second past the first argument and so empty.
        seen(run(null, "", "join Bob", "join Al", "join Mod reports.check", "Bob /report Al cheating with fly", "Bob /report Bob x",
                "Bob /report Al", "Bob /report Zed x", "console /report Al x", "Bob tab /report A", "Bob tab /report Al c"),
                "sent.\nMod: [Reports] Bob reported Al: cheating with fly\nBob: [Reports] You cannot report yourself.", "Usage: /report",
                "not online", "CONSOLE: [Reports] Players only", "Bob tab: [Al]\nBob tab: []\nreports:\n- ", "cheating with fly\n");
        // Slot 49 of the reports screen is the broadcast dye; a click turns broadcast off and
        // saves that to config.yml.
        String out = run(null, null, "Mod /reports", "Mod click 49", "Bob /report Al x");
        seen(out, "RED_DYE \"Disabled\"", "sent.\nreports", "broadcast:\n  enabled: false");
        // Two stored reports on Al give three pieces, so reports are still stored while broadcast
        // is off.
        assertTrue(out.split("target: Al\n").length == 3);
        seen(run(null, null, "Mod click 49"), "LIME_DYE", "broadcast:\n  enabled: true");
    }

    @Test
    void reloadAppliesTheEditedConfig() throws Exception {
        var http = HttpStandIn.start(0, "1.0.0");
        seen(run(null, "", "join Bob", "join Al", "Bob /report Al x"), "sent.\nreports");
        Files.writeString(DIR.resolve("config.yml"), "prefix: '&a[R]'\nmessages: {report-sent: Thanks!, reloaded: Done}\n"
                + "webhook: {enabled: true, url: 'http://127.0.0.1:" + http.getAddress().getPort() + "'}");
        // The quotes typed around fly arrive escaped in the JSON body.
        seen(run(null, null, "console /reports reload", "Bob /report Al \"fly\" hacks"),
                "CONSOLE: [R] Done\nBob: [R] Thanks!\nPOST {\"content\":\"**Bob** reported **Al**: \\\"fly\\\" hacks\"}\nreports");
        http.stop(0);
    }

    @Test
    void reportsIsForStaff() throws Exception {
        seen(run(null, "{target: Al}", "join Bob", "join Mod reports.check", "Bob /reports", "console /reports", "Mod /reports x",
                "Mod tab /reports r", "Mod /reports clear", "Mod /reports"),
                "Bob: [Reports] You may not do that.\nCONSOLE: [Reports] Players only", "Usage: /reports", "Mod tab: [reload]",
                "cleared.\nMod sees Reports - Page 1\n  49", "\nreports: []");
    }

    @Test
    void staffHearOfANewerRelease() throws Exception {
        var http = HttpStandIn.start(0, "2.0.0");
        String feed = "update-checker: {download-url: 'https://x.org', url: 'http://127.0.0.1:" + http.getAddress().getPort() + "'}";
        // The feed's 2.0.0 differs from 1.0.0, so the console at enable and Mod on joining are
        // told; nothing is printed for Bob, who lacks reports.check.
        seen(run(feed, "", "join Bob", "join Mod reports.check"), "available: 2.0.0\n", "Download it at: https://x.org\n",
                "enabled!\nMod: \nMod:  [ReportSystem] A new update is available!\n",
                "1.0.0 | Latest version: 2.0.0\nMod:  Download it here: https://x.org\nMod: \nreports");
        http.stop(0);
        // With the feed stopped, the check fails, and the warning is logged at enable and again
        // when Mod joins.
        String warning = "WARNING [ReportSystem] Could not check for updates: java.net.ConnectException\n";
        seen(run(feed, "", "join Mod reports.check"), warning + "INFO [ReportSystem] ReportSystem has been enabled!\n" + warning + "reports");
    }
}
