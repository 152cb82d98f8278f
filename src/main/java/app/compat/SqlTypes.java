/*
 * Publishes SQL date and timestamp type descriptors and their adapter factories, but only when
 * java.sql.Date can be loaded at runtime. When it cannot, available is false and every other field
 * is null. Any caller that reads those fields without checking available first will get null.
 */
package app.compat;

import adapter.AdapterFactory;
import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypes {
    public static final boolean available;
    public static SqlType dateType;
    public static SqlType timestampType;
    public static AdapterFactory dateAdapter;
    public static AdapterFactory timeAdapter;
    public static AdapterFactory timestampAdapter;

    static {
        // The SQL types are only set up when java.sql is present at runtime
        boolean exists = false;
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, and the empty
            // catch then leaves exists false.
            Class.forName("java.sql.Date");
            exists = true;
        } catch (ClassNotFoundException ignored) {}

        available = exists;
        if (exists) {
            dateType = new SqlType(Date.class, 0);
            timestampType = new SqlType(Timestamp.class, 1);
            dateAdapter = SqlAdapters.dateFactory;
            timeAdapter = SqlAdapters.timeFactory;
            timestampAdapter = SqlAdapters.timestampFactory;
        } else {
            dateType = null;
            timestampType = null;
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
