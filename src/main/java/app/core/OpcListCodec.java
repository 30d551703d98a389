/*
 * Converts between Entry objects and single-line strings that hold stamp, name and value joined by
 * a fixed separator. parse and format are inverses for well-formed entries. parseAll and formatAll
 * apply them to each element and leave out any element that yields null.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/* Converts entries to and from delimited strings of the form stamp, name, value. */
class OpcListCodec {

    /**
     * Returns null for a null list; otherwise returns a new list that can be shorter than the
     * input, because unparsable strings are left out.
     */
    public static List<Entry> parseAll(List<String> linkStrList) {
        if (linkStrList != null) {
            List<Entry> res = new ArrayList<>();

            for (String linkStr : linkStrList) {
                Entry entry = parse(linkStr);
                if (entry != null) {
                    res.add(entry);
                }
            }

            return res;
        }
        return null;
    }

    public static Entry parse(String linkStr) {
        if (linkStr != null) {
            try {
                // split takes a regular expression and drops trailing empty fields, so a line with
                // fewer than three fields, or a non-numeric first field, throws inside the try and
                // yields null.
                String[] arr = linkStr.split(StringDecoder.decode("Ghg="));

                long stamp = Long.parseLong(arr[0]);
                String reqParams = arr[1];
                String src = arr[2];

                // Field order matches format: the second field becomes the name and the third
                // becomes the value.
                return new Entry(reqParams, src, stamp);
            }
            catch (Throwable e) {
                // malformed entries are skipped
            }
        }
        return null;
    }

    public static String format(Entry entry) {
        if (entry != null) {
            return entry.stamp + StringDecoder.decode("Ghg=") + entry.name + StringDecoder.decode("Ghg=") + entry.value;
        }
        return null;
    }

    public static List<String> formatAll(List<Entry> entrList) {
        if (entrList != null) {
            List<String> res = new ArrayList<>();

            for (Entry entry : entrList) {
                String linkStr = format(entry);
                if (linkStr != null) {
                    res.add(linkStr);
                }
            }

            return res;
        }
        return null;
    }

    /* One entry: its name, value and time stamp. */
    public static class Entry {
        public final String name;
        public final String value;
        public final long stamp;

        public Entry(String name, String value, long stamp) {
            this.name = name;
            this.value = value;
            this.stamp = stamp;
        }
    }
}
