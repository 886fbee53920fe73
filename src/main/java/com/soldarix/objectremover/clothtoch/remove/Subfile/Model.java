/*
 * Immutable holder of three int channel values, set once in the constructor and read through
 * getters; nothing here limits their range.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

/**
 * One colour-temperature step for AdjstActivity: the RGB white point that scales each channel.
 */
public class Model {
    private final int red, green, blue;

    public Model(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
