/*
 * Initializes ad platforms only for the providers that a stored slot configuration lists.
 * initializePlatform starts one provider directly. initializePlatforms reads JSON for the slot's
 * mode from AppState.prefStore and decrypts it when the root flag asks for it. It then collects
 * every type name listed in the two group arrays and initializes each provider whose type name is
 * among them. JSON and null-pointer errors are printed and not rethrown, and any providers not yet
 * reached at that point are skipped.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformInitializer {
   public static final PlatformInitializer INSTANCE;

   static {
      PlatformInitializer instance = new PlatformInitializer();
      INSTANCE = instance;
   }

   private PlatformInitializer() {
   }

   /**
    * Unlike initializePlatforms, this starts the provider's platform unconditionally, with no
    * configuration lookup.
    */
   public final void initializePlatform(Context context, LoadSourceProvider provider) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      Intrinsics.checkNotNull(provider, StringDecoder.decode(""));
      provider.getPlatform().initialize(context);
   }

   public final void initializePlatforms(Context context, AdSlotLoader slotLoader, Set<? extends LoadSourceProvider> providers) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      Intrinsics.checkNotNull(slotLoader, StringDecoder.decode(""));
      Intrinsics.checkNotNull(providers, StringDecoder.decode(""));
      String primaryConfig;
      // Both reads are keyed by the slot's mode; without a prefStore both stay null, the emptiness
      // check below fails and nothing is initialized.
      if(AppState.prefStore != null) {
         primaryConfig = AppState.prefStore.readNameAt(slotLoader.getSlot().getMode());
      } else {
         primaryConfig = null;
      }

      String config;
      if(AppState.prefStore != null) {
         config = AppState.prefStore.readKindAt(slotLoader.getSlot().getMode());
      } else {
         config = null;
      }

      // A non-empty value from readNameAt replaces the one from readKindAt; e.g. an empty name and
      // a set kind keeps the kind value.
      if(!TextUtils.isEmpty((CharSequence)primaryConfig)) {
         config = primaryConfig;
      }

      if(!TextUtils.isEmpty((CharSequence)config)) {
         try {
            JSONObject root = new JSONObject(config);

            JSONArray firstGroups;
            JSONArray secondGroups;
            // The boolean flag, false when absent, decides whether the two group arrays sit at the
            // top level or inside a string field that must be decrypted first.
            if(!root.optBoolean(StringDecoder.decode(""), false)) {
               firstGroups = root.getJSONArray(StringDecoder.decode(""));
               Intrinsics.checkExpressionValueIsNotNull(firstGroups, StringDecoder.decode(""));
               secondGroups = root.getJSONArray(StringDecoder.decode(""));
               Intrinsics.checkExpressionValueIsNotNull(secondGroups, StringDecoder.decode(""));
            } else {
               String encrypted = root.getString(StringDecoder.decode(""));

               String decrypted;
               try {
                  Intrinsics.checkExpressionValueIsNotNull(encrypted, StringDecoder.decode(""));
                  // A decryption failure is printed and treated as null, which becomes an empty
                  // string below; new JSONObject("") then throws JSONException, which the outer
                  // handler catches.
                  decrypted = CryptoFacade.decryptText(encrypted);
               } catch (Exception e) {
                  e.printStackTrace();
                  decrypted = null;
               }

               String plainText = decrypted;
               if(decrypted == null) {
                  plainText = "";
               }

               JSONObject decryptedRoot = new JSONObject(plainText);
               firstGroups = decryptedRoot.getJSONArray(StringDecoder.decode(""));
               Intrinsics.checkExpressionValueIsNotNull(firstGroups, StringDecoder.decode(""));
               secondGroups = decryptedRoot.getJSONArray(StringDecoder.decode(""));
               Intrinsics.checkExpressionValueIsNotNull(secondGroups, StringDecoder.decode(""));
            }

            // A set removes type names that repeat across entries or appear in both arrays.
            HashSet<String> typeNames = new HashSet<>();
            int groupIndex = 0;

            int groupCount;
            for(groupCount = firstGroups.length(); groupIndex < groupCount; ++groupIndex) {
               // Each group object must hold an entries array and each entry a string field;
               // getJSONArray and getString throw JSONException when either is absent, ending the
               // whole pass.
               JSONArray entries = firstGroups.getJSONObject(groupIndex).getJSONArray(StringDecoder.decode(""));
               int entryIndex = 0;

               for(int entryCount = entries.length(); entryIndex < entryCount; ++entryIndex) {
                  JSONObject entry = entries.getJSONObject(entryIndex);
                  String key = StringDecoder.decode("");
                  String typeName = entry.getString(key);
                  typeNames.add(typeName);
               }
            }

            int secondIndex = 0;

            for(groupCount = secondGroups.length(); secondIndex < groupCount; ++secondIndex) {
               JSONArray entries = secondGroups.getJSONObject(secondIndex).getJSONArray(StringDecoder.decode(""));
               int entryIndex = 0;

               for(int entryCount = entries.length(); entryIndex < entryCount; ++entryIndex) {
                  JSONObject entry = entries.getJSONObject(entryIndex);
                  String key = StringDecoder.decode("");
                  String typeName = entry.getString(key);
                  typeNames.add(typeName);
               }
            }

            // Providers whose type name is not in the set stay uninitialized.
            for(LoadSourceProvider provider : providers) {
               if(typeNames.contains(provider.getTypeName())) {
                  provider.getPlatform().initialize(context);
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         } catch (NullPointerException e) {
            e.printStackTrace();
         }

      }
   }
}
