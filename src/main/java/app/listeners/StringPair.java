/*
 * Mutable holder for a key string and its value string.
 */
package app.listeners;

public final class StringPair {
    public String key;
    public String value;

    public StringPair() {
    }

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }


}
