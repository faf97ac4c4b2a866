// Stand-in for Minecraft's BlockState: a block in the world (stand-in blocks have no properties).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    /** The block. */
    public class_2248 method_26204() { return block; }

    /** Whether the block is in the tag. */
    public boolean method_26164(class_6862<class_2248> tag) { return block.isIn(tag.id()); }

    public boolean isAir() { return block == class_2246.AIR; }

    @Override public String toString() { return block.toString(); }
}
