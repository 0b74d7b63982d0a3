/*
 * Binds each history row from the activity's shared workItems list, which getItemCount also reads.
 * Thumbnails are decoded on the UI thread and kept in the activity's BitmapCache. Selection state
 * lives in the activity's selectedIds set: a tap toggles an id while selecting, and a long press
 * adds one and switches selection mode on through HistoryClickListener. Row colours come from the
 * activity's AppTheme on every bind.
 */
package ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridarex.cooldrawingboard.R;
import com.bridarex.cooldrawingboard.WhiteboardHistoryActivity;
import com.bridarex.cooldrawingboard.WhiteboardHomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.WorkItem;

/**
 * Rows of the history list (layout item_history): thumbnail, name, date and a delete button. A tap
 * opens the work on the board, or toggles it while selecting; a long press starts selecting. The
 * int argument is not used.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    public final WhiteboardHistoryActivity activity;

    public HistoryAdapter(WhiteboardHistoryActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The position indexes workItems directly, so that list must be replaced on the UI thread
        // before the adapter is refreshed; HistoryTask does this.
        WorkItem item = activity.workItems.get(position);
        // Keyed with the save time too, so a work saved again under its id shows its new thumbnail.
        String key = item.getThumbnailPath() + item.getCreateTime();
        Bitmap thumb = activity.bitmapCache.get(key);
        if (thumb == null) {
            // A failed decode returns null and is not cached, so the row shows no image and the
            // decode is tried again on the next bind.
            thumb = BitmapFactory.decodeFile(item.getThumbnailPath());
            if (thumb != null) activity.bitmapCache.put(key, thumb);
        }
        holder.thumbnail.setImageBitmap(thumb);
        holder.name.setText(item.getName());
        // Colours are set on every bind because recycled rows keep whatever an earlier item gave
        // them.
        holder.name.setTextColor(activity.theme.textPrimary);
        // The pattern gives year, month, day, hour and minute in the device locale; a new
        // formatter is made for each bind.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getCreateTime())));
        holder.time.setTextColor(activity.theme.textSecondary);
        // ANDing the accent with 0x40FFFFFF keeps its RGB and cuts the alpha; each preset's 0xFF
        // alpha becomes 0x40, about 25 percent.
        holder.itemView.setBackgroundColor(activity.selectedIds.contains(item.getId()) ? (activity.theme.accentColor & 0x40FFFFFF) : activity.theme.cardColor);
        holder.itemView.setOnClickListener(v -> {
            if (activity.selectionMode) {
                // remove returns false when the id was absent, so one call both deselects and
                // selects; refreshSelectionUi then updates the bar.
                if (!activity.selectedIds.remove(item.getId())) activity.selectedIds.add(item.getId());
                activity.refreshSelectionUi();
                return;
            }
            Intent intent = new Intent(activity, WhiteboardHomeActivity.class);
            intent.putExtra("edit_image_path", item.getImagePath());
            intent.putExtra("edit_id", item.getId());
            intent.putExtra("edit_name", item.getName());
            activity.startActivity(intent);
        });
        // Adds the pressed row's id before entering selection mode, so that row starts out
        // selected. Returning true consumes the press, so no click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            activity.selectedIds.add(item.getId());
            new HistoryClickListener(activity, 1).onClick(v);
            return true;
        });
        // Passing the item makes the confirm dialog delete only this work, whatever is selected.
        holder.delete.setOnClickListener(v -> activity.showDeleteConfirm(item));
    }

    @Override
    public int getItemCount() {
        return activity.workItems.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binds reuse them.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;
        public final TextView time;
        public final View delete;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_thumbnail);
            name = view.findViewById(R.id.txt_name);
            time = view.findViewById(R.id.txt_time);
            delete = view.findViewById(R.id.btn_delete);
        }
    }
}
