package storage;

import android.content.Context;

import com.bridarex.cooldrawingboard.util.HistoryManager;

/**
 * The store of saved works used by the history screen and tasks.SaveTask; the files and the JSON
 * index are HistoryManager's, kept under the given directory of the app's files directory.
 */
public class HistoryStore extends HistoryManager {

    public HistoryStore(Context context, String dirName) {
        super(context, dirName);
    }
}
