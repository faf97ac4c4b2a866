// Stand-in for Minecraft's AbstractCookingRecipe: an input item cooked into a result.
package net.minecraft;

import java.util.List;

public class class_1874 {
    /**
     * The one smelting recipe, where Minecraft loads many from data.
     */
    private static final List<class_8786<class_1874>> SMELTING = List.of(
            new class_8786<>(class_2960.method_60654("iron_ingot_from_smelting_raw_iron"), new class_1874(class_1802.RAW_IRON, new class_1799(class_1802.IRON_INGOT, 1))));

    private final class_1792 input;
    private final class_1799 result;

    public class_1874(class_1792 input, class_1799 result) {
        this.input = input;
        this.result = result;
    }

    /** The result for this input. */
    public class_1799 method_59998(class_9696 input, class_5455 registries) { return result.method_7972(); }

    /** The smelting recipe for a stack, or null. */
    public static class_8786<class_1874> find(class_1799 stack) {
        return SMELTING.stream().filter(r -> stack.method_31574(r.comp_1933().input)).findFirst().orElse(null);
    }
}
