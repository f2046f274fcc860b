/*
 * Models one evaluation question. Gson fills its text, flags, marks and option list from JSON, and
 * the answer options arrive as ModelEvalOptions under the aPIOptions key. Three fields have no
 * annotation: the question index, the missed-question index and the skipped flag. The client sets
 * these to track position and progress while walking through the questions. Every method only
 * reads or replaces one field, and nothing here checks that the option list size matches
 * optionCount or options.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelEvalQuesMaster
{
    @SerializedName("id")
    private int id;

    @SerializedName("category")
    private String category;

    @SerializedName("status")
    private boolean status;

    @SerializedName("section")
    private String section;

    /**
     * Stays null until Gson finds the aPIOptions key or setEvalOptionList runs, so callers must
     * handle a null list as well as an empty one. The getter returns the stored list itself, so
     * changes made through it, such as selecting an option, show up on this question.
     */
    @SerializedName("aPIOptions")
    private List<ModelEvalOptions> evalOptionList = null;

    @SerializedName("allcorrect")
    private boolean allcorrect;

    @SerializedName("allowNA")
    private boolean allowNA;

    @SerializedName("allowTextReply")
    private boolean allowTextReply;

    @SerializedName("isRequired")
    private boolean isRequired;

    /**
     * options and optionCount are separate ints filled from different keys. The code here derives
     * neither from the other nor from the list length.
     */
    @SerializedName("options")
    private int options;

    @SerializedName("optionCount")
    private int optionCount;

    /**
     * queIndex and missedQueIndex have no SerializedName and start at 0. A question whose index is
     * never assigned therefore looks the same as the first one.
     */
    private int queIndex;

    private int missedQueIndex;

    @SerializedName("questionText")
    private String questionText;

    @SerializedName("metadata")
    private String metadata;

    @SerializedName("marks")
    private int marks;

    @SerializedName("optionType")
    private String optionType;

    @SerializedName("isSubquestion")
    private boolean isSubquestion;

    /**
     * Also has no annotation. It starts false and changes only through setQuestionSkipped.
     */
    private boolean isQuestionSkipped;

    public boolean isQuestionSkipped() {
        return isQuestionSkipped;
    }

    public void setQuestionSkipped(boolean questionSkipped) {
        isQuestionSkipped = questionSkipped;
    }

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public boolean isStatus() {
        return status;
    }

    public String getSection() {
        return section;
    }

    public List<ModelEvalOptions> getEvalOptionList() {
        return evalOptionList;
    }

    public boolean isAllcorrect() {
        return allcorrect;
    }

    public boolean isAllowNA() {
        return allowNA;
    }

    public boolean isAllowTextReply() {
        return allowTextReply;
    }

    /**
     * The getter keeps the is prefix of the field while the setter drops it, so setRequired and
     * isRequired form the pair for the isRequired JSON key.
     */
    public boolean isRequired() {
        return isRequired;
    }

    public int getOptions() {
        return options;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getQueIndex() {
        return queIndex;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getMetadata() {
        return metadata;
    }

    public int getMarks() {
        return marks;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setEvalOptionList(List<ModelEvalOptions> evalOptionList) {
        this.evalOptionList = evalOptionList;
    }

    public void setAllcorrect(boolean allcorrect) {
        this.allcorrect = allcorrect;
    }

    public void setAllowNA(boolean allowNA) {
        this.allowNA = allowNA;
    }

    public void setAllowTextReply(boolean allowTextReply) {
        this.allowTextReply = allowTextReply;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public void setQueIndex(int queIndex) {
        this.queIndex = queIndex;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public boolean isSubquestion() {
        return isSubquestion;
    }

    public void setSubquestion(boolean subquestion) {
        isSubquestion = subquestion;
    }

    public int getMissedQueIndex() {
        return missedQueIndex;
    }

    public void setMissedQueIndex(int missedQueIndex) {
        this.missedQueIndex = missedQueIndex;
    }
}
