/*
 * Map and List views over protocol messages persisted as one preference string per key. Each
 * stored message is its bytes in Base64 without line wrapping; entries are separated by newlines,
 * and map entries carry their key and a space in front. Both views load lazily on first access and
 * then work on an in-memory copy. Every mutating method rewrites the whole string through
 * PrefsManager.apply. Entries that are blank or fail to parse are dropped on load.
 */
package com.appbrain.adapter;

import android.util.Base64;

import com.appbrain.protobuf.ProtoMessage;
import com.appbrain.protobuf.ProtoParser;
import com.appbrain.util.Logger;
import com.appbrain.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A persistent store for protos using a preferences string as
 * backing store.
 */
abstract class PrefProtoStore {
    /**
     * Returns null for blank text and for any decode or parse failure, logging the latter. Callers
     * skip null, so an empty stored string, which splits into one empty line, yields no entries.
     */
    private static Object decodeProto(ProtoParser type, String inString) {
        if (inString.trim().isEmpty()) {
            return null;
        }
        try {
            return type.parse(Base64.decode(inString, Base64.NO_WRAP));
        } catch (Exception e) {
            Logger.warn("Couldn't decode proto in preflist " + e.getMessage());
            return null;
        }
    }

    /**
     * String keys to ProtoMessage values. A key containing a space or newline would not read back
     * the same, since load splits lines on newlines and each line on its first space.
     */
    static final class PrefProtoMap implements java.util.Map {
        private final String key;
        private final ProtoParser type;
        /**
         * Null until the first load; after that it is the only copy read from.
         */
        private java.util.Map cache;

        PrefProtoMap(String key,
                ProtoParser type) {
            this.key = key;
            this.type = type;
        }

        private void load() {
            if (cache != null) {
                return;
            }
            // The cache is assigned before parsing, so a second call returns at once even when
            // nothing was stored.
            cache = new HashMap();
            RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
            String s = PrefsManager.getInstance().getPrefs().getString(key, "");
            String[] lines = s.split("\n");
            for (String line : lines) {
                // The limit of 2 splits at the first space only, giving the key and the Base64
                // text, which holds no spaces.
                String[] entry = line.split(" ", 2);
                if (entry.length == 2) {
                    String entryKey = entry[0];
                    ProtoMessage entryValue = (ProtoMessage) decodeProto(type,
                            entry[1]);
                    // Lines with an empty key or an unreadable value are left out and vanish from
                    // storage at the next save.
                    if (entryKey.length() > 0 && entryValue != null) {
                        cache.put(entryKey, entryValue);
                    }
                }
            }
        }

        /**
         * Relies on load having run first, since cache must be non-null. Entry order follows
         * HashMap iteration.
         */
        private void save() {
            StringBuilder entireString = new StringBuilder();
            for (java.util.Map.Entry entry 
                    : (java.util.Set<java.util.Map.Entry>) cache.entrySet()) {
                if (entireString.length() > 0) {
                    entireString.append("\n");
                }
                entireString.append((String) entry.getKey());
                entireString.append(" ");
                entireString.append(Base64.encodeToString(
                        ((ProtoMessage) entry.getValue()).toBytes(),
                        Base64.NO_WRAP));
            }
            RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
            PrefsManager.apply(PrefsManager.getInstance().getPrefs().edit().putString(key,
                    entireString.toString()));
        }

        public void clear() {
            load();
            cache.clear();
            save();
        }

        public boolean containsKey(Object k) {
            load();
            return cache.containsKey(k);
        }

        public boolean containsValue(Object v) {
            load();
            return cache.containsValue(v);
        }

        /**
         * The returned views are live parts of the cache; changes made through them are stored
         * only by the next put, putAll, remove or clear.
         */
        public java.util.Set entrySet() {
            load();
            return cache.entrySet();
        }

        public Object get(Object k) {
            load();
            return cache.get(k);
        }

        public boolean isEmpty() {
            load();
            return cache.isEmpty();
        }

        public java.util.Set keySet() {
            load();
            return cache.keySet();
        }

        /**
         * Loads before changing, so storing one entry keeps all stored entries, then persists the
         * whole map.
         */
        public Object put(Object k, Object v) {
            load();
            Object previousValue = cache.put(k, v);
            save();
            return previousValue;
        }

        public void putAll(java.util.Map t) {
            load();
            cache.putAll(t);
            save();
        }

        public Object remove(Object k) {
            load();
            Object previousValue = cache.remove(k);
            save();
            return previousValue;
        }

        public int size() {
            load();
            return cache.size();
        }

        public java.util.Collection values() {
            load();
            return cache.values();
        }

    }

    /**
     * A list of ProtoMessage items stored one Base64 line each, capped at maxSize by dropping from
     * the front.
     */
    static final class PrefProtoList implements java.util.List {
        private final int maxSize;
        private final String key;
        private final ProtoParser type;
        private List items;

        PrefProtoList(String preferencesKey,
                ProtoParser type) {
            this.key = preferencesKey;
            this.type = type;
            this.maxSize = 32;
        }

        private void ensureLoaded() {
            if (items != null) {
                return;
            }
            items = new ArrayList();
            RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
            String s = PrefsManager.getInstance().getPrefs().getString(key, "");
            String[] lines = s.split("\n");
            for (String line : lines) {
                ProtoMessage entryValue = (ProtoMessage) decodeProto(type, line);
                if (entryValue != null) {
                    items.add(entryValue);
                }
            }
            // Trims on load too, so a stored string with more than 32 items is cut to the newest
            // 32 in memory.
            trimToMax("init");
        }

        private void save() {
            StringBuilder entireString = new StringBuilder();
            for (Object item : items) {
                if (entireString.length() > 0) {
                    entireString.append("\n");
                }
                entireString.append(
                        Base64.encodeToString(
                        ((ProtoMessage) item).toBytes(),
                        Base64.NO_WRAP));
            }
            RemoteConfig remoteConfig = RemoteConfig.Holder.INSTANCE;
            PrefsManager.apply(PrefsManager.getInstance().getPrefs().edit().putString(key,
                    entireString.toString()));
        }

        /**
         * Drops items from index 0 until maxSize remain; e.g. 35 items lose the first 3. action
         * only labels the warning.
         */
        private void trimToMax(String action) {
            if (items.size() <= maxSize) {
                return;
            }
            Logger.warn("Collection size was " + items.size()
                    + ", > " + maxSize + " @" + action);
            // removes the oldest entries, starting with the first
            items.subList(0, items.size() - maxSize).clear();
        }

        /**
         * Trims after inserting, so adding at index 0 to a full list drops the item just added.
         */
        public void add(int index, Object o) {
            ensureLoaded();
            items.add(index, (ProtoMessage) o);
            trimToMax("add_index");
            save();
        }

        public boolean addAll(int index, java.util.Collection collection) {
            ensureLoaded();
            if (items.addAll(index, collection)) {
                trimToMax("addAll");
                save();
                return true;
            } else {
                return false;
            }
        }

        /**
         * Changes made through the returned iterator, or through subList, are not written until a
         * later mutating call.
         */
        public ListIterator listIterator() {
            ensureLoaded();
            return items.listIterator();
        }

        /**
         * Saves after every successful removal; an invalid index throws before saving.
         */
        public Object remove(int location) {
            ensureLoaded();
            Object oldValue = items.remove(location);
            save();
            return oldValue;
        }

        public Object[] toArray() {
            ensureLoaded();
            return items.toArray();
        }

        public boolean add(Object o) {
            ensureLoaded();
            boolean success = items.add((ProtoMessage) o);
            trimToMax("add");
            save();
            return success;
        }

        public boolean addAll(java.util.Collection collection) {
            ensureLoaded();
            if (items.addAll(collection)) {
                trimToMax("addAll");
                save();
                return true;
            } else {
                return false;
            }
        }

        public ListIterator listIterator(int location) {
            ensureLoaded();
            return items.listIterator(location);
        }

        public void clear() {
            ensureLoaded();
            items.clear();
            save();
        }

        public boolean contains(Object o) {
            ensureLoaded();
            return items.contains(o);
        }

        public boolean containsAll(java.util.Collection collection) {
            ensureLoaded();
            return items.containsAll(collection);
        }

        public Object get(int location) {
            ensureLoaded();
            return items.get(location);
        }

        public int indexOf(Object o) {
            ensureLoaded();
            return items.indexOf(o);
        }

        public boolean isEmpty() {
            ensureLoaded();
            return items.isEmpty();
        }

        public Iterator iterator() {
            ensureLoaded();
            return items.iterator();
        }

        public int lastIndexOf(Object o) {
            ensureLoaded();
            return items.lastIndexOf(o);
        }

        /**
         * Writes only when an item was actually removed, and likewise for removeAll and retainAll.
         */
        public boolean remove(Object o) {
            ensureLoaded();
            if (items.remove(o)) {
                save();
                return true;
            } else {
                return false;
            }
        }

        public boolean removeAll(java.util.Collection collection) {
            ensureLoaded();
            if (items.removeAll(collection)) {
                save();
                return true;
            } else {
                return false;
            }
        }

        public boolean retainAll(java.util.Collection collection) {
            ensureLoaded();
            if (items.retainAll(collection)) {
                save();
                return true;
            } else {
                return false;
            }
        }

        /**
         * Replacing an item keeps the size, so no trimming is needed before saving.
         */
        public Object set(int location, Object object) {
            ensureLoaded();
            Object rv = items.set(location, (ProtoMessage) object);
            save();
            return rv;
        }

        public int size() {
            ensureLoaded();
            return items.size();
        }

        public List subList(int start, int end) {
            ensureLoaded();
            return items.subList(start, end);
        }

        public Object[] toArray(Object[] a) {
            ensureLoaded();
            return items.toArray(a);
        }
    }
}
