/*
 * Describes one book in a library catalogue, as Gson reads it from JSON. It covers id, title,
 * author, language, category, access settings, file and image references, audit fields and flags.
 * It is a Parcelable so Android can pass it between components. writeToParcel and the protected
 * Parcel constructor form a pair: the constructor must read the twenty fields in exactly the order
 * writeToParcel writes them, because a Parcel stores no field names. CREATOR is the static hook
 * Android uses to call that constructor when rebuilding an object and to allocate typed arrays.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCentralLibrary implements Parcelable {

    /**
     * Every field has package-private access, so other classes in this package can read and write
     * them directly, bypassing the getters and setters.
     */
    @SerializedName("id")
    int id;
    @SerializedName("bookId")
    String bookId;
    @SerializedName("bookName")
    String bookName;
    @SerializedName("author")
    String author;
    @SerializedName("language")
    String language;
    @SerializedName("categoryId")
    int categoryId;
    @SerializedName("category")
    String category;
    @SerializedName("accessibleToAllUser")
    boolean accessibleToAllUser;
    @SerializedName("keywordForSearch")
    String keywordForSearch;
    /**
     * accessibilityRuleId, configurationColumn and configurationValue are all strings, including
     * the one named as an id. They are stored and parcelled as text.
     */
    @SerializedName("accessibilityRuleId")
    String accessibilityRuleId;
    @SerializedName("configurationColumn")
    String configurationColumn;
    @SerializedName("configurationValue")
    String configurationValue;
    @SerializedName("bookFile")
    String bookFile;
    @SerializedName("bookImage")
    String bookImage;
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("modifiedBy")
    int modifiedBy;
    @SerializedName("createdDate")
    String createdDate;
    @SerializedName("modifiedDate")
    String modifiedDate;
    @SerializedName("isDeleted")
    boolean isDeleted;
    @SerializedName("isActive")
    boolean isActive;

    /**
     * This is the only declared constructor. It reads fields back in the same sequence
     * writeToParcel writes them: int, four Strings, int, String, byte, six Strings, two ints, two
     * Strings, two bytes. Adding a field means inserting a matching read and write at the same
     * position in both methods; otherwise every later value is read from the wrong place.
     */
    protected ModelCentralLibrary(Parcel in) {
        id = in.readInt();
        bookId = in.readString();
        bookName = in.readString();
        author = in.readString();
        language = in.readString();
        categoryId = in.readInt();
        category = in.readString();
        // Booleans travel as a single byte. writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        accessibleToAllUser = in.readByte() != 0;
        keywordForSearch = in.readString();
        accessibilityRuleId = in.readString();
        configurationColumn = in.readString();
        configurationValue = in.readString();
        bookFile = in.readString();
        bookImage = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
        isActive = in.readByte() != 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ModelCentralLibrary> CREATOR = new Creator<ModelCentralLibrary>() {
        @Override
        public ModelCentralLibrary createFromParcel(Parcel in) {
            return new ModelCentralLibrary(in);
        }

        // newArray returns an array of the requested size whose entries all start as null.
        @Override
        public ModelCentralLibrary[] newArray(int size) {
            return new ModelCentralLibrary[size];
        }
    };

    public String getAccessibilityRuleId() {
        return accessibilityRuleId;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookFile() {
        return bookFile;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getConfigurationColumn() {
        return configurationColumn;
    }

    public String getConfigurationValue() {
        return configurationValue;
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

    public String getKeywordForSearch() {
        return keywordForSearch;
    }

    public String getLanguage() {
        return language;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public boolean isAccessibleToAllUser() {
        return accessibleToAllUser;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setAccessibilityRuleId(String accessibilityRuleId) {
        this.accessibilityRuleId = accessibilityRuleId;
    }

    public void setAccessibleToAllUser(boolean accessibleToAllUser) {
        this.accessibleToAllUser = accessibleToAllUser;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookFile(String bookFile) {
        this.bookFile = bookFile;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setConfigurationColumn(String configurationColumn) {
        this.configurationColumn = configurationColumn;
    }

    public void setConfigurationValue(String configurationValue) {
        this.configurationValue = configurationValue;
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

    public void setKeywordForSearch(String keywordForSearch) {
        this.keywordForSearch = keywordForSearch;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content kind this
     * value can flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, and every field is written unconditionally. Null Strings are written
     * too, because Parcel.writeString accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(author);
        dest.writeString(language);
        dest.writeInt(categoryId);
        dest.writeString(category);
        // The 1/0 encoding here mirrors the != 0 test in the Parcel constructor, and the two must
        // change together.
        dest.writeByte((byte) (accessibleToAllUser ? 1 : 0));
        dest.writeString(keywordForSearch);
        dest.writeString(accessibilityRuleId);
        dest.writeString(configurationColumn);
        dest.writeString(configurationValue);
        dest.writeString(bookFile);
        dest.writeString(bookImage);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        // The last two bytes are isDeleted then isActive, matching the last two reads. Swapping
        // the order here alone would exchange the two flags on every round trip.
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
    }
}
