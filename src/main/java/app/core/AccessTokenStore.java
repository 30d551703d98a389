/*
 * Persists an AccessToken as JSON in SharedPreferences and, when the SDK supports legacy upgrade,
 * moves a token found in the older LegacyTokenHelper cache into that JSON entry. loadToken prefers
 * the JSON entry. Only when that entry is absent does it read the legacy bundle, write it as JSON
 * and clear the legacy store, so later loads take the JSON path. clearToken removes both copies.
 * The legacy helper is built lazily through a StorageFactory, which the package-private
 * constructor lets a caller replace.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.LegacyTokenHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenStore {
   /**
    * Created on first use by getStorage; stays null if no legacy path is ever taken.
    */
   private LegacyTokenHelper tokenStorage;
   private final StorageFactory factory;
   private final SharedPreferences prefs;

   AccessTokenStore(SharedPreferences prefs, StorageFactory factory) {
      this.prefs = prefs;
      this.factory = factory;
   }

   public AccessTokenStore() {
      // Mode 0 opens the preferences file in private mode.
      this(FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0), new StorageFactory());
   }

   public AccessToken loadToken() {
      AccessToken token;
      // Only the key's presence is checked, so a stored but unparsable JSON value yields null here
      // instead of falling back to the legacy cache.
      if (this.hasCachedToken()) {
         token = this.readCachedToken();
      } else if (this.isLegacyAvailable()) {
         token = this.readLegacyToken();
         if (token != null) {
            // Copies the legacy token into the JSON entry and then empties the legacy store, so
            // the next load reads the JSON entry.
            this.saveToken(token);
            this.getStorage().clear();
         }
      } else {
         token = null;
      }

      return token;
   }

   public void saveToken(AccessToken token) {
      // A null token throws here before anything is written.
      com.facebook.internal.Validate.notNull(token, "accessToken");

      try {
         JSONObject json = token.toJSONObject();
         // apply() writes asynchronously. A JSONException while serialising leaves the previously
         // stored value in place.
         this.prefs.edit().putString("com.facebook.AccessTokenManager.CachedAccessToken", json.toString()).apply();
      } catch (JSONException e) {
      }

   }

   public void clearToken() {
      this.prefs.edit().remove("com.facebook.AccessTokenManager.CachedAccessToken").apply();
      // The legacy store is touched only when the SDK reports upgrade support, so the helper is
      // never created otherwise.
      if (this.isLegacyAvailable()) {
         this.getStorage().clear();
      }

   }

   private boolean hasCachedToken() {
      return this.prefs.contains("com.facebook.AccessTokenManager.CachedAccessToken");
   }

   private AccessToken readCachedToken() {
      String json = this.prefs.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
      if (json != null) {
         try {
            return AccessToken.createFromJSONObject(new JSONObject(json));
         } catch (JSONException e) {
            return null;
         }
      }

      return null;
   }

   private boolean isLegacyAvailable() {
      return FacebookSdk.isLegacyTokenUpgradeSupported();
   }

   private AccessToken readLegacyToken() {
      Bundle bundle = this.getStorage().readBundle();
      // Returns null when the legacy store has no bundle or the bundle fails
      // LegacyTokenHelper.isValidBundle.
      return bundle != null && LegacyTokenHelper.isValidBundle(bundle) ? AccessToken.createFromLegacyCache(bundle) : null;
   }

   private LegacyTokenHelper getStorage() {
      // Checks once without the lock and again inside it, so concurrent first calls create a
      // single helper.
      if (this.tokenStorage == null) {
         synchronized (this) {
            if (this.tokenStorage == null) {
               this.tokenStorage = this.factory.createStorage();
            }
         }
      }

      return this.tokenStorage;
   }

   /**
    * Kept separate so a caller of the package-private constructor can supply a different source of
    * LegacyTokenHelper instances.
    */
   static class StorageFactory {
      public LegacyTokenHelper createStorage() {
         return new LegacyTokenHelper(FacebookSdk.getApplicationContext());
      }
   }
}
