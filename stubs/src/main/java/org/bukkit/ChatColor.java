// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Only six of Bukkit's colour and format codes exist here.
 */
public enum ChatColor {
    AQUA, GRAY, GREEN, RED, YELLOW, UNDERLINE;

    @Override
    public String toString() {
        return "\u00a7" + "b7acen".charAt(ordinal());
    }
}
