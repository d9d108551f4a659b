/*
 * Describes a named option with a default value and an updater. Two options are equal exactly when
 * their keys are equal, so value and updater play no part in equality, hashing or toString. create
 * supplies a shared default updater.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public final String key;
    public final Object value;
    public volatile byte[] cachedKeyBytes;
    public final OptionUpdater updater;
    public static final ErrorReporter DEFAULT_UPDATER = new ErrorReporter(0);


    public Option(String key, Object value, OptionUpdater optionUpdater) {
        // A null or empty key is logged and then rejected with the NullPointerException raised by
        // throw null.
        if (TextUtils.isEmpty(key)) {
            BindingLog.log("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.updater = optionUpdater;
    }

    public static Option create(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return AlbumTypeMapper.appendWrapped(new StringBuilder("Option{key='"), this.key, "'}");
    }

}
