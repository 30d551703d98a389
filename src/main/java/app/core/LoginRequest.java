/*
 * Immutable request body that Gson serializes under the account_type and account_token keys;
 * equality and hashing use both fields and accept nulls.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class LoginRequest {
  @SerializedName("account_type")
  private final String accountType;
  
  @SerializedName("account_token")
  private final String accountToken;
  
  public LoginRequest(String accountType, String accountToken) {
    this.accountType = accountType;
    this.accountToken = accountToken;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
        if (other instanceof LoginRequest) {
            LoginRequest loginRequest = (LoginRequest) other;
            return Intrinsics.areEqual((Object) this.accountType, (Object) loginRequest.accountType) && Intrinsics.areEqual((Object) this.accountToken, (Object) loginRequest.accountToken);
        }
        return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // The hash is 31 * hash(accountType) + hash(accountToken), with null counted as 0; for
    // example, two requests with both fields null both hash to 0 and are equal.
    return ((this.accountType == null) ? 0 : this.accountType.hashCode()) * 31 + ((this.accountToken == null) ? 0 : this.accountToken.hashCode());
  }
  
  @Override
  public String toString() {
    return StringDecoder.decode("") + this.accountType + StringDecoder.decode("") + this.accountToken + StringDecoder.decode("");
  }
}
