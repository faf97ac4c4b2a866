// Stand-in for Minecraft's TextColor: an RGB text colour.
package net.minecraft;

import com.mojang.serialization.DataResult;

public record class_5251(int rgb) {
    /** Parses "#RRGGBB". */
    public static DataResult<class_5251> method_27719(String name) {
        // Only "#RRGGBB" parses here; Minecraft also takes colour names such as "red".
        if (name.matches("#[0-9A-Fa-f]{6}")) return DataResult.success(new class_5251(Integer.parseInt(name.substring(1), 16)));
        return DataResult.error(() -> "Invalid color name: " + name);
    }
}
