// Stand-in for Minecraft 1.21.1's Component: literal or translatable text with an optional style.
// Translations come from the language table that the stand-in loader fills from en_us.json.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String text, boolean translatable, ChatFormatting style) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) {
        return new Component(key, true, null);
    }

    public static Component literal(String text) {
        return new Component(text, false, null);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(text, translatable, style);
    }

    /**
     * A key with no translation reads as itself.
     */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
