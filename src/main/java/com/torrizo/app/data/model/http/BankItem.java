/*
 * Plain holder for one bank's id, name, code and description; code has a setter but no getter, so
 * this class never hands it back out.
 */
package com.torrizo.app.data.model.http;

public class BankItem {
    private int id;
    private String name;
    private String code;
    private String description;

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

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
