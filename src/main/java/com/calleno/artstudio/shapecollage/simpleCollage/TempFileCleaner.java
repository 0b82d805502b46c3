/*
 * Empties a directory of its direct entries; subdirectories get File.delete too, which removes
 * them only when empty.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import java.io.File;

public class TempFileCleaner {

    /**
     * Deletes the files directly inside dir; a missing dir is left alone.
     */
    public static void clean(String dir) {
        // listFiles gives null when dir does not exist or is not a directory.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
