/*
 * A read-only data holder; values can only be set through the public fields.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

/**
 * One design category: its id, as ActivitySubList asks for it, and its name.
 */
public class CatMain {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
