/*
 * Lists every stored report as a player head, 45 per page in the top five rows of a 54-slot chest,
 * with previous/next arrows and a chat-broadcast toggle in the bottom row. Each decorate call
 * re-reads the report list and rebuilds all buttons, so the page reflects additions and removals.
 * Clicking a head opens ConfirmDeleteGUI for that report. The zero-based page index lives in this
 * object and survives page changes.
 */
package com.pelvelix.inventory.impl;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.profiles.builder.XSkull;
import com.cryptomorin.xseries.profiles.objects.Profileable;
import com.pelvelix.ReportSystem;
import com.pelvelix.data.Report;
import com.pelvelix.gui.GUIManager;
import com.pelvelix.inventory.InventoryButton;
import com.pelvelix.inventory.InventoryGUI;
import com.pelvelix.storage.ReportManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReportsGUI extends InventoryGUI {
    private final ReportSystem plugin;
    private final ReportManager reportManager;
    private final GUIManager guiManager;
    private int currentPage = 0;
    private static final int REPORTS_PER_PAGE = 45;

    public ReportsGUI(ReportSystem plugin, ReportManager reportManager, GUIManager guiManager) {
        this.plugin = plugin;
        this.reportManager = reportManager;
        this.guiManager = guiManager;
    }

    @Override
    protected Inventory createInventory() {
        // The title is built when the inventory is created, so a page change needs a new inventory
        // for the title to change.
        return Bukkit.createInventory(null, 54, "§8Reports - Page " + (currentPage + 1));
    }

    @Override
    public void decorate(Player player) {
        // Clear all existing buttons and items before decorating
        clearButtons();
        getInventory().clear();
        List<Report> allReports = reportManager.getAllReports();
        // Rounds up: 46 reports give ceil(46 / 45) = 2 pages. An empty list gives 0, which is
        // raised to 1 so the first page still shows.
        int totalPages = (int) Math.ceil((double) allReports.size() / REPORTS_PER_PAGE);
        if (totalPages == 0) totalPages = 1;
        // On page index 1 with 100 reports, startIndex is 45 and endIndex is min(90, 100) = 90, so
        // heads fill slots 0 to 44. If reports were removed and startIndex now exceeds the list
        // size, endIndex is smaller and no heads are drawn.
        int startIndex = currentPage * REPORTS_PER_PAGE;
        int endIndex = Math.min(startIndex + REPORTS_PER_PAGE, allReports.size());
        // Add report items
        for (int i = startIndex; i < endIndex; i++) {
            Report report = allReports.get(i);
            int slot = i - startIndex;
            // report is a fresh local on each iteration, so each button's lambdas keep their own
            // report.
            addButton(slot, new InventoryButton()
                .creator(p -> createReportHead(report))
                .consumer(event -> {
                    Player clicker = (Player) event.getWhoClicked();
                    clicker.closeInventory();
                    // Open confirmation GUI
                    guiManager.openGUI(new ConfirmDeleteGUI(plugin, report, reportManager, guiManager), clicker);
                }));
        }
        // Add navigation buttons
        if (currentPage > 0) {
            addButton(45, new InventoryButton()
                .creator(p -> createNavigationItem(XMaterial.ARROW, "§aPrevious Page"))
                .consumer(event -> {
                    // The page index changes first. A new inventory is then created, registered
                    // with guiManager against this GUI, decorated for the new page and opened for
                    // the clicker.
                    currentPage--;
                    recreateInventory();
                    Player clicker = (Player) event.getWhoClicked();
                    guiManager.registerHandledInventory(getInventory(), this);
                    decorate(clicker);
                    clicker.openInventory(getInventory());
                }));
        }
        // Both checks must pass. With exactly 90 reports, page 0 has endIndex 45 < 90 and shows
        // Next, while page 1 ends at 90 and does not.
        if (currentPage < totalPages - 1 && endIndex < allReports.size()) {
            addButton(53, new InventoryButton()
                .creator(p -> createNavigationItem(XMaterial.ARROW, "§aNext Page"))
                .consumer(event -> {
                    currentPage++;
                    recreateInventory();
                    Player clicker = (Player) event.getWhoClicked();
                    guiManager.registerHandledInventory(getInventory(), this);
                    decorate(clicker);
                    clicker.openInventory(getInventory());
                }));
        }
        // Add toggle button in the center of the bottom row
        addButton(49, new InventoryButton()
            .creator(p -> createToggleItem())
            .consumer(event -> {
                // setChatBroadcastEnabled also saves the config, so the toggle persists. decorate
                // then redraws the already open inventory, so the button changes without
                // reopening.
                plugin.setChatBroadcastEnabled(!plugin.isChatBroadcastEnabled());
                Player clicker = (Player) event.getWhoClicked();
                decorate(clicker); // Update the button's appearance and lore in place
            }));
        super.decorate(player);
    }

    private ItemStack createReportHead(Report report) {
        ItemStack skull = XSkull.createItem()
                .profile(Profileable.detect(report.getTarget()))
                .apply();
        ItemMeta meta = skull.getItemMeta();
        meta.setDisplayName("§c" + report.getReason());
        List<String> lore = new ArrayList<>();
        lore.add("§7Reported by: §e" + report.getReporter());
        meta.setLore(lore);
        skull.setItemMeta(meta);
        return skull;
    }

    private ItemStack createNavigationItem(XMaterial material, String name) {
        ItemStack item = material.parseItem();
        // parseItem can give null when the material is unavailable on the running server, so a
        // plain arrow is used instead.
        if (item == null) {
            item = new ItemStack(Material.ARROW);
        }
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack createToggleItem() {
        boolean enabled = plugin.isChatBroadcastEnabled();
        // Lime dye with a bold green name when broadcasting is on, red dye when off; stone is the
        // fallback if the dye cannot be parsed.
        XMaterial material = enabled ? 
            XMaterial.LIME_DYE : XMaterial.RED_DYE;
        
        ItemStack item = material.parseItem();
        if (item == null) {
            item = new ItemStack(Material.STONE);
        }
        
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(enabled ? "§a§lEnabled" : "§c§lDisabled");
        
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add("§eClick to toggle.");
        meta.setLore(lore);
        
        item.setItemMeta(meta);
        return item;
    }
}
