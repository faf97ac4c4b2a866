// Stand-in for Minecraft's Chunk: what a loaded chunk is saved from.
package net.minecraft;

public abstract class class_2791 {
}
