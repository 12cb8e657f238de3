/*
 * Maps taps on the more menu list to screens by position: 0 opens ranks, 2 the spread screen, 3
 * the guide web page and 4 favorites. Position 1 and any other position do nothing.
 */
package com.elnera.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnera.R;
import com.elnera.update.DeviceIdentifier;

final class MoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MoreActivity activity;

    MoreItemClickListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        switch (i) {
        case 3: 
            // The current millisecond count is appended as the query, so each guide URL differs
            // from the last one, for example help.action? followed by that number.
            DeviceIdentifier.openWebPage(activity, activity.getResources().getString(R.string.item_guide), "http://server.example/help.action?"
                    + System.currentTimeMillis());
            break;

        case 0:
            Intent intent = new Intent(activity, RankActivity.class);
            activity.startActivity(intent);
            break;

        case 4:
            Intent intent4 = new Intent(activity, FavoriteActivity.class);
            activity.startActivity(intent4);
            break;

        case 2:
            Intent intent1 = new Intent(activity, SpreadActivity.class);
            activity.startActivity(intent1);
            break;
        }
    }
}
