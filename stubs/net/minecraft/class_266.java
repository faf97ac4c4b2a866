// Stand-in for Minecraft's ScoreboardObjective: a named objective.
package net.minecraft;

public record class_266(String name, class_2561 displayName) {}
