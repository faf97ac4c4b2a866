// Stand-in for Minecraft's chunk palette factory, passed when chunk data is read; the stand-in needs none.
package net.minecraft;

public interface class_11897 {
}
