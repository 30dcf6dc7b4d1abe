/*
 * Handles search intents: it queries CodePostalController for places matching the typed text and
 * lists each match's quartier, postal code, departement and commune. handleIntent runs both from
 * onCreate and from onNewIntent, so a new search received while the screen is already open
 * replaces the shown results.
 */
package com.mibedor.administrator.haitipostal.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.model.MyObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchViewActivity extends ActionBarActivity {

    private ActionBar actionBar;
    private ListView mList;
    private CodePostalController codePostalController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_place);
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));
        actionBar.setDisplayHomeAsUpEnabled(true);
        mList = (ListView)findViewById(R.id.list);
        codePostalController = new CodePostalController(this);

        Intent intent = getIntent();
        handleIntent(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent keeps getIntent in step with the search being shown.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
        // Intents other than ACTION_SEARCH leave the list as it was.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            ArrayList<HashMap<String, String>> rows = new ArrayList<>();
            // Each matching place becomes one row map keyed by the same column names used in from.
            for (MyObject place : codePostalController.getCodeOrQuartier(query)) {
                HashMap<String, String> row = new HashMap<>();
                row.put("quartier", place.getQuartier());
                row.put("code_postal", place.getCode_postal());
                row.put("departement", place.getDepartement());
                row.put("commune", place.getCommune());
                rows.add(row);
            }
            // from and to pair by position: quartier goes to R.id.quartier, code_postal to
            // R.id.code_name, departement to R.id.id_dept and commune to R.id.id_com.
            String from[] = new String[]{"quartier", "code_postal", "departement", "commune"};
            int to[] = new int[]{R.id.quartier, R.id.code_name, R.id.id_dept, R.id.id_com};
            // A new adapter is set on every search, so earlier results are discarded.
            mList.setAdapter(new SimpleAdapter(this, rows, R.layout.searchviewresult, from, to));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the Up button closes this screen, back to the one that started the search
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
