/*
 * Holds a named entry with an id and a list of course categories read from the JSON key
 * delershipcode, and defines equality by id alone.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelDealerCode<T>   {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("delershipcode")
    private List<ModelCourseCategory> delershiplist;


    public ModelDealerCode(int id, String code, String name, List<ModelCourseCategory> delershiplist) {
        this.id = id;
        this.name = name;
        this.delershiplist = delershiplist;
    }


    /**
     * Two objects are equal whenever their ids match, whatever their names or lists. For example,
     * id 7 named A equals id 7 named B, so a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelDealerCode) {
            ModelDealerCode other = (ModelDealerCode) obj;
            return (this.id  == other .id );
        } else {
            return false;
        }
    }

    /**
     * Returns the id itself, so objects that are equal under equals always share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public List<ModelCourseCategory> getDelershiplist() {
        return delershiplist;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDelershiplist(List<ModelCourseCategory> delershiplist) {
        this.delershiplist = delershiplist;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
