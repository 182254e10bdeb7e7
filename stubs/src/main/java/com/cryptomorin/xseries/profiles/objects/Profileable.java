// Stand-in for XSeries' Profileable: a player name.
package com.cryptomorin.xseries.profiles.objects;

public interface Profileable {
    String getProfileValue();

    static Profileable detect(String input) {
        return () -> input;
    }
}
