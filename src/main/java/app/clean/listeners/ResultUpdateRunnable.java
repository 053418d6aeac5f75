/*
 * Adds an image-cleaning suggestion entry to the result screen's list when a scan found images,
 * then refreshes the adapter. It changes the shared item list, so it is posted to the UI thread by
 * its caller.
 */
package app.clean.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.ImageCleanActivity;
import com.lorvono.boost.junk.system.act.ResultActivity;

import app.data.TaskConfig;

import java.util.List;
import java.util.Objects;

public final class ResultUpdateRunnable implements Runnable {
    private final ResultActivity activity;
    private final List junkList;
    private final List items;
    private final ResultActivity.ResultAdapter adapter;

    public ResultUpdateRunnable(ResultActivity activity, List junkList, List items, ResultActivity.ResultAdapter adapter) {
        this.activity = activity;
        this.junkList = junkList;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        List itemList = this.items;
        RecyclerView.Adapter resultAdapter = this.adapter;
        Objects.requireNonNull(activity);
        int imageCount = junkList.size();
        // With no images, both the list and the adapter are left alone, so no empty entry appears.
        if (imageCount > 0) {
            TaskConfig config = new TaskConfig();
            config.enabled = false;
            // The count is put into the title string as text, so 7 images fill the placeholder
            // with "7".
            config.title = String.format(activity.getResources().getString(R.string.result_images_title), String.valueOf(imageCount));
            config.description = activity.getResources().getString(R.string.clean_images_action);
            config.type = R.mipmap.ic_result_images;
            config.targetClass = ImageCleanActivity.class;
            config.active = true;
            // The entry's target class is the image clean screen, and the entry is appended at the
            // end of the list.
            itemList.add(config);
            resultAdapter.notifyDataSetChanged();
        }
    }
}
