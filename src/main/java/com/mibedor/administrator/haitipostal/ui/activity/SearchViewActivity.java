package com.mibedor.administrator.haitipostal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import com.mibedor.administrator.haitipostal.R;

/**
 * Shows place results in a list, with an Up arrow in the action bar.
 */
public class SearchViewActivity extends ActionBarActivity {

    private ActionBar actionBar;
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_place);
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));
        actionBar.setDisplayHomeAsUpEnabled(true);
        mList = (ListView)findViewById(R.id.list);

        // The launching intent is handled once here. Later intents reach handleIntent through
        // onNewIntent.
        Intent intent = getIntent();
        handleIntent(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent stores the newest intent so that later getIntent calls return it rather than
        // the one that first created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){

    }
}
