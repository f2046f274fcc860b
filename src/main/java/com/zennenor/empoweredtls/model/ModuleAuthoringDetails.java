/*
 * Describes one page of authored module content: title, content, path and page number, active and
 * deleted flags, who created and modified it and when, and a list of interactive video popups.
 * Gson fills it from JSON, and the class implements Serializable. Serializing an instance succeeds
 * only if the popup list and its elements are themselves Serializable.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModuleAuthoringDetails implements Serializable {

    /**
     * Most fields are package-private rather than private, so other classes in this package can
     * read and write them directly, bypassing the accessors.
     */
    @SerializedName("id")
    int id;

    /**
     * The authoring master id is a String, while id, createdBy and modifiedBy are ints, so the two
     * kinds of id cannot be compared without converting one of them.
     */
    @SerializedName("authoringMasterId")
    String authoringMasterId;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    @SerializedName("path")
    String path;

    @SerializedName("pageNumber")
    int pageNumber;

    /**
     * Gson matches the annotated key "isActive" to this field even though the accessors are named
     * isActive() and setActive(); the same holds for isDeleted.
     */
    @SerializedName("isActive")
    boolean isActive;

    @SerializedName("isDeleted")
    boolean isDeleted;

    @SerializedName("createdBy")
    int createdBy;

    /**
     * Creation and modification dates are kept as strings in whatever format the JSON carries.
     */
    @SerializedName("createdDate")
    String createdDate;

    @SerializedName("modifiedBy")
    int modifiedBy;

    @SerializedName("modifiedDate")
    String modifiedDate;

    /**
     * The field name differs from its JSON key, and the key is what governs parsing; the list
     * stays null when a response omits the key.
     */
    @SerializedName("authoringInteractiveVideoPopups")
    private List<ModelAuthoringInteractiveVideoPopup> modelAuthoringInteractiveVideoPopup;

    public String getAuthoringMasterId() {
        return authoringMasterId;
    }

    public String getContent() {
        return content;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public List<ModelAuthoringInteractiveVideoPopup> getModelAuthoringInteractiveVideoPopup() {
        return modelAuthoringInteractiveVideoPopup;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAuthoringMasterId(String authoringMasterId) {
        this.authoringMasterId = authoringMasterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModelAuthoringInteractiveVideoPopup(List<ModelAuthoringInteractiveVideoPopup> modelAuthoringInteractiveVideoPopup) {
        this.modelAuthoringInteractiveVideoPopup = modelAuthoringInteractiveVideoPopup;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
