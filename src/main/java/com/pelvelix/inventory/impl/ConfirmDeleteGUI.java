/*
 * Shows a three-row confirmation screen for deleting one report: a black-pane background, the
 * reported player's head in the centre, a red cancel pane on the left and a lime confirm pane on
 * the right. Confirming logs who deleted the report along with its reporter and reason, then
 * removes it through ReportManager and reopens the report list. Cancelling reopens the list
 * without changing anything. ReportsGUI supplies the report, manager and GUIManager when one of
 * its heads is clicked.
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
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfirmDeleteGUI extends InventoryGUI {
    private final ReportSystem plugin;
    private final Report report;
    private final ReportManager reportManager;
    private final GUIManager guiManager;

    public ConfirmDeleteGUI(ReportSystem plugin, Report report, ReportManager reportManager, GUIManager guiManager) {
        this.plugin = plugin;
        this.report = report;
        this.reportManager = reportManager;
        this.guiManager = guiManager;
    }

    @Override
    protected Inventory createInventory() {
        // 27 slots make three rows of nine, so slots 11, 13 and 15 sit in the middle row at
        // columns 3, 5 and 7.
        return Bukkit.createInventory(null, 27, "§cConfirm Delete");
    }

    @Override
    public void decorate(Player player) {
        // Buttons and items are wiped first, so a repeated decorate call does not keep earlier
        // ones.
        clearButtons();
        getInventory().clear();
        
        // Fill all slots with black glass panes
        ItemStack blackGlass = XMaterial.BLACK_STAINED_GLASS_PANE.parseItem();
        // The single-space display name hides the pane's default name on hover.
        ItemMeta blackMeta = blackGlass.getItemMeta();
        blackMeta.setDisplayName(" ");
        blackGlass.setItemMeta(blackMeta);
        
        // Every slot gets a pane first; slots 11, 13 and 15 are then given buttons below.
        for (int i = 0; i < 27; i++) {
            getInventory().setItem(i, blackGlass);
        }
        
        // Add report head in the middle (non-interactive)
        addButton(13, new InventoryButton()
            .creator(p -> createReportHead())
            .consumer(event -> {}));
        
        // Confirm button
        addButton(15, new InventoryButton()
            .creator(p -> createConfirmItem())
            .consumer(event -> {
                // getWhoClicked returns a HumanEntity; the cast assumes the clicker is a player.
                Player clicker = (Player) event.getWhoClicked();
                // Log deletion
                Bukkit.getLogger().info("[ReportSystem] Report deleted by " + clicker.getName() + " | Original Reporter: " + report.getReporter() + " | Reason: " + report.getReason());
                reportManager.removeReport(report);
                clicker.sendMessage("§aReport deleted successfully!");
                clicker.closeInventory();
                // Return to reports GUI
                // A new ReportsGUI starts on page 1 and reads the report list again, so the
                // deleted report is gone from it.
                guiManager.openGUI(new ReportsGUI(plugin, reportManager, guiManager), clicker);
            }));
        
        // Cancel button
        addButton(11, new InventoryButton()
            .creator(p -> createCancelItem())
            .consumer(event -> {
                Player clicker = (Player) event.getWhoClicked();
                clicker.closeInventory();
                // Return to reports GUI
                guiManager.openGUI(new ReportsGUI(plugin, reportManager, guiManager), clicker);
            }));
        // Runs after every addButton call above, once this screen's button set is complete.
        super.decorate(player);
    }
    
    private ItemStack createReportHead() {
        // The head shows the reported player, resolved by Profileable.detect from the report's
        // target string. Its name is the reason in red, and its lore names the reporter.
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
    
    private ItemStack createConfirmItem() {
        ItemStack item = XMaterial.LIME_STAINED_GLASS_PANE.parseItem();
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§aConfirm Delete");
        item.setItemMeta(meta);
        return item;
    }
    
    private ItemStack createCancelItem() {
        ItemStack item = XMaterial.RED_STAINED_GLASS_PANE.parseItem();
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§cCancel");
        item.setItemMeta(meta);
        return item;
    }
}
