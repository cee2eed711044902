// Stand-in for NeoForge's ModConfigSpec: settings under a pushed path, each with a default, a
// comment and a translation key. A value reads the config that holds it live at each call: an
// in-memory one until ModContainer hands in the loaded file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {

    public final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config = CommentedConfig.inMemory();

    /**
     * Reads the values from this config from now on, first adding each missing one at its default
     * under its comment.
     */
    public void acceptConfig(CommentedConfig config) {
        for (ConfigValue<?> value : values) value.addTo(config);
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;
        private String translation;

        public Builder push(String name) { path.add(name); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        public Builder comment(String comment) { this.comment = comment; return this; }

        public Builder translation(String key) { this.translation = key; return this; }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue); }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) { return add(new EnumValue<>(), name, defaultValue); }

        public ModConfigSpec build() { return spec; }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.spec = spec;
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.comment = comment;
            value.translation = translation;
            comment = null;
            translation = null;
            spec.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        List<String> path;
        T defaultValue;
        String comment;
        String translation;

        public String getTranslationKey() { return translation; }

        /**
         * A stored value that doesn't fit the type reads as the default.
         */
        public T get() {
            T value = fit(spec.config.get(path));
            return value != null ? value : defaultValue;
        }

        public void set(T value) { spec.config.set(path, stored(value)); }

        @SuppressWarnings("unchecked")
        T fit(Object stored) { return defaultValue.getClass().isInstance(stored) ? (T) stored : null; }

        Object stored(T value) { return value; }

        private void addTo(CommentedConfig config) {
            if (!config.contains(path)) config.set(path, stored(defaultValue));
            config.setComment(path, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    /**
     * Stored by the constant's name.
     */
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        @Override
        T fit(Object stored) {
            for (T constant : defaultValue.getDeclaringClass().getEnumConstants()) {
                if (constant.name().equals(stored)) return constant;
            }
            return null;
        }

        @Override
        Object stored(T value) { return value.name(); }
    }
}
