// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

/**
 * Extends CommandSender directly, without Bukkit's Entity and LivingEntity layers.
 */
public interface HumanEntity extends CommandSender {
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
}
