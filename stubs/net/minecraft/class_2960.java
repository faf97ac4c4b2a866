// Stand-in for Minecraft's Identifier: a namespace and a path, written "namespace:path".
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_2960 {
    /** Encodes an identifier as its "namespace:path" string. */
    public static final Codec<class_2960> field_25139 = new Codec<>() {
        @Override public DataResult<Object> encodeStart(class_2960 input) { return DataResult.success(input.toString()); }
        @Override public DataResult<class_2960> parse(Object input) {
            return input instanceof String s ? DataResult.success(method_60654(s)) : DataResult.error(() -> "Not an identifier: " + input);
        }
    };

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Of a namespace and a path. */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    /** Parses "namespace:path"; a bare path is in the minecraft namespace. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        // No characters are checked here, unlike Minecraft, which throws
        // InvalidIdentifierException on an invalid namespace or path.
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    /** The path. */
    public String method_12832() { return path; }

    @Override public boolean equals(Object o) { return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
