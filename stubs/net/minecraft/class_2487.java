// Stand-in for Minecraft's NbtCompound: saved data as named values (elements, strings, numbers or codec data).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
    /**
     * Holds any Java object, unlike Minecraft's, which holds only NBT elements.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Puts a byte. */
    public void method_10567(String key, byte value) { values.put(key, value); }

    /** Puts an element. */
    public void method_10566(String key, class_2520 element) { values.put(key, element); }

    /** Whether the key is present. */
    public boolean method_10545(String key) { return values.containsKey(key); }

    /** The long array under the key, if it is one. */
    public Optional<long[]> method_10565(String key) {
        return values.get(key) instanceof class_2501 array ? Optional.of(array.values().clone()) : Optional.empty();
    }

    public void put(String key, Object value) { values.put(key, value); }
    public Object get(String key) { return values.get(key); }
    public Map<String, Object> values() { return values; }
}
