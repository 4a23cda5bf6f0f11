/*
 * Keeps Entry records in one static list that every EntryStore object shares. The constructor
 * creates the list once, and add, getEntries and clear all act on it.
 */
package kr.co.sysavan.talkingiap.lib;

import java.util.ArrayList;

public class EntryStore {
    public static class Entry {
        public String label;
        public String path;
        public String url;
        public String packageName;
        public String iconUrl;

        public String date;
        public String time;
        public boolean enabled;
    }

    private static EntryStore instance = null;

    private static ArrayList<Entry> entries;

    public EntryStore() {
        if (entries == null) {
            entries = new ArrayList<Entry>();
        }
    }

    public EntryStore getInstance() {
        if (instance == null) {
            instance = new EntryStore();
        }
        return instance;
    }

    public void add(Entry entry) {
        entries.add(entry);
    }

    /**
     * Returns the live list, so a caller's changes show in every EntryStore.
     */
    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public void clear() {
        if (entries.size() > 0)
            entries.clear();
    }
}
