/*
 * Stores each value as UTF-8 bytes in a file named by its key, inside the "ACache" folder of the
 * app cache dir. put replaces the whole file, and getAsString reads it back whole. I/O errors are
 * logged through D and not thrown.
 */
package com.lanlevan.tunerradioplus.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small string cache: one file per key in the app's cache dir.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // mkdirs does nothing when the folder exists, so get can be called any number of times.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            D.log("ACache put " + key + ": " + e);
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            // A missing key returns null, the same result as a read error.
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            D.log("ACache get " + key + ": " + e);
            return null;
        }
    }
}
