// Stand-in for Minecraft's ScreenHandler: the handler of a screen a player has open.
package net.minecraft;

/**
 * There are no slots or syncing here, unlike Minecraft's handler.
 */
public class class_1703 {
}
