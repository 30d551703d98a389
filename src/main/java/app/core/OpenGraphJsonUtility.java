/*
 * Converts Open Graph share content into org.json values. actionToJson walks an action's keys and
 * passes each value to toJsonValue. toJsonValue keeps strings, booleans and the four listed number
 * boxes as they are, turns null into JSONObject.NULL, and recurses into nested objects and lists.
 * Photos go to the caller's PhotoSerializer, and any other value type raises
 * IllegalArgumentException.
 */
package app.core;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenGraphJsonUtility {
   public static JSONObject actionToJson(ShareOpenGraphAction action, PhotoSerializer photoSerializer) throws JSONException {
      JSONObject jsonObject = new JSONObject();
      Iterator iterator = action.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         Object value = toJsonValue(action.get(key), photoSerializer);
         jsonObject.put(key, value);
      }

      return jsonObject;
   }

   /**
    * Performs the same key walk as actionToJson, for Open Graph objects nested inside values.
    */
   private static JSONObject objectToJson(ShareOpenGraphObject object, PhotoSerializer photoSerializer) throws JSONException {
      JSONObject jsonObject = new JSONObject();
      Iterator iterator = object.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         Object value = toJsonValue(object.get(key), photoSerializer);
         jsonObject.put(key, value);
      }

      return jsonObject;
   }

   /**
    * Elements are converted in list order, so the array keeps that order, and nested lists become
    * nested arrays.
    */
   private static JSONArray listToJson(List jsList, PhotoSerializer photoSerializer) throws JSONException {
      JSONArray jsonArray = new JSONArray();
      Iterator iterator = jsList.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Object value = toJsonValue(next, photoSerializer);
         jsonArray.put(value);
      }

      return jsonArray;
   }

   public static Object toJsonValue(Object jsValue, PhotoSerializer photoSerializer) throws JSONException {
      if(jsValue == null) {
         return JSONObject.NULL;
      } else if(!(jsValue instanceof String) && !(jsValue instanceof Boolean) && !(jsValue instanceof Double) && !(jsValue instanceof Float) && !(jsValue instanceof Integer) && !(jsValue instanceof Long)) {
         if(jsValue instanceof SharePhoto) {
            // Without a serializer, a photo maps to Java null rather than JSONObject.NULL. Inside
            // actionToJson, put with a null value then drops the key.
            return photoSerializer != null?photoSerializer.toJson((SharePhoto)jsValue):null;
         } else if(jsValue instanceof ShareOpenGraphObject) {
            return objectToJson((ShareOpenGraphObject)jsValue, photoSerializer);
         } else if(jsValue instanceof List) {
            return listToJson((List)jsValue, photoSerializer);
         } else {
            throw new IllegalArgumentException("Invalid object found for JSON serialization: " + jsValue.toString());
         }
      } else {
         return jsValue;
      }
   }

   /**
    * Supplied by callers to turn each SharePhoto into JSON; it may be null, as toJsonValue allows.
    */
   public interface PhotoSerializer {
      JSONObject toJson(SharePhoto photo);
   }
}
