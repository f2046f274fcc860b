package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelQuizAnswersMaster {

    @SerializedName("id")
    private Integer id;
    @SerializedName("quizId")
    private Integer quizId;
    @SerializedName("quizResultStatus")
    private Object quizResultStatus;
    @SerializedName("userId")
    private Integer userId;

    /**
     * Read from the key "aPIQuizResultDetail". It stays null when the response omits that key.
     */
    @SerializedName("aPIQuizResultDetail")
    private List<ModelQuizAnswersDetails> quizAnswersDetailsList=null;

    /**
     * No args constructor for use in serialization
     *
     */
    public ModelQuizAnswersMaster() {
    }

    /**
     * Get id
     * @return id - id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Get aPIQuizResultDetail
     * @return aPIQuizResultDetail - quizAnswersDetailsList
     */
    public List<ModelQuizAnswersDetails> getQuizAnswersDetailsList() {

        return quizAnswersDetailsList;
    }

    /**
     *
     * @return quizId が返されます
     */
    public Integer getQuizId() {
        return quizId;
    }

    /**
     *
     * @return quizResultStatus が返されます
     */
    public Object getQuizResultStatus() {
        return quizResultStatus;
    }

    /**
     *
     * @return userId が返されます
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     *
     * @param id   id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @param quizAnswersDetailsList   APIQuizResultDetail
     */
    public void setQuizAnswersDetailsList( List<ModelQuizAnswersDetails> quizAnswersDetailsList) {
        this.quizAnswersDetailsList = quizAnswersDetailsList;
    }

    /**
     *
     * @param quizId   quizId
     */

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    /**
     *
     * @param quizResultStatus   quizResultStatus
     */
    public void setQuizResultStatus(Object quizResultStatus) {
        this.quizResultStatus = quizResultStatus;
    }
    /**
     *
     * @param userId   userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
