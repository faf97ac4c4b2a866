// Stand-in for Minecraft's AbstractFurnaceBlockEntity: input, fuel and output slots; burns fuel and cooks.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2609 extends class_2586 {
    /** Ticks one item takes to cook. */
    protected static final int field_31286 = 200;
    /** The slots: input, fuel, output. */
    protected class_2371<class_1799> field_11984 = class_2371.ofSize(3, class_1799.field_8037);
    private int burnTime;
    private int cookTime;

    public class_2609(class_1937 world, class_2338 pos) {
        super(world, pos);
    }

    public class_2371<class_1799> getSlots() { return field_11984; }
    public int getBurnTime() { return burnTime; }

    /** One tick: burns fuel while something can cook, and finishes a smelt every field_31286 ticks of burning. */
    public static void method_31651(class_3218 world, class_2338 pos, class_2680 state, class_2609 furnace) {
        class_8786<class_1874> recipe = class_1874.find(furnace.field_11984.get(0));
        class_1799 fuel = furnace.field_11984.get(1);
        if (furnace.burnTime == 0 && recipe != null && !fuel.method_7960()) {
            furnace.burnTime = furnace.method_11200(world.fuelRegistry, fuel);
            fuel.decrement(1);
        }
        if (furnace.burnTime == 0) return;
        furnace.burnTime--;
        if (recipe == null) furnace.cookTime = 0;
        else if (++furnace.cookTime >= field_31286) {
            furnace.cookTime = 0;
            class_2609.method_11203(world.registryManager, recipe, new class_9696(furnace.field_11984.get(0)), furnace.field_11984, 64);
        }
    }

    /** Moves one smelt's result into the output slot, using up an input; false when it cannot. */
    private static boolean method_11203(class_5455 registryManager, @Nullable class_8786<? extends class_1874> recipe, class_9696 input, class_2371<class_1799> inventory, int maxCount) {
        if (recipe == null || input.item().method_7960()) return false;
        class_1799 result = recipe.comp_1933().method_59998(input, registryManager);
        class_1799 output = inventory.get(2);
        if (output.method_7960()) inventory.set(2, result.method_7972());
        else if (output.method_31574(result.method_7909()) && output.method_7947() < Math.min(maxCount, output.method_7914())) output.method_7933(result.method_7947());
        else return false;
        input.item().decrement(1);
        return true;
    }

    /** Ticks of burning one fuel item gives. */
    protected int method_11200(class_9895 fuelRegistry, class_1799 stack) {
        return fuelRegistry.getFuelTicks(stack);
    }

    /** Writes its data. */
    protected void method_11007(class_11372 view) {
        view.putInt("BurnTime", burnTime);
        view.putInt("CookTime", cookTime);
    }

    /** Reads its data. */
    protected void method_11014(class_11368 view) {
        burnTime = view.getInt("BurnTime", 0);
        cookTime = view.getInt("CookTime", 0);
    }

    @Override
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        method_11007(new class_11372(nbt));
        return nbt;
    }

    @Override
    public void load(class_2487 nbt) { method_11014(new class_11368(nbt)); }
}
