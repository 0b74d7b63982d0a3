/*
 * Saves drawings as image files with a scaled PNG thumbnail beside each, and keeps WorkItem
 * records for them in a JSON index. Every public method starts by calling list(), which parses the
 * index file from disk, so nothing is cached in memory and the files are the only shared state.
 * Methods that change history edit the parsed list and pass it whole to saveHistoryList, which
 * writes it through writeFile. save calls delete first for a known id, so a replaced work ends up
 * with one fresh entry at the front.
 */
package com.bridarex.cooldrawingboard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import model.WorkItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps saved drawings as PNG or JPEG files under the app's private files directory, indexed by one JSON
 * array file that every call rereads and rewrites in full.
 */
public class HistoryManager {
    
    private static final String HISTORY_DIR = "history";
    private static final String HISTORY_JSON = "history.json";
    /**
     * Bounding box in pixels: a thumbnail's width and height both fit within this size.
     */
    private static final int THUMBNAIL_SIZE = 300;
    
    private Context context;
    private File historyDir;
    private File historyFile;
    
    /**
     * dirName is resolved under the app's files directory, so managers given different names keep
     * separate images and indexes.
     */
    public HistoryManager(Context context, String dirName) {
        this.context = context;
        this.historyDir = new File(context.getFilesDir(), dirName);
        this.historyFile = new File(historyDir, HISTORY_JSON);
        
        if (!historyDir.exists()) {
            historyDir.mkdirs();
        }
    }
    
    /**
     * Returns the stored WorkItem, or null when the bitmap is null or a write fails; PNG output
     * ignores quality because it is lossless.
     */
    public WorkItem save(Bitmap bitmap, String id, String name, boolean png, int quality) {
        if (bitmap == null) return null;
        
        // A known id replaces that work: its old files and entry go, the id stays.
        if (id != null) delete(id);
        else id = UUID.randomUUID().toString();
        // A replaced work gets this new time as its createTime, not its earlier one.
        long now = System.currentTimeMillis();
        
        String imagePath = new File(historyDir, id + (png ? ".png" : ".jpg")).getAbsolutePath();
        // A failed image write is reported as a failed save, and nothing is indexed.
        if (!saveBitmap(bitmap, imagePath, png, quality)) return null;
        
        // The thumbnail is always PNG at quality 100, and its write result does not decide whether
        // save succeeds.
        String thumbnailPath = new File(historyDir, id + "_thumb.png").getAbsolutePath();
        Bitmap thumbnail = createThumbnail(bitmap);
        saveBitmap(thumbnail, thumbnailPath, true, 100);
        thumbnail.recycle();
        
        WorkItem history = new WorkItem(id, name, now, thumbnailPath, imagePath);
        
        List<WorkItem> historyList = list();
        // Inserting at index 0 keeps the index newest first; a replaced id was already removed by
        // delete, so it is not listed twice.
        historyList.add(0, history);
        
        // When this index write fails, null is returned, but the image and thumbnail written above
        // are left on disk.
        return saveHistoryList(historyList) ? history : null;
    }
    
    /**
     * Returns a new list on each call, so changes a caller makes to it reach disk only through the
     * methods here.
     */
    public List<WorkItem> list() {
        List<WorkItem> historyList = new ArrayList<>();
        
        if (!historyFile.exists()) {
            return historyList;
        }
        
        try {
            // If the read fails, readFile returns an empty string, JSONArray rejects it, and the
            // catch below yields an empty list.
            String json = readFile(historyFile);
            JSONArray jsonArray = new JSONArray(json);
            
            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed entry stops the loop: if the third object lacks imagePath, the list
                // keeps the first two entries and drops the rest.
                JSONObject obj = jsonArray.getJSONObject(i);
                WorkItem history = new WorkItem();
                history.setId(obj.getString("id"));
                // A null name is stored as a missing key, so it is read back as null.
                history.setName(obj.optString("name", null));
                history.setCreateTime(obj.getLong("createTime"));
                history.setThumbnailPath(obj.getString("thumbnailPath"));
                history.setImagePath(obj.getString("imagePath"));
                historyList.add(history);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return historyList;
    }
    
    /**
     * Linear search by id; a null or unknown id gives null, and so does an image file that cannot
     * be decoded.
     */
    public Bitmap loadFromHistory(String historyId) {
        List<WorkItem> historyList = list();
        
        for (WorkItem history : historyList) {
            if (history.getId().equals(historyId)) {
                return BitmapFactory.decodeFile(history.getImagePath());
            }
        }
        
        return null;
    }
    
    /**
     * Returns false when the id is not indexed, which is how save treats a new id; failed file
     * deletions are not checked, so missing files do not block removal of the entry.
     */
    public boolean delete(String historyId) {
        List<WorkItem> historyList = list();
        WorkItem target = null;
        
        for (WorkItem history : historyList) {
            if (history.getId().equals(historyId)) {
                target = history;
                break;
            }
        }
        
        if (target != null) {
            new File(target.getImagePath()).delete();
            new File(target.getThumbnailPath()).delete();
            
            historyList.remove(target);
            return saveHistoryList(historyList);
        }
        return false;
    }
    
    /**
     * Leaves an empty JSON array in the index rather than removing the file.
     */
    public boolean clearAllHistory() {
        List<WorkItem> historyList = list();
        
        for (WorkItem history : historyList) {
            new File(history.getImagePath()).delete();
            new File(history.getThumbnailPath()).delete();
        }
        
        historyList.clear();
        return saveHistoryList(historyList);
    }
    
    /**
     * Parses the whole index on each call.
     */
    public int getHistoryCount() {
        return list().size();
    }
    
    private boolean saveHistoryList(List<WorkItem> historyList) {
        try {
            JSONArray jsonArray = new JSONArray();
            
            // Entries are written in list order, which is the order list() reads them back.
            for (WorkItem history : historyList) {
                JSONObject obj = new JSONObject();
                obj.put("id", history.getId());
                obj.put("name", history.getName());
                obj.put("createTime", history.getCreateTime());
                obj.put("thumbnailPath", history.getThumbnailPath());
                obj.put("imagePath", history.getImagePath());
                jsonArray.put(obj);
            }
            
            return writeFile(historyFile, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    private Bitmap createThumbnail(Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();
        
        // For 1200x600, scale is min(0.25, 0.5) = 0.25, giving 300x150; for 100x50, scale is 3, so
        // the image is enlarged to 300x150.
        float scale = Math.min((float) THUMBNAIL_SIZE / width, (float) THUMBNAIL_SIZE / height);
        // The cast truncates, so a very thin image keeps a side of at least 1 px, which
        // createScaledBitmap needs.
        int newWidth = Math.max(1, (int) (width * scale));
        int newHeight = Math.max(1, (int) (height * scale));
        
        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
    }
    
    /**
     * Returns the result of compress; an IOException from opening or closing the stream gives
     * false.
     */
    private boolean saveBitmap(Bitmap bitmap, String path, boolean png, int quality) {
        try (FileOutputStream fos = new FileOutputStream(path)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    private String readFile(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized to the file and filled by one read call; both this String and
            // getBytes in writeFile use the platform default charset.
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    // Written to a temporary file that then replaces the index, so a failed write leaves the old
    // index whole.
    private boolean writeFile(File file, String content) {
        // The temporary file sits next to the index, so the rename stays within one directory.
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return tmp.renameTo(file);
    }
}
