/*
 * Lists the departements read from the database through DepartementController and, when a row is
 * tapped, opens ArrondissementActivity with that departement's id and name. An advanced-search
 * dialog offers three spinners (departement, arrondissement, commune), gated by two checkboxes;
 * each selection refills the next spinner through the controllers. On submit the chosen names are
 * converted to ids and sent to AdvancedSearchActivity. onCreate must build the floating button
 * before onClickList runs, because onClickList attaches a listener to that button. The arrow row
 * collapses and expands the header panel.
 */
package com.mibedor.administrator.haitipostal.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.adapter.DepartementAdapter;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.controller.CommuneController;
import com.mibedor.administrator.haitipostal.controller.DepartementController;
import com.mibedor.administrator.haitipostal.flotting.FloatingActionButtonGood;
import com.mibedor.administrator.haitipostal.flotting.FloatingActionMenu;
import com.mibedor.administrator.haitipostal.flotting.SubActionButton;
import com.mibedor.administrator.haitipostal.model.Arrondissement;
import com.mibedor.administrator.haitipostal.model.Commune;
import com.mibedor.administrator.haitipostal.model.Departement;
import com.mibedor.administrator.haitipostal.utility.Key;

import java.util.ArrayList;

public class DepartementActivity extends ActionBarActivity {

    //View
    private ImageButton id_info_btn;
    /**
     * id_header is the panel that the arrow row hides and shows; id_info and the id_info_btn
     * button both open the Haiti info screen.
     */
    LinearLayout id_info, id_header, arrow;
    private ImageButton img_search;
    private Button advSearch;
    private ImageView arrow_img;
    /**
     * These spinners are reassigned each time the dialog is inflated, so the listeners and
     * launchAdvancedSearch always read the views of the most recently opened dialog.
     */
    private Spinner spin_dept, spin_arron, spin_com;
    /**
     * box_arron enables the arrondissement spinner; box_com enables the commune spinner only while
     * box_arron is also checked.
     */
    private CheckBox box_com, box_arron;

    //activity
    FloatingActionButtonGood leftCenterButton;
    private ActionBar actionBar;
    private ListView mList;
    private DepartementAdapter adapter;

    //model
    private ArrayList<Departement> mListDept;
    /**
     * mListA and mListC hold the last lists loaded for the arrondissement and commune spinners;
     * each refill replaces them.
     */
    private ArrayList<Arrondissement> mListA;
    private ArrayList<Commune> mListC;

    //controller
    DepartementController deptController;
    CommuneController commController;
    CodePostalController postalController;
    AlertDialog.Builder builder;

    /**
     * These hold the names last read from the departement and arrondissement spinners; they are
     * passed to the controllers as lookup keys.
     */
    private String deptSelected = "", arronSelected = "";

    /**
     * Starts true, matching the up arrow set in onCreate; the arrow listener flips it after each
     * toggle.
     */
    private boolean viewGroupIsVisible = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 14 and above use the action bar with its overflow menu (see onCreateOptionsMenu)
        // instead of the in-layout search button.
        if (Build.VERSION.SDK_INT >= 14) {
            setContentView(R.layout.activity_departement);
            actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0099ff")));
        } else {
            // older devices have no action bar menu, so use a search button in the layout
            setContentView(R.layout.activity_departement_old);
            img_search = (ImageButton) findViewById(R.id.img_search);
            img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchAdvancedDialog();
                }
            });
        }

        mList = (ListView) findViewById(R.id.list_dept);

        id_info = (LinearLayout) findViewById(R.id.id_info);
        id_header = (LinearLayout) findViewById(R.id.id_header);
        arrow = (LinearLayout) findViewById(R.id.arrow);

        arrow_img = (ImageView) findViewById(R.id.arrow_img);
        id_info_btn = (ImageButton) findViewById(R.id.id_info_btn);

        // The arrow starts pointing up because the header starts visible.
        arrow_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));

        mList.setBackgroundColor(Color.parseColor("#bbdefb"));
        arrow.setBackgroundColor(Color.parseColor("#bbdefb"));

        deptController = new DepartementController(this);
        commController = new CommuneController(this);
        postalController = new CodePostalController(this);
        // Loaded once here and reused both by the list adapter and by the departement spinner in
        // the dialog.
        mListDept = deptController.allDepartmemt();

        // Must run before onClickList, which calls setOnClickListener on leftCenterButton;
        // otherwise that field would still be null.
        floatingButton();

        adapter = new DepartementAdapter(this, mListDept);
        mList.setAdapter(adapter);

        onClickList();

    }// end of on create

    private void onClickList() {
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                launchDeptClick(position);
            }
        });

        id_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHaitiInfo();
            }
        });

        id_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHaitiInfo();
            }
        });

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on the first tap the flag is true, so the header is hidden, the arrow
                // switches to point down and the flag becomes false; the next tap restores the
                // header and the up arrow.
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

        leftCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAbout();
            }
        });
    }

    private void launchHaitiInfo() {
        Intent intent = new Intent(getApplicationContext(), HaitiInfoActivity.class);
        startActivity(intent);
    }

    private void launchDeptClick(int pos) {
        // The adapter was built from mListDept, so a list position maps straight to that
        // departement.
        Departement departement = (Departement) adapter.getItem(pos);

        Intent intent = new Intent(getApplicationContext(), ArrondissementActivity.class);
        intent.putExtra(Key.KEY_ID_DEPT, departement.getId());
        intent.putExtra(Key.KEY_NAME_DEPT, departement.getName());
        startActivity(intent);
    }

    /**
     * Builds a new dialog on every call: it inflates a fresh layout, rebinds the fields, fills the
     * departement spinner and attaches the checkbox listeners before showing the dialog.
     */
    private void launchAdvancedDialog() {

        // Process to get Current Layout
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.layout_advanced_search, null);

        spin_dept = (Spinner) dialoglayout.findViewById(R.id.spin_dept);
        spin_arron = (Spinner) dialoglayout.findViewById(R.id.spin_arron);
        spin_com = (Spinner) dialoglayout.findViewById(R.id.spin_com);
        advSearch = (Button) dialoglayout.findViewById(R.id.btn_adv_search);
        box_com = (CheckBox) dialoglayout.findViewById(R.id.check_com);
        box_arron = (CheckBox) dialoglayout.findViewById(R.id.check_arron);

        // Only the departement spinner is active at first; the arrondissement and commune spinners
        // start disabled.
        box_arron.setChecked(false);
        box_com.setChecked(false);
        spin_arron.setEnabled(false);
        spin_com.setEnabled(false);

        advSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAdvancedSearch();
            }
        });

        builder = new AlertDialog.Builder(this);
        // Pass Layout to AlertDialog Builder
        builder.setView(dialoglayout);

        // The departement spinner must have items before box_arron is checked, because that
        // listener reads its selected item.
        addItemsOnSpinnerDept();

        // Checking the box loads the arrondissements for the current departement. It also installs
        // a departement selection listener, so picking another departement refills the
        // arrondissement list. That listener stays attached after the box is unchecked.
        box_arron.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    deptSelected = spin_dept.getSelectedItem().toString();
                    addItemsOnSpinnerArron(deptSelected);
                    spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            deptSelected = spin_dept.getSelectedItem().toString();
                            addItemsOnSpinnerArron(deptSelected);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    spin_arron.setEnabled(true);
                    box_com.setEnabled(true);
                } else {
                    // Unchecking box_com here fires its own listener, which disables spin_com, so
                    // unchecking the arrondissement box clears both levels.
                    box_com.setChecked(false);
                    box_com.setEnabled(false);
                    spin_arron.setEnabled(false);
                }
            }
        });

        box_com.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // box_com is never disabled at dialog start, so it can be ticked without
                    // box_arron; in that case the commune spinner stays disabled.
                    if (box_arron.isChecked()) {
                        arronSelected = spin_arron.getSelectedItem().toString();
                        addItemsOnSpinnerCom(arronSelected);
                        // The arrondissement listener refills the communes only while box_com is
                        // checked; otherwise a new arrondissement choice leaves spin_com
                        // unchanged.
                        spin_arron.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (box_com.isChecked()) {
                                    arronSelected = spin_arron.getSelectedItem().toString();
                                    addItemsOnSpinnerCom(arronSelected);
                                    spin_com.setEnabled(true);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        spin_com.setEnabled(true);
                    } else {
                        spin_com.setEnabled(false);
                    }
                } else {
                    spin_com.setEnabled(false);
                }
            }
        });
        builder.show();
    }

    /**
     * Reads the departement name, plus the arrondissement name when box_arron is checked and the
     * commune name only when both boxes are checked; unused levels stay as empty strings. All
     * three names are converted to ids through deptController and sent as extras. Example: with
     * only box_arron ticked, the commune name passed to getCommId is "".
     */
    private void launchAdvancedSearch() {
        String dept, arron, com;

        dept = spin_dept.getSelectedItem().toString();
        arron = "";
        com = "";

        if (box_arron.isChecked()) {
            arron = spin_arron.getSelectedItem().toString();
        }

        // Both checks are needed because box_com can be ticked while box_arron is not, as noted
        // above.
        if (box_com.isChecked() && box_arron.isChecked()) {
            com = spin_com.getSelectedItem().toString();
        }

        int iddept = deptController.getDeptId(dept);
        int idarron = deptController.getArronId(arron);
        int idcom = deptController.getCommId(com);

        Intent intent = new Intent(getApplicationContext(), AdvancedSearchActivity.class);
        intent.putExtra(Key.KEY_ID_DEPT, iddept);
        intent.putExtra(Key.KEY_ID_ARR, idarron);
        intent.putExtra(Key.KEY_ID_COM, idcom);
        startActivity(intent);
    }

    /**
     * Spinner entries follow the order of mListDept, the same order the list view shows.
     */
    private void addItemsOnSpinnerDept() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < mListDept.size(); i++) list.add(mListDept.get(i).getName());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_dept.setAdapter(dataAdapter);
    }

    /**
     * Arrondissements are looked up by departement name, not by id; the dropdown uses the
     * platform's dropdown layout rather than spinner_item.
     */
    private void addItemsOnSpinnerArron(String dept) {
        ArrayList<String> list = new ArrayList<String>();
        mListA = deptController.getArrondissementByDeptName(dept);
        for (int i = 0; i < mListA.size(); i++) list.add(mListA.get(i).getName());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_arron.setAdapter(dataAdapter);
    }

    /**
     * Communes are looked up by arrondissement name through CommuneController.
     */
    private void addItemsOnSpinnerCom(String arron) {
        mListC = commController.getCommuneByArronName(arron);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < mListC.size(); i++) list.add(mListC.get(i).getName());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_com.setAdapter(dataAdapter);
    }

    /**
     * A null query is replaced by a fixed string before asking the postal controller for a
     * suggestions cursor; the cursor's columns are the names listed in from.
     */
    private void showResults(String query) {
        // search the database
        Cursor cursor = postalController.SuggestionsCursor((query != null ? query : "@@@@"));
        // see if we have suggestions
        if (cursor != null) {
            String from[] = new String[]{"quartier", "code_postal", "departement", "commune"};
            int to[] = new int[]{};
            SimpleCursorAdapter resultsadapter = new SimpleCursorAdapter(this, R.layout.searchviewresult, cursor, from, to);

        }
    }

    private void launchAbout() {
        Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(intent);
    }

    /**
     * The menu is inflated only on API 14+, matching onCreate, where older devices get the
     * img_search button instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (Build.VERSION.SDK_INT >= 14) {
            getMenuInflater().inflate(R.menu.menu_departement, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the advanced-search item is handled here; every item, including that one, is still
        // passed to the superclass.
        switch (item.getItemId()) {
            case R.id.action_adv_search:
                launchAdvancedDialog();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /// floating button that opens the about screen
    private void floatingButton() {

        // getDimensionPixelSize rounds the dimension to whole pixels, while
        // getDimensionPixelOffset truncates; the margin uses the truncating form.
        int redActionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        int redActionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int redActionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int redActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
        int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        int blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        // The icon view is a square of redActionButtonSize pixels, with the same margin on all
        // four sides.
        ImageView fabIconStar = new ImageView(this);
        fabIconStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_about));
        FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams(redActionButtonSize, redActionButtonSize);
        starParams.setMargins(redActionButtonMargin,
                redActionButtonMargin,
                redActionButtonMargin,
                redActionButtonMargin);
        fabIconStar.setLayoutParams(starParams);

        // These params size and pad the icon inside the button, separately from the button's own
        // starParams.
        FrameLayout.LayoutParams fabIconStarParams = new FrameLayout.LayoutParams(redActionButtonContentSize, redActionButtonContentSize);
        fabIconStarParams.setMargins(redActionButtonContentMargin,
                redActionButtonContentMargin,
                redActionButtonContentMargin,
                redActionButtonContentMargin);

        // The click listener for this button is attached later, in onClickList, and opens the
        // about screen.
        leftCenterButton = new FloatingActionButtonGood.Builder(this)
                .setContentView(fabIconStar, fabIconStarParams)
                .setBackgroundDrawable(R.drawable.button_action_red_selector)
                .setPosition(4)
                .setLayoutParams(starParams)
                .build();

        SubActionButton.Builder lCSubBuilder = new SubActionButton.Builder(this);



        lCSubBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_blue_selector));

        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin);
        lCSubBuilder.setLayoutParams(blueContentParams);

        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubActionButtonSize, blueSubActionButtonSize);
        lCSubBuilder.setLayoutParams(blueParams);


        // The menu is attached to leftCenterButton and laid out on an arc of redActionMenuRadius
        // between the start and end angles given.
        FloatingActionMenu starActionMenu = new FloatingActionMenu.Builder(this)
                .setRadius(redActionMenuRadius)
                .setStartAngle(25)
                .setEndAngle(-70)
                .attachTo(leftCenterButton)
                .build();

    }


}
