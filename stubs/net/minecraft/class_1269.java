// Stand-in for Minecraft's ActionResult: how an interaction ended.
package net.minecraft;

public final class class_1269 {
    /** Success: the action happened. */
    public static final class_1269 field_5812 = new class_1269(true);
    /** Fail: the action was refused. */
    public static final class_1269 field_5814 = new class_1269(false);
    /** Pass: nothing handled it. */
    public static final class_1269 field_5811 = new class_1269(false);

    private final boolean accepted;

    private class_1269(boolean accepted) {
        this.accepted = accepted;
    }

    /** Whether the action happened. */
    public boolean method_23665() { return accepted; }
}
