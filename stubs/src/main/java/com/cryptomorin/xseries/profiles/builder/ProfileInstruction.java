// Stand-in for XSeries' ProfileInstruction: names a head's owner.
package com.cryptomorin.xseries.profiles.builder;

import com.cryptomorin.xseries.profiles.objects.Profileable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Sets the head's owner from the profile value as a plain name, with no profile lookup as in
 * XSeries.
 */
public class ProfileInstruction<T> {
    private final T target;
    private Profileable profile;

    ProfileInstruction(T target) { this.target = target; }

    public ProfileInstruction<T> profile(Profileable profile) {
        this.profile = profile;
        return this;
    }

    public T apply() {
        ((SkullMeta) ((ItemStack) target).getItemMeta()).setOwner(profile.getProfileValue());
        return target;
    }
}
