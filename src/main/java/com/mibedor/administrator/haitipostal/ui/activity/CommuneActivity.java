/*
 * Displays one arrondissement: a header with its name, commune count and lowest and highest postal
 * codes, and a list of its communes. onCreate reads the arrondissement id and name that
 * ArrondissementActivity puts in the intent, queries CommuneController and CodePostalController,
 * fills the views, and then calls onClickList to attach the listeners. Tapping a commune opens
 * CodePostalActivity for it. The arrow bar hides or restores the header.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.adapter.CommuneAdapter;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.controller.CommuneController;
import com.mibedor.administrator.haitipostal.model.Commune;
import com.mibedor.administrator.haitipostal.utility.Key;

import java.util.ArrayList;

public class CommuneActivity extends ActionBarActivity {

    private ActionBar actionBar;
    CommuneController commController;
    private ArrayList<Commune> mListCom;
    private CommuneAdapter adapter;
    private ListView mList;
    private int id = 0;
    private String name = "";
    TextView id_arron, qte_com,  ht_first, ht_last;
    /**
     * Commune count for the arrondissement; it is shown as com_2 + "" because setText(int) would
     * look up a string resource.
     */
    private int com_2 = 0;
    String ht_min, ht_max;
    private CodePostalController codePostalController;
    LinearLayout id_header;
    LinearLayout arrow;
    private ImageView arrow_img;

    private boolean viewGroupIsVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commune);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));


        id_header = (LinearLayout) findViewById(R.id.id_header);
        arrow     = (LinearLayout) findViewById(R.id.arrow);
        arrow_img = (ImageView) findViewById(R.id.arrow_img);
        arrow_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));

        commController = new CommuneController(this);
        codePostalController = new CodePostalController(this);

        //Getting the incoming intent
        Intent in = getIntent();
       if (in!=null){
            // A missing arrondissement id defaults to 0, and that value is used for the commune
            // list, the count and the postal-code range queries.
            id = in.getIntExtra(Key.KEY_ID_ARR, 0);
           name = in.getStringExtra(Key.KEY_NAME_ARR);
       }

        // All data is loaded before the views are looked up; the queries depend only on id, so
        // this order does not change the result.
        mListCom = commController.getCommuneByArronID(id);

        com_2 = commController.qteCommuneParArron(id);
        ht_min = codePostalController.getMinCodePostalByArron(id);
        ht_max = codePostalController.getMaxCodePostalByArron(id);



        mList = (ListView) findViewById(R.id.list);

        id_arron = (TextView) findViewById(R.id.id_arron);
        qte_com  = (TextView) findViewById(R.id.qte_com);
        ht_first = (TextView) findViewById(R.id.ht_first);
        ht_last  = (TextView) findViewById(R.id.ht_last);
        qte_com.setText(com_2+"");
        // name is passed without concatenation, so a missing name extra hands null to setText here
        // and to setTitle below.
        id_arron.setText(name);
        ht_first.setText(ht_min);
        ht_last.setText(ht_max);

        actionBar.setTitle(name);

        adapter = new CommuneAdapter(this, mListCom);

        mList.setAdapter(adapter);

        // Listeners are set last because launchComClick reads adapter and the arrow listener uses
        // the views found above.
        onClickList();
    }

    private void launchComClick(int i){
        // The tapped position indexes the adapter built from mListCom; the Commune there supplies
        // the id and name that become the next screen's extras.
        Commune com = (Commune) adapter.getItem(i);
        Intent intent = new Intent(getApplicationContext(), CodePostalActivity.class);
        // CodePostalActivity reads the same Key names, "IdC" and "name_com".
        intent.putExtra(Key.KEY_ID_COM, com.getId());
        intent.putExtra(Key.KEY_NAME_COM, com.getName());
        startActivity(intent);
    }

    private void  onClickList() {
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                launchComClick(position);
            }
        });

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag starts true to match the up arrow drawn in onCreate. A click while it
                // is true hides the header with GONE and shows the down arrow, and the branch
                // below reverses both.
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
            case android.R.id.home :
                // Up finishes the activity, and true reports the click as handled; any other item
                // is left to the superclass.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }
}
