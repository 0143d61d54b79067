/*
 * Describes one folder by numeric id and name, together with its list of FolderImageDetails
 * entries. The setter stores the caller's list itself, so later changes to that list show through
 * the getter.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class FolderDetails {
    public int id;
    public String name;
    public ArrayList<FolderImageDetails> alFolderImageDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<FolderImageDetails> getAlFolderImageDetails() {
        return alFolderImageDetails;
    }

    public void setAlFolderImageDetails(ArrayList<FolderImageDetails> alFolderImageDetails) {
        this.alFolderImageDetails = alFolderImageDetails;
    }
}
