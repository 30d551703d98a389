/*
 * Builds a request whose data field holds the encrypted JSON of a type and info pair, made by
 * serialising Body with Gson and passing it through CryptoFacade.hashText.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
    @SerializedName("data")
    public String data;

    public static class Body {
        @SerializedName("type")
        String type;
        @SerializedName("info")
        String info;

        Body(String type, String info) {
            this.type = type;
            this.info = info;
        }
    }

    public static EncryptedPayload create(String type, String info) {
        EncryptedPayload requestModel = new EncryptedPayload();
        requestModel.data = CryptoFacade.hashText(JsonProvider.gson().toJson(new Body(type, info)));
        return requestModel;
    }
}
