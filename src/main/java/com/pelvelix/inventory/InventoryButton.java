/*
 * Pairs a per-player icon builder with a click action; each setter returns this for chaining.
 */
package com.pelvelix.inventory;

import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/** A slot's icon and click action. */
public class InventoryButton {
    /**
     * InventoryGUI calls both fields without a null check, so set both before adding the button.
     */
    Function<Player, ItemStack> iconCreator;
    Consumer<InventoryClickEvent> eventConsumer;

    public InventoryButton creator(Function<Player, ItemStack> iconCreator) {
        this.iconCreator = iconCreator;
        return this;
    }

    public InventoryButton consumer(Consumer<InventoryClickEvent> eventConsumer) {
        this.eventConsumer = eventConsumer;
        return this;
    }
}
