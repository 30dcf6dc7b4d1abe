/*
 * Builds the haiti_postal SQLite database on first open and then answers read queries over four
 * linked tables. Postal codes point to a commune through COM_ID, communes point to an
 * arrondissement through ARR_ID, and arrondissements point to a departement through DEPT_ID.
 * onCreate creates and fills each table in parent-to-child order, handing the filling to one
 * controller per table, and onUpgrade drops all four tables and reruns onCreate. Every public
 * query calls getWritableDatabase, which triggers onCreate the first time. Each query then builds
 * its SQL text, in the shared selectQuery field for most of them, and maps the cursor rows into
 * model objects, counts, or minimum and maximum codes.
 */
package com.mibedor.administrator.haitipostal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mibedor.administrator.haitipostal.controller.ArrondissementController;
import com.mibedor.administrator.haitipostal.controller.CodePostalController;
import com.mibedor.administrator.haitipostal.controller.CommuneController;
import com.mibedor.administrator.haitipostal.controller.DepartementController;
import com.mibedor.administrator.haitipostal.model.Arrondissement;
import com.mibedor.administrator.haitipostal.model.CodePostal;
import com.mibedor.administrator.haitipostal.model.Commune;
import com.mibedor.administrator.haitipostal.model.Departement;
import com.mibedor.administrator.haitipostal.model.MyObject;
import com.mibedor.administrator.haitipostal.utility.DB_TABLES;

import java.util.ArrayList;

/**
 * One helper instance owns one lazily opened connection. Query methods may be called in any order
 * after construction, since each one opens the database itself or gets back the one already open.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
  /**
   * The four controllers are used only inside onCreate, and each fills the table created just
   * before its call.
   */
  private DepartementController deptController = new DepartementController();
  private ArrondissementController arrController = new ArrondissementController();
  private CommuneController comController = new CommuneController();
  private CodePostalController codePostalController = new CodePostalController();
  /**
   * SQLiteOpenHelper compares this number with the one stored in the database file. Raising it
   * makes the next open call onUpgrade, which rebuilds every table from scratch.
   */
  private static final int DATABASE_VERSION = 1;
  private static final String DATABASE_NAME = "haiti_postal";
  /**
   * Stored only from onCreate; the query methods use their own local from getWritableDatabase
   * instead of this field.
   */
  private SQLiteDatabase db;
  /**
   * Shared scratch field that each query method overwrites with the SQL it is about to run, and
   * that several of them then log. getCodePostal is the exception: it declares a local variable of
   * the same name and leaves this field untouched.
   */
  private String selectQuery = null;
  /**
   * Reassigned to a fresh list on each getAllDepartement call, so a list returned earlier is not
   * changed by a later call.
   */
  ArrayList<Departement> departementList;
  /**
   * Reassigned for each row read in getAllDepartement; after a call it refers to the last
   * departement added.
   */
  Departement dept;
  Arrondissement arrondissement;
  /**
   * Kept so onCreate, which may run long after construction, can hand it to each controller's
   * parse method.
   */
  private Context mContext = null;

  /**
   * No database work happens here. Passing null as the cursor factory gives the default cursors,
   * and the file is opened only on the first getWritableDatabase call.
   */
  public DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    this.mContext = context;
  }

  /**
   * Each table must exist before its rows are inserted. Parent tables are filled before the child
   * tables whose id columns refer to them. An exception thrown by a parse call propagates out to
   * the first caller of getWritableDatabase.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // Set only when onCreate runs; closeDB closes the helper's database through close().
    this.db = db;
    // Creation de la table Departement //
    db.execSQL(DB_TABLES.CREATE_TABLE_DEPT);

    // Parsing et insertion dans la table Departement //
    deptController.ParseDept(mContext, db);

    // Creation de la table Arrondissement //
    db.execSQL(DB_TABLES.CREATE_TABLE_ARR);

    // Parsing et insertion dans la table Arrondissement //
    arrController.ParseArron(mContext, db);

    // Creation de la table Commune //
    db.execSQL(DB_TABLES.CREATE_TABLE_COM);

    // Parsing et insertion dans la table Commune //
    comController.ParseCom(mContext, db);

    // Creation de la table CodePostal //
    db.execSQL(DB_TABLES.CREATE_TABLE_COP);

    // Parsing et insertion dans la table CodePostal //
    codePostalController.ParseCodePostal(mContext, db);
  }

  /**
   * Discards all stored data and rebuilds it. DROP TABLE IF EXISTS lets this run even when a table
   * was never created. Both version arguments are ignored, so every version step gives the same
   * full rebuild.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + DB_TABLES.DEPT_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + DB_TABLES.ARR_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + DB_TABLES.COMMUNE_TABLE_NAME);
    db.execSQL("DROP TABLE IF EXISTS " + DB_TABLES.CODEPOSTAL_TABLE_NAME);
    // Creating tables again
    onCreate(db);
  }

  //Recuperer toutes les departements
  public ArrayList<Departement> getAllDepartement() {
    departementList = new ArrayList<Departement>();
    // Departements come back sorted by name, ascending.
    selectQuery = "SELECT * FROM " + DB_TABLES.DEPT_TABLE_NAME + " ORDER BY " + DB_TABLES.DEPT_NAME + " ASC";
    // Opening here also covers first use: if the database does not exist yet, this call runs
    // onCreate before the query.
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        dept = new Departement();
        // Column positions follow the table definition: position 0 is the id, read as text and
        // parsed, and position 1 is the name. Changing the column order in CREATE_TABLE_DEPT would
        // shift this mapping.
        dept.setId(Integer.parseInt(c.getString(0)));
        dept.setName(c.getString(1));
        departementList.add(dept);
      } while (c.moveToNext());
    }
    c.close();

    // Empty when the table has no rows, never null.
    return departementList;
  }

  /**
   * Looks up a departement id by exact name match. It returns 0 when no row matches, and when
   * several rows share the name the loop keeps the id of the last row read.
   */
  public int getDeptId(String nomDept) {
    int id = 0;
    // Doubling each apostrophe keeps a name such as L'Artibonite inside the quoted SQL literal,
    // which becomes 'L''Artibonite'.
    nomDept = nomDept.replace("'", "''");
    selectQuery = "SELECT id FROM " + DB_TABLES.DEPT_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_NAME + " = "
      + "'" + nomDept + "'";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);

    if (c.moveToFirst()) {
      do {
        id = Integer.parseInt(c.getString(0));

      } while (c.moveToNext());
    }
    c.close();
    return id;
  }

  /**
   * Same lookup as getDeptId, run against the arrondissement table: 0 when the name is not found,
   * and the last match when names repeat.
   */
  public int getArronId(String nomArrom) {
    int id = 0;
    nomArrom = nomArrom.replace("'", "''");
    selectQuery = "SELECT id FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.ARR_NAME + " = " + "'"
      + nomArrom + "'";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);

    if (c.moveToFirst()) {
      do {
        id = Integer.parseInt(c.getString(0));

      } while (c.moveToNext());
    }
    return id;
  }

  /**
   * Same pattern for communes, keyed on the commune name column, with 0 when the name is not
   * found.
   */
  public int getCommId(String nomComm) {
    int id = 0;
    nomComm = nomComm.replace("'", "''");
    selectQuery = "SELECT id FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.COM_NAME + " = "
      + "'" + nomComm + "'";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);

    if (c.moveToFirst()) {
      do {
        id = Integer.parseInt(c.getString(0));

      } while (c.moveToNext());
    }
    return id;
  }
  //Recuperer toutes les arrondissements par nom de departement
  public ArrayList<Arrondissement> getArrondissementByDeptName(String name) {
    // Returns the arrondissements of the departement whose name equals the argument, sorted by
    // arrondissement name.
    name = name.replace("'", "''");
    ArrayList<Arrondissement> arrondissements = new ArrayList<>();
    // The inner SELECT is a scalar subquery. SQLite uses its first row if several departements
    // share the name, and yields NULL if none does, so the outer WHERE then matches nothing and
    // the list is empty.
    selectQuery = "SELECT * FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_ID + " = ("
      + " SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.DEPT_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_NAME
      + " = " + "'" + name + "' " + ") " + "ORDER BY " + DB_TABLES.ARR_NAME + " ASC";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        // Columns 0, 1 and 2 are the arrondissement id, its departement id and its name, in table
        // order.
        Arrondissement arrondissement = new Arrondissement();
        arrondissement.setId(Integer.parseInt(c.getString(0)));
        arrondissement.setIdDept(Integer.parseInt(c.getString(1)));
        arrondissement.setName(c.getString(2));
        arrondissements.add(arrondissement);

      } while (c.moveToNext());
    }
    c.close();
    // Logs the final SQL at warning level, so the substituted name can be checked in logcat.
    Log.w("Requete  ", selectQuery);
    return arrondissements;
  }

  /**
   * Id-based twin of getArrondissementByDeptName, where the int goes straight into the SQL text
   * without quoting. It reuses the arrondissement field as its loop variable, so after the call
   * that field holds the last row built.
   */
  public ArrayList<Arrondissement> getArrondissement(int id) {
    ArrayList<Arrondissement> arrondissements = new ArrayList<>();
    selectQuery = "SELECT * FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_ID + " = " + id
      + " ORDER BY " + DB_TABLES.ARR_NAME + " ASC";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        arrondissement = new Arrondissement();
        arrondissement.setId(Integer.parseInt(c.getString(0)));
        arrondissement.setIdDept(Integer.parseInt(c.getString(1)));
        arrondissement.setName(c.getString(2));
        arrondissements.add(arrondissement);
      } while (c.moveToNext());
    }
    Log.w("Requete  ", selectQuery);
    return arrondissements;
  }

  //Recuperer toutes les communes par nom d'arrondissement
  public ArrayList<Commune> getCommuneByArronName(String name) {
    // Communes of the arrondissement named by the argument, sorted by commune name, with
    // apostrophes doubled as in getDeptId.
    name = name.replace("'", "''");
    ArrayList<Commune> communes = new ArrayList<>();
    // Same scalar-subquery rule: the first matching arrondissement is used if names repeat, and
    // the list is empty if none match.
    selectQuery = "SELECT * FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID
      + " = ( SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.ARR_NAME
      + " = " + "'" + name + "' " + ") ORDER BY " + DB_TABLES.COM_NAME + " ASC";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        Commune commune = new Commune();
        // Column 0 is the commune id, column 1 its arrondissement id and column 2 its name.
        commune.setId(Integer.parseInt(c.getString(0)));
        commune.setIdarron(Integer.parseInt(c.getString(1)));
        commune.setName(c.getString(2));
        communes.add(commune);

      } while (c.moveToNext());
    }
    c.close();
    Log.w("Requete  ", selectQuery);
    return communes;
  }

  public ArrayList<Commune> getCommuneByArronID(int id) {
    ArrayList<Commune> communes = new ArrayList<>();
    // Unlike the name-based version, no ORDER BY is applied, so rows come back in whatever order
    // SQLite returns them.
    selectQuery = "SELECT * FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " = " + id;
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        Commune commune = new Commune();
        commune.setId(Integer.parseInt(c.getString(0)));
        commune.setIdarron(Integer.parseInt(c.getString(1)));
        commune.setName(c.getString(2));
        communes.add(commune);

      } while (c.moveToNext());
    }
    Log.w("Requete  ", selectQuery);
    return communes;
  }

  //Recuperer tous les codes postaux par code de commune
  public ArrayList<CodePostal> getCodePostal(int id) {
    // Every postal code row whose commune id equals the argument, in the order SQLite returns
    // them.
    ArrayList<CodePostal> codePostals = new ArrayList<>();
    // Declared locally, so this method leaves the shared selectQuery field untouched.
    String selectQuery = "SELECT * FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME + " WHERE " + DB_TABLES.COM_ID
      + " = " + id;
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        CodePostal codePostal = new CodePostal();
        // Postal code columns by position: 0 is the id, 1 the commune id, 2 the quartier and 3 the
        // code itself.
        codePostal.setId(Integer.parseInt(c.getString(0)));
        codePostal.setIdcom(Integer.parseInt(c.getString(1)));
        codePostal.setQuartier(c.getString(2));
        codePostal.setCode(c.getString(3));
        codePostals.add(codePostal);

      } while (c.moveToNext());
    }
    c.close();
    Log.w("Requete  ", selectQuery);
    return codePostals;
  }

  //Recuperer tous les codes postaux par code de departement
  public ArrayList<CodePostal> getSearchCodePostal(int iddept) {
    ArrayList<CodePostal> codePostals = new ArrayList<>();
    // Walks the hierarchy with two nested IN subqueries: the arrondissements of the departement,
    // then their communes, then those communes' codes. For example, departement 2 with
    // arrondissements 4 and 5 yields the codes of every commune whose ARR_ID is 4 or 5.
    selectQuery = "SELECT * FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME + " WHERE " + DB_TABLES.COM_ID
      + " IN ( SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE "
      + DB_TABLES.ARR_ID + " IN ( SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE "
      + DB_TABLES.DEPT_ID + " = " + iddept + "))";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        CodePostal codePostal = new CodePostal();
        codePostal.setId(Integer.parseInt(c.getString(0)));
        codePostal.setIdcom(Integer.parseInt(c.getString(1)));
        codePostal.setQuartier(c.getString(2));
        codePostal.setCode(c.getString(3));
        codePostals.add(codePostal);

      } while (c.moveToNext());
    }
    c.close();
    Log.w("Requete  ", selectQuery);
    return codePostals;
  }

  //Recuperer tous les codes postaux par code de l'arrondissement
  public ArrayList<CodePostal> getSearchCodePostal(int iddept, int idarron) {
    ArrayList<CodePostal> codePostals = new ArrayList<>();
    // Both IN filters must hold, so the arrondissement must belong to the departement. With
    // arrondissement 5 in departement 2, the arguments (2, 5) return its codes but (3, 5) return
    // an empty list. Results are sorted by the code column.
    selectQuery = "SELECT * FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME + " WHERE " + DB_TABLES.COM_ID
      + " IN ( SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE "
      + DB_TABLES.ARR_ID + " IN (SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE "
      + DB_TABLES.DEPT_ID + " = " + iddept + ")) AND " + DB_TABLES.COM_ID + " IN ( SELECT " + DB_TABLES.ID
      + " FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " = " + idarron
      + ") ORDER BY " + DB_TABLES.CODEPOSTAL_NAME + " ASC ";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        CodePostal codePostal = new CodePostal();
        codePostal.setId(Integer.parseInt(c.getString(0)));
        codePostal.setIdcom(Integer.parseInt(c.getString(1)));
        codePostal.setQuartier(c.getString(2));
        codePostal.setCode(c.getString(3));
        codePostals.add(codePostal);

      } while (c.moveToNext());
    }
    Log.w("Requete  ", selectQuery);
    return codePostals;
  }

  //Recuperer tous les codes postaux par code de commune
  public ArrayList<CodePostal> getSearchCodePostal(int iddept, int idarron, int idcom) {
    ArrayList<CodePostal> codePostals = new ArrayList<>();
    // The final COM_ID equality already picks one commune. The two IN filters only require that
    // commune to lie in the given arrondissement and departement, and the list is empty if it does
    // not.
    selectQuery = "SELECT * FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME + " WHERE " + DB_TABLES.COM_ID
      + " IN ( SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE "
      + DB_TABLES.ARR_ID + " IN (SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE "
      + DB_TABLES.DEPT_ID + " = " + iddept + ")) AND " + DB_TABLES.COM_ID + " IN ( SELECT " + DB_TABLES.ID
      + " FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " = " + idarron + ") AND "
      + DB_TABLES.COM_ID + " = " + idcom + " ORDER BY " + DB_TABLES.CODEPOSTAL_NAME + " ASC ";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        CodePostal codePostal = new CodePostal();
        codePostal.setId(Integer.parseInt(c.getString(0)));
        codePostal.setIdcom(Integer.parseInt(c.getString(1)));
        codePostal.setQuartier(c.getString(2));
        codePostal.setCode(c.getString(3));
        codePostals.add(codePostal);

      } while (c.moveToNext());
    }
    Log.w("Requete  ", selectQuery);
    return codePostals;
  }


  //Recherche par quartier, code postal, departement, arrondissement ou commune
  public Cursor searchCustomer(String ccName) throws SQLException {
    // Apostrophes are doubled, but % and _ in the input are passed through unchanged and act as
    // LIKE wildcards.
    ccName = ccName.replace("'", "''");
    // Joins each postal code to its commune, arrondissement and departement, aliasing the three
    // name columns with the table names. A row is kept when the term appears anywhere in any of
    // the five text columns. SQLite's LIKE ignores ASCII case, and an empty term matches every
    // joined row. Inner joins leave out codes whose parent rows are missing.
    selectQuery = " SELECT " + "cd." + DB_TABLES.ID + ", " + "cd." + DB_TABLES.COM_ID + ", " + "cd."
      + DB_TABLES.CITY + ", " + "cd." + DB_TABLES.CODEPOSTAL_NAME + ", " + "d." + DB_TABLES.DEPT_NAME + " AS "
      + DB_TABLES.DEPT_TABLE_NAME + ", " + "a." + DB_TABLES.ARR_NAME + " AS " + DB_TABLES.ARR_TABLE_NAME + ","
      + "c." + DB_TABLES.COM_NAME + " AS " + DB_TABLES.COMMUNE_TABLE_NAME + " FROM "
      + DB_TABLES.CODEPOSTAL_TABLE_NAME + " cd " + "JOIN " + DB_TABLES.COMMUNE_TABLE_NAME + " c ON cd."
      + DB_TABLES.COM_ID + " = c.id  JOIN " + DB_TABLES.ARR_TABLE_NAME + " a ON a.id = c." + DB_TABLES.ARR_ID
      + "  JOIN " + DB_TABLES.DEPT_TABLE_NAME + " d ON d.id = a." + DB_TABLES.DEPT_ID + "  WHERE cd."
      + DB_TABLES.CITY + " LIKE (" + "'%" + ccName + "%') OR cd." + DB_TABLES.CODEPOSTAL_NAME + " LIKE ("
      + "'%" + ccName + "%') OR d." + DB_TABLES.DEPT_NAME + " LIKE ('%" + ccName + "%') OR a."
      + DB_TABLES.ARR_NAME + " LIKE ('%" + ccName + "%') OR c." + DB_TABLES.COM_NAME + " LIKE ('%" + ccName
      + "%')";
    SQLiteDatabase db1 = this.getWritableDatabase();
    Cursor mCursor = db1.rawQuery(selectQuery, null);
    // The cursor is returned open, positioned on its first row or past the end when there are no
    // rows, and the caller must read and close it.
    if (mCursor != null) {
      mCursor.moveToFirst();
    }
    return mCursor;
  }

  //Recherche par quartier, code postal, departement, arrondissement ou commune
  public ArrayList<MyObject> getCodeOrQuartier(String cc) {
    // Runs the same five-column search as searchCustomer, but copies each row into a MyObject and
    // closes the cursor before returning.
    cc = cc.replace("'", "''");
    ArrayList<MyObject> recordsList = new ArrayList<>();
    selectQuery = " SELECT " + "cd." + DB_TABLES.ID + ", " + "cd." + DB_TABLES.COM_ID + ", " + "cd."
      + DB_TABLES.CITY + ", " + "cd." + DB_TABLES.CODEPOSTAL_NAME + ", " + "d." + DB_TABLES.DEPT_NAME + " AS "
      + DB_TABLES.DEPT_TABLE_NAME + ", " + "a." + DB_TABLES.ARR_NAME + " AS " + DB_TABLES.ARR_TABLE_NAME + ","
      + "c." + DB_TABLES.COM_NAME + " AS " + DB_TABLES.COMMUNE_TABLE_NAME + " FROM "
      + DB_TABLES.CODEPOSTAL_TABLE_NAME + " cd " + "JOIN " + DB_TABLES.COMMUNE_TABLE_NAME + " c ON cd."
      + DB_TABLES.COM_ID + " = c.id  JOIN " + DB_TABLES.ARR_TABLE_NAME + " a ON a.id = c." + DB_TABLES.ARR_ID
      + "  JOIN " + DB_TABLES.DEPT_TABLE_NAME + " d ON d.id = a." + DB_TABLES.DEPT_ID + "  WHERE cd."
      + DB_TABLES.CITY + " LIKE (" + "'%" + cc + "%') OR cd." + DB_TABLES.CODEPOSTAL_NAME + " LIKE (" + "'%"
      + cc + "%') OR d." + DB_TABLES.DEPT_NAME + " LIKE ('%" + cc + "%') OR a." + DB_TABLES.ARR_NAME
      + " LIKE ('%" + cc + "%') OR c." + DB_TABLES.COM_NAME + " LIKE ('%" + cc + "%')";
    SQLiteDatabase db1 = this.getWritableDatabase();
    Cursor cursor = db1.rawQuery(selectQuery, null);
    if (cursor.moveToFirst()) {
      do {
        MyObject myObject = new MyObject();
        // Columns are looked up by name, not position, so these literals must equal the column
        // names and aliases that the SELECT builds from DB_TABLES. A name that is absent gives
        // index -1, and the read then fails.
        int placeId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
        int placeComId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id_com")));
        String placeName = cursor.getString(cursor.getColumnIndex("quartier"));
        String placeCode = cursor.getString(cursor.getColumnIndex("code_postal"));
        String placeDept = cursor.getString(cursor.getColumnIndex("departement"));
        String placeArron = cursor.getString(cursor.getColumnIndex("arrondissement"));
        String placeCom = cursor.getString(cursor.getColumnIndex("commune"));

        myObject.setId(placeId);
        myObject.setId_comm(placeComId);
        myObject.setQuartier(placeName);
        myObject.setCode_postal(placeCode);
        myObject.setDepartement(placeDept);
        myObject.setArrondissement(placeArron);
        myObject.setCommune(placeCom);
        recordsList.add(myObject);
      } while (cursor.moveToNext());
    }
    cursor.close();

    return recordsList;
  }

  /**
   * Same joined row shape as the search version, restricted to one commune id.
   */
  public ArrayList<MyObject> getCodeOrQuartier(int id) {
    ArrayList<MyObject> recordsList = new ArrayList<>();
    selectQuery = " SELECT " + "cd." + DB_TABLES.ID + ", " + "cd." + DB_TABLES.COM_ID + ", " + "cd."
      + DB_TABLES.CITY + ", " + "cd." + DB_TABLES.CODEPOSTAL_NAME + ", " + "d." + DB_TABLES.DEPT_NAME + " AS "
      + DB_TABLES.DEPT_TABLE_NAME + ", " + "a." + DB_TABLES.ARR_NAME + " AS " + DB_TABLES.ARR_TABLE_NAME + ","
      + "c." + DB_TABLES.COM_NAME + " AS " + DB_TABLES.COMMUNE_TABLE_NAME + " FROM "
      + DB_TABLES.CODEPOSTAL_TABLE_NAME + " cd " + "JOIN " + DB_TABLES.COMMUNE_TABLE_NAME + " c ON cd."
      + DB_TABLES.COM_ID + " = c.id  JOIN " + DB_TABLES.ARR_TABLE_NAME + " a ON a.id = c." + DB_TABLES.ARR_ID
      + "  JOIN " + DB_TABLES.DEPT_TABLE_NAME + " d ON d.id = a." + DB_TABLES.DEPT_ID+" WHERE cd."
      + DB_TABLES.COM_ID + " = ?";
    SQLiteDatabase db1 = this.getWritableDatabase();
    // The id is passed as a bound argument for the ? placeholder rather than concatenated, so the
    // SQL text is the same for every id.
    Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(id)});
    if (cursor.moveToFirst()) {
      do {
        MyObject myObject = new MyObject();
        int placeId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
        int placeComId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id_com")));
        String placeName = cursor.getString(cursor.getColumnIndex("quartier"));
        String placeCode = cursor.getString(cursor.getColumnIndex("code_postal"));
        String placeDept = cursor.getString(cursor.getColumnIndex("departement"));
        String placeArron = cursor.getString(cursor.getColumnIndex("arrondissement"));
        String placeCom = cursor.getString(cursor.getColumnIndex("commune"));

        myObject.setId(placeId);
        myObject.setId_comm(placeComId);
        myObject.setQuartier(placeName);
        myObject.setCode_postal(placeCode);
        myObject.setDepartement(placeDept);
        myObject.setArrondissement(placeArron);
        myObject.setCommune(placeCom);
        recordsList.add(myObject);
      } while (cursor.moveToNext());
    }
    cursor.close();

    return recordsList;
  }


  //Recuperer la quantite d'arrondissement d'un departement
  public int qteArron(int iddept) {
    int count = 0;
    // COUNT(*) always returns exactly one row, so the loop runs once, and 0 means the departement
    // has no arrondissements.
    selectQuery = "SELECT COUNT(*) FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_ID + " = "
      + iddept;
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        count = Integer.parseInt(c.getString(0));

      } while (c.moveToNext());
    }
    c.close();
    return count;
  }

  //Recuperer la quantite de commune d'un departement
  public int qteComByDept(int iddept) {
    int count = 0;
    // Counts communes across all arrondissements of the departement through one IN subquery; for
    // example, arrondissements with 3 and 4 communes give 7.
    selectQuery = "SELECT COUNT(*) FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID
      + " IN ( SELECT " + DB_TABLES.ID + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_ID
      + " = " + iddept + ") ";

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    Log.d("REQUETE", selectQuery);
    if (c.moveToFirst()) {
      do {
        count = Integer.parseInt(c.getString(0));

      } while (c.moveToNext());
    }
    return count;
  }

  //Recuperer la quantite de commune d'un arrondissement
  public int qteComByArron(int idarron) {
    int count = 0;
    // Direct count on ARR_ID, giving one row that holds 0 when the arrondissement has no communes.
    selectQuery = "SELECT COUNT(*) FROM " + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID
      + " = " + idarron;

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    Log.d("REQUETE", selectQuery);
    if (c.moveToFirst()) {
      do {
        count = Integer.parseInt(c.getString(0));

      } while (c.moveToNext());
    }
    return count;
  }
  //Recuperer le code postal minimal d'un departement
  public String getMinCodePostalByDept(int iddept) {
    String minimum = null;
    // MIN over an empty set still returns one row holding NULL, so getString gives null when the
    // departement has no postal codes. The comparison follows SQLite's ordering of the stored
    // values, so codes stored as text compare character by character.
    selectQuery = "SELECT MIN (" + DB_TABLES.CODEPOSTAL_NAME + ") FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME
      + " WHERE " + DB_TABLES.COM_ID + " IN ( SELECT " + DB_TABLES.ID + " FROM "
      + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " IN ( SELECT " + DB_TABLES.ID
      + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_ID + " = " + iddept + ")) ";

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    Log.d("REQUETE", selectQuery);
    if (c.moveToFirst()) {
      do {
        minimum = c.getString(0);

      } while (c.moveToNext());
    }
    c.close();
    return minimum;
  }

  //Recuperer le code postal maximal d'un departement
  public String getMaxCodePostalByDept(int iddept) {
    // Highest code among all communes of the departement, found through the same two nested IN
    // subqueries as getMinCodePostalByDept.
    String maximum = null;
    // Likewise returns null when the departement has no postal codes.
    selectQuery = "SELECT MAX (" + DB_TABLES.CODEPOSTAL_NAME + ") FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME
      + " WHERE " + DB_TABLES.COM_ID + " IN ( SELECT " + DB_TABLES.ID + " FROM "
      + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " IN ( SELECT " + DB_TABLES.ID
      + " FROM " + DB_TABLES.ARR_TABLE_NAME + " WHERE " + DB_TABLES.DEPT_ID + " = " + iddept + ")) ";

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    Log.d("REQUETE", selectQuery);
    if (c.moveToFirst()) {
      do {
        maximum = c.getString(0);

      } while (c.moveToNext());
    }
    return maximum;
  }

  //Recuperer le code postal minimal d'un arrondissement
  public String getMinCodePostalByArron(int idarron) {
    String minimum = null;
    // Same MIN rule, narrowed with a single IN subquery to the communes of one arrondissement; the
    // result is null when those communes have no codes.
    selectQuery = "SELECT MIN (" + DB_TABLES.CODEPOSTAL_NAME + ") FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME
      + " WHERE " + DB_TABLES.COM_ID + " IN ( SELECT " + DB_TABLES.ID + " FROM "
      + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " = " + idarron + ") ";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    Log.d("REQUETE", selectQuery);
    if (c.moveToFirst()) {
      do {
        minimum = c.getString(0);
      } while (c.moveToNext());
    }
    return minimum;
  }

  //Recuperer le code postal maximal d'un arrondissement
  public String getMaxCodePostalByArron(int idarron) {
    String maximum = null;
    // Mirror of getMinCodePostalByArron using MAX; together the pair gives the range of codes for
    // one arrondissement.
    selectQuery = "SELECT MAX (" + DB_TABLES.CODEPOSTAL_NAME + ") FROM " + DB_TABLES.CODEPOSTAL_TABLE_NAME
      + " WHERE " + DB_TABLES.COM_ID + " IN ( SELECT " + DB_TABLES.ID + " FROM "
      + DB_TABLES.COMMUNE_TABLE_NAME + " WHERE " + DB_TABLES.ARR_ID + " = " + idarron + ") ";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);
    Log.d("REQUETE", selectQuery);
    if (c.moveToFirst()) {
      do {
        maximum = c.getString(0);
      } while (c.moveToNext());
    }
    return maximum;
  }

  public void closeDB() {
    // Closes the database that getWritableDatabase opened, also on runs where onCreate did not run
    close();
  }

}
