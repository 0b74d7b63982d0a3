package callback;

/**
 * Told by DraggablePanelView how far the panel may move and when a drag ends.
 */
public interface PanelDragCallback {
    float clampTranslationY(float translationY);

    void onDragEnd();
}
