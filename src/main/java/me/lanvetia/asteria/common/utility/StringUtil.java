package me.lanvetia.asteria.common.utility;

import java.text.Normalizer;
import java.util.function.Function;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Compiles the regex on every call. The replacer result is quoted, so a '$' or '\' in it is
     * kept as literal text.
     */
    public static String gsub(String input, String regex, Function<MatchResult, String> replacer) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        return m.replaceAll(r -> Matcher.quoteReplacement(replacer.apply(r)));
    }

    /**
     * Returns the first match at or after start, or null when none is found. A start outside the
     * input length makes find throw.
     */
    public static String match(String input, String regex, int start) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        return m.find(start) ? m.group() : null;
    }

    public static String stripAccents(String s)
    {
        // NFKD splits accented letters into a base letter plus combining marks, which are then
        // removed; for example, "é" becomes "e". Compatibility forms are folded too.
        return Normalizer.normalize(s, Normalizer.Form.NFKD).replaceAll("\\p{InCombiningDiacriticalMarks}", "");
    }
}
