/*
 * Fills in the third, fourth or fifth junk card of the junk clean screen once a list of results
 * for that section is available. The runnable reads the activity from the JunkCleanScanner it was
 * made with and stores the list on the matching activity field. It then builds a SimpleJunkAdapter
 * over the list and wires the card's select and arrow icons. Each section uses its own selection
 * flag and its own pair of click listener classes, so the three branches look alike but are not
 * interchangeable.
 */
package app.clean.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SimpleJunkAdapter;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity.JunkCleanScanner;

import java.util.List;

public final class JunkSectionUpdater implements Runnable {
    /**
     * Source of the activity; only its activity field is read.
     */
    public final JunkCleanScanner callback;
    public final List items;
    /**
     * Only the values 3, 4 and 5 produce any change; other values fall through without touching
     * the screen.
     */
    public final int sectionType;

    @Override
    public final void run() {
        // A null or empty list changes nothing, so the card's list field, adapter and size text
        // keep their earlier state.
        if (!(items == null || items.isEmpty())) {
            if (sectionType != 3) {
                if (sectionType != 4) {
                    if (sectionType == 5) {
                        JunkCleanActivity activity = callback.activity;
                        // The adapter and the later calls read the list through this field, so it
                        // must be set first.
                        activity.fifthJunkList = items;

                        ImageView arrowIcon = activity.findViewById(R.id.iv_arrow_five);
                        ImageView selectIcon = activity.findViewById(R.id.iv_select_five);
                        TextView sizeText = activity.findViewById(R.id.tv_size_five);
                        RecyclerView recyclerView = activity.findViewById(R.id.rv_junk_five);
                        SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity, activity.fifthJunkList);
                        // The adapter gets the activity's listener and is placed on the view
                        // before applySelection runs against it with the card's initial state.
                        activity.bindAdapterListener(adapter);
                        recyclerView.setAdapter(adapter);

                        // groupTenEnabled picks the fifth card's starting state: true shows the
                        // selected icon and passes true to applySelection, while false shows the
                        // unselected icon and passes false.
                        if (activity.groupTenEnabled) {
                            selectIcon.setImageResource(R.drawable.ic_lc_select);
                            activity.applySelection(activity.fifthJunkList, true, adapter);
                        } else {
                            selectIcon.setImageResource(R.drawable.ic_lc_unselect);
                            activity.applySelection(activity.fifthJunkList, false, adapter);
                        }

                        selectIcon.setOnClickListener(new JunkTrashToggleClick(activity, selectIcon, adapter));
                        arrowIcon.setOnClickListener(new JunkToggleClickListener(activity, recyclerView, arrowIcon));

                        activity.showJunkSize(sizeText, recyclerView, activity.fifthJunkList);

                        // The card view is looked up last and is kept on the activity only when
                        // the section has items.
                        callback.activity.fifthJunkLayout = callback.activity.findViewById(R.id.card_junk_five);


                    }
                    // Reached after binding section 5 and for any type other than 3, 4 or 5,
                    // ending the run.
                    return;
                }
                JunkCleanActivity activity = callback.activity;
                activity.fourthJunkList = items;

                ImageView arrowIcon = activity.findViewById(R.id.iv_arrow_four);
                ImageView selectIcon = activity.findViewById(R.id.iv_select_four);
                TextView sizeText = activity.findViewById(R.id.tv_size_four);
                RecyclerView recyclerView = activity.findViewById(R.id.rv_junk_four);
                SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity, activity.fourthJunkList);
                activity.bindAdapterListener(adapter);
                recyclerView.setAdapter(adapter);

                // The fourth card takes its starting selection from groupNineEnabled.
                if (activity.groupNineEnabled) {
                    selectIcon.setImageResource(R.drawable.ic_lc_select);
                    activity.applySelection(activity.fourthJunkList, true, adapter);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_lc_unselect);
                    activity.applySelection(activity.fourthJunkList, false, adapter);
                }

                // The fourth card's listeners differ from the fifth card's even though the rest of
                // the setup matches.
                selectIcon.setOnClickListener(new JunkSelectClick(activity, selectIcon, adapter));
                arrowIcon.setOnClickListener(new ToggleVisibilityClickListener(activity, recyclerView, arrowIcon));

                activity.showJunkSize(sizeText, recyclerView, activity.fourthJunkList);

                callback.activity.fourthJunkLayout = callback.activity.findViewById(R.id.card_junk_four);
                return;
            }
            JunkCleanActivity activity = callback.activity;
            activity.thirdJunkList = items;
            ImageView arrowIcon = activity.findViewById(R.id.iv_arrow_three);
            ImageView selectIcon = activity.findViewById(R.id.iv_select_three);
            TextView sizeText = activity.findViewById(R.id.tv_size_three);
            RecyclerView recyclerView = activity.findViewById(R.id.rv_junk_three);

            SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity, activity.thirdJunkList);
            activity.bindAdapterListener(adapter);
            recyclerView.setAdapter(adapter);

            // The third card's starting selection comes from the activity's adsShown flag.
            if (activity.adsShown) {

                selectIcon.setImageResource(R.drawable.ic_lc_select);
                activity.applySelection(activity.thirdJunkList, true, adapter);

            } else {

                selectIcon.setImageResource(R.drawable.ic_lc_unselect);
                activity.applySelection(activity.thirdJunkList, false, adapter);
            }

            selectIcon.setOnClickListener(new ToggleSelectClickListener(activity, selectIcon, adapter));
            arrowIcon.setOnClickListener(new JunkSecondaryToggleListener(activity, recyclerView, arrowIcon));

            activity.showJunkSize(sizeText, recyclerView, activity.thirdJunkList);

            callback.activity.thirdJunkLayout = callback.activity.findViewById(R.id.card_junk_three);


        }
    }

    public JunkSectionUpdater(JunkCleanScanner callback, List items, int sectionType) {
        this.callback = callback;
        this.items = items;
        this.sectionType = sectionType;
    }
}
