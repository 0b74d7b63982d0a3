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
    public final WhiteboardHomeActivity a;
    public final int index;
    public final LinearLayout container;
    public final int mode;

    public LayerClickListener(WhiteboardHomeActivity a, int index, LinearLayout container, int mode) {
        this.a = a;
        this.index = index;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // the list shows the highest index on top, so up in the list is a higher index
        if (mode == 1) {
            a.canvasView.moveLayerDown(index);
        } else if (mode == 2) {
            a.canvasView.moveLayerUp(index);
        } else if (index != a.canvasView.getCurrentLayerIndex()) {
            a.canvasView.setCurrentLayer(index);
        } else {
            Layer layer = a.canvasView.getLayers().get(index);
            EditText name = new EditText(a);
            name.setText(layer.name != null ? layer.name : "图层 " + (index + 1));
            new MaterialAlertDialogBuilder(a).setTitle("图层").setView(name)
                    .setPositiveButton("重命名", (d, w) -> {
                        String n = name.getText().toString().trim();
                        if (!n.isEmpty()) layer.name = n;
                        refresh();
                    })
                    .setNegativeButton("删除", (d, w) -> {
                        if (a.canvasView.getLayers().size() > 1) a.canvasView.deleteLayer(index);
                        else a.showToast("至少保留一个图层");
                        refresh();
                    })
                    .setNeutralButton("取消", null).show();
            return;
        }
        refresh();
    }

    public void refresh() {
        a.canvasView.invalidate();
        container.removeAllViews();
        a.buildLayerList(container);
    }
}
