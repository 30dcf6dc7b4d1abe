/*
 * Holds one departement's numeric id and name. Adapters display the name, and arrondissement rows
 * point back through the id.
 */
package com.mibedor.administrator.haitipostal.model;

/**
 * One row of the departement table.
 */
public class Departement {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
