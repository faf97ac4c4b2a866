// Stand-in for Minecraft's NbtElement: a value in saved data.
package net.minecraft;

public interface class_2520 {
}
