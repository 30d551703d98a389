/*
 * Gson model pairing a string id with a list of content strings.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentList {
    @SerializedName("content")
    public List<String> content;

    @SerializedName("id")
    public String id;
}
