// Stand-in for XSeries' XSkull, without Mojang's profile service.
package com.cryptomorin.xseries.profiles.builder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class XSkull {
    public static ProfileInstruction<ItemStack> createItem() {
        return new ProfileInstruction<>(new ItemStack(Material.PLAYER_HEAD));
    }
}
