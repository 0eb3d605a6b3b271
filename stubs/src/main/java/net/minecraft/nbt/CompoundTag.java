// Stand-in for the host's CompoundTag: a named map of numbers, strings and child tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int v) {
        values.put(key, v);
    }

    public void putLong(String key, long v) {
        values.put(key, v);
    }

    public void putDouble(String key, double v) {
        values.put(key, v);
    }

    // Booleans are stored as bytes, as in the host.
    public void putBoolean(String key, boolean v) {
        values.put(key, (byte) (v ? 1 : 0));
    }

    public void putString(String key, String v) {
        values.put(key, v);
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    private Optional<Number> number(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n) : Optional.empty();
    }

    public int getIntOr(String key, int def) {
        // A stored double is truncated toward zero, so -1.5 gives -1, while the host's double tag
        // floors it to -2.
        return number(key).map(Number::intValue).orElse(def);
    }

    public long getLongOr(String key, long def) {
        return number(key).map(Number::longValue).orElse(def);
    }

    public double getDoubleOr(String key, double def) {
        return number(key).map(Number::doubleValue).orElse(def);
    }

    public boolean getBooleanOr(String key, boolean def) {
        // Tests intValue, so a stored int of 256 reads true, while the host tests the byte value,
        // 0, and gives false.
        return number(key).map(n -> n.intValue() != 0).orElse(def);
    }

    public Optional<String> getString(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public String getStringOr(String key, String def) {
        return getString(key).orElse(def);
    }

    public Optional<CompoundTag> getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? Optional.of(t) : Optional.empty();
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return getCompound(key).orElseGet(CompoundTag::new);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag t = new CompoundTag();
        values.forEach((k, v) -> t.values.put(k, v instanceof Tag tag ? tag.copy() : v));
        return t;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && values.equals(t.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
