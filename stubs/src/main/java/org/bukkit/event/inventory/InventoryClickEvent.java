// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;
    private boolean cancelled;

    /**
     * Bukkit's constructor instead takes a view, slot type, click, action.
     */
    public InventoryClickEvent(HumanEntity player, Inventory inventory, int rawSlot) {
        super(player, inventory);
        this.rawSlot = rawSlot;
    }

    public HumanEntity getWhoClicked() { return player; }
    public int getRawSlot() { return rawSlot; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
