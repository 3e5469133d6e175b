// Stands in for shaded Guava's Strings.lenientFormat.
package f7;

public final class i3_2 {

    /** Replaces each %s with the next argument; arguments left over are appended in square brackets. */
    public static String b(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) break;
            // Lets a toString exception through, where Guava's lenientFormat writes a placeholder.
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template.substring(start));
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) builder.append(", ").append(args[i++]);
            builder.append(']');
        }
        return builder.toString();
    }
}
