package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in (see FirebaseDatabase): one node of the document, null where there is none.
 */
public class DataSnapshot {
    /**
     * The database's key order: keys that are 32-bit integers first, by value, then the others as
     * strings.
     */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long x = asInteger(a);
            Long y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    private static Long asInteger(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? number : null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, KEY_ORDER);
            for (String key : keys) {
                children.add(new DataSnapshot(node.opt(key)));
            }
        }
        return children;
    }

    /**
     * A new instance made through the no-argument constructor, its public fields filled from the
     * node's values of the same names; null for a missing node.
     */
    public <T> T getValue(Class<T> type) {
        // Any node that is not an object, such as a string or number, gives null here, where the
        // SDK's mapper throws a DatabaseException.
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) value;
        try {
            T instance = type.getDeclaredConstructor().newInstance();
            // Only public fields are filled here, where the SDK also uses setters; a field of any
            // other type gets the value's text and no type check.
            for (Field field : type.getFields()) {
                Object item = node.opt(field.getName());
                if (item == null || item == JSONObject.NULL || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (field.getType() == int.class) {
                    field.setInt(instance, ((Number) item).intValue());
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(instance, (Boolean) item);
                } else {
                    field.set(instance, String.valueOf(item));
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make " + type.getName(), e);
        }
    }
}
