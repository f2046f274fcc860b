/*
 * Holds one evaluation question with its scoring settings, flags and a list of answer options.
 * Each option is an APIOption inner-class object with its own marks and selection state. The outer
 * object also keeps progress state: the question index, the missed-question index, and the skipped
 * and attempted flags. That state has no public field and is reached only through accessors.
 * Nothing here computes marks: marks, final_marks and each option's marksObtained are only stored
 * for callers to fill and read.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

public class ModelRTMEvaluationQuestions {

    /**
     * Every counter is a primitive int, so an unset value reads as 0. options and optionCount are
     * separate fields, and nothing here keeps them equal.
     */
    public int id, marks, final_marks, options, optionCount;
    public String category, section, questionText, optionType;
    /**
     * Boolean flags default to false, so a question is not required, not a subquestion and not NA
     * until a setter or a direct write says otherwise.
     */
    public boolean isRequired, isSubquestion, allowNA, allowTextReply, na, allcorrect, status;
    private int missedQueIndex, queIndex;
    /**
     * Declared as Object, so callers must check its runtime type before casting.
     */
    public Object metadata;

    /**
     * This list is public, and neither getaPIOptions nor setaPIOptions copies it. The list and its
     * APIOption entries are therefore shared by reference with every holder, and the field is null
     * until assigned.
     */
    public List<APIOption> aPIOptions;
    /**
     * These are private progress flags. Nothing here makes skipped and attempted exclusive, so
     * both can be true at once.
     */
    private boolean isQuestionSkipped,isQuestionAttempted;
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getFinal_marks() {
        return final_marks;
    }

    public void setFinal_marks(int final_marks) {
        this.final_marks = final_marks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public Object getMetadata() {
        return metadata;
    }

    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    public int getMissedQueIndex() {
        return missedQueIndex;
    }

    public void setMissedQueIndex(int missedQueIndex) {
        this.missedQueIndex = missedQueIndex;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public int getQueIndex() {
        return queIndex;
    }

    public void setQueIndex(int queIndex) {
        this.queIndex = queIndex;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<APIOption> getaPIOptions() {
        return aPIOptions;
    }

    public void setaPIOptions(List<APIOption> aPIOptions) {
        this.aPIOptions = aPIOptions;
    }

    public boolean isAllcorrect() {
        return allcorrect;
    }

    public void setAllcorrect(boolean allcorrect) {
        this.allcorrect = allcorrect;
    }

    public boolean isAllowNA() {
        return allowNA;
    }

    public void setAllowNA(boolean allowNA) {
        this.allowNA = allowNA;
    }

    public boolean isAllowTextReply() {
        return allowTextReply;
    }

    public void setAllowTextReply(boolean allowTextReply) {
        this.allowTextReply = allowTextReply;
    }

    public boolean isNa() {
        return na;
    }

    public void setNa(boolean na) {
        this.na = na;
    }

    public boolean isQuestionAttempted() {
        return isQuestionAttempted;
    }

    public void setQuestionAttempted(boolean questionAttempted) {
        isQuestionAttempted = questionAttempted;
    }

    public boolean isQuestionSkipped() {
        return isQuestionSkipped;
    }

    public void setQuestionSkipped(boolean questionSkipped) {
        isQuestionSkipped = questionSkipped;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isSubquestion() {
        return isSubquestion;
    }

    public void setSubquestion(boolean subquestion) {
        isSubquestion = subquestion;
    }

    /**
     * APIOption is a non-static inner class, so each instance keeps a reference to an enclosing
     * ModelRTMEvaluationQuestions. It can only be created from one, for example with question.new
     * APIOption().
     */
    public class APIOption {
        public String optionText;
        public int refQuestionID, processQuestionID, processQuestionOptionID;
        /**
         * Stored as a double while marksObtained is a float, so copying one into the other narrows
         * the value and can lose precision.
         */
        public double devidedMarks;
        /**
         * isAnswer and isSelected are independent: selecting an option does not change isAnswer,
         * and nothing here compares the two.
         */
        public boolean isAnswer;
        private boolean isSelected;
        /**
         * Starts at 0 until setMarksObtained is called. Nothing here limits it to devidedMarks or
         * to the question's marks.
         */
        private float marksObtained = 0;

        public int getRefQuestionID() {
            return refQuestionID;
        }

        public void setRefQuestionID(int refQuestionID) {
            this.refQuestionID = refQuestionID;
        }

        public void setDevidedMarks(double devidedMarks) {
            this.devidedMarks = devidedMarks;
        }

        public double getDevidedMarks() {
            return devidedMarks;
        }

        public float getMarksObtained() {
            return marksObtained;
        }

        public void setMarksObtained(float marksObtained) {
            this.marksObtained = marksObtained;
        }

        public String getOptionText() {
            return optionText;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }

        public int getProcessQuestionID() {
            return processQuestionID;
        }

        public void setProcessQuestionID(int processQuestionID) {
            this.processQuestionID = processQuestionID;
        }

        public int getProcessQuestionOptionID() {
            return processQuestionOptionID;
        }

        public void setProcessQuestionOptionID(int processQuestionOptionID) {
            this.processQuestionOptionID = processQuestionOptionID;
        }

        public boolean isAnswer() {
            return isAnswer;
        }

        public void setAnswer(boolean answer) {
            isAnswer = answer;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
