// Stand-in for Minecraft's ServerBossBar: a boss bar shown to players, who are told of each change.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3213 extends class_1259 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
    }

    /** Sets the title. */
    public void method_5413(class_2561 name) {
        boolean changed = !name.getString().equals(this.name.getString());
        this.name = name;
        if (changed) notifyPlayers();
    }

    /** Sets the progress, 0 to 1. */
    public void method_5408(float percent) {
        boolean changed = percent != this.percent;
        this.percent = percent;
        if (changed) notifyPlayers();
    }

    /** Sets the colour. */
    public void method_5416(class_1260 color) {
        boolean changed = color != this.color;
        this.color = color;
        if (changed) notifyPlayers();
    }

    /** Shows the bar to a player. */
    public void method_14088(class_3222 player) {
        // A player already shown is added again here, unlike Minecraft, which keeps each player
        // only once.
        players.add(player);
        player.receive("[boss bar shown] " + this);
    }

    /** Hides the bar from every player it is shown to. */
    public void method_14094() {
        for (class_3222 player : players) player.receive("[boss bar hidden] " + name.getString());
        players.clear();
    }

    private void notifyPlayers() {
        for (class_3222 player : players) player.receive("[boss bar] " + this);
    }
}
