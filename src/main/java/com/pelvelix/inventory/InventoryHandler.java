/*
 * Callbacks that GUIManager passes a registered inventory's events to; handling the close is
 * optional, as its default does nothing.
 */
package com.pelvelix.inventory;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/** Gets a registered inventory's events. */
public interface InventoryHandler {
    void onClick(InventoryClickEvent event);

    void onOpen(InventoryOpenEvent event);

    default void onClose(InventoryCloseEvent event) {
    }
}
