/*
 * Represents one answer option of an evaluation question. Gson fills the option text, IDs,
 * correctness flag and divided marks from JSON. Selection state and obtained marks are kept on the
 * client and start as false and 0. ModelEvalQuesMaster holds a list of these under its aPIOptions
 * key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelEvalOptions
{
    @SerializedName("isAnswer")
    private  boolean isAnswer;

    /**
     * Has no SerializedName, so if Gson reads or writes this state it uses the field name itself
     * as the key. It starts false for each new option.
     */
    private boolean isSelected;

    @SerializedName("optionText")
    private String optionText;

    @SerializedName("processQuestionID")
    private int processQuestionID;

    @SerializedName("processQuestionOptionID")
    private int processQuestionOptionID;

    @SerializedName("refQuestionID")
    private int refQuestionID;

    @SerializedName("devidedMarks")
    private int devidedMarks;

    /**
     * Starts at 0 and changes only through the float setter below.
     */
    private float marksObtained = 0;


    public boolean isAnswer() {
        return isAnswer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getProcessQuestionID() {
        return processQuestionID;
    }

    public int getProcessQuestionOptionID() {
        return processQuestionOptionID;
    }

    public int getRefQuestionID() {
        return refQuestionID;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setProcessQuestionID(int processQuestionID) {
        this.processQuestionID = processQuestionID;
    }

    public void setProcessQuestionOptionID(int processQuestionOptionID) {
        this.processQuestionOptionID = processQuestionOptionID;
    }

    public void setRefQuestionID(int refQuestionID) {
        this.refQuestionID = refQuestionID;
    }

    public int getDevidedMarks() {
        return devidedMarks;
    }

    public void setDevidedMarks(int devidedMarks) {
        this.devidedMarks = devidedMarks;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    // Intentionally a no-op
    public void setMarksObtained(String marks) {
    }

    /**
     * A call with a float argument binds to this overload. A String argument binds to the overload
     * above and leaves this value unchanged.
     */
    public void setMarksObtained(float marksObtained) {
        this.marksObtained = marksObtained;
    }
}
