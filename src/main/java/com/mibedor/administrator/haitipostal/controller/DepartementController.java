/*
 * Populates the departement table from R.xml.departement and exposes department-level reads plus
 * name-to-id lookups for departments, arrondissements and communes. ParseDept needs only the
 * Context and SQLiteDatabase it is given. The other methods call the DatabaseHelper built by the
 * Context constructor and pass their arguments through unchanged.
 */
package com.mibedor.administrator.haitipostal.controller;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.db.DatabaseHelper;
import com.mibedor.administrator.haitipostal.model.Arrondissement;
import com.mibedor.administrator.haitipostal.model.Departement;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DepartementController   {
    private DatabaseHelper db ;
    private static final String XML_DEPT_NAME = "name_dept";
    private static final String XML_DEPT_ID = "iddept";
    Context mContext;
    SQLiteDatabase sdb;
    /**
     * Without a Context no helper exists, so only ParseDept works on this instance.
     */
    public DepartementController(){

    }
    public DepartementController(Context context){
        this.mContext = context;
        db=new DatabaseHelper(context);
    }
    /**
     * The parser comes from the context argument, and the db argument, not the helper field,
     * receives the inserts.
     */
    public void ParseDept(Context context, SQLiteDatabase db){
        XmlResourceParser xmlRes;
        this.mContext=context;
        this.sdb=db;
        ContentValues value =new ContentValues();
        xmlRes=context.getResources().getXml(R.xml.departement);
        try {
            int eventType=xmlRes.getEventType();
            while(eventType!= XmlPullParser.END_DOCUMENT){
                switch(eventType){
                    case XmlPullParser.START_TAG:
                        // Each record tag gives one row of id and name; for example, iddept="3"
                        // name_dept="C" inserts id 3, name C. A missing attribute is stored as
                        // null.
                        if(xmlRes.getName().equalsIgnoreCase("record")){
                            String id=xmlRes.getAttributeValue(null,XML_DEPT_ID);
                            String name=xmlRes.getAttributeValue(null, XML_DEPT_NAME);
                            value.put("id", id);
                            value.put("name", name);
                            db.insert("departement", null, value);
                        }
                        break;

                }
                // Advancing here walks through every event until END_DOCUMENT ends the loop.
                eventType=xmlRes.next();
            }
        }catch(XmlPullParserException | IOException e){
            // parsing stops on a malformed resource
        }finally {
            // Releases the resource parser on both a normal end and a caught exception; rows
            // already inserted remain.
            xmlRes.close();
        }
    }

    public ArrayList<Departement>  allDepartmemt() {
        return db.getAllDepartement();
    }

    /**
     * Arrondissements are looked up by department name rather than by id.
     */
    public ArrayList<Arrondissement> getArrondissementByDeptName(String deptName ) {
        return db.getArrondissementByDeptName(deptName);
    }

    /**
     * Name-to-id lookups for department, arrondissement and commune; the result for an unknown
     * name is whatever DatabaseHelper returns.
     */
    public int getDeptId(String deptName){
       return db.getDeptId(deptName);
    }
    public int getArronId(String arronName){
        return db.getArronId(arronName);
    }
    public  int getCommId(String commName){
        return db.getCommId(commName);
    }


}
