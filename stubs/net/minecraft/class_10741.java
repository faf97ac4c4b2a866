// Stand-in for Minecraft's PersistentStateType: how a kind of world data is named, made and saved.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, class_4284 dataFixType) {}
