package com.rallatia.liommadar.Setting;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns emoji names in a daily text ("heart", "smile", ...) into the emoji; other words stay as
 * they are.
 */
public class TextToEmoji {

    private static final Map<String, String> EMOJIS = new HashMap<>();

    static {
        EMOJIS.put("heart", "\u2764\uFE0F");
        EMOJIS.put("smile", "\uD83D\uDE0A");
        EMOJIS.put("laugh", "\uD83D\uDE02");
        EMOJIS.put("love", "\uD83D\uDE0D");
        EMOJIS.put("kiss", "\uD83D\uDE18");
        EMOJIS.put("wink", "\uD83D\uDE09");
        EMOJIS.put("sad", "\uD83D\uDE14");
        EMOJIS.put("flower", "\uD83C\uDF38");
        EMOJIS.put("rose", "\uD83C\uDF39");
        EMOJIS.put("baby", "\uD83D\uDC76");
        EMOJIS.put("strong", "\uD83D\uDCAA");
        EMOJIS.put("star", "\u2B50");
        EMOJIS.put("sun", "\u2600\uFE0F");
        EMOJIS.put("hug", "\uD83E\uDD17");
        EMOJIS.put("water", "\uD83D\uDCA7");
        EMOJIS.put("sleep", "\uD83D\uDE34");
    }

    public String ConvertText(String text) {
        StringBuilder builder = new StringBuilder();
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            String emoji = EMOJIS.get(words[i].trim().toLowerCase());
            builder.append(emoji != null ? emoji : words[i]);
            if (i < words.length - 1)
                builder.append(" ");
        }
        return builder.toString();
    }
}
