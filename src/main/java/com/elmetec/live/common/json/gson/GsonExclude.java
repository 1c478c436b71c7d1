package com.elmetec.live.common.json.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that the Gson built by {@link GsonProvider#createGson()} leaves out, both when
 * writing JSON and when reading it. Kotlin properties carry it on their backing field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GsonExclude {
}
