package com.norrevia.whatsappstatussave;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GeneralUtil {

    /**
     * The backend's address: the api.url system property, read at each call, else the app's own.
     */
    public static String apiUrl() {
        return System.getProperty("api.url", "http://203.0.113.10/api/");
    }

    /**
     * Copies source to destination, making the destination's folder when it is missing.
     */
    public static void copyFile(File source, File destination) throws IOException {
        File folder = destination.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
