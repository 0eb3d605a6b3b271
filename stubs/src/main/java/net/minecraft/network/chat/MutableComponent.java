// Stand-in for the host's MutableComponent: a literal or translatable text whose style can be changed.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MutableComponent implements Component {
    private final String text;
    // Null for a literal; the arguments of a translatable text otherwise.
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    // en_us entries of the lang files of every namespace with items; flat string maps, so a pattern reads them.
    private static Map<String, String> language;

    // A translatable text shows its key when the language has no entry for it.
    @Override
    public String getString() {
        return args == null ? text : language().getOrDefault(text, text);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            Pattern entry = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                for (String ns : BuiltInRegistries.ITEM.keySet().stream().map(Identifier::getNamespace).distinct().toList()) {
                    for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                        try (InputStream in = url.openStream()) {
                            Matcher m = entry.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            while (m.find()) language.put(m.group(1), m.group(2));
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }

    public MutableComponent withStyle(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    public MutableComponent withStyle(Style s) {
        style = s.applyTo(style);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && Arrays.equals(args, c.args) && style.equals(c.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, style);
    }

    @Override
    public String toString() {
        return text;
    }
}
