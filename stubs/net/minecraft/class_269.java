// Stand-in for Minecraft's Scoreboard: objectives and each holder's score in them.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_266, Map<String, Integer>> scores = new HashMap<>();

    /** The objective of that name, or null. */
    public class_266 method_1170(String name) { return objectives.get(name); }

    /** Adds an objective; the number format is not used by the stand-in. */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType, boolean displayAutoUpdate, Object numberFormat) {
        class_266 objective = new class_266(name, displayName);
        // A name already used replaces the old objective here, unlike Minecraft, which throws
        // IllegalArgumentException.
        objectives.put(name, objective);
        scores.put(objective, new LinkedHashMap<>());
        return objective;
    }

    /** Every score in the objective. */
    public Collection<class_9011> method_1184(class_266 objective) {
        return scores.get(objective).entrySet().stream().map(e -> new class_9011(e.getKey(), e.getValue())).toList();
    }

    /** Access to a holder's score, made (at 0) if it had none. */
    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        Map<String, Integer> objectiveScores = scores.get(objective);
        String name = holder.method_5820();
        objectiveScores.putIfAbsent(name, 0);
        return new class_9014() {
            @Override public void method_55410(int score) { objectiveScores.put(name, score); }
            @Override public int method_55409() { return objectiveScores.get(name); }
        };
    }

    /** Removes an objective and its scores. */
    public void method_1194(class_266 objective) {
        objectives.remove(objective.name());
        scores.remove(objective);
    }
}
