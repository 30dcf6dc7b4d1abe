/*
 * Displays the postal codes of one commune, with a header naming its department, arrondissement
 * and commune. onCreate reads the commune id and name from the intent and loads two things through
 * CodePostalController: the codes for the list and a separate set of place rows for the header. It
 * then calls onClick to wire the arrow that collapses or restores the header. The up button in the
 * action bar closes the screen.
 */
package com.mibedor.administrator.haitipostal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.adapter.CodePostalAdapter;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.model.CodePostal;
import com.mibedor.administrator.haitipostal.model.MyObject;
import com.mibedor.administrator.haitipostal.utility.Key;

import java.util.ArrayList;

public class CodePostalActivity extends ActionBarActivity {

    private CodePostalController codePostalController;
    private ArrayList<CodePostal> mListCode;
    private CodePostalAdapter adapter;
    private ListView mList;
    private int id = 0;
    private ActionBar actionBar;
    private ArrayList<MyObject> mListPlace;
    String quartier, dept, comm, arron, name, code;
    private TextView id_com, id_arron, id_dept;
    LinearLayout id_header;
    LinearLayout arrow;
    private ImageView arrow_img;

    private boolean viewGroupIsVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_postal);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));

        id_header = (LinearLayout) findViewById(R.id.id_header);
        arrow     = (LinearLayout) findViewById(R.id.arrow);
        arrow_img = (ImageView) findViewById(R.id.arrow_img);
        arrow_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));

        codePostalController = new CodePostalController(this);
        //Getting the incoming intent
        Intent in = getIntent();
        if (in!=null){
            // Without the extra the id is 0, and both controller queries below run with that 0.
            id = in.getIntExtra(Key.KEY_ID_COM, 0);
            name = in.getStringExtra(Key.KEY_NAME_COM);
        }

        mListCode = codePostalController.getCodePostal(id);
        mListPlace = codePostalController.getCodeOrQuartier(id);
        // Each pass overwrites the same fields, so after the loop they hold the final row's
        // values; with three rows the header shows row 2. With no rows the loop does not run and
        // the strings stay null.
        for (int i=0;i<mListPlace.size(); i++){
            quartier = mListPlace.get(i).getQuartier();
            code = mListPlace.get(i).getCode_postal();
            dept = mListPlace.get(i).getDepartement();
            arron = mListPlace.get(i).getArrondissement();
            comm = mListPlace.get(i).getCommune();
        }

        id_arron = (TextView) findViewById(R.id.id_arron);
        id_com = (TextView) findViewById(R.id.id_com);
        id_dept = (TextView) findViewById(R.id.id_dept);
        id_arron.setText(arron);
        id_com.setText(comm);
        id_dept.setText(dept);

        // Concatenating with an empty string shows the text null when the intent carried no
        // commune name, instead of passing null to setTitle.
        actionBar.setTitle(name +"");

        mList = (ListView) findViewById(R.id.list);

        adapter = new CodePostalAdapter(this, mListCode);
        mList.setAdapter(adapter);

        onClick();

    }

    private void onClick(){

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // viewGroupIsVisible starts true to match the up arrow set in onCreate. Each click
                // switches the header between GONE and VISIBLE and swaps the arrow image, then
                // inverts the flag so the next click does the opposite.
                if (viewGroupIsVisible) {

                    id_header.setVisibility(View.GONE);
                    arrow_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
                } else {
                    id_header.setVisibility(View.VISIBLE);
                    arrow_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));
                }

                viewGroupIsVisible = !viewGroupIsVisible;


            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            // Up finishes the activity, and returning true marks the item as handled; other items
            // fall through to the superclass.
            case android.R.id.home :
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }
}
