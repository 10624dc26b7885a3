package com.obdeto.crazzycolors.colors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The game's colours as "#RRGGBB" strings: the home screen tiles, each round's buttons and the
 * accent and primary colours of toasts and the tag line.
 */
public final class ColorPalette {

    private static final String[] COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFC107", "#FF9800", "#FF5722", "#795548"
    };
    private static final Random random = new Random();

    private ColorPalette() {
    }

    /**
     * A new list on every call, so the caller may shuffle it.
     */
    public static List<String> getColors() {
        return new ArrayList<>(Arrays.asList(COLORS));
    }

    public static String nextColor() {
        return COLORS[random.nextInt(COLORS.length)];
    }

    public static String getAccentColor() {
        return "#E91E63";
    }

    public static String getPrimaryColor() {
        return "#3F51B5";
    }
}
