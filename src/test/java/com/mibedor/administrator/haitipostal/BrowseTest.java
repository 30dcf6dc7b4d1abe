/*
 * Walks the browse screens with Robolectric the way a user would. Each test starts from the
 * department list, taps a row by its visible text and starts the Intent that the tap sent. One
 * test follows a single path, Ouest to Pétion-Ville, against fixed data. The exhaustive test
 * visits every department, arrondissement and commune and checks that each header's counts and
 * code bounds match the rows beneath it. The last test starts screens directly with ids that have
 * no rows.
 */
package com.mibedor.administrator.haitipostal;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mibedor.administrator.haitipostal.ui.activity.ArrondissementActivity;
import com.mibedor.administrator.haitipostal.ui.activity.CodePostalActivity;
import com.mibedor.administrator.haitipostal.ui.activity.DepartementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.mibedor.administrator.haitipostal.Screens.rows;
import static com.mibedor.administrator.haitipostal.Screens.start;
import static com.mibedor.administrator.haitipostal.Screens.tap;
import static com.mibedor.administrator.haitipostal.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Department, arrondissement, commune and postal code screens, tapped through. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * A fresh department screen is created for each test, since JUnit builds a new test instance
     * per method.
     */
    private final DepartementActivity launcher = Robolectric.setupActivity(DepartementActivity.class);

    /**
     * Joins the text of each given view, each followed by '|'. An empty view leaves nothing
     * between bars, so three empty headers read as "|||".
     */
    private static String header(Activity screen, int... ids) {
        StringBuilder header = new StringBuilder();
        for (int id : ids) header.append(text(screen, id)).append('|');
        return header.toString();
    }

    @Test
    public void departementsAreListedByNameFromTheXmlData() {
        assertEquals(Arrays.asList("Artibonite", "Centre", "Grand'Anse", "Nippes", "Nord", "Nord-Est",
                "Nord-Ouest", "Ouest", "Sud", "Sud-Est"), rows((ListView) launcher.findViewById(R.id.list_dept)));
    }

    @Test
    public void tappingThroughOuestReachesPetionVillesCode() throws Exception {
        Activity arrondissements = start(tap(launcher, R.id.list_dept, "Ouest"));
        assertEquals(Arrays.asList("Arcahaie", "Croix-des-Bouquets", "La Gonâve", "Léogâne", "Port-au-Prince"),
                rows((ListView) arrondissements.findViewById(R.id.list)));
        // The header order is name, arrondissement count, commune count, lowest code and highest
        // code: here 5 arrondissements, 20 communes, and codes from HT6110 to HT6520.
        assertEquals("Ouest|5|20|HT6110|HT6520|", header(arrondissements,
                R.id.id_dept, R.id.qte_arron, R.id.qte_com, R.id.ht_first, R.id.ht_last));

        Activity communes = start(tap(arrondissements, R.id.list, "Port-au-Prince"));
        assertEquals(Arrays.asList("Port-au-Prince", "Delmas", "Carrefour", "Pétion-Ville", "Kenscoff",
                "Gressier", "Cité Soleil", "Tabarre"), rows((ListView) communes.findViewById(R.id.list)));
        assertEquals("Port-au-Prince|8|HT6110|HT6180|", header(communes,
                R.id.id_arron, R.id.qte_com, R.id.ht_first, R.id.ht_last));

        Activity codes = start(tap(communes, R.id.list, "Pétion-Ville"));
        // A code row reads quartier then code, its text views joined by a space.
        assertEquals(Arrays.asList("Pétion-Ville HT6140"), rows((ListView) codes.findViewById(R.id.list)));
        assertEquals("Ouest|Port-au-Prince|Pétion-Ville|", header(codes, R.id.id_dept, R.id.id_arron, R.id.id_com));
    }

    /** Every header, in every department, agrees with the rows beneath it. */
    @Test
    public void everyHeaderCountsAndBoundsTheRowsBeneathIt() throws Exception {
        for (String departement : rows((ListView) launcher.findViewById(R.id.list_dept))) {
            Activity arrondissements = start(tap(launcher, R.id.list_dept, departement));
            List<String> arronNames = rows((ListView) arrondissements.findViewById(R.id.list));
            List<String> deptCodes = new ArrayList<>();
            int communeCount = 0;
            for (String arrondissement : arronNames) {
                Activity communes = start(tap(arrondissements, R.id.list, arrondissement));
                List<String> communeNames = rows((ListView) communes.findViewById(R.id.list));
                List<String> arronCodes = new ArrayList<>();
                for (String commune : communeNames) {
                    Activity codes = start(tap(communes, R.id.list, commune));
                    assertEquals(departement + "|" + arrondissement + "|" + commune + "|",
                            header(codes, R.id.id_dept, R.id.id_arron, R.id.id_com));
                    for (String row : rows((ListView) codes.findViewById(R.id.list))) {
                        // Taking the text after the last space leaves only the code, even when the
                        // quartier name itself contains spaces.
                        arronCodes.add(row.substring(row.lastIndexOf(' ') + 1));
                    }
                }
                // Codes are compared as strings. Since every code is HT plus four digits, as
                // checked below, string order matches numeric order. An arrondissement with no
                // codes would make Collections.min throw NoSuchElementException.
                assertEquals(arrondissement + "|" + communeNames.size() + "|" + Collections.min(arronCodes) + "|"
                        + Collections.max(arronCodes) + "|",
                        header(communes, R.id.id_arron, R.id.qte_com, R.id.ht_first, R.id.ht_last));
                communeCount += communeNames.size();
                deptCodes.addAll(arronCodes);
            }
            // Department totals are summed over the arrondissement loop, so the header's commune
            // count must cover all of its arrondissements.
            assertEquals(departement + "|" + arronNames.size() + "|" + communeCount + "|" + Collections.min(deptCodes)
                    + "|" + Collections.max(deptCodes) + "|", header(arrondissements,
                    R.id.id_dept, R.id.qte_arron, R.id.qte_com, R.id.ht_first, R.id.ht_last));
            for (String code : deptCodes) assertTrue(code.matches("HT\\d{4}"));
        }
    }

    @Test
    public void anIdWithoutRowsShowsAnEmptyScreen() {
        // IdC selects the commune on the code screen. Commune 1 yields no rows, and the header
        // stays empty even though name_com is "?".
        Intent intent = new Intent().putExtra("IdC", 1).putExtra("name_com", "?");
        Activity codes = Robolectric.buildActivity(CodePostalActivity.class, intent).setup().get();
        assertEquals(0, rows((ListView) codes.findViewById(R.id.list)).size());
        assertEquals("|||", header(codes, R.id.id_dept, R.id.id_arron, R.id.id_com));

        intent = new Intent().putExtra("Id", 99).putExtra("name_dept", "?");
        Activity arrondissements = Robolectric.buildActivity(ArrondissementActivity.class, intent).setup().get();
        assertEquals(0, rows((ListView) arrondissements.findViewById(R.id.list)).size());
        // On this screen the passed name is shown, both counts are zero and both code bounds are
        // empty.
        assertEquals("?|0|0|||", header(arrondissements,
                R.id.id_dept, R.id.qte_arron, R.id.qte_com, R.id.ht_first, R.id.ht_last));
    }
}
