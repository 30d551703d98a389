/*
 * Response base holding the numeric code that Gson reads from the "code" field.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("code")
    protected int code;

    public int getCode() {
        return code;
    }
}
