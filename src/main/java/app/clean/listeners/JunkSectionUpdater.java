package app.clean.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SimpleJunkAdapter;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity.JunkCleanScanner;

import java.util.List;

/**
 * Binds a scanned junk list to one of the fixed cards on the cleaning screen; sectionType 3, 4 or
 * 5 picks the card.
 */
public final class JunkSectionUpdater implements Runnable {
    public final JunkCleanScanner callback;
    public final List items;
    public final int sectionType;

    @Override
    public final void run() {

        JunkSectionUpdater junkSectionUpdater = this;
        JunkCleanScanner junkSectionCallback = junkSectionUpdater.callback;
        List items = junkSectionUpdater.items;
        int sectionType = junkSectionUpdater.sectionType;
        // A null or empty list leaves the card untouched, and its layout field stays unset.
        if (!(items == null || items.isEmpty())) {
            // Type 3 falls through to the third card's code at the end and 4 to the fourth card's
            // block; 5 binds the fifth, and any other type does nothing.
            if (sectionType != 3) {
                if (sectionType != 4) {
                    if (sectionType == 5) {
                        JunkCleanActivity activity3 = junkSectionCallback.activity;
                        // The list is stored on the activity first, because the adapter, the
                        // selection and the size below all read that field.
                        activity3.fifthJunkList = items;

                        ImageView arrowIcon = activity3.findViewById(R.id.iv_arrow_five);
                        ImageView selectIcon = activity3.findViewById(R.id.iv_select_five);
                        TextView sizeText = activity3.findViewById(R.id.tv_size_five);
                        RecyclerView recyclerView = activity3.findViewById(R.id.rv_junk_five);
                        SimpleJunkAdapter adapter = new SimpleJunkAdapter(activity3, activity3.fifthJunkList);
                        // The listener is attached before the adapter is set on the view.
                        activity3.bindAdapterListener(adapter);
                        recyclerView.setAdapter(adapter);

                        // The fifth card's initial selection follows groupTenEnabled; the icon and
                        // every item's check state are set together, so they agree.
                        if (activity3.groupTenEnabled) {
                            selectIcon.setImageResource(R.drawable.ic_lc_select);
                            activity3.applySelection(activity3.fifthJunkList, true, adapter);
                        } else {
                            selectIcon.setImageResource(R.drawable.ic_lc_unselect);
                            activity3.applySelection(activity3.fifthJunkList, false, adapter);
                        }

                        // These click handlers capture this card's own adapter and views.
                        selectIcon.setOnClickListener(new JunkTrashToggleClick(activity3, selectIcon, adapter));
                        arrowIcon.setOnClickListener(new JunkToggleClickListener(activity3, recyclerView, arrowIcon));

                        activity3.showJunkSize(sizeText, recyclerView, activity3.fifthJunkList);

                        // The layout field is set last, only after the card has content.
                        junkSectionCallback.activity.fifthJunkLayout = junkSectionCallback.activity.findViewById(R.id.card_junk_five);


                    }
                    // This return keeps the fourth and third card setup below from running for
                    // type 5 or unknown types.
                    return;
                }
                JunkCleanActivity activity3 = junkSectionCallback.activity;
                activity3.fourthJunkList = items;

                ImageView arrowIcon = activity3.findViewById(R.id.iv_arrow_four);
                ImageView selectIcon = activity3.findViewById(R.id.iv_select_four);
                TextView sizeText2 = activity3.findViewById(R.id.tv_size_four);
                RecyclerView recyclerView2 = activity3.findViewById(R.id.rv_junk_four);
                SimpleJunkAdapter adapter2 = new SimpleJunkAdapter(activity3, activity3.fourthJunkList);
                activity3.bindAdapterListener(adapter2);
                recyclerView2.setAdapter(adapter2);

                // Same steps as the fifth card, driven by groupNineEnabled.
                if (activity3.groupNineEnabled) {
                    selectIcon.setImageResource(R.drawable.ic_lc_select);
                    activity3.applySelection(activity3.fourthJunkList, true, adapter2);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_lc_unselect);
                    activity3.applySelection(activity3.fourthJunkList, false, adapter2);
                }

                selectIcon.setOnClickListener(new JunkSelectClick(activity3, selectIcon, adapter2));
                arrowIcon.setOnClickListener(new ToggleVisibilityClickListener(activity3, recyclerView2, arrowIcon));

                activity3.showJunkSize(sizeText2, recyclerView2, activity3.fourthJunkList);

                junkSectionCallback.activity.fourthJunkLayout = junkSectionCallback.activity.findViewById(R.id.card_junk_four);
                // This return stops type 4 from falling into the third card's setup.
                return;
            }
            JunkCleanActivity activity3 = junkSectionCallback.activity;
            activity3.thirdJunkList = items;
            ImageView arrowIcon = activity3.findViewById(R.id.iv_arrow_three);
            ImageView selectIcon = activity3.findViewById(R.id.iv_select_three);
            TextView sizeText3 = activity3.findViewById(R.id.tv_size_three);
            RecyclerView recyclerView3 = activity3.findViewById(R.id.rv_junk_three);

            SimpleJunkAdapter adapter3 = new SimpleJunkAdapter(activity3, activity3.thirdJunkList);
            activity3.bindAdapterListener(adapter3);
            recyclerView3.setAdapter(adapter3);

            // The third card's initial selection follows adsShown, not a group flag like the other
            // cards.
            if (activity3.adsShown) {

                selectIcon.setImageResource(R.drawable.ic_lc_select);
                activity3.applySelection(activity3.thirdJunkList, true, adapter3);

            } else {

                selectIcon.setImageResource(R.drawable.ic_lc_unselect);
                activity3.applySelection(activity3.thirdJunkList, false, adapter3);
            }

            selectIcon.setOnClickListener(new ToggleSelectClickListener(activity3, selectIcon, adapter3));
            arrowIcon.setOnClickListener(new JunkSecondaryToggleListener(activity3, recyclerView3, arrowIcon));

            activity3.showJunkSize(sizeText3, recyclerView3, activity3.thirdJunkList);

            junkSectionCallback.activity.thirdJunkLayout = junkSectionCallback.activity.findViewById(R.id.card_junk_three);


        }
    }

    public JunkSectionUpdater(JunkCleanScanner callback, List items, int sectionType) {
        this.callback = callback;
        this.items = items;
        this.sectionType = sectionType;
    }
}
