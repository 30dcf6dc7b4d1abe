/*
 * Flat holder that carries a postal code's quartier and code together with the names of its
 * departement, arrondissement and commune, all as strings set one by one. A row can be shown from
 * it without further lookups.
 */
package com.mibedor.administrator.haitipostal.model;

/**
 * A postal code joined with the names of its departement, arrondissement and commune.
 */
public class MyObject {
    private int id;
    /**
     * Numeric id of the commune; the commune's display name is held separately in commune.
     */
    private int id_comm;
    private String quartier;
    /**
     * The code is kept as a string, so any HT prefix stays part of the value.
     */
    private String code_postal;
    private String departement;
    private String arrondissement;
    private String commune;

    public void setId(int id) {
        this.id = id;
    }

    public void setId_comm(int id_comm) {
        this.id_comm = id_comm;
    }

    public String getQuartier() {
        return quartier;
    }

    public void setQuartier(String quartier) {
        this.quartier = quartier;
    }

    public String getCode_postal() {
        return code_postal;
    }

    public void setCode_postal(String code_postal) {
        this.code_postal = code_postal;
    }

    public String getDepartement() {
        return departement;
    }

    public void setDepartement(String departement) {
        this.departement = departement;
    }

    public String getArrondissement() {
        return arrondissement;
    }

    public void setArrondissement(String arrondissement) {
        this.arrondissement = arrondissement;
    }

    public String getCommune() {
        return commune;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }
}
