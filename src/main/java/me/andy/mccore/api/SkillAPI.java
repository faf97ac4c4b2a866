/*
 * Keeps the skill registry as a concurrent map from id to ISkill, plus one replaceable boss bar
 * color provider. Registration is first-come: a later skill with the same id is logged and
 * dropped, and getSkill returns null for unknown ids.
 */
package me.andy.mccore.api;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import me.andy.mccore.Mccore;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

/**
 * The central registry and access point for all registered ISkills and their visual properties.
 */
public final class SkillAPI {
    private static final Map<class_2960, ISkill> REGISTERED_SKILLS = new ConcurrentHashMap<>();

    /**
     * Until a provider is registered, every skill id maps to field_5786.
     */
    private static BossBarColorProvider colorProvider = id -> class_1259.class_1260.field_5786;

    private SkillAPI() {}

    public static void registerSkill(ISkill skill) {
        Objects.requireNonNull(skill, "Cannot register a null skill");
        // putIfAbsent keeps the first skill, so the duplicate is only logged, never stored.
        if (REGISTERED_SKILLS.putIfAbsent(skill.getID(), skill) != null) {
            Mccore.LOGGER.error("Duplicate skill ID: {}", skill.getID());
        }
    }

    public static void printSummary() {
        if (REGISTERED_SKILLS.isEmpty()) return;
        String skillNames = REGISTERED_SKILLS.values().stream()
                .map(ISkill::getDisplayName)
                .collect(Collectors.joining(", "));
        Mccore.LOGGER.info("McCore skills found: {}", skillNames);
    }

    public static ISkill getSkill(class_2960 id) {
        return REGISTERED_SKILLS.get(id);
    }

    /**
     * A read-only view over the live map, so skills registered later still show up, but callers
     * cannot add or remove through it.
     */
    public static Map<class_2960, ISkill> getAllSkills() {
        return Collections.unmodifiableMap(REGISTERED_SKILLS);
    }

    /**
     * Registers a provider to handle color mapping for UI elements.
     * A null provider is ignored.
     */
    public static void registerColorProvider(BossBarColorProvider provider) {
        if (provider != null) {
            // Each non-null call replaces the previous provider, so the last one wins.
            SkillAPI.colorProvider = provider;
        }
    }

    /**
     * Gets the registered color provider.
     */
    public static BossBarColorProvider getColorProvider() {
        return colorProvider;
    }
}
