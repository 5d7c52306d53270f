/*
 * Writes a Bitmap to a file and returns the file's absolute path, or null if writing fails. The
 * two convenience methods fill in a generated name, PNG format and quality 100, then delegate to
 * saveBitmap. After a successful write, saveBitmap passes the path to w.l and prints it.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.quexin.pickmedialib.t;
import com.quexin.pickmedialib.w;

import java.io.File;
import java.io.FileOutputStream;

import jzfd.uwenitbi.tzmue.App;

public class ImageSaver {

    public static String generateFileName() {
        // The name is "IMG_" followed by the text returned by t.c(), then ".png".
        return "IMG_" + t.c() + ".png";
    }

    public static String saveBitmapToDefaultDir(Context context, Bitmap bitmap) {
        return saveBitmapToDir(context, bitmap, App.getContext().getImgPath());
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, final String saveDir) {
        String fileName = generateFileName();
        // For PNG, Bitmap.compress ignores the quality value, so 100 has no effect on the output.
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.PNG, saveDir, fileName, 100);
    }

    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, final String parentPath, String fileName, int quality) {
        // FileOutputStream does not create missing directories, so a parentPath that does not
        // exist throws, and the method returns null.
        File file = new File(parentPath, fileName);
        // On a write error the stream is closed, the error printed and null returned; only a
        // written file is passed to w.l.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, quality, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String path = file.getAbsolutePath();
        w.l(context, path);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + path);
        return path;
    }


}
