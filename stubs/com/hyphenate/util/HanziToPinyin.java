// Stand-in for the Hyphenate chat SDK's HanziToPinyin: splits a name into tokens. A Chinese
// character's token carries the initial letter of its pinyin (found from the character's place in
// the GB2312 first level, which is in pinyin order); other characters keep their own text.
package com.hyphenate.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** First GB2312 code of each initial letter, then the end of the first level. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String initial = initialOf(c);
            if (initial == null) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(latinToken(latin.toString()));
                latin.setLength(0);
            }
            tokens.add(new Token(initial.isEmpty() ? Token.UNKNOWN : Token.PINYIN, String.valueOf(c), initial));
        }
        if (latin.length() > 0) {
            tokens.add(latinToken(latin.toString()));
        }
        return tokens;
    }

    private static Token latinToken(String text) {
        return new Token(Token.LATIN, text, text);
    }

    /** null for a non-Chinese character, "" for a Chinese one outside the first level. */
    private static String initialOf(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return null;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return "";
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "";
    }
}
