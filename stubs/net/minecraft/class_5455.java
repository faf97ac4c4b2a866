// Stand-in for Minecraft's DynamicRegistryManager, handed to recipes; the stand-in's recipes need nothing from it.
package net.minecraft;

public interface class_5455 {
}
