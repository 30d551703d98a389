package com.github.megatronking.stringfog.xor;

/**
 * Stand-in for StringFog's XOR implementation (com.github.megatronking.stringfog, not served by
 * any registry here). It decodes nothing: decrypt gives its input back unchanged, so every string
 * hidden behind StringDecoder stays hidden. Only the members StringDecoder calls are here.
 */
public final class StringFogImpl {

    public String decrypt(String data, String key) {
        return data;
    }
}
