/*
 * Turns a JSON API response into an AdApiResponse. It decodes the optional meta object first, then
 * decodes each item with AdParser using that meta. Items that fail are reported and skipped, and
 * the parsed ones are reported per slot. A non-zero status returns early, and any unexpected
 * exception becomes ERROR_PARSE_ERROR.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseParser {
    private String requestId;
    private String slotId;

    public ApiResponseParser(String requestId, String slotId) {
        this.requestId = requestId;
        this.slotId = slotId;
    }

    public AdApiResponse parseResponse(String responseBody) {
        try {
            AdApiResponse response = new AdApiResponse();
            JSONObject jsonObject = new JSONObject(responseBody);
            response.message = responseBody;

            // A missing status defaults to -1, so it takes the early-return path below.
            response.status = jsonObject.optInt(StringDecoder.decode(""), -1);
            response.errorCode = jsonObject.optString(StringDecoder.decode(""));

            // On a failure status only message, status and errorCode are filled in.
            if (response.status != 0) {
                return response;
            }

            response.success = jsonObject.optBoolean(StringDecoder.decode(""), false);
            response.token = jsonObject.optString(StringDecoder.decode(""));

            JSONObject metaJson = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (metaJson != null) {
                response.meta = new AdJsonParser().parse(metaJson.toString());
            }

            JSONArray itemsArray = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (itemsArray != null) {
                // response.meta may be null here when the meta object is absent.
                AdParser itemDecoder = new AdParser(requestId, response.meta);
                ArrayList<ConfigData> itemList = new ArrayList<>();
                
                for (int i = 0; i < itemsArray.length(); i++) {
                    // getString sits outside the per-item try, so an exception here fails the
                    // whole response.
                    String itemString = itemsArray.getString(i);
                    try {
                        ConfigData item = itemDecoder.parseAd(itemString);
                        item.groupName = requestId;
                        // The index is 1-based and matches the index sent to AdReporter for failed
                        // items.
                        item.index = i + 1;
                        itemList.add(item);
                    } catch (Exception e) {
                        int errorCode;
                        if (e instanceof AdException) {
                            errorCode = ((AdException) e).getTarget().getErrorCode();
                        } else {
                            errorCode = ActionTarget.ERROR_PARSE_ERROR.getErrorCode();
                        }
                        AdReporter.getInstance().report(requestId, i + 1, errorCode, itemString);
                    }
                }

                // A present but empty or fully failed array throws, while an absent array leaves
                // items unassigned and does not throw.
                if (itemList.size() == 0) {
                    throw new AdException(ActionTarget.ERROR_NO_USABLE_AD);
                }

                for (ConfigData item : itemList) {
                    if (item != null && item.owner != null && item.owner.id != null) {
                        AdReporter.getInstance().report(requestId, slotId, item);
                    }
                }

                response.items = itemList;
            }

            return response;
        } catch (AdException e) {
            throw e;
        } catch (Exception e) {
            throw new AdException(ActionTarget.ERROR_PARSE_ERROR);
        }
    }
}
