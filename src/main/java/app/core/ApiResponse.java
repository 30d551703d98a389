/*
 * Carries an encrypted server reply; getParsed decrypts data, parses it into a ConfigResponse once
 * and caches it for later calls.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("data")
    public String data;
    private ConfigResponse parsed;
    @SerializedName("error_code")
    public int errorCode;

    public ConfigResponse getParsed() {
        if (this.parsed == null) {
            this.parsed = JsonProvider.gson().fromJson(CryptoFacade.decryptText(this.data), ConfigResponse.class);
        }
        return this.parsed;
    }
}
