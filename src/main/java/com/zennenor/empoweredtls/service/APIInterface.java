/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit.create turns it
 * into a proxy whose methods build requests from their annotations and return a Call. A Call sends
 * nothing until execute() or enqueue() is called, and it may run only once, so a retry needs
 * clone(). Request and response bodies are the model classes, mapped by the converter configured
 * on the Retrofit instance, except that ResponseBody and Void results skip conversion. Most
 * endpoints are GETs with query parameters or POSTs with a body; login uses a form-encoded body,
 * several uploads use multipart, and one download streams. The interface keeps no state and
 * imposes no call order, and each call takes any credentials it needs as arguments.
 */
package com.zennenor.empoweredtls.service;

import com.zennenor.empoweredtls.model.*;
import com.zennenor.empoweredtls.offline.models.CourseValues;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

// Every method maps to api/v1/<area>/<MethodName> (method name with its first letter upper-cased), where
// <area> is the group heading below: identity, configuration, masters, notification, gadget, user, course.
// The token argument is the Authorization header; getCourses alone takes a caller-built relative @Url.
public interface APIInterface {
    // identity
    @POST("api/v1/identity/GetAuthenticationOTP")
    Call<Boolean> getAuthenticationOTP(@Body ModelAuthenticateOTP modelAuthenticateOTP);
    /**
     * The token string goes into the Authorization header exactly as passed, with no prefix added
     * here. A null token makes Retrofit leave the header out, so the server receives an
     * unauthenticated request instead of the call failing locally.
     */
    @GET("api/v1/identity/GetBlobStorageStatus")
    Call<ModelBlobStorageStatus> getBlobStorageStatus(@Header("Authorization") String token);
    @GET("api/v1/identity/GetConfigIltAttendanceStatus")
    Call<ModeliltAttendanceStatus> getConfigIltAttendanceStatus(@Header("Authorization") String token);
    @FormUrlEncoded @POST("api/v1/identity/GetLoginToken")
    Call<ModelLoginResponse> getLoginToken(@Field("username") String username, @Field("password") String password, @Field("orgCode") String orgCode, @Field("grant_type") String grantType, @Field("IMEI") String imei, @Field("loggedInWeb") int loggedInWeb, @Field("saml") int saml, @Field("fcmtoken") String fcmToken, @Field("otp") String otp);
    /**
     * Sends no token, only the orgCode query. A null orgCode omits the parameter, so the request
     * reaches the bare path with no query string.
     */
    @GET("api/v1/identity/GetOnPremiseFlag")
    Call<ModelOnPremiseFlag> getOnPremiseFlag(@Query("orgCode") String orgCode);
    @GET("api/v1/identity/GetOrganizationDetail")
    Call<ModelOrganizationDetails> getOrganizationDetail(@Header("Authorization") String token);

    // configuration
    @GET("api/v1/configuration/GetUserConfiguration")
    Call<ModelUserDetails> getUserConfiguration(@Header("Authorization") String token);

    // masters
    @GET("api/v1/masters/GetGamificationVersionList")
    Call<List<ModelGamificationVersions>> getGamificationVersionList(@Header("Authorization") String token);
    @GET("api/v1/masters/GetTermsCondition")
    Call<ModelTerms> getTermsCondition(@Header("Authorization") String token);

    // notification
    @GET("api/v1/notification/GetNotification")
    Call<List<ModelNotification>> getNotification(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String type);
    /**
     * Returns a bare count rather than a model, unlike the paged getNotification above, whose type
     * filter is dropped from the query when null.
     */
    @GET("api/v1/notification/GetNotificationCount")
    Call<Integer> getNotificationCount(@Header("Authorization") String token);

    // gadget
    @GET("api/v1/gadget/CheckSurveyExist")
    Call<String> checkSurveyExist(@Header("Authorization") String token, @Query("surveyId") int surveyId);
    @GET("api/v1/gadget/GetAllPolls")
    Call<List<ModelOpinionPoll>> getAllPolls(@Header("Authorization") String token);
    @GET("api/v1/gadget/GetAllQuizList")
    Call<List<ModelQuizCorner>> getAllQuizList(@Header("Authorization") String token);
    /**
     * A primitive int query is always sent and cannot be omitted, so a caller without a real
     * course id still sends one; 0 goes out as courseId=0.
     */
    @GET("api/v1/gadget/GetIsRatingExist")
    Call<Boolean> getIsRatingExist(@Header("Authorization") String token, @Query("courseId") int courseId);
    @GET("api/v1/gadget/GetPollTotal")
    Call<List<ModelPollTotal>> getPollTotal(@Header("Authorization") String token, @Query("pollId") int pollId);
    @GET("api/v1/gadget/GetQuizQuestionsList")
    Call<List<ModelQuizMaster>> getQuizQuestionsList(@Header("Authorization") String token, @Query("quizId") int quizId);
    @GET("api/v1/gadget/GetQuizReviewAnswers")
    Call<List<ModelReviewQuizAnswers>> getQuizReviewAnswers(@Header("Authorization") String token, @Query("quizId") int quizId);
    @GET("api/v1/gadget/GetRatingAndReviews")
    Call<ModelRatingNReviewMaster> getRatingAndReviews(@Header("Authorization") String token, @Query("courseId") int courseId);
    @GET("api/v1/gadget/GetSurvey")
    Call<List<ModelSurveyQuestion>> getSurvey(@Header("Authorization") String token, @Query("surveyId") int surveyId);
    @GET("api/v1/gadget/GetSurveyList")
    Call<List<ModelSurvey>> getSurveyList(@Header("Authorization") String token);
    @POST("api/v1/gadget/SubmitPoll")
    Call<ModelOpinionPollSubmit> submitPoll(@Header("Authorization") String token, @Body ModelOpinionPollSubmit modelOpinionPollSubmit);
    /**
     * ResponseBody is handed back unconverted. The caller owns it and must close it, or read it to
     * the end, to release the connection. A non-2xx reply puts its content in errorBody() instead,
     * and body() is null.
     */
    @POST("api/v1/gadget/SubmitQuizAnswers")
    Call<ResponseBody> submitQuizAnswers(@Header("Authorization") String token, @Body ModelQuizAnswersMaster modelQuizAnswersMaster);
    @POST("api/v1/gadget/SubmitSurvey")
    Call<ResponseBody> submitSurvey(@Header("Authorization") String token, @Body ModelSurveySubmitRequest modelSurveySubmitRequest);

    // user
    @POST("api/v1/user/AddJobRole")
    Call<AddJobRole> addJobRole(@Header("Authorization") String token, @Body AddJobRole addJobRole);
    @POST("api/v1/user/ChangePassword")
    Call<ResponseBody> changePassword(@Header("Authorization") String token, @Body ModelChangePassword modelChangePassword);
    /**
     * Call<Void> discards any response content, so the only outcome is the HTTP status and
     * headers. Token validity has to be read from response.isSuccessful() or code(), and body() is
     * null even on success.
     */
    @GET("api/v1/user/CheckUserToken")
    Call<Void> checkUserToken(@Header("Authorization") String token);
    /**
     * Takes only a body and no Authorization header, as do forgotPassword, verifyOTP and
     * postSSOUUID below.
     */
    @POST("api/v1/user/CreateNewPassword")
    Call<Boolean> createNewPassword(@Body ModelNewPassword modelNewPassword);
    @Streaming @GET("api/v1/user/DownloadFileByUrl")
    Call<ResponseBody> downloadFileByUrl(@HeaderMap Map<String, String> headers, @Query("courseId") int courseId, @Query("moduleId") int moduleId);
    @POST("api/v1/user/ForgotPassword")
    Call<ResponseBody> forgotPassword(@Body ModelForgotPasswordRequest modelForgotPasswordRequest);
    @GET("api/v1/user/GetAllMediaLibraryList")
    Call<List<ModelMediaLibrary>> getAllMediaLibraryList(@Header("Authorization") String token);
    /**
     * folderId is a String in this and the other publication calls. A null folderId drops the
     * query, while an empty string sends folderId= with no value.
     */
    @GET("api/v1/user/GetAllPublicationsBySubFolders")
    Call<List<ModelPublication>> getAllPublicationsBySubFolders(@Header("Authorization") String token, @Query("folderId") String folderId);
    @GET("api/v1/user/GetApplicationConfigurableStatus")
    Call<List<ModelApplicationConfiguraion>> getApplicationConfigurableStatus(@Header("Authorization") String token);
    @GET("api/v1/user/GetArticleTopics")
    Call<List<ModelInterestingArticleTopics>> getArticleTopics(@Header("Authorization") String token, @Query("articleId") int articleId);
    @POST("api/v1/user/GetAttendanceDetails")
    Call<List<ModelAttendanceCalender>> getAttendanceDetails(@Header("Authorization") String token, @Body ModelILTInfo modelILTInfo);
    @GET("api/v1/user/GetCareerBasedJobNames")
    Call<List<ModelUserJobRoles>> getCareerBasedJobNames(@Header("Authorization") String token);
    @GET("api/v1/user/GetCentralBookLibrary")
    Call<List<ModelCentralLibrary>> getCentralBookLibrary(@Header("Authorization") String token);
    @GET("api/v1/user/GetCentralLibraryCategory")
    Call<List<ModelCentralLibraryCategory>> getCentralLibraryCategory(@Header("Authorization") String token);
    @GET("api/v1/user/GetCompetencyskill")
    Call<CompetencyskillArray> getCompetencyskill(@Header("Authorization") String token);
    @GET("api/v1/user/GetDashboardConfig")
    Call<ModelDashboardConfiguration> getDashboardConfig(@Header("Authorization") String token);
    @GET("api/v1/user/GetInterestingArticleList")
    Call<List<ModelInterestingArticle>> getInterestingArticleList(@Header("Authorization") String token);
    @GET("api/v1/user/GetInterestingArticleRead")
    Call<Void> getInterestingArticleRead(@Header("Authorization") String token, @Query("id") int id);
    @GET("api/v1/user/GetIsExpiringCourses")
    Call<ModelExpiredCoursesResponse> getIsExpiringCourses(@Header("Authorization") String token);
    @GET("api/v1/user/GetJobAidRole")
    Call<List<ModelJobAidRole>> getJobAidRole(@Header("Authorization") String token);
    @GET("api/v1/user/GetJobResponsibilities")
    Call<List<ModelJobResponsibilities>> getJobResponsibilities(@Header("Authorization") String token);
    /**
     * A null search omits the query, so getJobRole(token, null) requests the path with no filter,
     * while an empty string sends search= with no value. Retrofit URL-encodes non-null text, so
     * callers pass it raw.
     */
    @GET("api/v1/user/GetJobRole")
    Call<List<ModelJobRoleType>> getJobRole(@Header("Authorization") String token, @Query("search") String search);
    @GET("api/v1/user/GetKeyResultAreas")
    Call<List<ModelKeyResultArea>> getKeyResultAreas(@Header("Authorization") String token);
    /**
     * Only the appName query is sent, with no token.
     */
    @GET("api/v1/user/GetLatestVersionNew")
    Call<ModelVersionHistory> getLatestVersionNew(@Query("appName") String appName);
    @GET("api/v1/user/GetMasterTest")
    Call<List<MasterTestModel>> getMasterTest(@Header("Authorization") String token, @Query("jobRoleId") int jobRoleId);
    @GET("api/v1/user/GetMediaImageList")
    Call<List<ModelMediaLibraryImage>> getMediaImageList(@Header("Authorization") String token, @Query("albumId") int albumId);
    /**
     * Call<Object> leaves the result type to the converter, so callers get an untyped value whose
     * runtime class depends on the payload and must check it before use.
     */
    @GET("api/v1/user/GetMediaRead")
    Call<Object> getMediaRead(@Header("Authorization") String token, @Query("id") int id);
    @GET("api/v1/user/GetMobilePermissions")
    Call<List<ModelMobilePermissions>> getMobilePermissions(@Header("Authorization") String token);
    /**
     * Queries are appended in parameter order: getMySuggestion(token, 1, 10, "abc") requests
     * GetMySuggestion?pageIndex=1&pageSize=10&search=abc. Both paging values are primitives and
     * always sent. Their names differ from the page and pageSize used by getNotification.
     */
    @GET("api/v1/user/GetMySuggestion")
    Call<List<ModelMySuggestion>> getMySuggestion(@Header("Authorization") String token, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("search") String search);
    @GET("api/v1/user/GetMySupervisor")
    Call<ModelMySuperVisor> getMySupervisor(@Header("Authorization") String token);
    @GET("api/v1/user/GetMyTeam")
    Call<List<ModelMyTeam>> getMyTeam(@Header("Authorization") String token);
    @GET("api/v1/user/GetNewsUpdateList")
    Call<List<ModelNewsUpdate>> getNewsUpdateList(@Header("Authorization") String token);
    @GET("api/v1/user/GetNewsUpdatesRead")
    Call<ModelNewsUpdate> getNewsUpdatesRead(@Header("Authorization") String token, @Query("id") int id);
    @GET("api/v1/user/GetPolicyDocumentsList")
    Call<List<ModelPolicyDocuments>> getPolicyDocumentsList(@Header("Authorization") String token);
    @POST("api/v1/user/GetPreRequisiteStatus")
    Call<ModelPreReqStatus> getPreRequisiteStatus(@Header("Authorization") String token, @Body ModelCoursePreReqData modelCoursePreReqData);
    /**
     * The three audit-question reads share one result type and differ only in path. Switching
     * which one a caller uses compiles unchanged but fetches another audit's questions.
     */
    @GET("api/v1/user/GetProcessEvalCriticalAuditQuestions")
    Call<List<ModelEvalQuesMaster>> getProcessEvalCriticalAuditQuestions(@Header("Authorization") String token);
    @GET("api/v1/user/GetProcessEvalNightAuditQuestions")
    Call<List<ModelEvalQuesMaster>> getProcessEvalNightAuditQuestions(@Header("Authorization") String token);
    @GET("api/v1/user/GetProcessEvalOperationAuditQuestions")
    Call<List<ModelEvalQuesMaster>> getProcessEvalOperationAuditQuestions(@Header("Authorization") String token);
    @GET("api/v1/user/GetPublicationList")
    Call<List<ModelPublication>> getPublicationList(@Header("Authorization") String token, @Query("folderId") String folderId);
    @GET("api/v1/user/GetPublicationRead")
    Call<ResponseBody> getPublicationRead(@Header("Authorization") String token, @Query("id") int id);
    @GET("api/v1/user/GetPublicationSubFolders")
    Call<List<ModelPublication>> getPublicationSubFolders(@Header("Authorization") String token, @Query("folderId") String folderId);
    @GET("api/v1/user/GetPublicationTrueList")
    Call<List<ModelPublication>> getPublicationTrueList(@Header("Authorization") String token);
    @GET("api/v1/user/GetRTMEvalQuestions")
    Call<List<ModelRTMEvaluationQuestions>> getRTMEvalQuestions(@Header("Authorization") String token);
    @POST("api/v1/user/GetRTMEvalTransactionID")
    Call<String> getRTMEvalTransactionID(@Header("Authorization") String token, @Body ModelRTMEvalHeader modelRTMEvalHeader);
    @GET("api/v1/user/GetRecommendedJobRoles")
    Call<ModelUserJobRoles> getRecommendedJobRoles(@Header("Authorization") String token);
    @GET("api/v1/user/GetRewardPointUser")
    Call<Integer> getRewardPointUser(@Header("Authorization") String token);
    /**
     * The date is sent exactly as the caller formats it, URL-encoded but otherwise untouched; no
     * parsing or formatting happens here.
     */
    @GET("api/v1/user/GetRewardPointsDetails")
    Call<List<ModelRewardPointDetails>> getRewardPointsDetails(@Header("Authorization") String token, @Query("date") String date);
    @GET("api/v1/user/GetSearchedCategorisedLibraryBook")
    Call<List<ModelCentralLibrary>> getSearchedCategorisedLibraryBook(@Header("Authorization") String token, @Query("category") String category);
    @GET("api/v1/user/GetSearchedLibraryBook")
    Call<List<ModelCentralLibrary>> getSearchedLibraryBook(@Header("Authorization") String token, @Query("search") String search);
    @POST("api/v1/user/GetSearchedMediaList")
    Call<ModelMediaSearchResponse> getSearchedMediaList(@Header("Authorization") String token, @Body ModelMediaRequest modelMediaRequest);
    @GET("api/v1/user/GetSearchedPublicationBySubFolderList")
    Call<List<ModelPublication>> getSearchedPublicationBySubFolderList(@Header("Authorization") String token, @Query("folderId") String folderId, @Query("search") String search);
    @GET("api/v1/user/GetSearchedPublicationList")
    Call<List<ModelPublication>> getSearchedPublicationList(@Header("Authorization") String token, @Query("folderId") String folderId, @Query("search") String search);
    @GET("api/v1/user/GetTermsConditionPasswordFlag")
    Call<ModelIsTermsAndPassword> getTermsConditionPasswordFlag(@Header("Authorization") String token);
    @POST("api/v1/user/GetUserByID")
    Call<ModelProfile> getUserByID(@Header("Authorization") String token, @Body ModelProfileRequest modelProfileRequest);
    @GET("api/v1/user/GetUserDetails")
    Call<ModelProfile> getUserDetails(@Header("Authorization") String token);
    @GET("api/v1/user/GetUserJobRoles")
    Call<ModelUserJobRoles> getUserJobRoles(@Header("Authorization") String token);
    @GET("api/v1/user/GetUserPermissions")
    Call<List<ModelMobilePermissions>> getUserPermissions(@Header("Authorization") String token);
    @GET("api/v1/user/GetUserPositions")
    Call<List<ModelUserJobRoles>> getUserPositions(@Header("Authorization") String token);
    @GET("api/v1/user/GetUserSetting")
    Call<List<ModelSettings>> getUserSetting(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);
    @POST("api/v1/user/LogOut")
    Call<ResponseBody> logOut(@Header("Authorization") String token);
    /**
     * This method and postRTMProcessEvaluation take ModelRTMSubmitEvaluation; the other
     * Post...Evaluation methods take ModelSubmitEvaluation. All return ModelPostEvalResponse.
     * Within each group only the path differs, so the compiler does not catch a call to the wrong
     * audit endpoint.
     */
    @POST("api/v1/user/PostLastProcessEvaluation")
    Call<ModelPostEvalResponse> postLastProcessEvaluation(@Header("Authorization") String token, @Body ModelRTMSubmitEvaluation modelRTMSubmitEvaluation);
    @POST("api/v1/user/PostLastProcessEvaluationCriticalAudit")
    Call<ModelPostEvalResponse> postLastProcessEvaluationCriticalAudit(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostLastProcessEvaluationNightAudit")
    Call<ModelPostEvalResponse> postLastProcessEvaluationNightAudit(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostLastProcessEvaluationOperationAudit")
    Call<ModelPostEvalResponse> postLastProcessEvaluationOperationAudit(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostLastProcessResultEvaluation")
    Call<ModelPostEvalResponse> postLastProcessResultEvaluation(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostMySuggestionFile")
    Call<String> postMySuggestionFile(@Header("Authorization") String token, @Body ModelSuggestionFileUpload modelSuggestionFileUpload);
    @POST("api/v1/user/PostProcessEvaluationCriticalAudit")
    Call<ModelPostEvalResponse> postProcessEvaluationCriticalAudit(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostProcessEvaluationNightAudit")
    Call<ModelPostEvalResponse> postProcessEvaluationNightAudit(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostProcessEvaluationOperationAudit")
    Call<ModelPostEvalResponse> postProcessEvaluationOperationAudit(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/user/PostRTMProcessEvaluation")
    Call<ModelPostEvalResponse> postRTMProcessEvaluation(@Header("Authorization") String token, @Body ModelRTMSubmitEvaluation modelRTMSubmitEvaluation);
    @POST("api/v1/user/PostRatingAndReview")
    Call<ResponseBody> postRatingAndReview(@Header("Authorization") String token, @Body ModelPostRating modelPostRating);
    @POST("api/v1/user/PostSSOUUID")
    Call<ResponseGetSSOUser> postSSOUUID(@Body ModelUUID modelUUID);
    /**
     * No body and no query: only the token header travels, with an empty POST body.
     */
    @POST("api/v1/user/PostTermsConditionFlag")
    Call<ModelTermsAndConditionsResponse> postTermsConditionFlag(@Header("Authorization") String token);
    /**
     * Unlike readNotification, which passes one id in the query, this posts a request model and
     * gets only a Boolean back.
     */
    @POST("api/v1/user/ReadAllCount")
    Call<Boolean> readAllCount(@Header("Authorization") String token, @Body ModelRequestNotification modelRequestNotification);
    /**
     * The notification id rides in the query string of a bodiless POST, e.g.
     * ReadNotification?id=42.
     */
    @POST("api/v1/user/ReadNotification")
    Call<ResponseBody> readNotification(@Header("Authorization") String token, @Query("id") int id);
    @GET("api/v1/user/SearchInterestingArticle")
    Call<List<ModelInterestingArticleTopics>> searchInterestingArticle(@Header("Authorization") String token, @Query("articleId") int articleId, @Query("search") String search);
    @GET("api/v1/user/SearchMediaImage")
    Call<List<ModelMediaLibraryImage>> searchMediaImage(@Header("Authorization") String token, @Query("albumId") int albumId, @Query("search") String search);
    @GET("api/v1/user/SearchNews")
    Call<List<ModelNewsUpdate>> searchNews(@Header("Authorization") String token, @Query("search") String search);
    @POST("api/v1/user/UploadProfilePicture")
    Call<ResponseBody> uploadProfilePicture(@Header("Authorization") String token, @Body ModelPictureUpload modelPictureUpload);
    @POST("api/v1/user/VerifyOTP")
    Call<Boolean> verifyOTP(@Body ModelVerifyOTP modelVerifyOTP);

    // course
    @POST("api/v1/course/CheckAssignmentSubmit")
    Call<Boolean> checkAssignmentSubmit(@Header("Authorization") String token, @Body ModelCheckAssignmentRequest modelCheckAssignmentRequest);
    @Multipart @POST("api/v1/course/CreateDiscussionTopic")
    Call<ModelDiscussionNew> createDiscussionTopic(@Header("Authorization") String token, @Part("parentId") int parentId, @Part("postThreadId") int postThreadId, @Part("courseId") int courseId, @Part("subjectText") String subjectText, @Part("fileLocation") String fileLocation, @Part("mimeType") String mimeType, @Part MultipartBody.Part file);
    /**
     * The comment id goes in the query of a POST with an empty body, and the reply is converted to
     * a single comment model.
     */
    @POST("api/v1/course/DeleteFeedComments")
    Call<ModelFeedCommentsDetails> deleteFeedComments(@Header("Authorization") String token, @Query("commentId") int commentId);
    @GET("api/v1/course/DownloadCertificate")
    Call<CertificateResponseModel> downloadCertificate(@Header("Authorization") String token, @Query("courseId") int courseId);
    @POST("api/v1/course/EnrollForCourse")
    Call<Object> enrollForCourse(@Header("Authorization") String token, @Query("courseId") int courseId);
    @POST("api/v1/course/GeProcessTransactionID")
    Call<String> geProcessTransactionID(@Header("Authorization") String token, @Body ModelProcessEvalInfo modelProcessEvalInfo);
    /**
     * courseId is a String in the adaptive and assessment calls, unlike the int used by most
     * course endpoints. It is sent as given, and null drops it from the query.
     */
    @GET("api/v1/course/GetAdaptiveHeader")
    Call<ModelAdaptiveHeader> getAdaptiveHeader(@Header("Authorization") String token, @Query("courseId") String courseId);
    @GET("api/v1/course/GetAdaptiveQuestion")
    Call<List<ModelAdaptiveQuestion>> getAdaptiveQuestion(@Header("Authorization") String token, @Query("courseId") String courseId);
    @GET("api/v1/course/GetAllImagesPath")
    Call<List<ModelBannerPaths>> getAllImagesPath(@Header("Authorization") String token);
    /**
     * Boolean queries are sent as the text true or false. For example,
     * getAssessmentConfigID(token, "12", "3", true, false) requests
     * GetAssessmentConfigID?courseId=12&moduleId=3&isPreAssessment=true&isContentAssessment=false.
     */
    @GET("api/v1/course/GetAssessmentConfigID")
    Call<String> getAssessmentConfigID(@Header("Authorization") String token, @Query("courseId") String courseId, @Query("moduleId") String moduleId, @Query("isPreAssessment") boolean isPreAssessment, @Query("isContentAssessment") boolean isContentAssessment);
    /**
     * Takes the same query set as getAssessmentConfigID plus isAdaptiveLearning, appended last.
     */
    @GET("api/v1/course/GetAssessmentHeader")
    Call<ModelAssessmentHeader> getAssessmentHeader(@Header("Authorization") String token, @Query("courseId") String courseId, @Query("moduleId") String moduleId, @Query("isPreAssessment") boolean isPreAssessment, @Query("isContentAssessment") boolean isContentAssessment, @Query("isAdaptiveLearning") boolean isAdaptiveLearning);
    /**
     * Adds assessmentConfigurationId between moduleId and the three flags. getReviewQuestion takes
     * exactly the same parameters, so the two differ only in path and result type.
     */
    @GET("api/v1/course/GetAssessmentQuestions")
    Call<List<ModelAssessmentQuestions>> getAssessmentQuestions(@Header("Authorization") String token, @Query("courseId") String courseId, @Query("moduleId") String moduleId, @Query("assessmentConfigurationId") String assessmentConfigurationId, @Query("isPreAssessment") boolean isPreAssessment, @Query("isContentAssessment") boolean isContentAssessment, @Query("isAdaptiveLearning") boolean isAdaptiveLearning);
    @GET("api/v1/course/GetAssignment")
    Call<ModelAssignmentResponse> getAssignment(@Header("Authorization") String token, @Query("assignmentId") int assignmentId);
    /**
     * getAssignment above reads by an int query, while this posts the same
     * ModelCheckAssignmentRequest body that checkAssignmentSubmit uses.
     */
    @POST("api/v1/course/GetAssignmentById")
    Call<ModelAssignmentDetail> getAssignmentById(@Header("Authorization") String token, @Body ModelCheckAssignmentRequest modelCheckAssignmentRequest);
    @GET("api/v1/course/GetAuthoringDetail")
    Call<List<ModuleAuthoringDetails>> getAuthoringDetail(@Header("Authorization") String token, @Query("authoringId") int authoringId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("api/v1/course/GetBookmarkingData")
    Call<List<ModelBookmarkingData>> getBookmarkingData(@Header("Authorization") String token, @Query("courseId") int courseId, @Query("moduleId") int moduleId);
    @POST("api/v1/course/GetCalenderEvents")
    Call<List<ModelCalenderEvents>> getCalenderEvents(@Header("Authorization") String token, @Body ModelCalenderRequestBody modelCalenderRequestBody);
    @GET("api/v1/course/GetCourseCategories")
    Call<List<ModelCourseCategory>> getCourseCategories(@Header("Authorization") String token);
    @GET("api/v1/course/GetCourseEnrollConfiguration")
    Call<CourseEnrollModule> getCourseEnrollConfiguration(@Header("Authorization") String token);
    @GET("api/v1/course/GetCourseModules")
    Call<ModelCourseDetails> getCourseModules(@Header("Authorization") String token, @Query("courseId") int courseId);
    @GET("api/v1/course/GetCourseRequested")
    Call<ModelCourseRequested> getCourseRequested(@Header("Authorization") String token, @Query("courseId") int courseId);
    /**
     * Unlike getAuthoringDetail and getRewardPoints, this takes pageSize before pageIndex. Both
     * are ints, so swapped arguments compile and silently request the wrong page.
     */
    @GET("api/v1/course/GetCourseSubcategories")
    Call<List<ModelCourseSubcategory>> getCourseSubcategories(@Header("Authorization") String token, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("search") String search, @Query("categoryId") int categoryId);
    @GET
    Call<List<ModelCourseDetails>> getCourses(@Header("Authorization") String token, @Url String url);
    @GET("api/v1/course/GetdealercodeName")
    Call<List<ModelDealerCode>> getdealercodeName(@Header("Authorization") String token);
    @POST("api/v1/course/GetDevelopmentplans")
    Call<ModelDevelopmentPlansMainResponse> getDevelopmentplans(@Header("Authorization") String token, @Body ModelDevelopmentPlansRequest modelDevelopmentPlansRequest);
    @GET("api/v1/course/GetDevelopmentplansCourses")
    Call<List<ModelCourseDetails>> getDevelopmentplansCourses(@Header("Authorization") String token, @Query("devPlanId") int devPlanId);
    @GET("api/v1/course/GetFeedbackConfigurationID")
    Call<String> getFeedbackConfigurationID(@Header("Authorization") String token, @Query("feedbackId") int feedbackId);
    @GET("api/v1/course/GetFeedbackQuestions")
    Call<List<ModelFeedbackQuestion>> getFeedbackQuestions(@Header("Authorization") String token, @Query("configId") int configId);
    @GET("api/v1/course/GetFeedComments")
    Call<List<ModelFeedCommentsDetails>> getFeedComments(@Header("Authorization") String token, @Query("feedId") int feedId);
    /**
     * moduleId comes before courseId here, the reverse of getBookmarkingData and
     * downloadFileByUrl. With two ints, the compiler cannot catch swapped arguments.
     */
    @GET("api/v1/course/GetIltRequestResponse")
    Call<ModelILTSchedule> getIltRequestResponse(@Header("Authorization") String token, @Query("moduleId") int moduleId, @Query("courseId") int courseId);
    /**
     * Same signature and result type as getIltRequestResponse and getScheduleNewDetails. Only the
     * path decides which server route answers, so picking the right method rests with the caller.
     */
    @GET("api/v1/course/GetIltRequestResponseNEW")
    Call<ModelILTSchedule> getIltRequestResponseNEW(@Header("Authorization") String token, @Query("moduleId") int moduleId, @Query("courseId") int courseId);
    @GET("api/v1/course/GetIsCourseApplicable")
    Call<Integer> getIsCourseApplicable(@Header("Authorization") String token, @Query("courseId") int courseId);
    /**
     * The generic body type ModelLeaderBoardRequest<String> is passed to the converter with its
     * type argument, so serialization follows the declared <String> rather than the runtime
     * object. getTopRanks sends the same request type.
     */
    @POST("api/v1/course/GetMyRank")
    Call<List<ModelLeaderBoard>> getMyRank(@Header("Authorization") String token, @Body ModelLeaderBoardRequest<String> modelLeaderBoardRequest);
    @GET("api/v1/course/GetNestedSurveyOptions")
    Call<List<ModelNestedSurveyOptions>> getNestedSurveyOptions(@Header("Authorization") String token, @Query("lcmsId") String lcmsId, @Query("questionId") int questionId);
    @POST("api/v1/course/GetNewScheduleDetailsList")
    Call<ModelScheduleNewDetails> getNewScheduleDetailsList(@Header("Authorization") String token, @Body ModelScheduleByID modelScheduleByID);
    @POST("api/v1/course/GetNewScheduleList")
    Call<List<ModelScheduleNewDetails>> getNewScheduleList(@Header("Authorization") String token, @Body ModelScheduleILTRequest modelScheduleILTRequest);
    @GET("api/v1/course/GetOrgAcademyList")
    Call<List<ModelOrgAcademy>> getOrgAcademyList(@Header("Authorization") String token);
    /**
     * getOrgCalenderEvents is overloaded on the body type, and both overloads post to the same
     * path. Java picks an overload from the static type of the argument. A bare null body does not
     * compile because it matches both, and a null body would fail at request time anyway.
     */
    @POST("api/v1/course/GetOrgCalenderEvents")
    Call<List<ModelCalenderEvents>> getOrgCalenderEvents(@Header("Authorization") String token, @Body ModelCalenderRequestBody modelCalenderRequestBody);
    /**
     * This overload serializes ModelCalenderOrgRequestBody, so the body shape sent to the same
     * route depends on which model the caller built.
     */
    @POST("api/v1/course/GetOrgCalenderEvents")
    Call<List<ModelCalenderEvents>> getOrgCalenderEvents(@Header("Authorization") String token, @Body ModelCalenderOrgRequestBody modelCalenderOrgRequestBody);
    @GET("api/v1/course/GetProcessEvalHeader")
    Call<List<ModelProcessEvalHeader>> getProcessEvalHeader(@Header("Authorization") String token);
    @GET("api/v1/course/GetProcessEvalQuestions")
    Call<List<ModelEvalQuesMaster>> getProcessEvalQuestions(@Header("Authorization") String token);
    /**
     * Posts one product model and receives a list of the same type. getProfabCompareAnalytics
     * below posts a list of them instead, and an empty list still produces a body.
     */
    @POST("api/v1/course/GetProfabAnalytics")
    Call<List<ModelGetProFabProductAnalytics>> getProfabAnalytics(@Header("Authorization") String token, @Body ModelGetProFabProductAnalytics modelGetProFabProductAnalytics);
    @GET("api/v1/course/GetProfabCategories")
    Call<List<ModelProfrabCategories>> getProfabCategories(@Header("Authorization") String token);
    @POST("api/v1/course/GetProfabCompareAnalytics")
    Call<List<ModelGetProFabProductAnalytics>> getProfabCompareAnalytics(@Header("Authorization") String token, @Body List<ModelGetProFabProductAnalytics> products);
    @GET("api/v1/course/GetProfabFilteredProducts")
    Call<List<ModelProfabProducts>> getProfabFilteredProducts(@Header("Authorization") String token, @Query("categoryId") int categoryId);
    /**
     * The annotation string, not the method name, fixes the request path. Renaming one of these
     * product methods leaves the request unchanged, while editing the string changes the route
     * called. All four take the same productId query.
     */
    @GET("api/v1/course/GetProfabProductAdvantantages")
    Call<List<ModelProductAdvantages>> getProfabProductAdvantantages(@Header("Authorization") String token, @Query("productId") int productId);
    @GET("api/v1/course/GetProfabProductBenifits")
    Call<List<ModelProductBenifits>> getProfabProductBenifits(@Header("Authorization") String token, @Query("productId") int productId);
    @GET("api/v1/course/GetProfabProductFeatures")
    Call<List<ModelProductFeatures>> getProfabProductFeatures(@Header("Authorization") String token, @Query("productId") int productId);
    @GET("api/v1/course/GetProfabProductIamges")
    Call<List<ModelProfabImages>> getProfabProductIamges(@Header("Authorization") String token, @Query("productId") int productId);
    @GET("api/v1/course/GetProfabProducts")
    Call<List<ModelProfabProducts>> getProfabProducts(@Header("Authorization") String token);
    @GET("api/v1/course/GetRefreshedChartStatus")
    Call<ModelUserProgress> getRefreshedChartStatus(@Header("Authorization") String token);
    @GET("api/v1/course/GetReviewQuestion")
    Call<List<ModelAssessmentReview>> getReviewQuestion(@Header("Authorization") String token, @Query("courseId") String courseId, @Query("moduleId") String moduleId, @Query("assessmentConfigurationId") String assessmentConfigurationId, @Query("isPreAssessment") boolean isPreAssessment, @Query("isContentAssessment") boolean isContentAssessment, @Query("isAdaptiveLearning") boolean isAdaptiveLearning);
    @GET("api/v1/course/GetRewardCount")
    Call<Integer> getRewardCount(@Header("Authorization") String token);
    @GET("api/v1/course/GetRewardPoints")
    Call<List<ModelRewardList>> getRewardPoints(@Header("Authorization") String token, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("api/v1/course/GetRootQuestion")
    Call<List<ModelNestedSurveyQuestion>> getRootQuestion(@Header("Authorization") String token, @Query("lcmsId") String lcmsId);
    @GET("api/v1/course/GetScheduleNewDetails")
    Call<ModelILTSchedule> getScheduleNewDetails(@Header("Authorization") String token, @Query("moduleId") int moduleId, @Query("courseId") int courseId);
    /**
     * Shares parameters and result type with getSearchedSupervisor; only the path separates the
     * two searches.
     */
    @GET("api/v1/course/GetSearchedstore")
    Call<List<ModelSupervisorDetails>> getSearchedstore(@Header("Authorization") String token, @Query("search") String search);
    @GET("api/v1/course/GetSearchedSupervisor")
    Call<List<ModelSupervisorDetails>> getSearchedSupervisor(@Header("Authorization") String token, @Query("search") String search);
    @GET("api/v1/course/GetStoreInfo")
    Call<List<ModelEvalStoreInfo>> getStoreInfo(@Header("Authorization") String token);
    @GET("api/v1/course/GetSurveyQuestionById")
    Call<ModelNestedSurveyQuestion> getSurveyQuestionById(@Header("Authorization") String token, @Query("questionId") int questionId);
    @GET("api/v1/course/GetTODOList")
    Call<List<ModelTODOObject>> getTODOList(@Header("Authorization") String token);
    @POST("api/v1/course/GetTopRanks")
    Call<List<ModelLeaderBoard>> getTopRanks(@Header("Authorization") String token, @Body ModelLeaderBoardRequest<String> modelLeaderBoardRequest);
    @POST("api/v1/course/GetTrainerCalenderEvents")
    Call<List<ModelCalenderEvents>> getTrainerCalenderEvents(@Header("Authorization") String token, @Body ModelCalenderRequestBody modelCalenderRequestBody);
    @POST("api/v1/course/GetUserCourses")
    Call<List<ModelUserCourse>> getUserCourses(@Header("Authorization") String token, @Body ModelUserCourseRequest modelUserCourseRequest);
    @GET("api/v1/course/GetUserProgress")
    Call<ModelUserProgress> getUserProgress(@Header("Authorization") String token);
    @POST("api/v1/course/GetUserProgressByID")
    Call<ModelUserProgress> getUserProgressByID(@Header("Authorization") String token, @Body ModelUserProgressRequest modelUserProgressRequest);
    @GET("api/v1/course/IsAssessmentReview")
    Call<ModelReview> isAssessmentReview(@Header("Authorization") String token, @Query("courseId") String courseId);
    @GET("api/v1/course/IsDevFeedbackSubmitted")
    Call<Boolean> isDevFeedbackSubmitted(@Header("Authorization") String token, @Query("courseId") int courseId);
    @POST("api/v1/course/PostAdaptiveQuestionOption")
    Call<ModelPostAssessmentResponse> postAdaptiveQuestionOption(@Header("Authorization") String token, @Body ModelSubmitAdaptiveAssessment modelSubmitAdaptiveAssessment);
    @POST("api/v1/course/PostAssessmentQuestion")
    Call<ModelPostAssessmentResponse> postAssessmentQuestion(@Header("Authorization") String token, @Body ModelSubmitAssessment modelSubmitAssessment);
    @POST("api/v1/course/PostAvailability")
    Call<ResponseBody> postAvailability(@Header("Authorization") String token, @Body ModelPostAvailability modelPostAvailability);
    /**
     * Call<Void> with a list body. An empty list is still sent as an empty collection, and success
     * is known only from the status code.
     */
    @POST("api/v1/course/PostBookmarkingData")
    Call<Void> postBookmarkingData(@Header("Authorization") String token, @Body List<ModelBookmarkingData> bookmarkingData);
    /**
     * Posts the CourseValues list from the offline models package directly, so its fields shape
     * the request body. postBookmarkingData posts ModelBookmarkingData to a separate route.
     */
    @POST("api/v1/course/PostBookmarkingDataSync")
    Call<Void> postBookmarkingDataSync(@Header("Authorization") String token, @Body List<CourseValues> courseValues);
    /**
     * As with the leaderboard requests, the <String> type argument of ModelContentCompletion
     * reaches the converter and governs how the body is serialized.
     */
    @POST("api/v1/course/PostContentCompletion")
    Call<Void> postContentCompletion(@Header("Authorization") String token, @Body ModelContentCompletion<String> modelContentCompletion);
    @POST("api/v1/course/PostEnrollmentRequest")
    Call<EnrollmentRequestResponseModel> postEnrollmentRequest(@Header("Authorization") String token, @Body ModelEnrollmentRequest modelEnrollmentRequest);
    @POST("api/v1/course/PostFeedback")
    Call<Void> postFeedback(@Header("Authorization") String token, @Body List<ModelFeedbackSubmit> feedback);
    @POST("api/v1/course/PostFeedComment")
    Call<List<ModelFeedCommentsDetails>> postFeedComment(@Header("Authorization") String token, @Body ModelFeedCommentRequest modelFeedCommentRequest);
    /**
     * Each non-null element of the list is added as its own part, keeping the name and headers it
     * was built with. With an empty list the multipart body has no parts, and OkHttp refuses to
     * build it, so the call fails before anything is sent.
     */
    @Multipart @POST("api/v1/course/Postfileupload")
    Call<List<String>> postfileupload(@Header("Authorization") String token, @Part List<MultipartBody.Part> files);
    /**
     * Sends the attendance list and leaves the reply untyped. postILTAttendanceUpdate posts the
     * same list type but gets a converted list back.
     */
    @POST("api/v1/course/PostILTAttendance")
    Call<Object> postILTAttendance(@Header("Authorization") String token, @Body List<ModelPostAttendance> attendance);
    @POST("api/v1/course/PostILTAttendanceUpdate")
    Call<List<ModelPostAttendance>> postILTAttendanceUpdate(@Header("Authorization") String token, @Body List<ModelPostAttendance> attendance);
    @POST("api/v1/course/PostNewEnrollmentRequest")
    Call<ResponseBody> postNewEnrollmentRequest(@Header("Authorization") String token, @Body ModelNewEnrollmentRequest modelNewEnrollmentRequest);
    @POST("api/v1/course/PostProcessEvaluation")
    Call<ModelPostEvalResponse> postProcessEvaluation(@Header("Authorization") String token, @Body ModelSubmitEvaluation modelSubmitEvaluation);
    @POST("api/v1/course/PostRequest")
    Call<Object> postRequest(@Header("Authorization") String token, @Body ModelPostRequest modelPostRequest);
    @POST("api/v1/course/PostResendOTP")
    Call<Object> postResendOTP(@Header("Authorization") String token, @Body ModelResendOTPData modelResendOTPData);
    @GET("api/v1/course/GetWallFeeds")
    Call<List<ModelWallFeedDetails>> getWallFeeds(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * LikeWallFeed and DeleteWallFeed differ only in path. Both put feedId in the query of an
     * empty-bodied POST and return the raw reply, which must be closed.
     */
    @POST("api/v1/course/LikeWallFeed")
    Call<ResponseBody> likeWallFeed(@Header("Authorization") String token, @Query("feedId") int feedId);
    @POST("api/v1/course/DeleteWallFeed")
    Call<ResponseBody> deleteWallFeed(@Header("Authorization") String token, @Query("feedId") int feedId);
    /**
     * feedDetails is a ready-made RequestBody, so Retrofit uses its bytes and media type as they
     * are instead of converting them. It is added as a named part after the file parts, so the
     * body is still valid with no files unless feedDetails is also null.
     */
    @Multipart @POST("api/v1/course/PostWallFeed")
    Call<ResponseBody> postWallFeed(@Header("Authorization") String token, @Part List<MultipartBody.Part> files, @Part("feedDetails") RequestBody feedDetails);
    @POST("api/v1/course/RequestForCourse")
    Call<Object> requestForCourse(@Header("Authorization") String token, @Body ModelRequestForCourse modelRequestForCourse);
    @POST("api/v1/course/SubmitNestedSurvey")
    Call<ResponseBody> submitNestedSurvey(@Header("Authorization") String token, @Body ModelRequestNestedSurvey modelRequestNestedSurvey);
    /**
     * id is a boxed Integer, so passing null leaves that part out, whereas the int assignmentId
     * and courseId are always sent. A null status or textAnswer is likewise skipped. A null file
     * drops the upload, and the remaining text parts still form the request.
     */
    @Multipart @POST("api/v1/course/UploadAssignment")
    Call<ResponseBody> uploadAssignment(@Header("Authorization") String token, @Part("id") Integer id, @Part("status") String status, @Part("textAnswer") String textAnswer, @Part("assignmentId") int assignmentId, @Part("courseId") int courseId, @Part MultipartBody.Part file);
}
