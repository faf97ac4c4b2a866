// Stand-in for Minecraft's HeightLimitView: a world's height range.
package net.minecraft;

public interface class_5539 {
}
