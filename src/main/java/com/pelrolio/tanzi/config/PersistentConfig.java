/*
 * Mirrors a subclass's annotated fields into a private SharedPreferences file named after that
 * subclass. The constructor loads each field marked with PersistentConfigEntry from its stored
 * value, or else from its annotation default parsed to the field type, and save writes the fields
 * back. Both resolve a key as the annotation's key when non-empty, else the field name, so values
 * round-trip.
 */
package com.pelrolio.tanzi.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.Map;

public abstract class PersistentConfig {

    private Context mContext;

    private String mPrefsName;

    public PersistentConfig(Context context) {
        mContext = context;
        // The simple class name picks the file, e.g. "TanziConfig" for TanziConfig.
        mPrefsName = getClass().getSimpleName();
        // Runs inside the superclass constructor, before the subclass's field initializers, so an
        // initializer on an annotated field would overwrite the loaded value.
        read();
    }

    private void read() {
        // getDeclaredFields excludes inherited fields, so only fields declared on the concrete
        // subclass are loaded.
        Field[] fields = getClass().getDeclaredFields();
        Map<String, ?> saves = mContext.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE).getAll();
        for (Field f : fields) {
            f.setAccessible(true);
            PersistentConfigEntry entry = f.getAnnotation(PersistentConfigEntry.class);
            String key = f.getName();
            if (entry != null) {
                if (entry.key().length() != 0) {
                    key = entry.key();
                }
                Object value = entry.defaultValue();
                Object stored = saves.get(key);
                // nothing stored yet: fall back to the annotated default, converted to the field type
                if (stored == null && ((String) value).length() != 0) {
                    // For textSize, default "2" with nothing stored becomes Integer 2. A default
                    // that does not parse throws NumberFormatException here, outside the try, and
                    // escapes the constructor.
                    Class clz = f.getType();
                    if (clz == String.class) {
                        // keep the default string as is
                    } else if (clz == Integer.class || clz == int.class) {
                        value = Integer.parseInt((String) value);
                    } else if (clz == Float.class || clz == float.class) {
                        value = Float.parseFloat((String) value);
                    } else if (clz == Boolean.class || clz == boolean.class) {
                        value = Boolean.parseBoolean((String) value);
                    } else if (clz == Long.class || clz == long.class) {
                        value = Long.parseLong((String) value);
                    } else {
                        // Other types take no default: value becomes the stored value, which is
                        // null here.
                        value = stored;
                    }
                } else {
                    // Reached when a stored value exists, which must fit the field type, or when
                    // the default is empty, which leaves null.
                    value = stored;
                }
                try {
                    f.set(this, value);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                }
            }
        }
    }

    public void save() {
        Field[] fields = getClass().getDeclaredFields();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPrefsName,
                Context.MODE_PRIVATE).edit();
        for (Field f : fields) {
            PersistentConfigEntry entry = f.getAnnotation(PersistentConfigEntry.class);
            if (entry != null) {
                Class clz = f.getType();
                String key = entry.key();
                if (key.length() == 0) {
                    key = f.getName();
                }
                f.setAccessible(true);
                try {
                    // A boxed field left null is an instance of nothing, so nothing is written.
                    Object value = f.get(this);
                    // String is matched by declared type, so a null string still reaches
                    // putString, which removes the key; the next read then treats it as absent.
                    if (clz == String.class) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    }
                } catch (IllegalArgumentException | IllegalAccessException e) {
                }
            }
        }
        editor.commit();
    }
}
