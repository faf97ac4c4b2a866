// Stand-in for Minecraft's ScoreAccess: reads and sets one holder's score.
package net.minecraft;

public interface class_9014 {
    /** Sets the score. */
    void method_55410(int score);

    /** The score. */
    int method_55409();
}
