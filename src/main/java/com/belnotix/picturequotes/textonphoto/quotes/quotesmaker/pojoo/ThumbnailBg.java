/*
 * Groups a category id and name with its list of CategoryList entries. All fields are public and
 * the list starts null, so callers must set it before iterating.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class ThumbnailBg
{

public String getCategory_id() {
return category_id;
}

public ArrayList<CategoryList> getCategory_list() {
return category_list;
}

public String getCategory_name() {
return category_name;
}

public void setCategory_id(String category_id) {
this.category_id = category_id;
}

public void setCategory_list(ArrayList<CategoryList> category_list) {
this.category_list = category_list;
}

public void setCategory_name(String category_name) {
this.category_name = category_name;
}

public String category_id;
public String category_name;
public ArrayList<CategoryList> category_list = null;


}
