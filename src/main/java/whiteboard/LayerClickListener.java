/*
 * Handles taps on a layer row built by buildLayerList, acting on the layer index captured when the
 * row was built. Every path that changes layers ends in refresh, which redraws the canvas and
 * rebuilds the list, because moves and deletes shift the indices held by existing rows.
 */
package whiteboard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;
import com.bridarex.cooldrawingboard.model.Layer;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Layer rows: mode 0 selects the layer (a tap on the current one offers rename and delete),
 * mode 1 moves it up, mode 2 down. The list is rebuilt afterwards.
 */
public final class LayerClickListener implements View.OnClickListener {
    public final WhiteboardHomeActivity activity;
    public final int index;
    public final LinearLayout container;
    public final int mode;

    public LayerClickListener(WhiteboardHomeActivity activity, int index, LinearLayout container, int mode) {
        this.activity = activity;
        this.index = index;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // the list shows the highest index on top, so up in the list is a higher index
        if (mode == 1) {
            activity.canvasView.moveLayerDown(index);
        } else if (mode == 2) {
            activity.canvasView.moveLayerUp(index);
        } else if (index != activity.canvasView.getCurrentLayerIndex()) {
            activity.canvasView.setCurrentLayer(index);
        } else {
            Layer layer = activity.canvasView.getLayers().get(index);
            EditText name = new EditText(activity);
            // A layer without a name is shown by its position, e.g. index 0 as 图层 1.
            name.setText(layer.name != null ? layer.name : "图层 " + (index + 1));
            new MaterialAlertDialogBuilder(activity).setTitle("图层").setView(name)
                    .setPositiveButton("重命名", (d, w) -> {
                        String n = name.getText().toString().trim();
                        // Input that is empty after trimming keeps the old name.
                        if (!n.isEmpty()) layer.name = n;
                        refresh();
                    })
                    .setNegativeButton("删除", (d, w) -> {
                        // Deletion is refused while only one layer is left.
                        if (activity.canvasView.getLayers().size() > 1) activity.canvasView.deleteLayer(index);
                        else activity.showToast("至少保留一个图层");
                        refresh();
                    })
                    .setNeutralButton("取消", null).show();
            // Returns so the list is not rebuilt before a choice is made; cancelling leaves it
            // untouched.
            return;
        }
        refresh();
    }

    public void refresh() {
        activity.canvasView.invalidate();
        container.removeAllViews();
        activity.buildLayerList(container);
    }
}
