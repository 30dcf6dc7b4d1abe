/*
 * Holds string key constants for the department, arrondissement and commune levels, with one id
 * key and one name key per level, all distinct from one another.
 */
package com.mibedor.administrator.haitipostal.utility;

public class Key {
    /** keys for department */
    public static final String KEY_ID_DEPT = "Id";
    public static final String KEY_NAME_DEPT = "name_dept";

    /** keys for arrondissement */
    public static final String KEY_ID_ARR = "IdA";
    public static final String KEY_NAME_ARR = "name_arr";

    /** keys for commune */
    public static final String KEY_ID_COM = "IdC";
    public static final String KEY_NAME_COM = "name_com";
}
