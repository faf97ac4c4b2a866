// Stand-in for Minecraft's CommandRegistryAccess, handed to command registration; the stand-in's commands need nothing from it.
package net.minecraft;

public interface class_7157 {
}
