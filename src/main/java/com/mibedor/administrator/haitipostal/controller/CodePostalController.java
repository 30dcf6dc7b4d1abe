/*
 * Fills the codepostal table from R.xml.code_postal and fronts the postal-code lookups in
 * DatabaseHelper. ParseCodePostal streams the resource and inserts one row per record element into
 * the SQLiteDatabase it receives. Every other method forwards to the helper created by the Context
 * constructor. The lookups narrow by commune, department, arrondissement or free text and return
 * lists, min/max code strings or a Cursor.
 */
package com.mibedor.administrator.haitipostal.controller;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.db.DatabaseHelper;
import com.mibedor.administrator.haitipostal.model.CodePostal;
import com.mibedor.administrator.haitipostal.model.MyObject;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CodePostalController   {
    private DatabaseHelper db ;
    private static final String XML_QUARTIER = "quartier";
    private static final String XML_CODEPOSTAl = "code_postal";
    private static final String XML_CODEPOS_ID = "idcode";
    private static final String XML_COM_ID = "idcom";
    Context mContext;
    SQLiteDatabase sdb ;
    /**
     * db stays null here, so the lookup methods need an instance from the Context constructor.
     */
    public CodePostalController(){

    }
    public CodePostalController (Context context){
        this.mContext = context;
        db=new DatabaseHelper(context);
    }
    /**
     * The db parameter shadows the helper field; inserts go to this SQLiteDatabase.
     */
    public void ParseCodePostal(Context context, SQLiteDatabase db){
        ContentValues value =new ContentValues();
        XmlResourceParser xmlRes;
        this.mContext=context;
        sdb = db;
        xmlRes=mContext.getResources().getXml(R.xml.code_postal);
        try {
            int eventType=xmlRes.getEventType();
            while(eventType!= XmlPullParser.END_DOCUMENT){
                switch(eventType){
                    case XmlPullParser.START_TAG:
                        // For example, a record with idcode, idcom, quartier and code_postal
                        // attributes becomes one codepostal row whose id_com column takes the
                        // idcom value. Attributes absent from the tag are stored as null.
                        if(xmlRes.getName().equalsIgnoreCase("record")){
                            String id=xmlRes.getAttributeValue(null,XML_CODEPOS_ID);
                            String idcom=xmlRes.getAttributeValue(null, XML_COM_ID);
                            String ville=xmlRes.getAttributeValue(null, XML_QUARTIER);
                            String code=xmlRes.getAttributeValue(null, XML_CODEPOSTAl);
                            value.put("id", id);
                            value.put("id_com", idcom);
                            value.put("quartier", ville);
                            // The same ContentValues is reused, but all four keys are overwritten
                            // for each record, so nothing carries over from the previous one.
                            value.put("code_postal", code);

                            db.insert("codepostal", null, value);
                        }
                        break;
                }
                // next() advances past the current event; without it the loop would spin on the
                // same tag.
                eventType=xmlRes.next();
            }
        }catch(XmlPullParserException | IOException e){
            // parsing stops on a malformed resource
        }finally {
            // Closes the resource parser whether parsing finished or stopped on an exception.
            xmlRes.close();
        }
    }

    public ArrayList<CodePostal> getCodePostal(int communeId) {
        return db.getCodePostal(communeId);
    }


    public String getMinCodePostalByDept(int deptId) {
        return db.getMinCodePostalByDept(deptId);
    }

    public String getMaxCodePostalByDept(int deptID){
        return db.getMaxCodePostalByDept(deptID);
    }

    public String getMinCodePostalByArron(int arronID){
        return db.getMinCodePostalByArron(arronID);
    }
    public String getMaxCodePostalByArron(int arronID){
        return db.getMaxCodePostalByArron(arronID);
    }

    /**
     * The overloads widen the filter: department only, then department and arrondissement, then
     * all three ids. Each forwards its ids unchanged.
     */
    public ArrayList<CodePostal> getSearchCodePostal(int deptId) {
        return db.getSearchCodePostal(deptId);
    }
    public ArrayList<CodePostal> getSearchCodePostal(int deptId,int arronId){
        return db.getSearchCodePostal(deptId, arronId);
    }
    public ArrayList<CodePostal> getSearchCodePostal(int deptId, int arronId, int commId) {
        return db.getSearchCodePostal(deptId, arronId, commId);
    }

    /**
     * The same name covers two lookups, by department id or by a free-text query string, and both
     * produce MyObject lists.
     */
    public ArrayList<MyObject> getCodeOrQuartier(int deptId) {
        return db.getCodeOrQuartier(deptId);
    }

    public ArrayList<MyObject> getCodeOrQuartier(String query) {
        return db.getCodeOrQuartier(query);
    }

    /**
     * The Cursor is handed back open; nothing here closes it.
     */
    public Cursor SuggestionsCursor(String queries){
        return db.searchCustomer(queries);
    }
}
