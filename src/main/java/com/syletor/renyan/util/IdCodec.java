package com.syletor.renyan.util;

/**
 * Turns a card or album id into the short code that share and map links carry in their path
 * (base 62: digits, then lower case, then upper case letters).
 */
public class IdCodec {
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public String encode(int id) {
        long value = id & 0xffffffffL;
        StringBuilder code = new StringBuilder();
        do {
            code.insert(0, ALPHABET.charAt((int) (value % ALPHABET.length())));
            value /= ALPHABET.length();
        } while (value > 0);
        return code.toString();
    }
}
