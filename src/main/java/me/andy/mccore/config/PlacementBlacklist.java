package me.andy.mccore.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Loads blacklist.toml from the config directory and exposes a single
 * {@link #isBlacklisted(class_2680)} predicate.
 *
 * Entry format (one per line in the "entries" list):
 * <ul>
 *   <li>Plain string  – substring matched against the block's registry path
 *       (e.g. "chest" matches minecraft:chest, minecraft:trapped_chest)</li>
 *   <li>"#namespace:tag_name" – block tag; blocked if the placed block belongs to it
 *       (e.g. "#minecraft:signs")</li>
 *   <li>Full "namespace:id" – exact block blocked (e.g. "minecraft:tnt_wall")</li>
 * </ul>
 *
 * An entry starting with "#" is taken as a block tag.
 * An entry containing ":" but NOT starting with "#" is an exact Identifier match.
 * An entry with no ":" is a keyword matched against the block's registry path.
 */
public final class PlacementBlacklist {

    /**
     * Holds the file config so reload can re-read it in place; stays null until init runs.
     */
    private static CommentedFileConfig config;
    /**
     * Keeps the list as read from the file; an empty list short-circuits every lookup.
     */
    private static List<String> rawEntries = Collections.emptyList();

    // Pre-parsed sets – rebuilt on reload
    private static final Set<String>   exactIds   = new HashSet<>();
    /**
     * Keywords match as substrings of the registry path, so a short keyword blocks many blocks.
     */
    private static final Set<String>   keywords   = new HashSet<>();
    private static final List<class_6862<class_2248>> tagKeys = new ArrayList<>();

    private PlacementBlacklist() {}

    public static void init() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        // The old config is closed first so its autosave stops before the file is reopened.
        if (config != null) config.close();
        // If blacklist.toml is absent, it is created from the bundled default resource.
        config = CommentedFileConfig.builder(dir.resolve("blacklist.toml"))
                .defaultResource("/blacklist.toml")
                .autosave()
                .build();
        config.load();
        parse();
    }

    public static void reload() {
        // Before init, config is null and the load is skipped; parse would then fail on the null
        // config.
        if (config != null) config.load();
        parse();
    }

    /** Returns true if the given block state is configured in the blacklist. */
    public static boolean isBlacklisted(class_2680 state) {
        // An empty list, or one that held only blank lines, returns false before any lookup.
        if (rawEntries.isEmpty()) return false;

        // The block id comes from the block registry, so every state of one block shares a result.
        class_2960 id   = class_7923.field_41175.method_10221(state.method_26204());
        String     path = id.method_12832();
        String     full = id.toString(); // "namespace:path"

        // Exact identifier match
        if (exactIds.contains(full)) return true;

        // Keyword substring match (against the registry path)
        for (String kw : keywords) {
            // Matching uses only the path, so "chest" also matches a modded namespace's
            // "iron_chest".
            if (path.contains(kw)) return true;
        }

        // Block tag match
        for (class_6862<class_2248> tag : tagKeys) {
            // Tag membership depends on loaded tag data, so results can change after data packs
            // reload.
            if (state.method_26164(tag)) return true;
        }

        return false;
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private static void parse() {
        // All three sets are cleared first, so entries removed from the file stop matching after a
        // reload.
        exactIds.clear();
        keywords.clear();
        tagKeys.clear();

        List<String> entries = config.getOrElse("blacklist.entries", Collections.emptyList());
        // The raw list is stored even when every entry is blank, so the early exit in
        // isBlacklisted still does not fire then.
        rawEntries = entries;

        for (String raw : entries) {
            String entry = raw.trim();
            if (entry.isEmpty()) continue;

            if (entry.startsWith("#")) {
                // Block tag
                String tagId = entry.substring(1);
                // A tag with no namespace defaults to minecraft, so "#signs" means
                // "#minecraft:signs".
                if (tagId.contains(":")) {
                    tagKeys.add(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(tagId)));
                } else {
                    tagKeys.add(class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", tagId)));
                }
            } else if (entry.contains(":")) {
                // Exact identifier
                exactIds.add(entry);
            } else {
                // Keyword – matched against registry path
                keywords.add(entry);
            }
        }
    }
}
