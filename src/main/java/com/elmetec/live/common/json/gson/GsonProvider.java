/*
 * Holds one Gson, built at class load by createGson. Its exclusion strategy skips every field that
 * carries GsonExclude, when writing and when reading, and never skips a whole class. getGson hands
 * out that shared instance; createGson builds a new one with the same rule on every call.
 */
package com.elmetec.live.common.json.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's Gson for request bodies and cached JSON: fields marked {@link GsonExclude} are
 * skipped. Kotlin reads the shared instance as {@code GsonProvider.getGson()}, Java as getGson().
 */
public final class GsonProvider {

    private static final Gson gson = createGson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Builds a new Gson with the same rule as the shared one.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Looks only at the field's own annotations, so an unmarked field of any
                        // type is kept.
                        return f.getAnnotation(GsonExclude.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }
}
