// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    /**
     * Returns the live shared meta; Bukkit returns a copy, so edits need setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta; return true; }

    private static class Meta implements SkullMeta {
        String displayName;
        String owner;
        List<String> lore;

        public String getDisplayName() { return displayName; }
        public void setDisplayName(String name) { displayName = name; }
        public List<String> getLore() { return lore; }
        public void setLore(List<String> lore) { this.lore = lore; }
        public String getOwner() { return owner; }
        public boolean setOwner(String owner) { this.owner = owner; return true; }
    }
}
