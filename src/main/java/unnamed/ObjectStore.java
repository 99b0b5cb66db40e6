/*
 * Stores Java-serialized objects in the app's private files, one file per key. writeObject
 * replaces that file's contents, readObject deserializes it back, and exists checks the file list
 * without opening anything. Errors are printed rather than thrown, so a failed read yields null
 * and a failed write gives the caller no signal.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public final class ObjectStore {

    public static Object readObject(Context context, String key) {
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(key);
            ois = new ObjectInputStream(fis);
            // Reads a single object, which must have been written by writeObject with a class
            // still present; otherwise ClassNotFoundException leaves the result null.
            object = ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The object stream is closed before the file stream it wraps; an exception while
            // closing the first skips closing the second.
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static void writeObject(Context context, String key, Object value) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = context.openFileOutput(key, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(value);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 直接读取存储文件LIST
     */
    public static boolean exists(Context context, String fileName) {
        // Names are matched exactly, so the key must be the same string passed to writeObject.
        String[] list = context.fileList();
        for (String str : list) {
            if (str.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

}
