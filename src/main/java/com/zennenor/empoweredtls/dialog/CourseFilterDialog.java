/*
 * Edits the course-list query held in a ModelURLVars object shared with the AllCoursesActivity
 * host: search text, category, status, course type, sort order and a yes/no show-in-catalogue
 * choice. onCreate fills the four spinners, and setFilterView then copies the model into the
 * controls. Go runs setValues, which writes every control back into the same model, resets paging
 * and subcategories, and passes the model to filterList. The string "null" marks an unset field,
 * and spinner positions map to fixed query words, so the resource arrays must keep their order.
 * When dev_plan is true, Go only passes the search text to searchCourseList.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterCourseCategorySpinner;
import com.zennenor.empoweredtls.adapter.AdapterForSpinner;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

public class CourseFilterDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.dialogClose)
    AppCompatImageView mDialogClose;
    @BindView(R.id.searchBox)
    AppCompatEditText mSearchBox;
    @BindView(R.id.sortBySpinner)
    AppCompatSpinner mSortBySpinner;
    @BindView(R.id.typeSpinner)
    AppCompatSpinner mTypeSpinner;
    @BindView(R.id.allCategoriesSpinner)
    AppCompatSpinner mAllCategoriesSpinner;
    @BindView(R.id.statusSpinner)
    AppCompatSpinner mStatusSpinner;
    @BindView(R.id.goButton)
    AppCompatButton mGoButton;
    @BindView(R.id.refreshButton)
    AppCompatButton mRefreshButton;
    @BindView(R.id.tabNo)
    AppCompatTextView mTabNo;
    @BindView(R.id.tabYes)
    AppCompatTextView mTabYes;
    @BindView(R.id.showInCatelogue)
    RelativeLayout layoutShowinCatelogue;

    private String userRole;


    private String[] typeArray;
    private AdapterForSpinner typeArrayAdapter;
    private String[] sortArray;
    private AdapterForSpinner sortArrayAdapter;
    private String[] statusArray;
    private AdapterForSpinner statusArrayAdapter;
    private AdapterCourseCategorySpinner allCategoriesAdapter;

    /**
     * Starts false. When true, onCreate hides the catalogue row and skips setFilterView, and Go
     * only searches.
     */
    boolean dev_plan = false;
    /**
     * The catalogue choice waiting for Go. It is read from the model when the view is filled,
     * changed by the Yes and No tabs, and written to the model in setValues.
     */
    String currentCatalogVal;

    private AllCoursesActivity coursesActivity;
    /**
     * Raw list of ModelCourseCategory entries behind the category spinner; setValues uses a
     * spinner position directly as an index into it.
     */
    private List modelCourseCategoryList;

    /**
     * The caller's object itself, so every setter here changes it even before filterList runs.
     */
    private ModelURLVars modelURLVarsFilter;

    /**
     * The context must be an AllCoursesActivity, or the cast throws a ClassCastException.
     */
    public CourseFilterDialog(Context context, ModelURLVars modelURLVarsFilter, List modelCourseCategoryList) {
        super(context);
        coursesActivity = (AllCoursesActivity) context;
        this.modelURLVarsFilter = modelURLVarsFilter;
        this.modelCourseCategoryList = modelCourseCategoryList;
    }

    /**
     * Fills the controls from the model. With refresh true it still reads the model, then forces
     * status and category back to position 0. Sort and type are reset either way, and the
     * catalogue tabs are restored from the model.
     */
    private void setFilterView(boolean refresh) {

        mSearchBox.setText("");
        mAllCategoriesSpinner.setSelection(0);
        if (!modelURLVarsFilter.getFinalCategory().equalsIgnoreCase("null")) {
            // Any stored category other than "null" must be numeric text, or parseInt throws a
            // NumberFormatException.
            int selectedCategory = Integer.parseInt(modelURLVarsFilter.getFinalCategory());
            // This probe holds only the id and is matched through contains and indexOf, which use
            // equals. If equals compares more than the id, nothing is found and position 0 stays
            // selected.
            ModelCourseCategory modelCourseCategory = new ModelCourseCategory(selectedCategory, "", "", "");
            if (modelCourseCategoryList.contains(modelCourseCategory)) {
                int pos = modelCourseCategoryList.indexOf(modelCourseCategory);
                mAllCategoriesSpinner.setSelection(pos);
            }
        }
        // Sort and type always open at position 0. Position 0 of type later clears courseType.
        mSortBySpinner.setSelection(0);
        mTypeSpinner.setSelection(0);



        if (modelURLVarsFilter.getSearch().length() > 0 && !modelURLVarsFilter.getSearch().equalsIgnoreCase("null")) {
            mSearchBox.setText(modelURLVarsFilter.getSearch());
        }
        // The search term is cleared in the model as soon as it is shown; setValues writes it back
        // on Go.
        modelURLVarsFilter.setSearch("null");

        // For example, status "notstarted" selects position 2, the inverse of setValues; unknown
        // values select 0.
        if (modelURLVarsFilter.getStatus().equalsIgnoreCase("completed")) {
            mStatusSpinner.setSelection(3);
        } else if (modelURLVarsFilter.getStatus().equalsIgnoreCase("notstarted")) {
            mStatusSpinner.setSelection(2);
        } else if (modelURLVarsFilter.getStatus().equalsIgnoreCase("inprogress")) {
            mStatusSpinner.setSelection(1);
        } else {
            mStatusSpinner.setSelection(0);
        }

        if (refresh) {
            mStatusSpinner.setSelection(0);
            mAllCategoriesSpinner.setSelection(0);
        }

        currentCatalogVal = modelURLVarsFilter.getIsShowCatalogue();
        // Whatever the model held, it is left as exactly "true" or "false" here.
        if (modelURLVarsFilter.getIsShowCatalogue().equalsIgnoreCase("true")) {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
            modelURLVarsFilter.setIsShowCatalogue("true");
        } else {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
            modelURLVarsFilter.setIsShowCatalogue("false");
        }
    }

    private void setValues() {

        // Paging restarts at the first page for every new filter.
        modelURLVarsFilter.setIndex(1);

        String search = mSearchBox.getText().toString().trim();
        if (search.length() > 0) {
            modelURLVarsFilter.setSearch(search);
        } else {
            modelURLVarsFilter.setSearch("null");
        }

        int selectedCategory = mAllCategoriesSpinner.getSelectedItemPosition();
        if (selectedCategory == 0) {
            modelURLVarsFilter.setFinalCategory("null");
        } else {
            // Position 0 is the all-categories entry. Other positions index the list; for example
            // position 2 stores the id of the third entry as text.
            ModelCourseCategory modelCourseCategory = (ModelCourseCategory) modelCourseCategoryList.get(selectedCategory);
            modelURLVarsFilter.setFinalCategory(String.valueOf(modelCourseCategory.getId()));
        }

        int selectedStatus = mStatusSpinner.getSelectedItemPosition();
        // Position 0 clears the status in the model.
        if (selectedStatus != 0) {
            if (selectedStatus == 3) {
                modelURLVarsFilter.setStatus("completed");
            } else if (selectedStatus == 2) {
                modelURLVarsFilter.setStatus("notstarted");
            } else if (selectedStatus == 1) {
                modelURLVarsFilter.setStatus("inprogress");
            }
        } else {
            modelURLVarsFilter.setStatus("null");
        }

        int selectedType = mTypeSpinner.getSelectedItemPosition();
        // For example, position 2 stores "vilt" and position 5 stores "Blended". Any position
        // above 5 leaves courseType unchanged.
        if (selectedType != 0) {
            if (selectedType == 5) {
                modelURLVarsFilter.setCourseType("Blended");
            } else if (selectedType == 4) {
                modelURLVarsFilter.setCourseType("Certification");
            } else if (selectedType == 3) {
                modelURLVarsFilter.setCourseType("Classroom");
            } else if (selectedType == 2) {
                modelURLVarsFilter.setCourseType("vilt");
            } else if (selectedType == 1) {
                modelURLVarsFilter.setCourseType("elearning");
            }
        } else {
            modelURLVarsFilter.setCourseType("null");
        }

        int selectedIndex = mSortBySpinner.getSelectedItemPosition();
        // Positions 0 to 6 each map to a sort word, with 0 meaning "recently"; any other position
        // leaves sortBy as it was.
        switch (selectedIndex) {
            case 6:
                modelURLVarsFilter.setSortBy("trending");
                break;
            case 5:
                modelURLVarsFilter.setSortBy("expiringsoon");
                break;
            case 4:
                modelURLVarsFilter.setSortBy("z-a");
                break;
            case 3:
                modelURLVarsFilter.setSortBy("a-z");
                break;
            case 2:
                modelURLVarsFilter.setSortBy("new");
                break;
            case 1:
                modelURLVarsFilter.setSortBy("toprated");
                break;
            case 0:
                modelURLVarsFilter.setSortBy("recently");
                break;
        }

        if (currentCatalogVal.equalsIgnoreCase("true")) {
            modelURLVarsFilter.setIsShowCatalogue("true");
        } else {
            modelURLVarsFilter.setIsShowCatalogue("false");
        }

        modelURLVarsFilter.setIndex(1);
        // Page size is set to 10 for every new query.
        modelURLVarsFilter.setPageSize(10);
// reset the subcat values
        modelURLVarsFilter.setFinalSubcategory("null");
        modelURLVarsFilter.setSubsubcatId("null");

        // filterList receives the same object that the dialog was constructed with.
        coursesActivity.filterList(modelURLVarsFilter);
        dismiss();

    }

    @Override
    public void onClick(View v) {
        // Go, Refresh and both catalogue tabs are routed here; the close icon has its own
        // listener.
        switch (v.getId()) {
            case R.id.goButton:
                if (dev_plan) {
                    String search = mSearchBox.getText().toString().trim();
                    coursesActivity.searchCourseList(search);
                } else {
                    setValues();
                }

                break;
            case R.id.refreshButton:
                setFilterView(true);
                break;
            case R.id.tabYes:
                // A tab click only changes the pending value and the highlight; the model changes
                // on Go.
                currentCatalogVal = "true";
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
                break;
            case R.id.tabNo:
                currentCatalogVal = "false";
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_dialog);
        ButterKnife.bind(this);

        try {
            // AU and SOU never see the catalogue choice. If decryption fails, the exception is
            // only logged and the row stays visible.
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
            if (userRole.equalsIgnoreCase("AU") || userRole.equalsIgnoreCase("SOU")) {
                layoutShowinCatelogue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order of each resource array must match the position mappings in setFilterView and
        // setValues.
        statusArray = coursesActivity.getResources().getStringArray(R.array.courseStatusArray);
        statusArrayAdapter = new AdapterForSpinner(coursesActivity, statusArray);
        mStatusSpinner.setAdapter(statusArrayAdapter);

        typeArray = coursesActivity.getResources().getStringArray(R.array.courseTypeArray);
        typeArrayAdapter = new AdapterForSpinner(coursesActivity, typeArray);
        mTypeSpinner.setAdapter(typeArrayAdapter);

        sortArray = coursesActivity.getResources().getStringArray(R.array.sortByArray);
        sortArrayAdapter = new AdapterForSpinner(coursesActivity, sortArray);
        mSortBySpinner.setAdapter(sortArrayAdapter);

        // The category adapter gets the same list that setValues indexes by spinner position.
        allCategoriesAdapter = new AdapterCourseCategorySpinner(coursesActivity, modelCourseCategoryList);
        mAllCategoriesSpinner.setAdapter(allCategoriesAdapter);

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Filling the controls needs the adapters set above, so this step comes after them.
        if (dev_plan) {
            layoutShowinCatelogue.setVisibility(View.GONE);
        } else {
            setFilterView(false);
        }


        mGoButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);
        mTabNo.setOnClickListener(this);
        mTabYes.setOnClickListener(this);
    }

}
