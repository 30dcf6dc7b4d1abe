/*
 * Drives the advanced search dialog and the text search. The dialog tests pick spinner items by
 * their visible text and let posted selection callbacks run, so each lower spinner refills. They
 * then press search and read the rows of the screen that was started. The text search tests build
 * the search Intent from the launcher's default_searchable meta-data, as the platform would. They
 * check that matches cover both codes and names, and that each new Intent replaces the list.
 */
package com.mibedor.administrator.haitipostal;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.mibedor.administrator.haitipostal.controller.DepartementController;
import com.mibedor.administrator.haitipostal.ui.activity.AdvancedSearchActivity;
import com.mibedor.administrator.haitipostal.ui.activity.DepartementActivity;
import com.mibedor.administrator.haitipostal.ui.activity.SearchViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mibedor.administrator.haitipostal.Screens.rows;
import static com.mibedor.administrator.haitipostal.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advanced search dialog and the text search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final DepartementActivity launcher = Robolectric.setupActivity(DepartementActivity.class);

    private AlertDialog openDialog() {
        // Runs queued main-looper tasks before looking up the action_adv_search view.
        shadowOf(launcher.getMainLooper()).idle();
        launcher.findViewById(R.id.action_adv_search).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Lists what the spinner's adapter holds, each item read through toString.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
        return items;
    }

    private static void choose(Spinner spinner, String item) {
        spinner.setSelection(items(spinner).indexOf(item));
        // Selection listeners are notified through a posted message, so the looper is idled to let
        // the dependent spinner refill.
        shadowOf(spinner.getContext().getMainLooper()).idle();
    }

    /**
     * Presses search and returns the rows of the result screen that the dialog started from the
     * launcher.
     */
    private List<String> search(AlertDialog dialog) throws Exception {
        dialog.findViewById(R.id.btn_adv_search).performClick();
        return rows((ListView) start(shadowOf(launcher).getNextStartedActivity()).findViewById(R.id.list));
    }

    @Test
    public void advancedSearchNarrowsToTheChosenCommune() throws Exception {
        AlertDialog dialog = openDialog();
        choose((Spinner) dialog.findViewById(R.id.spin_dept), "Ouest");
        dialog.findViewById(R.id.check_arron).performClick();
        choose((Spinner) dialog.findViewById(R.id.spin_arron), "Port-au-Prince");
        dialog.findViewById(R.id.check_com).performClick();
        choose((Spinner) dialog.findViewById(R.id.spin_com), "Delmas");
        // Ticking a level's checkbox enables the next spinner. With all three levels chosen, the
        // search yields only the code of Delmas.
        assertEquals(Arrays.asList("Delmas HT6120"), search(dialog));
    }

    @Test
    public void eachLevelIsEnabledByTheCheckboxAbove() {
        AlertDialog dialog = openDialog();
        Spinner arron = (Spinner) dialog.findViewById(R.id.spin_arron);
        Spinner com = (Spinner) dialog.findViewById(R.id.spin_com);
        CheckBox checkCom = (CheckBox) dialog.findViewById(R.id.check_com);
        // Before any checkbox is ticked, only the department spinner can be used.
        assertFalse(arron.isEnabled() || checkCom.isEnabled() || com.isEnabled());

        choose((Spinner) dialog.findViewById(R.id.spin_dept), "Sud-Est");
        dialog.findViewById(R.id.check_arron).performClick();
        assertTrue(arron.isEnabled() && checkCom.isEnabled());
        assertEquals(Arrays.asList("Bainet", "Belle-Anse", "Jacmel"), items(arron));

        choose((Spinner) dialog.findViewById(R.id.spin_dept), "Nord-Ouest");
        // Changing the department refills the already enabled arrondissement spinner straight
        // away.
        assertEquals(Arrays.asList("Môle-Saint-Nicolas", "Port-de-Paix", "Saint-Louis-du-Nord"), items(arron));

        checkCom.performClick();
        assertTrue(com.isEnabled());
        choose(arron, "Saint-Louis-du-Nord");
        assertEquals(Arrays.asList("Anse-à-Foleur", "Saint-Louis-du-Nord"), items(com));

        dialog.findViewById(R.id.check_arron).performClick();
        // Unticking the arrondissement box also unticks and disables the commune checkbox, and
        // disables the commune spinner.
        assertFalse(arron.isEnabled() || checkCom.isChecked() || checkCom.isEnabled() || com.isEnabled());
    }

    @Test
    public void departementAndArrondissementLevelsSearchTheirWholeArea() throws Exception {
        AlertDialog dialog = openDialog();
        choose((Spinner) dialog.findViewById(R.id.spin_dept), "Nippes");
        List<String> nippes = search(dialog);
        assertEquals(11, nippes.size());
        // Starting AdvancedSearchActivity with only a department Id must give the same rows as the
        // dialog at department level.
        Intent onlyDept = new Intent().putExtra("Id", new DepartementController(launcher).getDeptId("Nippes"));
        assertEquals(nippes, rows((ListView) Robolectric.buildActivity(AdvancedSearchActivity.class, onlyDept)
                .setup().get().findViewById(R.id.list)));

        dialog = openDialog();
        choose((Spinner) dialog.findViewById(R.id.spin_dept), "Grand'Anse");
        dialog.findViewById(R.id.check_arron).performClick();
        choose((Spinner) dialog.findViewById(R.id.spin_arron), "Corail");
        // At arrondissement level the rows cover the whole of Corail, in the order shown.
        assertEquals(Arrays.asList("Corail HT7310", "Beaumont HT7320", "Pestel HT7330", "Roseaux HT7340"),
                search(dialog));
    }

    private Intent androidSearch(String query) throws Exception {
        PackageManager pm = launcher.getPackageManager();
        ActivityInfo info = pm.getActivityInfo(launcher.getComponentName(), PackageManager.GET_META_DATA);
        // The meta-data value is appended to the package name, so it must begin with a dot.
        String searchable = info.metaData.getString("android.app.default_searchable");
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                .setComponent(new ComponentName(launcher, launcher.getPackageName() + searchable));
        // Resolving through the package manager checks that the meta-data names SearchViewActivity
        // as the manifest declares it, before start runs it.
        assertEquals(SearchViewActivity.class.getName(),
                pm.resolveActivity(intent.setPackage(launcher.getPackageName()), 0).activityInfo.name);
        return intent;
    }

    @Test
    public void textSearchListsThePlacesMatchingTheQuery() throws Exception {
        SearchViewActivity results = start(androidSearch("Jacmel"));
        // Each row holds four texts. The Marigot row is expected as well, though none of its texts
        // contains the query.
        assertEquals(Arrays.asList("Jacmel HT9110 Sud-Est Jacmel", "Cayes-Jacmel HT9120 Sud-Est Cayes-Jacmel",
                "La Vallée-de-Jacmel HT9130 Sud-Est La Vallée-de-Jacmel", "Marigot HT9140 Sud-Est Marigot"),
                rows((ListView) results.findViewById(R.id.list)));
    }

    @Test
    public void textSearchMatchesCodesAndNamesAndNewQueriesReplaceTheList() throws Exception {
        // The controller is kept so newIntent can deliver later queries to the same activity, and
        // the same ListView reference is read after each one.
        ActivityController<SearchViewActivity> controller =
                Robolectric.buildActivity(SearchViewActivity.class, androidSearch("HT8130")).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.list);
        assertEquals(Arrays.asList("Chantal HT8130 Sud Chantal"), rows(list));

        controller.newIntent(androidSearch("Anse-à-Pitres"));
        assertEquals(Arrays.asList("Anse-à-Pitres HT9340 Sud-Est Anse-à-Pitres"), rows(list));

        // A query that matches nothing leaves the list empty.
        controller.newIntent(androidSearch("Paris"));
        assertEquals(0, rows(list).size());
    }
}
