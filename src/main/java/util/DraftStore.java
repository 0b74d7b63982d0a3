package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One PNG file in the app's files directory that holds the unsaved drawing between sessions.
 */
public class DraftStore {

    public final File file;

    public DraftStore(Context ctx, String fileName) {
        this.file = new File(ctx.getFilesDir(), fileName);
    }

    public void save(Bitmap bmp) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * Null when no draft has been saved or the file cannot be decoded.
     */
    public Bitmap load() {
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void delete() {
        file.delete();
    }
}
