// Stand-in for catnip's pointing directions.
package net.createmod.catnip.math;

public enum Pointing {
    /**
     * catnip also has UP, LEFT and RIGHT.
     */
    DOWN
}
