/*
 * Plain holder for one postal code row, filled through setters. The code is kept as text, such as
 * HT6140, not as a number.
 */
package com.mibedor.administrator.haitipostal.model;

/**
 * One row of the codepostal table; idcom is its commune.
 */
public class CodePostal {
    private int id;
    /**
     * Numeric id of the owning commune; it has a setter but no getter.
     */
    private int idcom;
    private String quartier;
    private String code;

    public void setId(int id) {
        this.id = id;
    }

    public void setIdcom(int idcom) {
        this.idcom = idcom;
    }

    public String getQuartier() {
        return quartier;
    }

    public void setQuartier(String quartier) {
        this.quartier = quartier;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
