// Stand-in for Minecraft's DataFixTypes: which upgrade rules a saved data type follows.
package net.minecraft;

public enum class_4284 {
    /** Saved data of a world. */
    field_19212
}
