/*
 * Displays one department: a header with its arrondissement count, commune count and lowest and
 * highest postal codes, and a list of its arrondissements. onCreate reads the department id and
 * name from the intent, fills the header and list from three controllers, and then calls
 * onClickList to attach the listeners. Tapping a row opens CommuneActivity for that
 * arrondissement. The arrow bar collapses or restores the header, and viewGroupIsVisible tracks
 * which state is shown.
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
import com.mibedor.administrator.haitipostal.adapter.ArrondissementAdapter;
import com.mibedor.administrator.haitipostal.controller.ArrondissementController;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.controller.CommuneController;
import com.mibedor.administrator.haitipostal.model.Arrondissement;
import com.mibedor.administrator.haitipostal.utility.Key;

import java.util.ArrayList;

public class ArrondissementActivity extends ActionBarActivity {

    private ActionBar actionBar;
    ArrondissementController arronController;
    CommuneController commController;
    private ArrayList<Arrondissement> mListArr;
    private ArrondissementAdapter adapter;
    private CodePostalController codePostalController;

    TextView qte_arron, qte_com, id_dept, ht_first, ht_last;
    LinearLayout id_header;
    LinearLayout arrow;
    private ImageView arrow_img;

    private ListView mList;
    private int id = 0;
    /**
     * Only qte_com2 has an explicit initializer; qte_arron2 still starts at 0 as an int field, and
     * onCreate overwrites both.
     */
    int qte_arron2, qte_com2 = 0;
    private String name = "";
    String ht_min, ht_max;


    /**
     * True while id_header is shown; onCreate draws the up arrow to match this starting value, and
     * the arrow listener flips it after each toggle.
     */
    private boolean viewGroupIsVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrondissement);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));

        id_header = (LinearLayout) findViewById(R.id.id_header);
        arrow     = (LinearLayout) findViewById(R.id.arrow);
        arrow_img = (ImageView) findViewById(R.id.arrow_img);
        arrow_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));

        arronController = new ArrondissementController(this);
        commController = new CommuneController(this);
        codePostalController = new CodePostalController(this);
        //Getting the incoming intent
        Intent in = getIntent();
        if (in!=null){
            // A missing department id falls back to 0, and that 0 is then passed to every
            // controller query below.
            id = in.getIntExtra(Key.KEY_ID_DEPT, 0);
            name = in.getStringExtra(Key.KEY_NAME_DEPT);
        }
        qte_arron = (TextView) findViewById(R.id.qte_arron);
        id_dept = (TextView) findViewById(R.id.id_dept);
        qte_com = (TextView) findViewById(R.id.qte_com);
        ht_first = (TextView) findViewById(R.id.ht_first);
        ht_last = (TextView) findViewById(R.id.ht_last);


        qte_arron2 = arronController.qteArron(id);
        mListArr = arronController.getArrondissement(id);
        qte_com2 = commController.qteCommuneParDept(id);
        ht_min = codePostalController.getMinCodePostalByDept(id);
        ht_max = codePostalController.getMaxCodePostalByDept(id);

        // The counts are turned into strings before setText, because TextView.setText(int) would
        // treat an int as a string resource id.
        qte_arron.setText(qte_arron2 + "");
        qte_com.setText(qte_com2+"");
        // Concatenating with an empty string turns a null name, from an intent without the name
        // extra, into the text null instead of passing null.
        id_dept.setText(name +"");
        ht_first.setText(ht_min);
        ht_last.setText(ht_max);

        mList = (ListView) findViewById(R.id.list);

        actionBar.setTitle(name + "");

        adapter = new ArrondissementAdapter(this, mListArr);

        mList.setAdapter(adapter);

        // Listeners are attached last because they use mList, adapter, arrow and arrow_img, which
        // are all assigned above.
        onClickList();
    }

    private void onClickList(){

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is passed on rather than the row id parameter, which here shadows
                // the id field that holds the department.
                launchArrClick(position);
            }
        });

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click while the header is visible sets it to GONE, so it takes no layout
                // space, and swaps the arrow image to point down.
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

    private void launchArrClick(int i){
        // getItem(i) returns the Arrondissement behind the tapped row, and its id and name become
        // the extras for the next screen.
        Arrondissement arr = (Arrondissement) adapter.getItem(i);
        Intent intent = new Intent(getApplicationContext(), CommuneActivity.class);
        // CommuneActivity reads the same Key names, "IdA" and "name_arr".
        intent.putExtra(Key.KEY_ID_ARR, arr.getId());
        intent.putExtra(Key.KEY_NAME_ARR, arr.getName());
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            case android.R.id.home :
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }
}
