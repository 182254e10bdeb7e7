/*
 * Maps each open GUI inventory to its handler: openGUI registers and then opens, and handle looks
 * up the event's inventory, dropping the entry on a close event so later events for that inventory
 * are ignored.
 */
package com.pelvelix.gui;

import com.pelvelix.inventory.InventoryGUI;
import com.pelvelix.inventory.InventoryHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.Inventory;

/** Hands each registered inventory's events to its handler until it closes. */
public class GUIManager {
    /**
     * A HashMap keyed by Inventory's equals and hashCode; registering the same inventory again
     * replaces its handler.
     */
    private final Map<Inventory, InventoryHandler> activeInventories = new HashMap<>();

    public void openGUI(InventoryGUI gui, Player player) {
        // Registered first, so the open event already reaches the GUI.
        registerHandledInventory(gui.getInventory(), gui);
        player.openInventory(gui.getInventory());
    }

    public void registerHandledInventory(Inventory inventory, InventoryHandler handler) {
        activeInventories.put(inventory, handler);
    }

    public void handle(InventoryEvent event, Consumer<InventoryHandler> action) {
        Inventory inventory = event.getInventory();
        InventoryHandler handler = event instanceof InventoryCloseEvent ? activeInventories.remove(inventory) : activeInventories.get(inventory);
        // Events for inventories not in the map, such as a player's own, are passed over.
        if (handler != null) action.accept(handler);
    }
}
