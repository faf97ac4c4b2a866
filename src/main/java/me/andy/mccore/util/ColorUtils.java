package me.andy.mccore.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Only '§#RRGGBB' hex codes set a color; any other '§' code, including ones written with '&',
 * stays in the output as plain text.
 */
public class ColorUtils {

    // Matched after '&' has been replaced with '§', so hex codes are looked for in their '§#' form.
    private static final Pattern HEX_PATTERN = Pattern.compile("§#([A-Fa-f0-9]{6})");

    /**
     * Parses a string with legacy '&' codes and hex color codes into a styled Minecraft Text component.
     *
     * @param input The raw string to be parsed.
     * @return A formatted Text component.
     */
    public static class_2561 parse(String input) {
        // Null and empty input both give an empty component rather than throwing.
        if (input == null || input.isEmpty()) {
            return class_2561.method_43473();
        }

        // First, replace legacy '&' codes with '§' for compatibility.
        String processedInput = input.replaceAll("&(?=[0-9a-fk-orA-FK-OR#])", "§");

        class_5250 resultText = class_2561.method_43473();
        Matcher matcher = HEX_PATTERN.matcher(processedInput);

        int lastEnd = 0;
        // Start with a default, empty style.
        class_2583 currentStyle = class_2583.field_24360;

        while (matcher.find()) {
            // 1. Append the text segment that occurred BEFORE this hex code,
            //    applying the style from the PREVIOUS hex code.
            String segment = processedInput.substring(lastEnd, matcher.start());
            if (!segment.isEmpty()) {
                resultText.method_10852(class_2561.method_43470(segment).method_10862(currentStyle));
            }

            // 2. Create the new style from the current hex code to be used for the NEXT segment.
            String hex = "#" + matcher.group(1);
            // The pattern guarantees exactly six hex digits, so parsing this color is expected to
            // succeed.
            class_5251 color = class_5251.method_27719(hex).getOrThrow();
            // Each hex code starts from the empty style, so a later code replaces the earlier
            // color rather than adding to it.
            currentStyle = class_2583.field_24360.method_27703(color);

            // 3. Update the end of the last match.
            lastEnd = matcher.end();
        }

        // 4. Append the final remaining text after the last hex code processed.
        String lastSegment = processedInput.substring(lastEnd);
        // Text after the last code, or all of it when no code matched, gets the last color or the
        // empty style.
        if (!lastSegment.isEmpty()) {
            resultText.method_10852(class_2561.method_43470(lastSegment).method_10862(currentStyle));
        }

        return resultText;
    }
}
