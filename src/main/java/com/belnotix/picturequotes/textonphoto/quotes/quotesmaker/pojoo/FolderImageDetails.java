/*
 * A plain data holder; nothing here checks that name is really an absolute path or that ids are
 * unique.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

/**
 * One file of a FolderDetails folder: an integer id and the file's name (an absolute path).
 */
public class FolderImageDetails {
    public int id;
    public String name;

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
}
