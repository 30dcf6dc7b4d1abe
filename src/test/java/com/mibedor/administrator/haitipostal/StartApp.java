/*
 * Launches the departement screen in a Robolectric test and prints its action bar title, followed
 * by each string that Screens.rows returns for the list_dept list view.
 */
package com.mibedor.administrator.haitipostal;

import android.widget.ListView;

import com.mibedor.administrator.haitipostal.ui.activity.DepartementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher screen under Robolectric and prints what its list shows (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setupActivity runs create, start and resume and makes the activity visible, so views
        // built in those callbacks exist before they are read.
        DepartementActivity activity = Robolectric.setupActivity(DepartementActivity.class);
        System.out.println(activity.getSupportActionBar().getTitle());
        for (String row : Screens.rows((ListView) activity.findViewById(R.id.list_dept))) {
            // Each row is printed indented under the title.
            System.out.println("  " + row);
        }
    }
}
