/*
 * Holds one player's skill progress keyed by skill identifier, serialised through CODEC as a
 * "Skills" map. getSkillInstance creates entries on demand, so callers never receive null.
 */
package me.andy.mccore.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import me.andy.mccore.api.SkillInstance;

import net.minecraft.class_2960;

public class PlayerSkillData {
    private Map<class_2960, SkillInstance> skills = new HashMap<>();

    public static final Codec<PlayerSkillData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(class_2960.field_25139, SkillInstance.CODEC)
                    .fieldOf("Skills")
                    .forGetter(d -> d.skills)
    ).apply(instance, PlayerSkillData::new));

    public PlayerSkillData() {}

    /**
     * The copy gives a mutable map that getSkillInstance can insert into, without changing the
     * caller's map.
     */
    public PlayerSkillData(Map<class_2960, SkillInstance> skills) {
        this.skills = new HashMap<>(skills);
    }


    /**
     * A newly created instance is stored immediately, so it is encoded by CODEC even if never
     * modified.
     */
    public SkillInstance getSkillInstance(class_2960 skillId) {
        SkillInstance instance = skills.get(skillId);
        if (instance == null) {
            instance = new SkillInstance();
            skills.put(skillId, instance);
        }
        return instance;
    }
}
