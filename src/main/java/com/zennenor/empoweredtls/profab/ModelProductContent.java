package com.zennenor.empoweredtls.profab;

/**
 * One product content resource: its title text and the path of its file.
 */
public class ModelProductContent {
    private String contents;
    private String filePath;

    public String getContents() {
        return contents;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
