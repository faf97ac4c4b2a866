package me.andy.mccore.mixin;

import java.util.UUID;

import me.andy.mccore.api.AbstractFurnaceOwner;
import me.andy.mccore.api.McCoreSmeltingRegistry;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_1874;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8786;
import net.minecraft.class_9696;
import net.minecraft.class_9895;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin implements AbstractFurnaceOwner {
    // 定义熔炉的输出槽索引
    @Unique private static final int OUTPUT_SLOT_INDEX = 2;
    /**
     * Shadowed from the target class and not read anywhere in this mixin.
     */
    @Shadow @Final protected static int field_31286;

    /**
     * The owner is saved as a string UUID under this key; changing it makes existing furnaces read
     * as unowned.
     */
    @Unique private static final String OWNER_KEY = "McG_OwnerUUID_Str";
    /**
     * Null means unowned; the next server player to open it claims it.
     */
    @Unique @Nullable private UUID ownerUUID;

    @Shadow protected class_2371<class_1799> field_11984;
    // Shadow out the original vanilla method to use in our hook.
    @Shadow
    private static boolean method_11203(class_5455 registryManager, @Nullable class_8786<? extends class_1874> recipe, class_9696 input, class_2371<class_1799> inventory, int maxCount) {
        throw new AssertionError();
    }

    @Override
    public @Nullable UUID mccore$getOwnerUUID() { return this.ownerUUID; }
    @Override
    public void mccore$setOwnerUUID(@Nullable UUID ownerUUID) { this.ownerUUID = ownerUUID; }

    // Hook for saving the owner to NBT.
    @Inject(method = "method_11007(Lnet/minecraft/class_11372;)V", at = @At("HEAD"))
    private void mccore$writeOwnerNbt(class_11372 view, CallbackInfo ci) {
        // Unowned furnaces write no key, so reading them leaves the owner null.
        if (ownerUUID != null) {
            view.method_71469(OWNER_KEY, ownerUUID.toString());
        }
    }

    // Hook for reading the owner from NBT.
    @Inject(method = "method_11014(Lnet/minecraft/class_11368;)V", at = @At("HEAD"))
    private void mccore$readOwnerNbt(class_11368 view, CallbackInfo ci) {
        // Checking the key first keeps a saved furnace without an owner from clearing a value
        // already set.
        if (view.contains(OWNER_KEY)) {
            try {
                String uuidString = view.method_71428(OWNER_KEY, "");
                if (!uuidString.isEmpty()) {
                    // An empty string is skipped, leaving the current owner in place.
                    this.ownerUUID = UUID.fromString(uuidString);
                }
            } catch (IllegalArgumentException e) {
                // A malformed stored string clears the owner rather than failing the load.
                this.ownerUUID = null;
            }
        }
    }

    /**
     * Redirects the call to method_11203 within the static smelting tick method.
     * This allows us to run our custom logic immediately after an item has been smelted.
     */
    @Redirect(
            method = "method_31651(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2609;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2609;method_11203(Lnet/minecraft/class_5455;Lnet/minecraft/class_8786;Lnet/minecraft/class_9696;Lnet/minecraft/class_2371;I)Z")
    )
    private static boolean mccore$onSmeltFinishedAndCraft(class_5455 registryManager, @Nullable class_8786<? extends class_1874> recipe, class_9696 input, class_2371<class_1799> inventory, int maxCount, class_3218 world, class_2338 pos, class_2680 state, class_2609 blockEntity) {
        // First, execute the original vanilla logic.
        boolean vanillaCraftSuccessful = method_11203(registryManager, recipe, input, inventory, maxCount);

        // If the vanilla craft was successful, a recipe existed, and our Mixin provided a valid owner, trigger the event.
        if (vanillaCraftSuccessful && recipe != null && blockEntity instanceof AbstractFurnaceOwner ownerMixin && ownerMixin.mccore$getOwnerUUID() != null) {
            // The owner is looked up among online players only; if offline, no bonus is applied.
            class_3222 owner = world.method_8503().method_3760().method_14602(ownerMixin.mccore$getOwnerUUID());
            if (owner != null) {
                // The smelted item is now in the output slot.
                class_1799 outputSlotStack = inventory.get(OUTPUT_SLOT_INDEX);
                // If the output slot is empty, no bonus is applied.
                if (!outputSlotStack.method_7960()) {
                    // Get the result of the single item that was just smelted.
                    class_1799 recipeOutput = recipe.comp_1933().method_59998(input, registryManager);
                    // The count is forced to 1 because the registry is asked about one smelt at a
                    // time.
                    class_1799 singleOutputStack = recipeOutput.method_46651(1);

                    // Use the hook method to get the expected number of output items.
                    int expectedOutputCount = McCoreSmeltingRegistry.INSTANCE.onSingleSmeltComplete(owner, singleOutputStack);

                    // If the skill has increased the output count (e.g., returned > 1)...
                    if (expectedOutputCount > 1) {
                        // Vanilla already added one result, so only the extra count is added here;
                        // for example, a return of 3 adds 2.
                        int bonusCount = expectedOutputCount - 1;
                        // Attempt to add the bonus items to the output slot.
                        if (outputSlotStack.method_31574(recipeOutput.method_7909()) && outputSlotStack.method_7947() + bonusCount <= outputSlotStack.method_7914()) {
                            outputSlotStack.method_7933(bonusCount);
                        }
                    }
                }
            }
        }

        // The vanilla result is always returned unchanged so the furnace's own progress logic is
        // not affected.
        return vanillaCraftSuccessful;
    }

    /**
     * Injects into the fuel time method to enhance the burn time of fuel.
     */
    @Inject(method = "method_11200(Lnet/minecraft/class_9895;Lnet/minecraft/class_1799;)I", at = @At("RETURN"), cancellable = true)
    private void mccore$enhanceFuelTime(class_9895 fuelRegistry, class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        // Read at RETURN, so the value already includes any changes from earlier injections.
        int baseFuelTime = cir.getReturnValue();

        // Return early if this fuel is not usable in the first place.
        if (baseFuelTime <= 0 || !(((class_2609)(Object)this).method_10997() instanceof class_3218 world)) {
            return;
        }

        UUID ownerId = mccore$getOwnerUUID();

        // Return early if there is no owner.
        if (ownerId == null) {
            return;
        }

        class_3222 owner = world.method_8503().method_3760().method_14602(ownerId);

        // When the owner is offline, the base fuel time is left as it is.
        if (owner != null) {
            // Pass the found owner and the original value to the expander system.
            int enhancedTime = McCoreSmeltingRegistry.INSTANCE.getEnhancedFuelTime(owner, stack, baseFuelTime);
            cir.setReturnValue(enhancedTime);
        }
    }
}
