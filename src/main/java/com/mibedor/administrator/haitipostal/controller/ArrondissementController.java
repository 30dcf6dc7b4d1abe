/*
 * Loads arrondissement rows from the R.xml.arrondissement resource into the arrondissement table
 * and answers per-department queries through DatabaseHelper. ParseArron writes to the
 * SQLiteDatabase it is given and needs no helper. getArrondissement and qteArron use the helper
 * made only by the Context constructor.
 */
package com.mibedor.administrator.haitipostal.controller;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.db.DatabaseHelper;
import com.mibedor.administrator.haitipostal.model.Arrondissement;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ArrondissementController {
    private DatabaseHelper db ;
    private static final String XML_DEPT_ID = "iddept";
    private static final String XML_ARR_ID = "idarron";
    private static final String XML_ARR_NAME = "name_arron";
    Context mContext;
    SQLiteDatabase sdb ;

    /**
     * Leaves db null, so only ParseArron is usable on an instance built this way.
     */
    public ArrondissementController(){

    }
    public ArrondissementController (Context context){
        this.mContext = context;
        db=new DatabaseHelper(context);
    }
    /**
     * The db parameter hides the DatabaseHelper field, so the inserts below go straight to the
     * passed SQLiteDatabase.
     */
    public void ParseArron(Context context , SQLiteDatabase db){
        XmlResourceParser xmlRes;
        this.mContext=context;
        this.sdb=db;
        // One ContentValues is reused; every record puts all three keys, so each insert carries
        // only that record's values.
        ContentValues value =new ContentValues();
        xmlRes=mContext.getResources().getXml(R.xml.arrondissement);
        try {
            int eventType=xmlRes.getEventType();
            while(eventType!= XmlPullParser.END_DOCUMENT){
                switch(eventType){
                    case XmlPullParser.START_TAG:
                        // Only start tags named record, in any letter case, produce a row. For
                        // example, idarron="4" iddept="2" name_arron="A" inserts id 4, id_dept 2,
                        // name A; other events are skipped.
                        if(xmlRes.getName().equalsIgnoreCase("record")){
                            // A missing attribute comes back null and is stored as a null column.
                            String id=xmlRes.getAttributeValue(null,XML_ARR_ID);
                            String id_dept=xmlRes.getAttributeValue(null, XML_DEPT_ID);
                            String name=xmlRes.getAttributeValue(null, XML_ARR_NAME);
                            value.put("id", id);
                            value.put("id_dept", id_dept);
                            value.put("name", name);
                            db.insert("arrondissement", null, value);
                        }
                        break;
                }
                eventType=xmlRes.next();
            }
        }catch(XmlPullParserException | IOException e){
            // parsing stops on a malformed resource
        }finally {
            // Runs on success and after a caught error, releasing the resource parser; rows
            // inserted before an error stay.
            xmlRes.close();
        }
    }

    public ArrayList<Arrondissement> getArrondissement (int iddept) {
        return db.getArrondissement(iddept);
    }
    public int qteArron(int iddept){
        return db.qteArron(iddept);
    }
}
