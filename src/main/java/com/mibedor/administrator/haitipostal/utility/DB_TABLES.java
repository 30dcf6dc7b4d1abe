/*
 * Defines the SQLite schema for a four-level hierarchy (departement, arrondissement, commune,
 * codepostal), along with the table and column names used to query it. Each child table stores its
 * parent's id in an integer column.
 */
package com.mibedor.administrator.haitipostal.utility;

public class DB_TABLES  {
    //command to create table departement
    public static final String CREATE_TABLE_DEPT = "CREATE TABLE departement (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)";

    // command to create table arrondissement
    public static final String CREATE_TABLE_ARR = "CREATE TABLE arrondissement (id INTEGER PRIMARY KEY AUTOINCREMENT, id_dept INTEGER, name TEXT)";
    //command to create table commune
    public static String CREATE_TABLE_COM = "CREATE TABLE commune (id INTEGER PRIMARY KEY AUTOINCREMENT, arr_id INTEGER, name TEXT)" ;
    //command to create table code postal
    public static String CREATE_TABLE_COP = "CREATE TABLE codepostal (id INTEGER PRIMARY KEY AUTOINCREMENT, id_com INTEGER, quartier TEXT, code_postal TEXT)";

    public static final String ID = "id";
    /**
     * The parent links use different naming patterns: id_dept in arrondissement, arr_id in commune
     * and id_com in codepostal. Each constant must match the column in its own CREATE string.
     */
    public static final String DEPT_ID = "id_dept";
    public static final String ARR_ID = "arr_id";
    public static final String COM_ID = "id_com";
    public static final String CODEPOS_ID = "cp_id";
    /**
     * These three constants all resolve to the same column, name, so a join across these tables
     * must qualify it with the table name.
     */
    public static final String DEPT_NAME = "name";
    public static final String ARR_NAME = "name";
    public static final String COM_NAME = "name";
    public static final String CODEPOSTAL_NAME = "code_postal";
    public static final String CITY = "quartier";

    public static final String DEPT_TABLE_NAME = "departement";
    public static final String ARR_TABLE_NAME = "arrondissement";
    public static final String COMMUNE_TABLE_NAME = "commune";
    public static final String CODEPOSTAL_TABLE_NAME = "codepostal";
}
