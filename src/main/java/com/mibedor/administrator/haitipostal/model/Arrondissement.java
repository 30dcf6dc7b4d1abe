package com.mibedor.administrator.haitipostal.model;

/**
 * One row of the arrondissement table; idDept is its departement.
 */
public class Arrondissement {
    private int id;
    private int idDept;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdDept(int idDept) {
        this.idDept = idDept;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
