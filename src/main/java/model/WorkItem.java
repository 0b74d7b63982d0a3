/*
 * Holds the data of one saved work. Plain fields with getters and setters carry its id, display
 * name, save time and the paths of its thumbnail and full image.
 */
package model;

/**
 * One saved work as util.HistoryManager indexes it: the full image file, its thumbnail and the
 * time it was saved.
 */
public class WorkItem {

    /**
     * The id is the key used to select, delete or reopen a work.
     */
    private String id;
    private String name;
    /**
     * Milliseconds since the epoch; the history list formats it with new Date(createTime) and also
     * joins it to the thumbnail path as the cache key.
     */
    private long createTime;
    private String thumbnailPath;
    private String imagePath;

    /**
     * Leaves every field null or zero until its setter is called.
     */
    public WorkItem() {
    }

    public WorkItem(String id, String name, long createTime, String thumbnailPath, String imagePath) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.thumbnailPath = thumbnailPath;
        this.imagePath = imagePath;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getThumbnailPath() { return thumbnailPath; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
}
