// Stand-in for Ponder's colours.
package net.createmod.ponder.api;

public enum PonderPalette {
    /**
     * Ponder defines many more colours.
     */
    WHITE
}
