package com.torrizo.app.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens for pinyin search: each Chinese character becomes a PINYIN token whose
 * target is its pinyin (by the platform's Han-Latin transliteration, without tones); every other
 * run of characters stays one token of its own text.
 */
public class PinyinHelper {

    public static class PinyinToken {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        public int type;
        public String source;
        public String target;

        PinyinToken(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static PinyinHelper instance;

    private final Transliterator transliterator;

    private PinyinHelper() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public ArrayList<PinyinToken> getTokens(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
        if (text == null) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) {
                    tokens.add(new PinyinToken(PinyinToken.LATIN, other.toString(), other.toString()));
                    other.setLength(0);
                }
                String pinyin = transliterator.transliterate(String.valueOf(c)).replace(" ", "");
                tokens.add(new PinyinToken(PinyinToken.PINYIN, String.valueOf(c), pinyin));
            } else {
                other.append(c);
            }
        }
        if (other.length() > 0) {
            tokens.add(new PinyinToken(PinyinToken.LATIN, other.toString(), other.toString()));
        }
        return tokens;
    }
}
