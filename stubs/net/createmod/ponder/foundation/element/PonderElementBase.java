// Stand-in for Ponder's element base.
package net.createmod.ponder.foundation.element;

public abstract class PonderElementBase {
}
