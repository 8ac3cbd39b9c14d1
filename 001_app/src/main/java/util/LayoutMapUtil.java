package util;

import java.util.HashMap;

/**
 * Fills a data-binding mapper's tag table two layouts at a time: each root tag ("layout/name_0")
 * maps to its layout resource id.
 */
public final class LayoutMapUtil {
    private LayoutMapUtil() {
    }

    public static void putPairs(int firstId, HashMap<String, Integer> map, String firstTag, int secondId,
            String secondTag) {
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }
}
