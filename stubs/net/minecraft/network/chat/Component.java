// Stand-in for Minecraft 1.21.1's Component: literal or translatable text. Styles are not kept:
// they only colour text, and nothing here draws styled text.
// Translations come from the language table that the stand-in loader fills from en_us.json.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String text, boolean translatable) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }

    /**
     * A key with no translation reads as itself.
     */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
