// Stands in for Play-services measurement's consent settings: a maps each consent type set to granted or not.
package m7;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public class h_2 {

    public final Map<g_2, Boolean> a = new EnumMap<>(g_2.class);

    /**
     * Reads one character per consent type, in g_2's order: '1' granted, '0' denied, anything else
     * (or a short or null string) leaves the type unset.
     */
    public static h_2 b(String consent) {
        h_2 settings = new h_2();
        g_2[] types = g_2.values();
        for (int i = 0; consent != null && i < consent.length() && i < types.length; i++) {
            char c = consent.charAt(i);
            if (c == '1' || c == '0') {
                settings.a.put(types[i], c == '1');
            }
        }
        return settings;
    }

    /** True when any of the given types is set differently here than in other (null: nothing set). */
    public boolean g(h_2 other, g_2... types) {
        for (g_2 type : types) {
            Boolean previous = other == null ? null : other.a.get(type);
            if (!Objects.equals(a.get(type), previous)) {
                return true;
            }
        }
        return false;
    }
}
