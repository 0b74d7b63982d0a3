/*
 * Background patterns a page can use, declared as blank, lined and grid.
 */
package drawing;

/** 纸张类型：空白、横线、方格 */
public enum PaperType {
    BLANK,
    LINED,
    GRID
}
