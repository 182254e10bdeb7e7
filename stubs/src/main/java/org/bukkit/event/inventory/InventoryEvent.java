// Stand-in for Bukkit's InventoryEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryEvent {
    protected final HumanEntity player;
    private final Inventory inventory;

    public InventoryEvent(HumanEntity player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    /**
     * Bukkit returns the view's top inventory instead.
     */
    public Inventory getInventory() { return inventory; }
}
