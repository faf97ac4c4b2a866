// Stand-in for Minecraft's FallingBlockEntity: a gravity block falling one block a tick, placed where it lands.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 blockState;
    /** Ticks spent falling. */
    public int field_7192;

    public class_1540(class_1937 world, double x, double y, double z, class_2680 state) {
        super(null, world);
        setPos(x, y, z);
        this.blockState = state;
    }

    @Override
    public void method_5773() {
        field_7192++;
        class_2338 pos = method_24515();
        if (!method_73183().method_8320(pos.method_10093(class_2350.DOWN)).isAir()) {
            method_73183().setBlockState(pos, blockState);
            discard();
        } else {
            // It drops exactly one block a tick here, while Minecraft's falling block speeds up
            // under gravity.
            setPos(x, y - 1, z);
        }
    }

    /** Writes its own data. */
    public void method_5652(class_11372 view) {
        view.method_71469("BlockState", blockState.toString());
        view.putInt("Time", field_7192);
    }

    /** Reads its own data. */
    public void method_5749(class_11368 view) {
        blockState = class_2246.byId(view.method_71428("BlockState", "minecraft:sand")).getDefaultState();
        field_7192 = view.getInt("Time", 0);
    }

    /** Its saved form, as written when its chunk is saved. */
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.put("Pos", new double[] {x, y, z});
        method_5652(new class_11372(nbt));
        return nbt;
    }

    /** A falling block made again from its saved form. */
    public static class_1540 load(class_1937 world, class_2487 nbt) {
        double[] pos = (double[]) nbt.get("Pos");
        class_1540 entity = new class_1540(world, pos[0], pos[1], pos[2], class_2246.AIR.getDefaultState());
        entity.method_5749(new class_11368(nbt));
        return entity;
    }
}
