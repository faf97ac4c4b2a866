/*
 * Manages two TOML files in the loader's config directory: mccore.toml supplies the mechanics and
 * general settings read by the getters, and formatting.toml supplies message templates. Players
 * receive those templates after placeholder substitution and color parsing. All state is static,
 * and init must run before anything else. load resolves both files against configPath, and every
 * getter or send method dereferences main or format. A reload also re-initialises
 * PlacementBlacklist, between loading the two files.
 */
package me.andy.mccore.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.andy.mccore.util.ColorUtils;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

public class ConfigManager {
    private static CommentedFileConfig main;
    private static CommentedFileConfig format;
    private static Path configPath;

    /**
     * configPath is stored first because load resolves both file names against it.
     */
    public static void init() {
        configPath = FabricLoader.getInstance().getConfigDir();
        load();
    }

    /**
     * The previous handles are closed before new ones are built, so a reload never leaves two
     * autosaving configs open on the same file.
     */
    public static void load() {
        if (main != null) main.close();
        if (format != null) format.close();

        main = CommentedFileConfig.builder(configPath.resolve("mccore.toml"))
                .defaultResource("/mccore.toml")
                .autosave()
                .build();
        main.load();

        // Load external block blacklist alongside mccore.toml
        PlacementBlacklist.init();

        format = CommentedFileConfig.builder(configPath.resolve("formatting.toml"))
                .defaultResource("/formatting.toml")
                .autosave()
                .build();
        format.load();
    }

    public static void sendMessage(class_3222 player, String path, Map<String, String> vars) {
        // The mode is upper-cased, so matching ignores case. A value such as "chat_actionbar"
        // contains both words and sends both messages, while an unrecognised value sends nothing.
        // An absent key behaves like BOTH.
        String mode = main.<String>getOrElse("general.message_mode", "BOTH").toUpperCase();

        if (mode.contains("CHAT") || mode.equals("BOTH")) {
            // The template key is the path plus a suffix, e.g. "level_up" reads "level_up_chat". A
            // missing key silently skips that channel.
            String chat = format.get(path + "_chat");
            if (chat != null) player.method_7353(ColorUtils.parse(replacePlaceholders(chat, vars)), false);
        }
        if (mode.contains("ACTIONBAR") || mode.equals("BOTH")) {
            String ab = format.get(path + "_actionbar");
            if (ab != null) player.method_7353(ColorUtils.parse(replacePlaceholders(ab, vars)), true);
        }
    }

    /**
     * Returns an empty list when the key is absent, so callers can iterate without a null check.
     */
    public static List<String> getMultiline(String path) {
        return format.getOrElse(path, Collections.emptyList());
    }

    /**
     * Unlike sendMessage, this reads the key exactly as given and ignores message_mode. It only
     * sends with the same false flag as the chat branch. A null player or a missing key does
     * nothing.
     */
    public static void sendFeedback(class_3222 player, String path, Map<String, String> vars) {
        String message = format.get(path);
        if (message != null && player != null) {
            player.method_7353(ColorUtils.parse(replacePlaceholders(message, vars)), false);
        }
    }


    /**
     * Each key is wrapped in percent signs and replaced literally, in map iteration order, e.g.
     * "Reached %level%" with {level=5} gives "Reached 5". Placeholders with no matching key are
     * left in the text.
     */
    public static String replacePlaceholders(String s, Map<String, String> vars) {
        for (Map.Entry<String, String> e : vars.entrySet()) {
            s = s.replace("%" + e.getKey() + "%", e.getValue());
        }
        return s;
    }

    public static boolean preventCreativeXp() {
        return main.<Boolean>getOrElse("mechanics.prevent_creative_xp", true);
    }

    public static double getXpMultiplier() {
        return main.<Double>getOrElse("mechanics.xp_multiplier", 1.0);
    }

    /**
     * Each mechanics default applies only when the key is missing from mccore.toml.
     */
    public static double getBaseXp() {
        return main.<Double>getOrElse("mechanics.base_xp_requirement", 1020.0);
    }

    public static double getXpScaling() {
        return main.<Double>getOrElse("mechanics.xp_scaling_multiplier", 102.0);
    }

    public static int getLevelCap() {
        return main.<Integer>getOrElse("mechanics.level_cap", 100);
    }

    public static int getAdminLevel() {
        return main.<Integer>getOrElse("general.admin_permission_level", 0);
    }
}
