/*
 * Sets up a server-side skill and level system: it registers a persistent per-player skill
 * attachment, bridges Fabric block-break, item-use, server-start, join and world-tick events into
 * the mod's own listeners and SkillEventBus, and builds the /mccore, /mcstats and /mctop command
 * trees. Command handlers read skill data through PlayerSkillHelper and SkillAPI, and they render
 * output from ConfigManager multiline templates whose %placeholders% are filled per line.
 * Leaderboard data lives in scoreboard objectives named "mc_" plus a skill path, with a separate
 * power-level objective. syncPlayerScoreboards writes those objectives on join, and /mctop and the
 * offline branch of /mccore <player> read them back. Addons extend behaviour through three static
 * registries: subcommands, reload listeners and world-tick listeners.
 */
package me.andy.mccore;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillAPI;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.config.ConfigManager;
import me.andy.mccore.data.LeaderboardManager;
import me.andy.mccore.data.PlayerSkillData;
import me.andy.mccore.event.BlockBreakEvent;
import me.andy.mccore.event.PlayerUseItemEvent;
import me.andy.mccore.event.SkillEventBus;
import me.andy.mccore.event.WorldTickEvent;
import me.andy.mccore.util.ColorUtils;
import me.andy.mccore.util.SkillBossBarManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class for McCore, and the foundation for the whole skill and level feature.
 */
public class Mccore implements ModInitializer {
    /**
     * Serves as the namespace of the attachment identifier and as the logger name.
     */
    public static final String MOD_ID = "mccore";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Error for when the command format results in an invalid skill at runtime
    private static final SimpleCommandExceptionType FAILED_SKILL_ID =
            new SimpleCommandExceptionType(class_2561.method_43470("Unknown skill ID."));

    /**
     * Subcommands registered by addons, attached under the /mccore root command.
     */
    public static final Map<String, Function<LiteralArgumentBuilder<class_2168>, LiteralArgumentBuilder<class_2168>>> SUBCOMMAND_REGISTRARS = new LinkedHashMap<>();

    /**
     * Filled by registerReloadListener and run in registration order each time /mccore reload
     * executes, after ConfigManager.load().
     */
    private static final List<Consumer<MinecraftServer>> RELOAD_LISTENERS = new ArrayList<>();
    /**
     * Filled by registerWorldTickListener and run at the end of every world tick, in registration
     * order.
     */
    private static final List<Consumer<WorldTickEvent>> WORLD_TICK_LISTENERS = new ArrayList<>();

    /**
     * Required for Data Persistence
     */
    public static final AttachmentType<PlayerSkillData> SKILL_DATA_ATTACHMENT = AttachmentRegistry.create(
            class_2960.method_60655(MOD_ID, "skill_data"),
            builder -> builder
                    .initializer(PlayerSkillData::new)
                    .copyOnDeath()
                    .persistent(PlayerSkillData.CODEC)
    );

    /**
     * The command callback reads SUBCOMMAND_REGISTRARS only when it fires, so an addon's
     * registerSubCommand call takes effect only if it happens before command registration runs.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("McCore: Initializing foundation.");
        ConfigManager.init();

        registerEvents();
        SkillBossBarManager.initialize();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // McCore Root Command
            LiteralArgumentBuilder<class_2168> mccoreRoot = class_2170.method_9247("mccore")
                    .requires(source -> source.method_9259(3))
                    // Fallback if the user runs /mccore with no arguments
                    .executes(context -> {
                        // Reached only when /mccore is typed with no further argument; returning 1
                        // marks the command as successful.
                        context.getSource().method_9226(() -> class_2561.method_43470("McCore Admin. Use /mccore <xp|level|reset|reload|playername>."), false);
                        return 1;
                    });

            // Admin Subcommands
            mccoreRoot.then(class_2170.method_9247("reload").executes(ctx -> {
                // The configuration is reloaded before the listeners run, so each listener sees
                // the new values. Each listener has its own try/catch, so one throwing listener
                // does not stop the later listeners or the confirmation message.
                MinecraftServer server = ctx.getSource().method_9211();
                ConfigManager.load();
                
                RELOAD_LISTENERS.forEach(listener -> {
                    try { listener.accept(server); } catch (Exception e) { LOGGER.error("Failed to execute a reload listener", e); }
                });

                ctx.getSource().method_9226(() -> class_2561.method_43470("§aMcCore & Addons: Configuration reloaded!"), true);
                return 1;
            }));
            // The built-in xp, level and reset subtrees are attached before the addon subcommands.
            mccoreRoot.then(registerXpCommand());
            mccoreRoot.then(registerLevelCommand());
            mccoreRoot.then(registerResetCommand());


            // The LinkedHashMap keeps insertion order, so addon subcommands are attached in the
            // order they were registered. Each registrar receives a fresh literal named by its
            // lowercased key and returns the node that gets attached.
            SUBCOMMAND_REGISTRARS.forEach((name, registrar) -> {
                mccoreRoot.then(registrar.apply(class_2170.method_9247(name)));
            });

            // Catch-all argument for any single word. Brigadier prefers a matching literal
            // sibling, so a name equal to a subcommand literal such as "reload" runs that
            // subcommand and not a stats lookup.
            mccoreRoot.then(class_2170.method_9244("player_target", StringArgumentType.word())
                    .suggests((ctx, builder) -> class_2172.method_9253(ctx.getSource().method_9211().method_3858(), builder))
                    .executes(ctx -> {
                        String name = StringArgumentType.getString(ctx, "player_target");
                        MinecraftServer server = ctx.getSource().method_9211();
                        // An online player is found by exact name first; only when that lookup
                        // returns null are the scoreboard objectives consulted.
                        class_3222 target = server.method_3760().method_14566(name);

                        if (target != null) {
                            return displayStatsForPlayer(ctx.getSource(), target, null);
                        } else {
                            LeaderboardManager manager = LeaderboardManager.get(server);
                            int powerLevel = manager.getPlayerScore(LeaderboardManager.POWER_LEVEL_OBJECTIVE, name);
                            Map<class_2960, Integer> offlineScores = new HashMap<>();
                            // The offline snapshot counts as data if the power score or any skill
                            // score is above zero, so a name whose scores are all zero or absent
                            // is reported as not found.
                            boolean hasData = powerLevel > 0;

                            for (class_2960 skillId : SkillAPI.getAllSkills().keySet()) {
                                // The objective name is "mc_" plus the skill path without its
                                // namespace, for example "mc_mining" for a skill whose path is
                                // "mining". This matches the names written by
                                // syncPlayerScoreboards.
                                int lvl = manager.getPlayerScore("mc_" + skillId.method_12832(), name);
                                if (lvl > 0) hasData = true;
                                offlineScores.put(skillId, lvl);
                            }

                            if (hasData) {
                                return displayStatsForPlayer(ctx.getSource(), null, new OfflineSnapshot(name, offlineScores, powerLevel));
                            } else {
                                ctx.getSource().method_9213(class_2561.method_43470("Player not found: " + name));
                                return 0;
                            }
                        }
                    })
            );

            // The root is registered only after every child has been attached, so the whole tree,
            // addon subcommands included, is in place when it is registered.
            dispatcher.register(mccoreRoot);

            // Player Stats (/mcstats)
            dispatcher.register(
                    class_2170.method_9247("mcstats").executes(ctx -> displayStatsForPlayer(ctx.getSource(), ctx.getSource().method_9207(), null))
                            .then(class_2170.method_9244("skill", StringArgumentType.word()).suggests((ctx, builder) -> class_2172.method_9265(getSkillPaths(), builder))
                                    .executes(ctx -> displaySkillDetails(ctx.getSource(), ctx.getSource().method_44023(), findSkillId(StringArgumentType.getString(ctx, "skill")))))
            );

            // Leaderboards (/mctop)
            dispatcher.register(
                    class_2170.method_9247("mctop").executes(ctx -> displayLeaderboard(ctx.getSource(), "powerlevel"))
                            .then(class_2170.method_9244("skillname", StringArgumentType.word()).suggests((ctx, builder) -> {
                                // "powerlevel" is offered next to the skill paths because
                                // displayLeaderboard accepts it, in any letter case, as the
                                // power-level objective.
                                builder.suggest("powerlevel");
                                return class_2172.method_9265(getSkillPaths(), builder);
                            }).executes(ctx -> displayLeaderboard(ctx.getSource(), StringArgumentType.getString(ctx, "skillname"))))
            );
        });
    }

    /**
     * Listeners only accumulate here; nothing removes them.
     */
    public static void registerReloadListener(Consumer<MinecraftServer> listener) { RELOAD_LISTENERS.add(listener); }

    /**
     * Appended listeners are picked up on the next world tick, because the tick handler reads the
     * list fresh each time.
     */
    public static void registerWorldTickListener(Consumer<WorldTickEvent> listener) { WORLD_TICK_LISTENERS.add(listener); }

    /**
     * Shows the stats overview for an online player or for an offline snapshot.
     */
    private static int displayStatsForPlayer(class_2168 source, class_3222 target, OfflineSnapshot offline) {
        // Exactly one of target and offline is non-null. Each value comes from the live player
        // when one exists, otherwise from the scoreboard snapshot.
        String name = target != null ? target.method_5477().getString() : offline.name();
        int power = target != null ? PlayerSkillHelper.getPowerLevel(target) : offline.powerLevel();
        // Suppression applies only to an online target, and only when both its method_68878()
        // check and ConfigManager.preventCreativeXp() hold. Power, levels and current XP are then
        // shown as 0.
        boolean suppress = target != null && target.method_68878() && ConfigManager.preventCreativeXp();

        // A template line containing %skill_name% is emitted once per registered skill. Every
        // other line is emitted once, with only player and power_level filled.
        for (String line : ConfigManager.getMultiline("mcstats_all")) {
            if (line.contains("%skill_name%")) {
                SkillAPI.getAllSkills().values().forEach(skill -> {
                    // Offline levels default to 0 for a skill that has no stored score. Offline
                    // targets have no SkillInstance, so their current_xp and max_xp both render as
                    // "0".
                    int lvl = suppress ? 0 : (target != null ? PlayerSkillHelper.getSkillLevel(target, skill.getID()) : offline.skillLevels().getOrDefault(skill.getID(), 0));
                    SkillInstance inst = (target != null) ? PlayerSkillHelper.getSkillData(target).getSkillInstance(skill.getID()) : null;
                    // Suppression zeroes current_xp, while max_xp still shows the instance's
                    // threshold for the next level.
                    source.method_9226(() -> ColorUtils.parse(ConfigManager.replacePlaceholders(line, Map.of("skill_name", skill.getDisplayName(), "level", String.valueOf(lvl), "current_xp", inst != null && !suppress ? String.format("%.0f", inst.getCurrentXP()) : "0", "max_xp", inst != null ? String.format("%.0f", inst.getXPToNextLevel(skill)) : "0"))), false);
                });
            } else {
                source.method_9226(() -> ColorUtils.parse(ConfigManager.replacePlaceholders(line, Map.of("player", name, "power_level", String.valueOf(suppress ? 0 : power)))), false);
            }
        }
        return 1;
    }

    /**
     * Shows the details of a single skill for /mcstats &lt;skill&gt;.
     */
    private static int displaySkillDetails(class_2168 source, class_3222 target, class_2960 skillId) {
        // Returns 0 with no output when there is no player for the source or the skill path did
        // not resolve through findSkillId.
        if (target == null || skillId == null) return 0;
        ISkill skill = SkillAPI.getSkill(skillId);
        SkillInstance data = PlayerSkillHelper.getSkillData(target).getSkillInstance(skillId);
        boolean suppress = target.method_68878() && ConfigManager.preventCreativeXp();
        int lvl = suppress ? 0 : data.getLevel();
        double xp = suppress ? 0.0 : data.getCurrentXP();
        double maxXp = data.getXPToNextLevel(skill);
        // The bar has 20 segments. For example, xp 150 and maxXp 400 give (int)(0.375 × 20) = 7
        // filled segments. Math.max keeps the repeat counts from going negative when xp exceeds
        // maxXp.
        int filled = (int) (xp / maxXp * 20);
        // The filled segments use the template's colour and "&c" colours the remainder. With 7
        // filled, the result is 7 bars, then "&c", then 13 bars.
        String barStr = "|".repeat(Math.max(0, filled)) + "&c" + "|".repeat(Math.max(0, 20 - filled));

        for (String line : ConfigManager.getMultiline("mcstats_skill")) {
            // The %ability_line% line is replaced by one line per ability. An ability is unlocked
            // when the displayed level is at least its unlock level, so under suppression (level
            // 0) every ability with a positive unlock level shows as locked. Each ability's
            // description is attached to its name's style through method_10949.
            if (line.contains("%ability_line%")) {
                for (ISkill.AbilityInfo ability : skill.getAbilities()) {
                    boolean unlocked = lvl >= ability.unlockLevel();
                    class_5250 abilityText = (class_5250) ColorUtils.parse(" &8- " + (unlocked ? "&a" : "&c") + ability.name());
                    abilityText.method_27694(style -> style.method_10949(new class_2568.class_10613(class_2561.method_43470(ability.description()))));
                    abilityText.method_10852(ColorUtils.parse(" &8(" + (unlocked ? "Unlocked" : "Lvl " + ability.unlockLevel()) + ")"));
                    source.method_9226(() -> abilityText, false);
                }
            } else {
                // Same example as the bar: xp 150 and maxXp 400 give percentage "37.5" and
                // remaining_xp "250".
                source.method_9226(() -> ColorUtils.parse(ConfigManager.replacePlaceholders(line, Map.of("skill_name", skill.getDisplayName(), "player", target.method_5477().getString(), "level", String.valueOf(lvl), "bar", barStr, "percentage", String.format("%.1f", xp / maxXp * 100), "remaining_xp", String.format("%.0f", maxXp - xp)))), false);
            }
        }
        return 1;
    }

    private static int displayLeaderboard(class_2168 source, String query) {
        LeaderboardManager manager = LeaderboardManager.get(source.method_9211());
        // Any letter case of "powerlevel" selects the power objective. Any other query is resolved
        // as a skill path, and an unknown one yields the objective "mc_" and the title "Unknown".
        boolean isPower = query.equalsIgnoreCase("powerlevel");
        class_2960 skillId = isPower ? null : findSkillId(query);
        String objective = isPower ? LeaderboardManager.POWER_LEVEL_OBJECTIVE : "mc_" + (skillId != null ? skillId.method_12832() : "");
        String title = isPower ? "Power Level" : (skillId != null ? SkillAPI.getSkill(skillId).getDisplayName() : "Unknown");
        
        List<String> lines = ConfigManager.getMultiline("mctop");
        // At most 50 entries are fetched, but the template decides how many of them are shown.
        List<LeaderboardManager.Entry> top = manager.getTopFromScoreboard(objective, 50);
        
        // Each %player% line consumes the next entry in rank order. With 3 entries and 10 such
        // lines, ranks 1 to 3 are printed and the other 7 lines are dropped. Surplus entries are
        // never shown.
        int rankIndex = 0;
        for (String line : lines) {
            if (line.contains("%player%")) {
                if (rankIndex < top.size()) {
                    LeaderboardManager.Entry entry = top.get(rankIndex);
                    int currentRank = rankIndex + 1;
                    source.method_9226(() -> ColorUtils.parse(ConfigManager.replacePlaceholders(line, Map.of("rank", String.valueOf(currentRank), "player", entry.playerName(), "level", String.valueOf(entry.level())))), false);
                    rankIndex++;
                }
            } else {
                // your_rank is computed again for every non-entry line, and is "N/A" when the
                // source has no player.
                String yourRank = source.method_44023() != null ? String.valueOf(manager.getPlayerRank(objective, source.method_44023().method_5820())) : "N/A";
                source.method_9226(() -> ColorUtils.parse(ConfigManager.replacePlaceholders(line, Map.of("title", title, "your_rank", yourRank))), false);
            }
        }
        return 1;
    }

    /**
     * Any operation word other than "take" (case-insensitive) adds the amount. XP changes go
     * through modifySkillXP as a signed delta. Level changes are applied as current level plus the
     * truncated delta, floored at 1; for example, level 5 with "take 10" becomes max(1, -5) = 1.
     */
    private static int executeAdminModify(class_2168 source, class_3222 target, String op, String type, String path, double amount) throws CommandSyntaxException {
        class_2960 sid = findSkillId(path);
        // An unknown skill path aborts the command with the "Unknown skill ID." syntax error
        // before any data changes.
        if (sid == null) throw FAILED_SKILL_ID.create();
        if (type.equalsIgnoreCase("xp")) {
            PlayerSkillHelper.modifySkillXP(target, sid, op.equalsIgnoreCase("take") ? -amount : amount);
        } else {
            int cur = PlayerSkillHelper.getSkillLevel(target, sid);
            PlayerSkillHelper.setSkillLevel(target, sid, Math.max(1, cur + (int)(op.equalsIgnoreCase("take") ? -amount : amount)));
        }
        ConfigManager.sendFeedback(source.method_44023(), "admin_modify_xp", Map.of("type", type, "player", target.method_5477().getString()));
        return 1;
    }

    /**
     * The target word is tried as a skill path first. If it matches, that skill is set to level 1
     * for every player in the online list, so a player whose name equals a skill path cannot be
     * reset this way. Otherwise an unknown player returns 0 silently. An unresolvable
     * skill_optional returns 1 with no change and no feedback.
     */
    private int executeSmartReset(CommandContext<class_2168> ctx, String targetStr, String skillPath) {
        class_2960 sid = findSkillId(targetStr);
        if (sid != null) { // Target is a Skill
            ctx.getSource().method_9211().method_3760().method_14571().forEach(p -> PlayerSkillHelper.setSkillLevel(p, sid, 1));
            ConfigManager.sendFeedback(ctx.getSource().method_44023(), "admin_reset_global", Map.of("skill", sid.method_12832()));
            return 1;
        }
        class_3222 target = ctx.getSource().method_9211().method_3760().method_14566(targetStr);
        if (target == null) return 0; // Invalid Player
        if (skillPath == null) { // Reset All for Player
            SkillAPI.getAllSkills().keySet().forEach(skillId -> PlayerSkillHelper.setSkillLevel(target, skillId, 1));
            ConfigManager.sendFeedback(ctx.getSource().method_44023(), "admin_reset_all", Map.of("player", target.method_5477().getString()));
        } else { // Reset Specific Skill for Player
            class_2960 id = findSkillId(skillPath);
            if (id != null) {
                PlayerSkillHelper.setSkillLevel(target, id, 1);
                ConfigManager.sendFeedback(ctx.getSource().method_44023(), "admin_reset_skill", Map.of("skill", skillPath, "player", target.method_5477().getString()));
            }
        }
        return 1;
    }

    private void registerEvents() {
        // The break goes ahead only if no SkillEventBus handler cancelled the event. Client-side
        // breaks and non-class_3222 players are always allowed.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Only server-side breaks by server players are dispatched; a handler that cancels the
            // event cancels the break.
            if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
                BlockBreakEvent event = new BlockBreakEvent(serverPlayer, pos, state);
                SkillEventBus.dispatch(event);
                return !event.isCancelled();
            }
            return true;
        });
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
                PlayerUseItemEvent event = new PlayerUseItemEvent(serverPlayer, player.method_5998(hand), hand);
                SkillEventBus.dispatch(event);
                // The result set by the event's handlers becomes the callback result. Calls that
                // are not dispatched return class_1269.field_5811.
                return event.getResult();
            }
            return class_1269.field_5811;
        });
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Scoreboard objectives are initialised once the server has started, before the skill
            // summary is printed.
            LeaderboardManager.get(server).initScoreboards();
            SkillAPI.printSummary();
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Scores are written when a player joins, so the leaderboard and offline lookups
            // reflect levels as of each player's latest join.
            syncPlayerScoreboards(handler.method_32311());
        });
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Returning early avoids creating a WorldTickEvent on every tick when no addon
            // listens.
            if (WORLD_TICK_LISTENERS.isEmpty()) return;
            WorldTickEvent event = new WorldTickEvent(world);
            WORLD_TICK_LISTENERS.forEach(listener -> {
                try { listener.accept(event); } catch (Exception e) { LOGGER.error("Failed to execute a world tick listener", e); }
            });
        });
    }

    /**
     * Writes each skill level to its "mc_" objective and the sum of all levels to the power
     * objective. For example, mining 5 and farming 3 write mc_mining=5, mc_farming=3 and power 8.
     * Returns without writing if the player's world or its server is null.
     */
    private static void syncPlayerScoreboards(class_3222 player) {
        if (player.method_51469() == null || player.method_51469().method_8503() == null) return;
        MinecraftServer server = player.method_51469().method_8503();
        LeaderboardManager manager = LeaderboardManager.get(server);
        String playerName = player.method_5820();
        int totalPower = SkillAPI.getAllSkills().values().stream().mapToInt(skill -> {
            int level = PlayerSkillHelper.getSkillLevel(player, skill.getID());
            manager.setPlayerScore("mc_" + skill.getID().method_12832(), playerName, level);
            return level;
        }).sum();
        manager.setPlayerScore(LeaderboardManager.POWER_LEVEL_OBJECTIVE, playerName, totalPower);
    }

    /**
     * Builds /mccore xp <player> <operation> <skill> <amount>, where amount is a double of at
     * least 0.0. The operation accepts any word; "give" and "take" are only suggestions.
     */
    private LiteralArgumentBuilder<class_2168> registerXpCommand() {
        return class_2170.method_9247("xp")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9244("operation", StringArgumentType.word())
                                .suggests((c, b) -> class_2172.method_9265(List.of("give", "take"), b))
                                .then(class_2170.method_9244("skill", StringArgumentType.word())
                                        .suggests((c, b) -> class_2172.method_9265(getSkillPaths(), b))
                                        .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.0))
                                                .executes(ctx -> executeAdminModify(ctx.getSource(), class_2186.method_9315(ctx, "player"), StringArgumentType.getString(ctx, "operation"), "xp", StringArgumentType.getString(ctx, "skill"), DoubleArgumentType.getDouble(ctx, "amount")))))));
    }

    /**
     * Same shape as the xp subtree, but the amount is an integer of at least 0, and it is widened
     * to double for executeAdminModify.
     */
    private LiteralArgumentBuilder<class_2168> registerLevelCommand() {
        return class_2170.method_9247("level")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9244("operation", StringArgumentType.word())
                                .suggests((c, b) -> class_2172.method_9265(List.of("give", "take"), b))
                                .then(class_2170.method_9244("skill", StringArgumentType.word())
                                        .suggests((c, b) -> class_2172.method_9265(getSkillPaths(), b))
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                .executes(ctx -> executeAdminModify(ctx.getSource(), class_2186.method_9315(ctx, "player"), StringArgumentType.getString(ctx, "operation"), "level", StringArgumentType.getString(ctx, "skill"), IntegerArgumentType.getInteger(ctx, "amount")))))));
    }

    /**
     * The target word may be a skill path or a player name; executeSmartReset decides which.
     * Without skill_optional, every skill of the named player is reset.
     */
    private LiteralArgumentBuilder<class_2168> registerResetCommand() {
        return class_2170.method_9247("reset")
                .then(class_2170.method_9244("target", StringArgumentType.word())
                        .suggests((ctx, builder) -> class_2172.method_9253(ctx.getSource().method_9211().method_3858(), builder))
                        .executes(ctx -> executeSmartReset(ctx, StringArgumentType.getString(ctx, "target"), null))
                        .then(class_2170.method_9244("skill_optional", StringArgumentType.word())
                                .suggests((ctx, builder) -> class_2172.method_9265(getSkillPaths(), builder))
                                .executes(ctx -> executeSmartReset(ctx, StringArgumentType.getString(ctx, "target"), StringArgumentType.getString(ctx, "skill_optional")))));
    }
    
    /**
     * Registers a subcommand under the /mccore root command. A name that is already registered is kept.
     */
    public static void registerSubCommand(String name, Function<LiteralArgumentBuilder<class_2168>, LiteralArgumentBuilder<class_2168>> registrar) {
        // Keys are lowercased, so "Foo" and "foo" collide. The first registrar stored under a key
        // is kept and later ones are ignored.
        SUBCOMMAND_REGISTRARS.putIfAbsent(name.toLowerCase(), registrar);
    }

    /**
     * Matches the path case-insensitively and ignores the namespace. If two skills share a path,
     * the first in the map's iteration order wins. Returns null when nothing matches.
     */
    private static class_2960 findSkillId(String path) {
        return SkillAPI.getAllSkills().keySet().stream()
                .filter(id -> id.method_12832().equalsIgnoreCase(path))
                .findFirst()
                .orElse(null);
    }

    /**
     * The namespace is dropped, so two skills with the same path in different namespaces produce
     * duplicate suggestions.
     */
    private static List<String> getSkillPaths() {
        return SkillAPI.getAllSkills().keySet().stream()
                .map(class_2960::method_12832).toList();
    }

    /**
     * Holds the scoreboard values for a player who is not online, so displayStatsForPlayer can
     * render it in the same way as an online player.
     */
    private record OfflineSnapshot(String name, Map<class_2960, Integer> skillLevels, int powerLevel) {}
}
