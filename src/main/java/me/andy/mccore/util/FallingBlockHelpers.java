/*
 * Keeps two pieces of static state shared by all callers: one position slot that starts as null,
 * and a set of marked objects.
 */
package me.andy.mccore.util;

import java.util.WeakHashMap;

import net.minecraft.class_1540;
import net.minecraft.class_2338;

public final class FallingBlockHelpers {
    private FallingBlockHelpers() {}

    public static final class SpawnHook {
        public static class_2338 pendingPlacedPos = null;
        private SpawnHook() {}
    }

    public static final class EntityFlags {
        /**
         * Only key presence counts, since the stored Boolean is never read, and weak keys let an
         * entry vanish once its object is otherwise unreachable.
         */
        private static final WeakHashMap<class_1540, Boolean> FLAGS = new WeakHashMap<>();
        public static void mark(class_1540 e) { FLAGS.put(e, Boolean.TRUE); }
        public static void unmark(class_1540 e) { FLAGS.remove(e); }
        public static boolean isMarked(class_1540 e) { return FLAGS.containsKey(e); }
        private EntityFlags() {}
    }
}
