/*
 * Holds one ad server reply: status, error text, shared extras, config items and token.
 */
package app.core;

import java.util.ArrayList;

public class AdApiResponse {
   public int status;
   public String errorCode;
   public AdExtras meta;
   public ArrayList<ConfigData> items;
   public String token;
   public String message;
   public boolean success;
}
