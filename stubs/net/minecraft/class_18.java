// Stand-in for Minecraft's PersistentState: data kept with a world.
package net.minecraft;

/**
 * There is no dirty flag here, unlike Minecraft's.
 */
public abstract class class_18 {
}
