/*
 * Seeds the commune table from R.xml.commune and serves commune lookups and counts through
 * DatabaseHelper. ParseCom reads the resource with a pull parser and inserts each record element's
 * id, arrondissement id and name into the SQLiteDatabase passed in. The query methods rely on the
 * helper that only the Context constructor creates.
 */
package com.mibedor.administrator.haitipostal.controller;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;

import com.mibedor.administrator.haitipostal.R;
import com.mibedor.administrator.haitipostal.db.DatabaseHelper;
import com.mibedor.administrator.haitipostal.model.Commune;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommuneController {
    private DatabaseHelper db;
    private static final String XML_COM_NAME = "name_com";
    private static final String XML_COM_ID = "idcom";
    private static final String XML_ARR_ID = "idarron";
    Context mContext;
    SQLiteDatabase sdb ;
    public CommuneController(Context context){
        this.mContext = context;
        db=new DatabaseHelper(context);
    }
    /**
     * No helper is made here, so this instance is only fit for ParseCom.
     */
    public CommuneController(){

    }
    /**
     * Inside, db names the SQLiteDatabase parameter, not the helper field; sdb and mContext are
     * overwritten on each call.
     */
    public void ParseCom(Context context, SQLiteDatabase db){
        ContentValues value =new ContentValues();
        XmlResourceParser xmlRes;
        this.mContext=context;
        sdb = db;
        xmlRes=mContext.getResources().getXml(R.xml.commune);
        try {
            int eventType=xmlRes.getEventType();
            while(eventType!= XmlPullParser.END_DOCUMENT){
                switch(eventType){
                    case XmlPullParser.START_TAG:
                        // equalsIgnoreCase lets Record or RECORD count too; other tags pass
                        // through to next().
                        if(xmlRes.getName().equalsIgnoreCase("record")){
                            String id=xmlRes.getAttributeValue(null,XML_COM_ID);
                            String id_arron=xmlRes.getAttributeValue(null, XML_ARR_ID);
                            String name=xmlRes.getAttributeValue(null, XML_COM_NAME);
                            value.put("id", id);
                            // The idarron attribute is stored under arr_id. For example,
                            // idcom="12" idarron="5" name_com="B" becomes id 12, arr_id 5, name B.
                            value.put("arr_id", id_arron);
                            value.put("name", name);
                            db.insert("commune", null, value);
                        }
                        break;
                }
                eventType=xmlRes.next();
            }
        }catch(XmlPullParserException | IOException e){
            // parsing stops on a malformed resource
        }finally {
            // Closes the parser in every case, including after a caught parse or read error that
            // ends the loop early.
            xmlRes.close();
        }
    }
    //recuperation des commune correspond a chaque arrondissement
    public ArrayList<Commune> getCommuneByArronID(int idarron)  {
        // Reads one arrondissement's communes by its numeric id; getCommuneByArronName does the
        // same lookup by name.
        return db.getCommuneByArronID(idarron);
    }
    /**
     * The counts delegate to qteComByDept and qteComByArron, keyed by department or arrondissement
     * id.
     */
    public int qteCommuneParDept(int iddept){
        return db.qteComByDept(iddept);
    }
    public int qteCommuneParArron(int idarron){
        return db.qteComByArron(idarron);
    }
    public ArrayList<Commune> getCommuneByArronName(String arronName){
        return db.getCommuneByArronName(arronName);
    }
}
