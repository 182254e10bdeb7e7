/*
 * Forwards the three inventory event types to GUIManager.handle, each with a lambda calling the
 * matching handler method, so only inventories registered with the manager react.
 */
package com.pelvelix.gui;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/** Passes inventory events to the GUIManager. */
public class GUIListener implements Listener {
    private final GUIManager guiManager;

    public GUIListener(GUIManager guiManager) {
        this.guiManager = guiManager;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        guiManager.handle(event, handler -> handler.onClick(event));
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent event) {
        guiManager.handle(event, handler -> handler.onOpen(event));
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // The close also unregisters the inventory inside handle, before onClose runs.
        guiManager.handle(event, handler -> handler.onClose(event));
    }
}
