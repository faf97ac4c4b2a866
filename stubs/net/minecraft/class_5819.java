// Stand-in for Minecraft's Random, handed to scheduled block ticks.
package net.minecraft;

public class class_5819 extends java.util.Random {
}
