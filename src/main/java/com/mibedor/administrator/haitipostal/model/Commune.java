package com.mibedor.administrator.haitipostal.model;

/**
 * One row of the commune table; idarron is its arrondissement.
 */
public class Commune {
    private int id;
    private int idarron;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdarron(int idarron) {
        this.idarron = idarron;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
