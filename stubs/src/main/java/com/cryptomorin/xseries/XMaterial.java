// Stand-in for XSeries' XMaterial: each the Bukkit Material of its name.
package com.cryptomorin.xseries;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum XMaterial {
    ARROW, BLACK_STAINED_GLASS_PANE, LIME_DYE, LIME_STAINED_GLASS_PANE, RED_DYE, RED_STAINED_GLASS_PANE;

    public ItemStack parseItem() {
        return new ItemStack(Material.valueOf(name()));
    }
}
