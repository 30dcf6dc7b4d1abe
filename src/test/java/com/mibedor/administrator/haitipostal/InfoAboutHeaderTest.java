/*
 * Checks the secondary screens reached from the department list and the controls every browse
 * screen shares. Clicks go to real views. The started Intent is taken from the launcher's shadow
 * and then started like a normal activity. The info and About screens must show known text and
 * close on Up. The arrow test taps each header's arrow twice, on the launcher and on the three
 * screens reached through Nord, Limbé and Bas-Limbé.
 */
package com.mibedor.administrator.haitipostal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mibedor.administrator.haitipostal.flotting.FloatingActionButtonGood;
import com.mibedor.administrator.haitipostal.ui.activity.AboutActivity;
import com.mibedor.administrator.haitipostal.ui.activity.AdvancedSearchActivity;
import com.mibedor.administrator.haitipostal.ui.activity.DepartementActivity;
import com.mibedor.administrator.haitipostal.ui.activity.HaitiInfoActivity;
import com.mibedor.administrator.haitipostal.ui.activity.SearchViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.mibedor.administrator.haitipostal.Screens.start;
import static com.mibedor.administrator.haitipostal.Screens.tap;
import static com.mibedor.administrator.haitipostal.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Haiti information, About through the floating button, the header arrow and Up. */
@RunWith(RobolectricTestRunner.class)
public class InfoAboutHeaderTest {

    private final DepartementActivity launcher = Robolectric.setupActivity(DepartementActivity.class);

    /**
     * The next Intent is read from the launcher only, so the clicked view must belong to the
     * launcher screen.
     */
    private Activity clickAndStart(View view) throws Exception {
        view.performClick();
        return start(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Clicking the home item stands for the Up arrow; the class name labels a failure.
     */
    private static void assertUpCloses(Activity screen) {
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    @Test
    public void infoRowAndButtonOpenHaitiInformation() throws Exception {
        // Both the info row and the info button must lead to the same kind of screen.
        for (int id : new int[]{R.id.id_info, R.id.id_info_btn}) {
            Activity info = clickAndStart(launcher.findViewById(id));
            assertTrue(info instanceof HaitiInfoActivity);
            assertTrue(text(info.findViewById(android.R.id.content)).contains("Port-au-Prince"));
            assertUpCloses(info);
        }
    }

    @Test
    public void floatingButtonShowsAndOpensAbout() throws Exception {
        ViewGroup content = (ViewGroup) launcher.findViewById(android.R.id.content);
        // The floating button adds itself to the content frame when constructed, so it is that
        // frame's last child.
        View button = content.getChildAt(content.getChildCount() - 1);
        assertTrue(button instanceof FloatingActionButtonGood && button.isShown());
        // Each getDrawable call returns a new Drawable, but drawables from one resource share a
        // ConstantState. Comparing those states therefore checks which icon is shown.
        assertSame(launcher.getResources().getDrawable(R.drawable.ic_about).getConstantState(),
                ((ImageView) ((ViewGroup) button).getChildAt(0)).getDrawable().getConstantState());

        Activity about = clickAndStart(button);
        assertTrue(about instanceof AboutActivity);
        assertTrue(text(about.findViewById(android.R.id.content)).contains("code postal"));
        assertUpCloses(about);
    }

    private static void assertArrowToggles(Activity screen) {
        View header = screen.findViewById(R.id.id_header);
        ImageView arrowImg = (ImageView) screen.findViewById(R.id.arrow_img);
        for (int tap = 0; tap < 2; tap++) {
            screen.findViewById(R.id.arrow).performClick();
            // The first tap hides the header and shows the down arrow; the second tap restores the
            // header and the up arrow.
            boolean hidden = tap == 0;
            assertEquals(hidden ? View.GONE : View.VISIBLE, header.getVisibility());
            assertSame(screen.getResources().getDrawable(hidden ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up)
                    .getConstantState(), arrowImg.getBackground().getConstantState());
        }
    }

    @Test
    public void arrowTogglesEachHeaderAndUpClosesEachScreen() throws Exception {
        assertArrowToggles(launcher);
        List<Activity> screens = new ArrayList<>();
        screens.add(start(tap(launcher, R.id.list_dept, "Nord")));
        screens.add(start(tap(screens.get(0), R.id.list, "Limbé")));
        screens.add(start(tap(screens.get(1), R.id.list, "Bas-Limbé")));
        for (Activity screen : screens) {
            assertArrowToggles(screen);
            assertUpCloses(screen);
        }
        // The search screens are also started directly: the advanced one with no extras, and the
        // text search with an ACTION_SEARCH intent and its query extra.
        assertUpCloses(Robolectric.setupActivity(AdvancedSearchActivity.class));
        assertUpCloses(Robolectric.buildActivity(SearchViewActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra("query", "Nord")).setup().get());
    }
}
