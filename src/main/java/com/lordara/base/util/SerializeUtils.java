/*
 * Stores Java-serialized objects as files in an obj folder under the app's internal files
 * directory, one file per name. Every method builds the same path from the context and the name.
 * writeObject, exists, readObject and deleteObject therefore address the same file for the same
 * name, and clearAll removes the whole folder.
 */
package com.lordara.base.util;

import android.content.Context;

import com.lordara.base.error.ErrorMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtils {

    private static final String OBJ_DIR = "obj";

    private SerializeUtils() {
    }

    public static String getTertiaryKey() {
        return ErrorMessages.getErrorMessage(16384);
    }

    public static void writeObject(Context context, String name, Object object) throws IOException {

        String destinationPath = context.getFilesDir() + File.separator + OBJ_DIR + File.separator + name;
        // When FileUtils.createFile returns false, nothing is written and no error is raised.
        if (FileUtils.createFile(destinationPath)) {
            FileOutputStream fileOutputStream = new FileOutputStream(destinationPath);
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                // The object graph must implement Serializable, otherwise
                // NotSerializableException, which is an IOException, propagates to the caller.
                objectOutputStream.writeObject(object);
                objectOutputStream.flush();
                // The underlying file stream is closed in finally even if writing throws.
                objectOutputStream.close();
            } finally {
                fileOutputStream.close();
            }
        }

    }

    public static boolean exists(Context context, String name) {

        String destinationPath = context.getFilesDir() + File.separator + OBJ_DIR + File.separator + name;

        return new File(destinationPath).exists();
    }

    /**
     * Throws if the file is missing, so callers can check exists first, and the caller has to
     * cast the result.
     */
    public static Object readObject(Context context, String name) throws Exception {

        String destinationPath = context.getFilesDir() + File.separator + OBJ_DIR + File.separator + name;

        FileInputStream fileInputStream = new FileInputStream(destinationPath);
        Object object;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            // ClassNotFoundException or InvalidClassException surfaces here when the stored class
            // is absent or has changed incompatibly since the file was written.
            object = objectInputStream.readObject();
            // The underlying file stream is closed in finally even if reading throws.
            objectInputStream.close();
        } finally {
            fileInputStream.close();
        }

        return object;

    }

    public static void deleteObject(Context context, String name) {

        String destinationPath = context.getFilesDir() + File.separator + OBJ_DIR + File.separator + name;
        FileUtils.deleteFile(destinationPath);

    }

    public static void clearAll(Context context) {
        // Removes every stored object at once, whatever name it was written under.
        FileUtils.deleteDir(context.getFilesDir() + File.separator + OBJ_DIR);
    }

}
