/*
 * A plain data holder whose two Strings stay null until set; nothing trims or checks the text.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

/**
 * One quote and its author, as the lists show it and the editor puts it on the canvas.
 */
public class Quotes {

    public String quotes;
    public String author;

    public String getQuotes() {
        return quotes;
    }

    public void setQuotes(String quotes) {
        this.quotes = quotes;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
