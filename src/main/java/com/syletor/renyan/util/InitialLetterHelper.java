/*
 * Derives an uppercase A–Z index letter from the pinyin of a name's first character, and returns
 * '#' for an empty name, a leading digit, no pinyin token, or a letter outside A–Z.
 */
package com.syletor.renyan.util;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

final class InitialLetterHelper {

    String getInitialLetter(String name) {
        String letter = "#";
        if (TextUtils.isEmpty(name)) {
            return letter;
        }

        //第一个字符是否是数字
        if (Character.isDigit(name.toLowerCase().charAt(0))) {
            return letter;
        }


        // Only the first character is converted, and the first letter of the first token's target
        // is used.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
        if ((tokens != null) && (tokens.size() > 0) && (tokens.get(0).target.length() > 0)) {
            HanziToPinyin.Token token = tokens.get(0);
            String initial = token.target.substring(0, 1).toUpperCase();
            char initialChar = initial.charAt(0);
            if ((initialChar < 'A') || (initialChar > 'Z')) {
                return letter;
            }
            letter = initial;
        }

        return letter;
    }
}
