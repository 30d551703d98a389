/*
 * Response body that Gson fills from the login server's JSON by mapping snake_case keys onto
 * private fields; only the error code, user id, auth token and login type have getters. Equality
 * compares all six fields and the hash combines them in declaration order.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class LoginResponse {
  @SerializedName("err_msg")
  private String errorMessage;
  
  @SerializedName("error_code")
  private int errorCode;
  
  @SerializedName("user_id")
  private String userId;
  
  @SerializedName("auth_token")
  private String authToken;
  
  @SerializedName("login_type")
  private int loginType;
  
  @SerializedName("register_time")
  private long registerTime;
  
  /**
   * The presenter's logout handler treats 0 as success, and only when an auth token is also
   * present.
   */
  public final int getErrorCode() {
    return this.errorCode;
  }
  
  public final String getUserId() {
    return this.userId;
  }
  
  public final String getAuthToken() {
    return this.authToken;
  }
  
  public final int getLoginType() {
    return this.loginType;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
        if (other instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) other;
            // In negated-OR form, this returns false as soon as any of the six fields differs,
            // comparing strings with null-aware equality and numbers directly.
            return !(!Intrinsics.areEqual((Object) this.errorMessage, (Object) loginResponse.errorMessage) || this.errorCode != loginResponse.errorCode || !Intrinsics.areEqual((Object) this.userId, (Object) loginResponse.userId) || !Intrinsics.areEqual((Object) this.authToken, (Object) loginResponse.authToken) || this.loginType != loginResponse.loginType || this.registerTime != loginResponse.registerTime);
        }
        return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // A 31-multiplier fold over the six fields with nulls as 0; registerTime goes through
    // Long.hashCode, so its high 32 bits also affect the result.
    return (((((((this.errorMessage == null) ? 0 : this.errorMessage.hashCode()) * 31 + this.errorCode) * 31 + ((this.userId == null) ? 0 : this.userId.hashCode())) * 31 + ((this.authToken == null) ? 0 : this.authToken.hashCode())) * 31 + this.loginType) * 31 + Long.hashCode(this.registerTime));
  }
  
  @Override
  public String toString() {
    return StringDecoder.decode("") + this.errorMessage + StringDecoder.decode("") + this.errorCode + StringDecoder.decode("") + this.userId + StringDecoder.decode("") + this.authToken + StringDecoder.decode("") + this.loginType + StringDecoder.decode("") + this.registerTime + StringDecoder.decode("");
  }
}
