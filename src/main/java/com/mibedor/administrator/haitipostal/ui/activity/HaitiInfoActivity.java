/*
 * Displays a static Haiti information layout with a coloured action bar and an Up arrow; pressing
 * Up finishes the activity, returning to the screen that started it.
 */
package com.mibedor.administrator.haitipostal.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.mibedor.administrator.haitipostal.R;

public class HaitiInfoActivity extends ActionBarActivity {

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haiti_info);
        actionBar = getSupportActionBar();
        // Shows the Up arrow; its clicks arrive as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the Up button closes this screen
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
