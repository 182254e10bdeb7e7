/*
 * Base for button screens: the subclass supplies the inventory and registers buttons by raw slot,
 * icons are built for the viewer when the open event arrives, and every click is cancelled,
 * running an action only when its slot has a button.
 */
package com.pelvelix.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

/** A screen of buttons; nothing can be taken out of it. */
public abstract class InventoryGUI implements InventoryHandler {
    /**
     * Runs before the subclass constructor body, so createInventory cannot rely on fields that
     * constructor sets.
     */
    private Inventory inventory = createInventory();
    private final Map<Integer, InventoryButton> buttonMap = new HashMap<>();

    protected abstract Inventory createInventory();

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Replaces only this field; GUIManager still keys its entry on the old inventory.
     */
    public void recreateInventory() {
        inventory = createInventory();
    }

    public void addButton(int slot, InventoryButton button) {
        buttonMap.put(slot, button);
    }

    public void clearButtons() {
        buttonMap.clear();
    }

    public void decorate(Player player) {
        buttonMap.forEach((slot, button) -> inventory.setItem(slot, button.iconCreator.apply(player)));
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        event.setCancelled(true);
        // Raw slots past the screen's own are the player's inventory.
        InventoryButton button = buttonMap.get(event.getRawSlot());
        if (button != null) button.eventConsumer.accept(event);
    }

    @Override
    public void onOpen(InventoryOpenEvent event) {
        decorate((Player) event.getPlayer());
    }
}
