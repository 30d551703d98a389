/*
 * Report payload base that carries an AppInfo, created with the object and serialized by Gson
 * under the key "app".
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class AppContainer extends ReportPayload {
    @SerializedName("app")
    protected AppInfo appInfo = new AppInfo();
}
