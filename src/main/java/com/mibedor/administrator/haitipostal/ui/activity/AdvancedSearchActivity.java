/*
 * Shows a list of postal-code search results for a department, optionally narrowed to one
 * arrondissement or to one arrondissement and commune, with the ids taken from the launching
 * intent. onCreate reads the three ids, chooses the matching CodePostalController query, and hands
 * the result list to a SearchResultAdapter on the ListView. The action bar's up button closes the
 * screen.
 */
package com.mibedor.administrator.haitipostal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.adapter.SearchResultAdapter;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.model.CodePostal;
import com.mibedor.administrator.haitipostal.utility.Key;

import java.util.ArrayList;

public class AdvancedSearchActivity extends ActionBarActivity {

    private CodePostalController codePostalController;
    private ArrayList<CodePostal> mListCode;
    private SearchResultAdapter adapter;
    private ListView mList;
    /**
     * Department, arrondissement and commune ids from the intent; 0 means the extra was absent and
     * selects a broader query in onCreate.
     */
    private int iddept = 0;
    private int idarron = 0;
    private int idcom = 0;
    private ActionBar actionBar;
    LinearLayout id_header;
    LinearLayout arrow;

    private boolean viewGroupIsVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_search);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));

        //Getting the incoming intent
        Intent in = getIntent();
        if (in!=null){
            iddept = in.getIntExtra(Key.KEY_ID_DEPT, 0);
            // Missing "IdA" or "IdC" extras default to 0, so without them the department-wide
            // query below runs.
            idarron = in.getIntExtra(Key.KEY_ID_ARR, 0);
            idcom = in.getIntExtra(Key.KEY_ID_COM, 0);
        }

        mList = (ListView) findViewById(R.id.list);
        codePostalController = new CodePostalController(this);
        // The branch is chosen by which ids are nonzero: with iddept 3, idarron 5 and idcom 0 the
        // first two tests fail and getSearchCodePostal(3, 5) runs.
        if (idarron != 0 && idcom != 0){
            mListCode = codePostalController.getSearchCodePostal(iddept, idarron, idcom);
        }else if(idarron == 0 && idcom == 0){
            mListCode = codePostalController.getSearchCodePostal(iddept);
        }else if (idarron != 0){
            mListCode = codePostalController.getSearchCodePostal(iddept, idarron);
        }

        adapter = new SearchResultAdapter(this, mListCode);
        mList.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            // The up arrow finishes this activity and returns to the screen that started it;
            // returning true then marks the click as handled.
            case android.R.id.home :
                finish();
                break;
            // Other menu items go to the superclass, and its result is returned unchanged.
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }
}
