/*
 * Persists reports in reports.yml as a "reports" list of maps, each holding target, reporter,
 * reason and timestamp. The constructor copies the bundled default file if none exists and loads
 * it once. Each write method edits that in-memory configuration and then rewrites the whole file
 * through save. The reading and removing methods convert each map's fields the same way.
 */
package com.pelvelix.storage;

import com.pelvelix.ReportSystem;
import com.pelvelix.data.Report;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages reports storage in reports.yml using Report.java as data model.
 */
public class ReportManager {
    private final ReportSystem plugin;
    private final File reportsFile;
    /**
     * Loaded once in the constructor; every later read and write uses this copy rather than
     * re-reading the file.
     */
    private FileConfiguration reportsConfig;

    public ReportManager(ReportSystem plugin) {
        this.plugin = plugin;
        this.reportsFile = new File(plugin.getDataFolder(), "reports.yml");
        if (!reportsFile.exists()) {
            // Passing false tells Bukkit not to overwrite, so an existing file is never replaced
            // by the bundled default.
            plugin.saveResource("reports.yml", false);
        }
        this.reportsConfig = YamlConfiguration.loadConfiguration(reportsFile);
    }

    /**
     * Adds a new report.
     * @param report Report object
     */
    @SuppressWarnings("unchecked")
    public void addReport(Report report) {
        // The unchecked cast trusts that the list holds maps; the null check covers a key present
        // with a null value.
        List<Map<String, Object>> reports = (List<Map<String, Object>>) reportsConfig.getList("reports", new ArrayList<>());
        if (reports == null) reports = new ArrayList<>();
        Map<String, Object> reportMap = new HashMap<>();
        reportMap.put("target", report.getTarget());
        reportMap.put("reporter", report.getReporter());
        reportMap.put("reason", report.getReason());
        reportMap.put("timestamp", report.getTimestamp());
        reports.add(reportMap);
        reportsConfig.set("reports", reports);
        save();
    }

    /**
     * Removes a report.
     * @param report Report object
     */
    public void removeReport(Report report) {
        // Bukkit returns an empty list when the key is absent, so removing from an empty file just
        // saves an empty list.
        List<Map<?, ?>> reportMaps = reportsConfig.getMapList("reports");
        List<Map<String, Object>> updatedReports = new ArrayList<>();
        for (Map<?, ?> map : reportMaps) {
            String target = String.valueOf(map.get("target"));
            String reporter = String.valueOf(map.get("reporter"));
            String reason = String.valueOf(map.get("reason"));
            // A missing or non-numeric timestamp reads as 0, so such an entry matches only a
            // report whose timestamp is 0.
            long timestamp = 0L;
            if (map.get("timestamp") instanceof Number) {
                timestamp = ((Number) map.get("timestamp")).longValue();
            }
            // Every entry whose four fields all equal the report is dropped, so duplicates are all
            // removed. Kept entries are rebuilt from their string forms, so a missing field
            // becomes the text "null".
            if (!(target.equals(report.getTarget()) && reporter.equals(report.getReporter()) && reason.equals(report.getReason()) && timestamp == report.getTimestamp())) {
                Map<String, Object> updatedMap = new HashMap<>();
                updatedMap.put("target", target);
                updatedMap.put("reporter", reporter);
                updatedMap.put("reason", reason);
                updatedMap.put("timestamp", timestamp);
                updatedReports.add(updatedMap);
            }
        }
        reportsConfig.set("reports", updatedReports);
        save();
    }

    /**
     * Gets all reports as a list.
     * @return List of Report
     */
    public List<Report> getAllReports() {
        List<Report> reports = new ArrayList<>();
        List<Map<?, ?>> reportMaps = reportsConfig.getMapList("reports");
        for (Map<?, ?> map : reportMaps) {
            String target = String.valueOf(map.get("target"));
            String reporter = String.valueOf(map.get("reporter"));
            String reason = String.valueOf(map.get("reason"));
            long timestamp = 0L;
            if (map.get("timestamp") instanceof Number) {
                timestamp = ((Number) map.get("timestamp")).longValue();
            }
            reports.add(new Report(target, reporter, reason, timestamp));
        }
        return reports;
    }

    /**
     * Removes all reports.
     */
    public void clearAllReports() {
        reportsConfig.set("reports", new ArrayList<>());
        save();
    }

    /**
     * Saves the reports.yml file.
     */
    private void save() {
        try {
            // Failures are only logged, so the in-memory list stays changed even when the file is
            // not.
            reportsConfig.save(reportsFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save reports.yml!");
            e.printStackTrace();
        }
    }
}
