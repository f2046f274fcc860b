/*
 * Request item that pairs a quiz question id with the id of the chosen option.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelQuizAnswersDetails {
    /**
     * Integer instead of int lets either id stay null when it is never set.
     */
    @SerializedName("quizQuestionId")
    private Integer quizQuestionId;
    @SerializedName("quizOptionId")
    private Integer quizOptionId;

    public void setQuizQuestionId(Integer quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public void setQuizOptionId(Integer quizOptionId) {
        this.quizOptionId = quizOptionId;
    }
}
