package com.mibedor.administrator.haitipostal.ui.activity;

import android.os.Bundle;

import com.mibedor.administrator.haitipostal.R;

/**
 * Static screen with what the app does; like HaitiInfoActivity, its only action is Up, which closes
 * it.
 */
public class AboutActivity extends HaitiInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
