// Stand-in for Tencent MMKV (com.tencent:mmkv): the real class needs its native libmmkv.so, which can't
// load on the JVM. This one is a small working key-value store: each instance keeps its entries in memory
// and writes them, on every change, to <filesDir>/mmkv/<id>, so they survive a restart (a new
// MMKV.initialize reads them back). Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every instance gets its entries through data(), which reads the file for its id on first use and
 * caches the map in the static loaded table. Separate MMKV objects for one id therefore share one
 * map, and all access holds the MMKV.class lock. Each write serializes the whole map with Java
 * object serialization to a .tmp file and renames it over the old one. MMKV itself uses its own
 * memory-mapped format, so files from this class and from the library cannot be read by each
 * other.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static File rootDir;
    /** Entries of each id read since the last initialize (a restart reads them from disk again). */
    private static final Map<String, HashMap<String, Object>> loaded = new HashMap<>();

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** Sets the root to <filesDir>/mmkv and forgets what was read, as a new process would; returns the root. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        synchronized (MMKV.class) {
            rootDir = root;
            loaded.clear();
        }
        return root.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (MMKV.class) {
            if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    // ---- writes

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    // ---- reads

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public byte[] decodeBytes(String key) { return decodeBytes(key, null); }
    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }
    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    // ---- keys

    public boolean containsKey(String key) {
        synchronized (MMKV.class) {
            return data().containsKey(key);
        }
    }

    public String[] allKeys() {
        synchronized (MMKV.class) {
            return data().keySet().toArray(new String[0]);
        }
    }

    public void removeValueForKey(String key) {
        synchronized (MMKV.class) {
            if (data().remove(key) != null) save();
        }
    }

    public void clearAll() {
        synchronized (MMKV.class) {
            data().clear();
            save();
        }
    }

    // ---- storage

    private Object get(String key) {
        synchronized (MMKV.class) {
            return data().get(key);
        }
    }

    private boolean put(String key, Object value) {
        synchronized (MMKV.class) {
            // Like MMKV, encoding null removes the key.
            if (value == null) data().remove(key);
            else data().put(key, value);
            return save();
        }
    }

    private HashMap<String, Object> data() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        HashMap<String, Object> map = loaded.get(mmapID);
        if (map == null) {
            map = read(file());
            loaded.put(mmapID, map);
        }
        return map;
    }

    private File file() {
        return new File(rootDir, mmapID);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> read(File file) {
        // A missing file, or one that can't be read back as a map, yields an empty map with no
        // error; its old entries are then replaced on the next save.
        if (!file.isFile()) return new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, Object>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return new HashMap<>();
        }
    }

    private boolean save() {
        File file = file();
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject((Serializable) data());
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
