// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    ARROW, BLACK_STAINED_GLASS_PANE, LIME_DYE, LIME_STAINED_GLASS_PANE, PLAYER_HEAD, RED_DYE, RED_STAINED_GLASS_PANE, STONE
}
