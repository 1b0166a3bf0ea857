/*
 * Stand-in for MMKV (com.tencent:mmkv), whose native library does not load on the JVM: only the
 * members that MMkvUtils calls, with the values kept in memory for the life of the process.
 */
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final MMKV DEFAULT = new MMKV();

    private final Map<String, String> strings = new HashMap<>();

    /**
     * Works without MMKV.initialize, unlike MMKV, which throws IllegalStateException until
     * initialized.
     */
    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public synchronized boolean encode(String key, String value) {
        strings.put(key, value);
        return true;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String value = strings.get(key);
        return value == null ? defaultValue : value;
    }
}
