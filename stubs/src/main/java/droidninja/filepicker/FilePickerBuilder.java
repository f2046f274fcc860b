// Stand-in for FilePicker's FilePickerBuilder (not served by any registry here): opens FilePickerActivity for a result with request code 234.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class FilePickerBuilder {

    public static final Companion Companion = new Companion();

    private int maxCount = Integer.MAX_VALUE;
    private ArrayList<Uri> selectedFiles = new ArrayList<>();
    private boolean docSupport;
    private int theme;

    public static final class Companion {

        private Companion() {
        }

        public FilePickerBuilder getInstance() {
            return new FilePickerBuilder();
        }
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean docSupport) {
        this.docSupport = docSupport;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickFile(Activity activity) {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putParcelableArrayListExtra(FilePickerActivity.KEY_SELECTED_DOCS, selectedFiles)
                .putExtra(FilePickerActivity.EXTRA_DOC_SUPPORT, docSupport)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme);
        activity.startActivityForResult(intent, FilePickerActivity.REQUEST_CODE_DOC);
    }
}
