/*
 * Drives the café screens end to end in Robolectric against the local LMS server set up by the
 * base class. Each test signs in as learner1 through the app, launches one screen directly, waits
 * on the main looper until the server's data shows, and taps through the flow. It then checks both
 * what the screen shows and the records the server stored, such as answers, votes and hit counts.
 * Helpers from UserAreaJobsTest find and tap views by their text. Tests that change the server's
 * data do so before signing in, and the spinner setting that one test turns on is cleared after
 * every test.
 */
package com.zennenor.empoweredtls;

import static com.zennenor.empoweredtls.UserAreaJobsTest.find;
import static com.zennenor.empoweredtls.UserAreaJobsTest.layout;
import static com.zennenor.empoweredtls.UserAreaJobsTest.shows;
import static com.zennenor.empoweredtls.UserAreaJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.tatamotors.learningbud.R;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityNestedQustions;
import com.zennenor.empoweredtls.view.ActivityQuizCorner;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.CentralLibraryActivity;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.zennenor.empoweredtls.view.MediaLibraryImageActivity;
import com.zennenor.empoweredtls.view.MediaLibraryImageNewActivity;
import com.zennenor.empoweredtls.view.MediaLibraryListActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.fragment.FragmentlArticleDescription;
import com.zennenor.empoweredtls.view.NewsUpdateActivity;
import com.zennenor.empoweredtls.view.OpinionPollActivity;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.zennenor.empoweredtls.view.PDFOpenerActivity;
import com.zennenor.empoweredtls.view.PolicyDocumentsActivity;
import com.zennenor.empoweredtls.view.PublicationActivity;
import com.zennenor.empoweredtls.view.PublicationListActivity;
import com.zennenor.empoweredtls.view.SocialQuizQuestionsActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.SurveyQuestionActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.WelcomeActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The knowledge café and each of its jobs, from the café screen the dashboard opens. */
public class CafeJobsTest extends AppTestBase {

    // The café's cards open their screens; with EFCP on (loaded when the remembered user starts the app), publications open as folders.
    @Test
    public void cafeCardsOpenTheirScreens() {
        signedIn();
        // Emptying the shared configuration list lets the wait below tell when the relaunched
        // welcome screen has loaded the configuration again; a list left over from sign-in would
        // pass the wait at once.
        SessionStore.modelApplicationConfiguraionList = new ArrayList<>();
        // After sign-in the welcome screen skips login and goes straight to the dashboard for the
        // remembered user.
        assertEquals(UjjivanDashboardActivity.class.getName(), nextStarted(launch(WelcomeActivity.class)).getComponent().getClassName());
        assertTrue(waitFor(() -> !SessionStore.modelApplicationConfiguraionList.isEmpty()));
        ActivitySocial cafe = launch(ActivitySocial.class);
        // The cards and screens arrays are paired by index: the card at position i must start the
        // screen at position i, for example cardPublication at 6 starts PublicationListActivity,
        // so a new card needs its screen at the same position.
        int[] cards = {R.id.cardNewsUpdate, R.id.cardMediaLibrary, R.id.cardInterestingArticle, R.id.cardQuizCorner,
                R.id.cardSurveySection, R.id.cardOpinionPoll, R.id.cardPublication, R.id.cardCentralLibrary, R.id.cardPolicyDocuments};
        Class<?>[] screens = {NewsUpdateActivity.class, MediaLibraryImageActivity.class, InterestingArticleActivity.class,
                ActivityQuizCorner.class, SurveyActivity.class, OpinionPollListActivity.class, PublicationListActivity.class,
                CentralLibraryActivity.class, PolicyDocumentsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            cafe.findViewById(cards[i]).performClick();
            // nextStarted takes each started intent off the café's queue, so each pass checks only
            // the start made by its own click.
            assertEquals(screens[i].getName(), nextStarted(cafe).getComponent().getClassName());
        }
    }

    // Quiz corner: an unanswered question stops the submission; the answers are scored by the server and reviewed.
    @Test
    public void quizIsAnsweredScoredAndReviewed() {
        signedIn();
        ActivityQuizCorner corner = launch(ActivityQuizCorner.class);
        assertTrue(waitFor(() -> shows(corner, "Safety basics")));
        // Only the current quiz is listed; the past one must not show.
        assertFalse(shows(corner, "Last year's product quiz"));
        tap(corner, "Safety basics");
        Intent open = nextStarted(corner);
        assertEquals(SocialQuizQuestionsActivity.class.getName(), open.getComponent().getClassName());

        // Launching with the tapped row's intent hands the quiz its extras, as the app itself
        // would.
        SocialQuizQuestionsActivity quiz = launch(SocialQuizQuestionsActivity.class, open);
        assertTrue(waitFor(() -> shows(quiz, "What do you do first when a fire alarm sounds?")));
        answer(quiz, "Leave by the nearest exit");
        quiz.findViewById(R.id.buttonNext).performClick();
        // The third question is reached but left unanswered before the first submit, so the
        // answer-all message comes up before any confirmation.
        answer(quiz, "In the parking lot");
        quiz.findViewById(R.id.buttonNext).performClick();
        quiz.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(quiz.getString(R.string.answer_aii_question), dialogMessage());
        shownDialog().dismiss();
        // After the message is dismissed the screen is still on the third question, so answering
        // it lets the next submit go on to the confirmation.
        answer(quiz, "Safety shoes");
        quiz.findViewById(R.id.buttonSubmit).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> quiz.findViewById(R.id.layout_quiz_success).getVisibility() == View.VISIBLE));
        JsonObject result = server.store.find("quizResults", "userId", "learner1");
        // The server scores the answers and stores one result for learner1; two of the three count
        // as correct.
        assertEquals(2, result.get("score").getAsInt());

        quiz.findViewById(R.id.button_review_quiz).performClick();
        assertTrue(waitFor(() -> shows(quiz, "What do you do first when a fire alarm sounds?")));
        // The review starts again at the first question, so its counter reads 1 of 3.
        assertEquals("1/3", find(quiz.getWindow().getDecorView(), "/3").getText().toString());
    }

    // Survey: the answers are stored, with every option ticked on a multiple-selection question; a survey already
    // answered is refused with its message.
    @Test
    public void surveyIsAnsweredOnceOnly() {
        signedIn();
        SurveyActivity surveys = launch(SurveyActivity.class);
        assertTrue(waitFor(() -> shows(surveys, "Training satisfaction")));
        tap(surveys, "Training satisfaction");
        Intent open = nextStarted(surveys);
        assertEquals(SurveyQuestionActivity.class.getName(), open.getComponent().getClassName());

        SurveyQuestionActivity survey = launch(SurveyQuestionActivity.class, open);
        assertTrue(waitFor(() -> shows(survey, "How satisfied are you with your training?")));
        answer(survey, "Satisfied");
        survey.findViewById(R.id.buttonNext).performClick();
        // The second question takes several choices, so both taps stay ticked instead of one
        // replacing the other.
        answer(survey, "Product");
        answer(survey, "Finance");
        survey.findViewById(R.id.buttonNext).performClick();
        survey.findViewById(R.id.buttonSubmit).performClick();
        // Unlike the quiz, the survey asks for confirmation first and only then reports the
        // unanswered subjective question.
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(survey.getString(R.string.answer_aii_question), dialogMessage());
        shownDialog().dismiss();
        type(survey, R.id.surveySubjective, "More product walkthroughs");
        survey.findViewById(R.id.buttonSubmit).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> survey.getString(R.string.surveySubmitted).equals(ShadowToast.getTextOfLatestToast())));
        // One stored answer per question: the single choice, the two ticked options and the typed
        // text.
        assertEquals(3, server.store.find("surveyResponses", "surveyId", 1).getAsJsonArray("answers").size());
        JsonObject topics = server.store.find("surveyResponses", "surveyId", 1).getAsJsonArray("answers").get(1).getAsJsonObject();
        assertEquals(22, topics.get("serveyQuestionId").getAsInt());
        // Both ticked options sit in one answer as a JSON array; the text comparison needs ids 221
        // and 223 in that order with no spaces.
        assertEquals("[221,223]", topics.get("serveyOptionId").toString());

        // The list screen is still alive, so tapping the same survey again asks the server, which
        // now refuses it as already answered.
        tap(surveys, "Training satisfaction");
        assertTrue(waitFor(() -> surveys.getString(R.string.err_check_survey_exist).equals(ShadowToast.getTextOfLatestToast())));
        // The earlier start was consumed by nextStarted, so null here means the refused tap
        // started nothing.
        assertNull(shadowOf(surveys).getNextStartedActivity());
    }

    // Nested survey: an answer is needed to go on, each answer leads to its next question, the answers are stored.
    @Test
    public void nestedSurveyFollowsTheAnswers() {
        signedIn();
        SurveyActivity surveys = launch(SurveyActivity.class);
        assertTrue(waitFor(() -> shows(surveys, "Showroom visit")));
        tap(surveys, "Showroom visit");
        Intent open = nextStarted(surveys);
        assertEquals(ActivityNestedQustions.class.getName(), open.getComponent().getClassName());

        ActivityNestedQustions survey = launch(ActivityNestedQustions.class, open);
        assertTrue(waitFor(() -> shows(survey, "Did you visit a showroom this month?")));
        // Next with no option chosen is refused with a toast and the question stays.
        survey.findViewById(R.id.buttonNext).performClick();
        assertEquals("Select any of the option and press Next", ShadowToast.getTextOfLatestToast());
        answer(survey, "No");
        survey.findViewById(R.id.buttonNext).performClick();
        // The answer No leads to a follow-up question chosen by that answer.
        assertTrue(waitFor(() -> shows(survey, "How was the visit?")));
        answer(survey, "Good");
        survey.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(waitFor(() -> survey.findViewById(R.id.layout_survey_success).getVisibility() == View.VISIBLE));
        // Two questions were answered on this path, so two answers are stored for survey 2.
        assertEquals(2, server.store.find("surveyResponses", "surveyId", 2).getAsJsonArray("answers").size());
    }

    // A session the server no longer knows is reported as expired and leads back to sign-in.
    @Test
    public void expiredSessionLeadsBackToSignIn() throws Exception {
        signedIn();
        // Logging out straight over HTTP with the app's own bearer token ends the session on the
        // server while the app still holds the token.
        java.net.HttpURLConnection logout = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/v1/user/LogOut").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "bearer " + SessionStore.modelLoginResponse.getAccess_token());
        assertEquals(200, logout.getResponseCode());
        ActivityQuizCorner corner = launch(ActivityQuizCorner.class);
        // The next screen's request is refused by the server, and the app shows its
        // session-expired dialog.
        Dialog expired = shownDialog();
        assertEquals(corner.getString(R.string.session_expired), text(expired.getWindow().getDecorView(), R.id.dialogMsg));
        expired.findViewById(R.id.btnPositive).performClick();
        // The dialog's positive button sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(corner).getComponent().getClassName());
    }

    // Opinion poll: no choice is refused; a vote is stored and the result chart counts it.
    @Test
    public void pollVoteIsCountedInTheChart() {
        signedIn();
        OpinionPollListActivity polls = launch(OpinionPollListActivity.class);
        assertTrue(waitFor(() -> shows(polls, "Which training format do you prefer?")));
        tap(polls, "Which training format do you prefer?");
        Intent open = nextStarted(polls);
        assertEquals(OpinionPollActivity.class.getName(), open.getComponent().getClassName());

        OpinionPollActivity poll = launch(OpinionPollActivity.class, open);
        poll.findViewById(R.id.buttonSubmit).performClick();
        // The confirmation dialog comes up even with no option chosen; only after confirming does
        // the app refuse with a toast.
        shownDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(poll.getString(R.string.selectOneOption), ShadowToast.getTextOfLatestToast());
        poll.findViewById(R.id.radioOption2).performClick();
        poll.findViewById(R.id.buttonSubmit).performClick();
        shownDialog().findViewById(R.id.btnPositive).performClick();
        PieChart chart = poll.findViewById(R.id.pieChart);
        assertTrue(waitFor(() -> chart.getVisibility() == View.VISIBLE));
        // The stored vote records the second option, matching the button tapped.
        assertEquals(2, server.store.find("pollVotes", "userId", "learner1").get("option").getAsInt());
        // The chart's value labels, in draw order, read 1.0 and 2.0, so the tally includes this
        // vote.
        assertEquals(Arrays.asList("1.0", "2.0"), UserAreaJobsTest.drawnTexts(chart));
        assertEquals("Online", text(poll.getWindow().getDecorView(), R.id.optionText2));
    }

    // News: the current news are paged (by swipe and by arrow), a page read is counted, a search without match says so
    // and leaves the news paged, a picture opens.
    @Test
    public void newsArePagedCountedSearchedAndOpened() {
        signedIn();
        NewsUpdateActivity news = launch(NewsUpdateActivity.class);
        assertTrue(waitFor(() -> shows(news, "New service centre opens in Pune")));
        // Only current news are paged; the older item must not show.
        assertFalse(shows(news, "Year-end stock check"));
        ((ViewPager) news.findViewById(R.id.newsViewPager)).setCurrentItem(1);
        // Moving to the second page counts one read of news 2 on the server.
        assertTrue(waitFor(() -> server.store.find("news", "id", 2).get("hitCount").getAsInt() == 1));

        type(news, R.id.newsSearch, "tractor");
        news.findViewById(R.id.newsSearchImage).performClick();
        // A search with no match only shows a toast; the pager keeps both pages.
        assertTrue(waitFor(() -> news.getString(R.string.search_not_matched).equals(ShadowToast.getTextOfLatestToast())));
        ViewPager pager = news.findViewById(R.id.newsViewPager);
        pager.setCurrentItem(0);
        news.findViewById(R.id.rightPagerImage).performClick();
        // The right arrow moves from page 0 to 1 and counts a second read of the same news, so
        // hitCount becomes 2.
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1 && server.store.find("news", "id", 2).get("hitCount").getAsInt() == 2));
        type(news, R.id.newsSearch, "awards");
        waitFor(() -> true); // the search button takes the next tap once the last one is handled
        news.findViewById(R.id.newsSearchImage).performClick();
        // A matching search replaces the paged news with the results only.
        assertTrue(waitFor(() -> shows(news, "Quarterly sales awards announced") && !shows(news, "New service centre")));
        news.findViewById(R.id.newsImageView).performClick();
        Intent media = nextStarted(news);
        assertEquals(OpenMediaActivity.class.getName(), media.getComponent().getClassName());
        // The picture opens the media viewer with the file's online path as an extra.
        assertTrue(media.getStringExtra("OnLinePath").endsWith("org-content/news/sales-awards.png"));
    }

    // Media library: the first album's items show, another album is chosen; the list variant opens an album and a picture.
    @Test
    public void mediaAlbumsShowTheirItems() {
        signedIn();
        MediaLibraryImageActivity media = launch(MediaLibraryImageActivity.class);
        RecyclerView grid = media.findViewById(R.id.recycleImageGridList);
        // The grid first fills with the two items of the first album.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        settle(); // the album spinner's first report loads the first album again
        ((Spinner) media.findViewById(R.id.album_spinner)).setSelection(1);
        // Choosing the second album reloads the grid with its single item.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 1));

        MediaLibraryListActivity albums = launch(MediaLibraryListActivity.class);
        assertTrue(waitFor(() -> shows(albums, "Training day")));
        tap(albums, "Training day");
        Intent open = nextStarted(albums);
        // The album screen is launched with the tapped row's intent so it knows which album to
        // load.
        MediaLibraryImageNewActivity album = launch(MediaLibraryImageNewActivity.class, open);
        assertTrue(waitFor(() -> shows(album, "Workshop group photo")));
        tap(album, "Workshop group photo");
        Intent picture = nextStarted(album);
        assertEquals(OpenMediaActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("image", picture.getStringExtra("Type"));
        // Opening the picture counts one view of media item 3.
        assertEquals(1, server.store.find("mediaItems", "id", 3).get("hitCount").getAsInt());
    }

    // Articles: a category lists its topics; a topic is counted as read and its text is shown.
    @Test
    public void articleTopicIsOpenedAndCounted() {
        signedIn();
        InterestingArticleActivity articles = launch(InterestingArticleActivity.class);
        assertTrue(waitFor(() -> shows(articles, "Customer handling")));
        tap(articles, "Customer handling");
        // Tapping a category lists only its own topics; a topic of another category must not show.
        assertTrue(waitFor(() -> shows(articles, "Handling a complaint") && !shows(articles, "Reading a specification sheet")));
        tap(articles, "Handling a complaint");
        assertTrue(waitFor(() -> server.store.find("articleTopics", "id", 2).get("hitCount").getAsInt() == 1));
        // Opening a topic replaces the fragment in the article container with the description.
        assertTrue(waitFor(() -> articles.getSupportFragmentManager().findFragmentById(R.id.interestingArticleFrag) instanceof FragmentlArticleDescription));
    }

    // Publications: a folder lists its publications, a search narrows them, a publication is downloaded and opened, also
    // one whose file has no extension.
    @Test
    public void publicationIsFoundDownloadedAndOpened() {
        // deepCopy keeps the February record unchanged while the copy becomes a fourth
        // publication, id 4, for March.
        JsonObject march = server.store.find("publications", "id", 2).deepCopy();
        march.addProperty("id", 4);
        march.addProperty("publication", "Dealer newsletter March");
        // The March file path has no extension, to check that such a file still opens as a PDF.
        march.addProperty("file", "publications/newsletter-mar");
        server.store.list("publications").add(march);
        // The March path serves the same bytes as the February file; this and the records above
        // are set before sign-in so the app loads them.
        server.store.files.put("publications/newsletter-mar", server.store.files.get("publications/newsletter-feb.pdf"));
        signedIn();
        PublicationListActivity folders = launch(PublicationListActivity.class);
        assertTrue(waitFor(() -> shows(folders, "Newsletters")));
        tap(folders, "Newsletters");
        Intent open = nextStarted(folders);
        assertEquals(PublicationActivity.class.getName(), open.getComponent().getClassName());
        PublicationActivity list = launch(PublicationActivity.class, open);
        assertTrue(waitFor(() -> shows(list, "Dealer newsletter January") && shows(list, "Dealer newsletter February")));
        settle(); // the screen asks for the full list twice on start; a late one would show both again after the search
        // The list filters as the text is typed, with no search button.
        type(list, R.id.edit_search_publication, "february");
        assertTrue(waitFor(() -> !shows(list, "Dealer newsletter January") && shows(list, "Dealer newsletter February")));
        tap(list, "Dealer newsletter February");
        Intent pdf = nextStarted(list);
        assertEquals(PDFOpenerActivity.class.getName(), pdf.getComponent().getClassName());
        // The download is saved to a file whose path goes in the SocialFile extra; a non-empty
        // file means the bytes arrived.
        assertTrue(new File(pdf.getStringExtra("SocialFile")).length() > 0);
        // Opening the February publication counts one read on the server.
        assertEquals(1, server.store.find("publications", "id", 2).get("hitCount").getAsInt());

        type(list, R.id.edit_search_publication, "march");
        assertTrue(waitFor(() -> !shows(list, "Dealer newsletter February") && shows(list, "Dealer newsletter March")));
        tap(list, "Dealer newsletter March");
        pdf = nextStarted(list);
        assertEquals(PDFOpenerActivity.class.getName(), pdf.getComponent().getClassName());
        // The file without an extension is downloaded and handed to the PDF viewer the same way.
        assertTrue(new File(pdf.getStringExtra("SocialFile")).length() > 0);
    }

    // Central library: the books show, a search finds by keyword, a book is downloaded and opened.
    @Test
    public void libraryBookIsFoundAndOpened() {
        // as on a device, choosing the entry already chosen does not select it again
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        signedIn();
        CentralLibraryActivity library = launch(CentralLibraryActivity.class);
        assertTrue(waitFor(() -> shows(library, "Selling with care") && shows(library, "Leading small teams")));
        settle(); // the category spinner's first report asks for its books and clears the search box
        type(library, R.id.mEditSearchBook, "leadership");
        // The title does not contain the word leadership, so the match comes from other data of
        // the book, while the other book drops out.
        assertTrue(waitFor(() -> !shows(library, "Selling with care") && shows(library, "Leading small teams")));
        tap(library, "Leading small teams");
        Intent pdf = nextStarted(library);
        assertEquals(PDFOpenerActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(new File(pdf.getStringExtra("SocialFile")).length() > 0);
    }

    /**
     * Runs after every test, including those that never set the property, so the real spinner
     * behaviour never carries over into another test.
     */
    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // Policy documents: the list shows each policy; a policy is downloaded and opened.
    @Test
    public void policyDocumentIsDownloadedAndOpened() {
        // Signs in before launching, as every test here does, so the screen's requests carry a
        // valid session.
        signedIn();
        PolicyDocumentsActivity policies = launch(PolicyDocumentsActivity.class);
        assertTrue(waitFor(() -> shows(policies, "Code of conduct") && shows(policies, "Leave policy")));
        tap(policies, "Leave policy");
        Intent pdf = nextStarted(policies);
        assertEquals(PDFOpenerActivity.class.getName(), pdf.getComponent().getClassName());
        // A non-empty file at the SocialFile path shows the policy was downloaded before the
        // viewer was started.
        assertTrue(new File(pdf.getStringExtra("SocialFile")).length() > 0);
    }

    /** Signs in through the app as the learner, who accepted the terms earlier. */
    private Intent signedIn() {
        // The flag is set on the server's user record before the app signs in, so that sign-in
        // sees it.
        server.store.user("learner1").addProperty("isTermsConditionsAccepted", true);
        return signIn();
    }

    private static void answer(Activity quiz, String option) {
        ListView options = quiz.findViewById(R.id.listOptions);
        // Laying out the window first makes the list create its option rows, which find then
        // searches by text.
        layout(quiz.getWindow().getDecorView());
        find(options, option).performClick();
        // Idling the looper once lets the click's handling finish before the test taps on.
        waitFor(() -> true);
    }

    private static String dialogMessage() {
        // Waits for a dialog that is actually showing, then reads its message text.
        Dialog d = shownDialog();
        return text(d.getWindow().getDecorView(), R.id.dialogMsg);
    }
}
