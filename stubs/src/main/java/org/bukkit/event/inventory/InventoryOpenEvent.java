// Stand-in for Bukkit's InventoryOpenEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
    /**
     * Bukkit's constructor takes an InventoryView.
     */
    public InventoryOpenEvent(HumanEntity player, Inventory inventory) { super(player, inventory); }
    public HumanEntity getPlayer() { return player; }
}
