// Stand-in for Minecraft's FuelRegistry: how long each fuel burns.
package net.minecraft;

public class class_9895 {
    /**
     * Only coal burns here, for 1600 ticks, unlike Minecraft's registry, which lists many fuels.
     */
    public int getFuelTicks(class_1799 stack) { return stack.method_31574(class_1802.COAL) ? 1600 : 0; }
}
