package com.privenix.hydra.utils;

/**
 * 汉字转拼音 of the city picker; the picker gets the letters it sorts by from {@link PinYinUtils}.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
